package config;

/**
 * The app's settings saved as JSON (Gson) under "app_config".
 */
public class AppConfig {
    public static final AppConfig instance = new AppConfig();
    private String baseUrl;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
