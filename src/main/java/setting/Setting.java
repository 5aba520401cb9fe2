package setting;

import bean.Product;

import prefs.Prefs;

/**
 * The user's settings, read from and written to Prefs.
 */
public final class Setting {
    private Setting() {
    }

    public static int getHomeUi() {
        return Prefs.get("home_ui", 0);
    }

    public static void putHomeUi(int ui) {
        Prefs.put("home_ui", ui);
    }

    public static void putHomeDefault(boolean homeDefault) {
        Prefs.put("home_default", homeDefault);
    }

    // What the menu key opens on home (0 to 8).
    public static int getHomeButton() {
        return Prefs.get("home_button", 0);
    }

    public static boolean isHomeSiteLock() {
        return Prefs.get("home_site_lock", false);
    }

    public static int getImageQuality() {
        return Prefs.get("image_quality", 0);
    }

    public static boolean isClearCache() {
        return Prefs.get("clear_cache", false);
    }

    public static int getParseWebView() {
        return Prefs.get("parse_webview", 0);
    }

    // The enabled keys, the product's own by default.
    public static String getKeys(Product product) {
        return Prefs.get("keys", product.getKeys());
    }

    public static int getSubtitle() {
        return Prefs.get("subtitle", 16);
    }
}
