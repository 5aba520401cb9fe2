/*
 * Glide request listener that sets the view's scale type only once a bitmap arrives; on failure
 * the view keeps its existing scale type.
 */
package utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Gives the view its scale type once the image has loaded.
 */
public final class ImageListener implements RequestListener<Bitmap> {
    public final ImageView view;
    public final ImageView.ScaleType scaleType;

    public ImageListener(ImageView view, ImageView.ScaleType scaleType) {
        this.view = view;
        this.scaleType = scaleType;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false lets Glide go on and show the error drawable on the target itself.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        view.setScaleType(scaleType);
        // Returning false lets Glide still set the bitmap on the target; only the scale type is
        // changed here.
        return false;
    }
}
