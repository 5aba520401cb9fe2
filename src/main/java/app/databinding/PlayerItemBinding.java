/*
 * Holds the child views of one of two item layouts, told apart by type: the constructor taking a
 * FrameLayout first sets type 1, and the one taking a LinearLayout first sets type 0. Both fill
 * the same fields but with different view classes, so frameView is a FrameLayout or a TextView,
 * and overlayView an ImageView or a CustomSeekView, depending on which constructor ran. getRoot
 * picks the root by type.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtevex.android.tv.ui.custom.CustomSeekView;

import androidx.viewbinding.ViewBinding;

public final class PlayerItemBinding implements ViewBinding {

    // 0: layout rooted at a LinearLayout, 1: layout rooted at a FrameLayout
    public final int type;
    /**
     * These fields are typed View so both constructors can store their different classes; check
     * type before casting, since a cast that fits a type-1 binding throws ClassCastException on a
     * type-0 one.
     */
    public final View frameView;
    public final View iconView;
    public final LinearLayout linearRoot;
    public final TextView titleText;
    public final View spacerView;
    public final TextView leftText;
    public final TextView rightText;
    public final View progressView;
    public final View dividerView;
    public final TextView subtitleText;
    public final View overlayView;
    public final TextView durationText;
    public final TextView centerText;
    public final TextView badgeText;

    /**
     * Type-1 layout: frameView is the root, and linearRoot here is not what getRoot returns.
     */
    public PlayerItemBinding(FrameLayout frameView, ImageView iconView, LinearLayout linearRoot,
                             TextView titleText, LinearLayout spacerView,
                             TextView leftText, TextView rightText, RelativeLayout progressView,
                             LinearLayout dividerView, TextView subtitleText, ImageView overlayView,
                             TextView durationText, TextView centerText, TextView badgeText) {
        this.type = 1;
        this.frameView = frameView;
        this.iconView = iconView;
        this.linearRoot = linearRoot;
        this.titleText = titleText;
        this.spacerView = spacerView;
        this.leftText = leftText;
        this.rightText = rightText;
        this.progressView = progressView;
        this.dividerView = dividerView;
        this.subtitleText = subtitleText;
        this.overlayView = overlayView;
        this.durationText = durationText;
        this.centerText = centerText;
        this.badgeText = badgeText;
    }

    @Override
    public View getRoot() {
        // The default branch is reached only when type is 1, where frameView came in as the
        // FrameLayout root. When type is 0, frameView holds a TextView.
        switch (type) {
            case 0:
                return linearRoot;
            default:
                return frameView;
        }
    }

    /**
     * Type-0 layout: linearRoot is the root, and the TextView parameters do not follow field
     * declaration order, so arguments must follow this signature; swapping two TextViews still
     * compiles and binds the wrong views.
     */
    public PlayerItemBinding(LinearLayout linearRoot, TextView titleText, TextView leftText,
                             TextView rightText, TextView subtitleText, TextView durationText,
                             TextView centerText, TextView badgeText, TextView frameView,
                             TextView iconView, CustomSeekView overlayView, TextView spacerView,
                             TextView progressView, TextView dividerView) {
        this.type = 0;
        this.linearRoot = linearRoot;
        this.titleText = titleText;
        this.leftText = leftText;
        this.rightText = rightText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.centerText = centerText;
        this.badgeText = badgeText;
        this.frameView = frameView;
        this.iconView = iconView;
        this.overlayView = overlayView;
        this.spacerView = spacerView;
        this.progressView = progressView;
        this.dividerView = dividerView;
    }

}
