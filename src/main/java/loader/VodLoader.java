/*
 * Holds the shared VOD config state. loadConfig or load fetches the config JSON on a background
 * thread, then parse fills sites, wall and home from it, and the callback hears success or the
 * error message on the main thread. The chosen home site's key is kept in Prefs under "home_site",
 * so parse can restore the same home after each reload. getSite gives an empty Site until one is
 * chosen.
 */
package loader;

import android.text.TextUtils;
import android.util.LruCache;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtevex.android.tv.App;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bean.Config;
import bean.Site;
import callback.Callback;
import jar.JarLoader;
import okhttp3.Response;
import prefs.Prefs;
import script.ScriptLoader;

/**
 * Loads the VOD config: {"sites": [...], "wallpaper": "..."} from its url (http(s) or file), or
 * from the JSON stored with the config. Its other keys (parses, rules, doh, hosts, ads) are not read.
 */
public class VodLoader {
    public Site home;
    public JsonElement parse;
    public String wall;
    public Config config = Config.vod();
    public List<Site> sites = new ArrayList<>();
    public List<JsonElement> parses, rules, doh;
    public List<String> hosts, ads;
    public JarLoader jarLoader;
    public ScriptLoader scriptLoader;
    /**
     * Keeps at most 3 entries; release empties it.
     */
    public LruCache<String, Object> cache = new LruCache<>(3);
    /**
     * Set by parse once a config has been read, and cleared by release.
     */
    public boolean loaded;

    public static class Holder {
        public static final VodLoader instance = new VodLoader();
    }

    /**
     * Swaps in the new config and loads with cache on, so a config that already carries stored
     * JSON is not fetched again.
     */
    public static void loadConfig(Config config, Callback callback) {
        Holder.instance.config = config;
        Holder.instance.load(callback, true);
    }

    public static String getSiteKey() {
        return Holder.instance.getSite().getKey();
    }

    // Reads a url as text: "file:" urls from the disk, others over http.
    public static String read(String url) throws IOException {
        if (url.startsWith("file:")) return new String(Files.readAllBytes(new File(url.substring(5)).toPath()));
        try (Response response = OkGo.<String>get(url).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + ": " + url);
            return response.body().string();
        }
    }

    public Config getConfig() {
        return config;
    }

    public Site getSite() {
        return home == null ? new Site() : home;
    }

    public void setSite(Site site) {
        home = site;
        Prefs.put("home_site", site.getKey());
    }

    // With cache set, the JSON stored with the config is used if there is one.
    public void load(Callback callback, boolean cache) {
        // Captured before the background task starts, so a loadConfig arriving meanwhile does not
        // change which config this run reads and saves.
        Config config = this.config;
        App.execute(() -> {
            try {
                if (config.isEmpty()) throw new IOException("没有点播配置");
                String json = cache && !TextUtils.isEmpty(config.getJson()) ? config.getJson() : read(config.getUrl());
                parse(JsonParser.parseString(json).getAsJsonObject());
                // The JSON is saved only after it parsed as an object, so text that fails to parse
                // never replaces the stored copy.
                config.setJson(json).save();
                App.post(callback::success);
            } catch (Exception e) {
                App.post(() -> callback.onError(e.getMessage()));
            }
        });
    }

    private void parse(JsonObject object) {
        sites = list(object, "sites", Site[].class);
        wall = object.has("wallpaper") ? object.get("wallpaper").getAsString() : "";
        // A non-empty wallpaper address is saved as a config and handed to WallLoader, which
        // downloads it in the background.
        if (!wall.isEmpty()) WallLoader.Holder.instance.init(Config.find(wall, 2).save());
        String key = Prefs.get("home_site", "");
        // Home falls back to the first site, and the loop then picks the site whose key matches
        // the saved one. For example, saved key "b" with sites a, b gives b, while an unknown key
        // keeps a. With duplicate keys the last match wins, and with no sites home stays null.
        home = sites.isEmpty() ? null : sites.get(0);
        for (Site site : sites) if (key.equals(site.getKey())) home = site;
        loaded = true;
    }

    private static <T> List<T> list(JsonObject object, String key, Class<T[]> type) {
        // Gson reads the array as T[], which is copied into a mutable ArrayList; a missing key
        // gives an empty list.
        return object.has(key) ? new ArrayList<>(Arrays.asList(App.instance.gson.fromJson(object.get(key), type))) : new ArrayList<>();
    }

    /**
     * Drops cached entries and both loaders and marks nothing loaded; sites, home and config stay
     * as they were.
     */
    public void release() {
        cache.evictAll();
        jarLoader = null;
        scriptLoader = null;
        loaded = false;
    }
}
