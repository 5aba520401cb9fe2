/*
 * Image helpers around Glide. load chooses between a Glide request for the url and a TextDrawable
 * holding the name's first letter, which also serves as Glide's error drawable. TextDrawable fills
 * its bounds with a grey rectangle or circle and draws centered white text half the shorter side
 * tall.
 */
package utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;

public final class ImgUtil {
    private ImgUtil() {
    }

    // What Glide loads for an address: a web address as a GlideUrl, anything else as it is.
    public static Object getUrl(String url) {
        // Any string starting with "http", https included, becomes a GlideUrl; file paths and
        // other strings go to Glide unchanged.
        return url.startsWith("http") ? new GlideUrl(url) : url;
    }

    // The text drawn in white on a grey square, or circle when round.
    public static Drawable getTextDrawable(String text, boolean round) {
        return new TextDrawable(text, round);
    }

    // Loads the image; without one, or when it fails, the name's first letter stands in.
    public static void load(String name, String url, ImageView view) {
        // An empty name gives an empty letter, so only the grey square shows.
        Drawable text = getTextDrawable(name.isEmpty() ? "" : name.substring(0, 1), false);
        if (TextUtils.isEmpty(url)) view.setImageDrawable(text);
        else Glide.with(view).load(getUrl(url)).error(text).into(view);
    }

    private static final class TextDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String text;
        private final boolean round;

        TextDrawable(String text, boolean round) {
            this.text = text;
            this.round = round;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            paint.setColor(Color.GRAY);
            // The radius is half the shorter side, e.g. bounds 0,0 to 100x60 give radius 30
            // centered at (50, 30).
            if (round) canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, paint);
            else canvas.drawRect(bounds, paint);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
            // drawText positions by baseline; ascent is negative, so subtracting half of descent
            // plus ascent puts the glyphs' vertical middle on the center.
            canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
