/*
 * Static resource helpers that read strings and display metrics from the application context.
 */
package utils;

import android.util.TypedValue;

import com.ixtevex.android.tv.App;

public final class ResUtil {
    private ResUtil() {
    }

    public static String getString(int resId) {
        return App.instance.getString(resId);
    }

    public static int getScreenWidth() {
        return App.instance.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(int dp) {
        // Scales by screen density and truncates, e.g. 10 dp at density 1.5 gives 15 px, and 3 dp
        // gives 4 (4.5 cut).
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, App.instance.getResources().getDisplayMetrics());
    }
}
