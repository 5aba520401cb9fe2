/*
 * Builds the settings screen in code: a vertical LinearLayout with the text above the info line.
 */
package databinding;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The settings screen: its text and the info line.
 */
public final class ActivitySettingBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView text;
    public final TextView infoText;

    public ActivitySettingBinding(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(text = new TextView(context));
        root.addView(infoText = new TextView(context));
        // Pads only the sides, by 48 px each; the info line gets no top or bottom padding, and the
        // text above it gets none at all.
        infoText.setPadding(48, 0, 48, 0);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
