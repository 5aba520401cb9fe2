/*
 * Builds the two player controls in code, not from a layout: a LinearLayout holding a subtitle
 * control and a speed control, in that order.
 */
package app.databinding;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.R;
import com.ixtevex.android.tv.ui.custom.CustomUpDownView;

/**
 * The player controls: subtitle size and speed, each changed with left and right.
 */
public final class ControlBinding implements ViewBinding {
    public final LinearLayout root;
    public final CustomUpDownView subtitle;
    public final CustomUpDownView speed;

    public ControlBinding(Context context) {
        root = new LinearLayout(context);
        root.addView(subtitle = new CustomUpDownView(context, null));
        root.addView(speed = new CustomUpDownView(context, null));
        // Focusable so the D-pad can land on each control; the padding values are pixels, not dp.
        for (View view : new View[]{subtitle, speed}) {
            view.setFocusable(true);
            view.setPadding(24, 16, 24, 16);
            view.setBackgroundResource(R.drawable.selector_item);
        }
    }

    @Override
    public View getRoot() {
        return root;
    }
}
