/*
 * Holds a LinearLayout root and seventeen child views (eleven TextViews, four CustomUpDownView
 * controls, a CustomHorizontalGridView and a CustomSeekView) so callers reach each one through a
 * final field. Nothing is inflated, looked up or null-checked here; the caller supplies every
 * view, and getRoot returns the root for the caller to attach.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.CustomSeekView;
import com.ixtevex.android.tv.ui.custom.CustomUpDownView;

import androidx.viewbinding.ViewBinding;

public final class PlayerSettingBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView captionText;
    public final TextView footerText;
    public final TextView hintText;
    /**
     * The four CustomUpDownView fields share one type and are told apart only by position, so
     * firstUpDown to fourthUpDown mean whatever order the caller passed them in.
     */
    public final CustomUpDownView firstUpDown;
    public final TextView labelText;
    public final TextView optionDesc;
    public final TextView optionText;
    public final CustomUpDownView secondUpDown;
    public final CustomHorizontalGridView gridView;
    public final TextView optionValue;
    public final TextView summaryText;
    public final TextView titleText;
    public final TextView tipText;
    public final CustomSeekView seekView;
    public final CustomUpDownView thirdUpDown;
    public final CustomUpDownView fourthUpDown;
    public final TextView valueText;

    /**
     * Arguments are stored as given in one pass; eleven TextView parameters sit side by side, so a
     * swapped pair compiles and silently binds the wrong view.
     */
    public PlayerSettingBinding(LinearLayout rootView, TextView captionText, TextView footerText,
                                TextView hintText, CustomUpDownView firstUpDown, TextView labelText, TextView optionDesc,
                                TextView optionText, CustomUpDownView secondUpDown, CustomHorizontalGridView gridView,
                                TextView optionValue, TextView summaryText, TextView titleText, TextView tipText,
                                CustomSeekView seekView, CustomUpDownView thirdUpDown, CustomUpDownView fourthUpDown,
                                TextView valueText) {
        this.rootView = rootView;
        this.captionText = captionText;
        this.footerText = footerText;
        this.hintText = hintText;
        this.firstUpDown = firstUpDown;
        this.labelText = labelText;
        this.optionDesc = optionDesc;
        this.optionText = optionText;
        this.secondUpDown = secondUpDown;
        this.gridView = gridView;
        this.optionValue = optionValue;
        this.summaryText = summaryText;
        this.titleText = titleText;
        this.tipText = tipText;
        this.seekView = seekView;
        this.thirdUpDown = thirdUpDown;
        this.fourthUpDown = fourthUpDown;
        this.valueText = valueText;
    }

    /**
     * Returns the LinearLayout passed first to the constructor.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

}
