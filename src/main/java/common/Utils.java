package common;

import android.view.KeyEvent;

public final class Utils {
    private Utils() {
    }

    // Key down only, so one press acts once.
    public static boolean isMenuKey(KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU;
    }

    public static boolean isEnterKey(KeyEvent event) {
        int code = event.getKeyCode();
        return code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_NUMPAD_ENTER;
    }

    // The hidden strings have no decoder in this build: every call fails and callers catch it.
    public static String decrypt(String text) {
        throw new UnsupportedOperationException("no decoder for hidden strings");
    }
}
