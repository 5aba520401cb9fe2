package api;

import android.text.TextUtils;

import prefs.Prefs;

/**
 * The signed-in account: the token the back end gave at login, kept in the prefs.
 */
public final class Account {
    private Account() {
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public static String getToken() {
        return Prefs.get("token", "");
    }

    public static void login(String token) {
        Prefs.put("token", token);
    }
}
