/*
 * Holds the views of one list item row, with a single root LinearLayout that getRoot always
 * returns.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {

    /**
     * Stored from the caller as given, but getRoot ignores it; every value yields rootLayout.
     */
    public final int viewKind;
    public final LinearLayout rootLayout;
    public final TextView remarks;
    public final TextView text;
    public final TextView rating;

    // The status view is accepted but not kept.
    public ItemBinding(
            LinearLayout rootLayout,
            TextView remarks,
            TextView text,
            TextView rating,
            TextView status,
            int viewKind
    ) {
        this.viewKind = viewKind;
        this.rootLayout = rootLayout;
        this.remarks = remarks;
        this.text = text;
        this.rating = rating;
    }

    @Override
    public final View getRoot() {
        switch (viewKind) {
            // The switch has only a default branch, so no viewKind value changes the result.
            default:
                return rootLayout;
        }
    }
}
