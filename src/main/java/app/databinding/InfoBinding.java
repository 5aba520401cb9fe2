/*
 * Holds the views of one info layout that comes in two variants, each filled by its own
 * constructor. The constructor used sets viewKind, and getRoot reads it to pick the root view.
 * Fields are typed broadly, such as View and FrameLayout, so both variants' differing view classes
 * fit in the same slots.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ixtevex.android.tv.ui.custom.CustomSeekView;
import com.ixtevex.android.tv.ui.custom.CustomUpDownView;

import androidx.viewbinding.ViewBinding;

public final class InfoBinding implements ViewBinding {

    /**
     * Set to 1 by the first constructor and 0 by the second; getRoot uses it to decide whether the
     * root is container or layout.
     */
    public final int viewKind;
    public final LinearLayout layout;
    public final LinearLayout innerLayout;
    public final TextView briefIn;
    public final TextView briefOut;
    public final TextView dateText;
    public final TextView nameText;
    public final TextView duration;
    /**
     * In kind 1 this holds a CustomSeekView, which compiles only because that class is assignable
     * to FrameLayout; in kind 0 it holds the NestedScrollView root.
     */
    public final FrameLayout container;
    /**
     * Typed as View because kind 1 passes CustomUpDownView or TextView here while kind 0 passes
     * LinearLayout.
     */
    public final View dateBox;
    public final View directorBox;
    public final View extraBox;

    /**
     * Kind-1 variant, whose root is the outer LinearLayout.
     */
    public InfoBinding(
            LinearLayout layout,
            LinearLayout innerLayout,
            TextView briefIn,
            TextView briefOut,
            TextView dateText,
            TextView nameText,
            TextView duration,
            CustomSeekView container,
            CustomUpDownView dateBox,
            CustomUpDownView directorBox,
            TextView extraBox
    ) {
        this.viewKind = 1;
        this.layout = layout;
        this.innerLayout = innerLayout;
        this.briefIn = briefIn;
        this.briefOut = briefOut;
        this.dateText = dateText;
        this.nameText = nameText;
        this.duration = duration;
        this.container = container;
        this.dateBox = dateBox;
        this.directorBox = directorBox;
        this.extraBox = extraBox;
    }

    /**
     * Kind-0 variant, with a NestedScrollView root; its parameters run in a different order than
     * the other constructor, so callers must follow this order rather than the kind-1 one.
     */
    public InfoBinding(
            NestedScrollView container,
            LinearLayout layout,
            TextView briefIn,
            LinearLayout innerLayout,
            TextView briefOut,
            LinearLayout dateBox,
            TextView dateText,
            LinearLayout directorBox,
            TextView nameText,
            LinearLayout extraBox,
            TextView duration
    ) {
        this.viewKind = 0;
        this.container = container;
        this.layout = layout;
        this.briefIn = briefIn;
        this.innerLayout = innerLayout;
        this.briefOut = briefOut;
        this.dateBox = dateBox;
        this.dateText = dateText;
        this.directorBox = directorBox;
        this.nameText = nameText;
        this.extraBox = extraBox;
        this.duration = duration;
    }

    @Override
    public final View getRoot() {
        switch (viewKind) {
            case 0:
                // Only the kind-0 constructor sets viewKind to 0, and it always stores the
                // NestedScrollView root here.
                return container;
            // Any viewKind other than 0 lands here, so kind 1 returns the outer LinearLayout.
            default:
                return layout;
        }
    }
}
