package utils;

/**
 * The web engine in use: 0 not set up yet, 1 the X5 core, 2 the system WebView.
 */
public final class WebKit {
    public static int state;

    private WebKit() {
    }
}
