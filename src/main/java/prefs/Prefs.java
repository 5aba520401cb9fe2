/*
 * Static wrappers over the app's default SharedPreferences, fetched anew on each call. The get
 * overloads pick the getter by the default's type, and put picks the setter by the value's runtime
 * type.
 */
package prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixtevex.android.tv.App;

/**
 * The app's settings in the default SharedPreferences. A value is read back with the type of its
 * default.
 */
public final class Prefs {
    private Prefs() {
    }

    public static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance);
    }

    public static boolean has(String key) {
        return getPrefs().contains(key);
    }

    public static String get(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    /**
     * Reading a key stored under another type makes SharedPreferences throw ClassCastException.
     */
    public static int get(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public static boolean get(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    /**
     * Only String, Boolean and Integer are stored; any other value, null included, leaves the
     * editor empty, so apply writes nothing. apply saves to disk asynchronously.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        if (value instanceof String) editor.putString(key, (String) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        editor.apply();
    }
}
