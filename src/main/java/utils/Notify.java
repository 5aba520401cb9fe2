/*
 * Static toast helper keeping the last Toast in a static field; every show cancels that one first,
 * so at most one toast from here is on screen.
 */
package utils;

import android.widget.Toast;

import com.ixtevex.android.tv.App;

/**
 * Toasts, one at a time: a new one replaces the one on screen.
 */
public final class Notify {
    private static Toast toast;

    private Notify() {
    }

    public static void show(int resId) {
        show(ResUtil.getString(resId));
    }

    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /**
     * Same as show(String) but with the long duration.
     */
    public static void showMessage(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void dismiss() {
        if (toast != null) toast.cancel();
        toast = null;
    }

    /**
     * Built on the application context, so the toast holds no activity.
     */
    private static void show(String text, int duration) {
        dismiss();
        toast = Toast.makeText(App.instance, text, duration);
        toast.show();
    }
}
