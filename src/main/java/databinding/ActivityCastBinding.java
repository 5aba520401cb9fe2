/*
 * Builds the cast screen in code rather than inflating it: a vertical LinearLayout, padded 48 px
 * on every side, holding the subtitle text above the root of a ControlBinding.
 */
package databinding;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.databinding.ControlBinding;

/**
 * The cast screen: the subtitle text over the controls.
 */
public final class ActivityCastBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView subtitle;
    public final ControlBinding control;

    public ActivityCastBinding(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        root.addView(subtitle = new TextView(context));
        // Created after the subtitle is added, so the controls sit below it in the vertical order.
        control = new ControlBinding(context);
        root.addView(control.getRoot());
    }

    @Override
    public View getRoot() {
        return root;
    }
}
