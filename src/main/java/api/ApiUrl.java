package api;

import android.text.TextUtils;

import com.ixtevex.android.tv.App;

import prefs.Prefs;

/**
 * Addresses on the back end: paths under the saved back-end address (adm_url).
 */
public final class ApiUrl {
    private ApiUrl() {
    }

    public static String getBaseUrl() {
        return Prefs.get("adm_url", "");
    }

    public static String getUrl(String path) {
        String base = getBaseUrl();
        return (base.endsWith("/") ? base : base + "/") + path;
    }

    // The app's key on the back end: its package name.
    public static String getAppKey() {
        return App.instance.getPackageName();
    }

    // A full address stays as it is, a path is taken under the back end, an empty one stays empty.
    public static String getImageUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http")) return url;
        return getUrl(url.startsWith("/") ? url.substring(1) : url);
    }
}
