/*
 * Holds a NestedScrollView root with twenty LinearLayout and seventeen TextView children, passed
 * in through a single thirty-eight-argument constructor and kept in final fields. getRoot returns
 * the scroll view, the only view a caller attaches; the rest are reached through the fields.
 * Nothing is looked up or checked here, so any null argument stays null in its field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class SettingScrollBinding implements ViewBinding {

    /**
     * Returned by getRoot; the other thirty-seven fields are views the caller supplied alongside
     * it.
     */
    public final NestedScrollView scrollRoot;
    /**
     * Layout and text ordinals count separately, so textN does not pair with layoutN; from the
     * fourth layout on they drift, for instance layoutFifth comes before textFourth.
     */
    public final LinearLayout layoutFirst;
    public final TextView textFirst;
    public final LinearLayout layoutSecond;
    public final TextView textSecond;
    public final LinearLayout layoutThird;
    public final TextView textThird;
    public final LinearLayout layoutFourth;
    public final LinearLayout layoutFifth;
    public final TextView textFourth;
    public final LinearLayout layoutSixth;
    public final TextView textFifth;
    public final LinearLayout layoutSeventh;
    public final LinearLayout layoutEighth;
    public final TextView textSixth;
    public final LinearLayout layoutNinth;
    public final TextView textSeventh;
    public final LinearLayout layoutTenth;
    public final TextView textEighth;
    public final LinearLayout layoutEleventh;
    public final TextView textNinth;
    public final LinearLayout layoutTwelfth;
    public final TextView textTenth;
    /**
     * Two TextViews follow each other here with no layout between them, one of the places where
     * the ordinals slip further apart.
     */
    public final TextView textEleventh;
    public final LinearLayout layoutThirteenth;
    public final TextView textTwelfth;
    public final LinearLayout layoutFourteenth;
    public final TextView textThirteenth;
    public final LinearLayout layoutFifteenth;
    public final TextView textFourteenth;
    public final LinearLayout layoutSixteenth;
    /**
     * Three layouts in a row, sixteenth to eighteenth, come before textFifteenth; by the end
     * twenty layouts stand against seventeen texts.
     */
    public final LinearLayout layoutSeventeenth;
    public final LinearLayout layoutEighteenth;
    public final TextView textFifteenth;
    public final LinearLayout layoutNineteenth;
    public final TextView textSixteenth;
    public final LinearLayout layoutTwentieth;
    public final TextView textSeventeenth;

    /**
     * Parameters interleave layouts and texts in the same order as the fields; because all layouts
     * share one type and all texts another, a misplaced argument still compiles. Worked position:
     * argument 9 is layoutFifth and argument 10 is textFourth, so going by ordinal names alone
     * puts them in the wrong slots.
     */
    public SettingScrollBinding(NestedScrollView scrollRoot, LinearLayout layoutFirst, TextView textFirst,
                                LinearLayout layoutSecond, TextView textSecond, LinearLayout layoutThird, TextView textThird,
                                LinearLayout layoutFourth, LinearLayout layoutFifth, TextView textFourth, LinearLayout layoutSixth,
                                TextView textFifth, LinearLayout layoutSeventh, LinearLayout layoutEighth, TextView textSixth,
                                LinearLayout layoutNinth, TextView textSeventh, LinearLayout layoutTenth, TextView textEighth,
                                LinearLayout layoutEleventh, TextView textNinth, LinearLayout layoutTwelfth, TextView textTenth,
                                TextView textEleventh, LinearLayout layoutThirteenth, TextView textTwelfth,
                                LinearLayout layoutFourteenth, TextView textThirteenth, LinearLayout layoutFifteenth,
                                TextView textFourteenth, LinearLayout layoutSixteenth, LinearLayout layoutSeventeenth,
                                LinearLayout layoutEighteenth, TextView textFifteenth, LinearLayout layoutNineteenth,
                                TextView textSixteenth, LinearLayout layoutTwentieth, TextView textSeventeenth) {
        // Each argument is stored once, in declaration order, with no validation.
        this.scrollRoot = scrollRoot;
        this.layoutFirst = layoutFirst;
        this.textFirst = textFirst;
        this.layoutSecond = layoutSecond;
        this.textSecond = textSecond;
        this.layoutThird = layoutThird;
        this.textThird = textThird;
        this.layoutFourth = layoutFourth;
        this.layoutFifth = layoutFifth;
        this.textFourth = textFourth;
        this.layoutSixth = layoutSixth;
        this.textFifth = textFifth;
        this.layoutSeventh = layoutSeventh;
        this.layoutEighth = layoutEighth;
        this.textSixth = textSixth;
        this.layoutNinth = layoutNinth;
        this.textSeventh = textSeventh;
        this.layoutTenth = layoutTenth;
        this.textEighth = textEighth;
        this.layoutEleventh = layoutEleventh;
        this.textNinth = textNinth;
        this.layoutTwelfth = layoutTwelfth;
        this.textTenth = textTenth;
        this.textEleventh = textEleventh;
        this.layoutThirteenth = layoutThirteenth;
        this.textTwelfth = textTwelfth;
        this.layoutFourteenth = layoutFourteenth;
        this.textThirteenth = textThirteenth;
        this.layoutFifteenth = layoutFifteenth;
        this.textFourteenth = textFourteenth;
        this.layoutSixteenth = layoutSixteenth;
        this.layoutSeventeenth = layoutSeventeenth;
        this.layoutEighteenth = layoutEighteenth;
        this.textFifteenth = textFifteenth;
        this.layoutNineteenth = layoutNineteenth;
        this.textSixteenth = textSixteenth;
        this.layoutTwentieth = layoutTwentieth;
        this.textSeventeenth = textSeventeenth;
    }

    /**
     * Gives the scroll view to the ViewBinding caller; the inner layouts are reached through the
     * fields, not through this.
     */
    @Override
    public View getRoot() {
        return scrollRoot;
    }

}
