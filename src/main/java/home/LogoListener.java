/*
 * A Glide listener that switches the home logo's visibility by how the load ends, leaving the
 * drawing itself to Glide.
 */
package home;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

/**
 * Shows the logo once it has loaded and hides it when it cannot load.
 */
public final class LogoListener implements RequestListener<Drawable> {
    public final HomeActivity activity;

    public LogoListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        activity.binding.logo.setVisibility(View.GONE);
        // Returning false lets Glide go on to its target, so its own failure handling, such as an
        // error placeholder, still runs.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        activity.binding.logo.setVisibility(View.VISIBLE);
        // False lets Glide set the drawable on the target itself; this only makes the view
        // visible.
        return false;
    }
}
