/*
 * Reads each type's list from the prefs on every call, so there is no cache to keep in step with
 * the prefs.
 */
package bean;

import android.text.TextUtils;

import com.ixtevex.android.tv.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import prefs.Prefs;

/**
 * A saved config: type 0 VOD, 1 live, 2 wall. Each type keeps its configs in the prefs as a JSON
 * list, the one saved last first; that one is the current config of its type.
 */
public class Config {
    private String url;
    private int type;
    private String json;

    public Config(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public static Config vod() {
        return get(0);
    }

    public static Config wall() {
        return get(2);
    }

    public static Config get(int type) {
        List<Config> items = all(type);
        // With nothing saved this gives an empty Config rather than null, so callers test isEmpty.
        return items.isEmpty() ? new Config("", type) : items.get(0);
    }

    /**
     * Returns the saved entry, keeping its json, or else a new one that is not yet saved.
     */
    public static Config find(String url, int type) {
        for (Config item : all(type)) if (item.getUrl().equals(url)) return item;
        return new Config(url, type);
    }

    public static List<Config> all(int type) {
        // A fresh mutable copy: changes to it reach the prefs only through save.
        return new ArrayList<>(Arrays.asList(App.instance.gson.fromJson(Prefs.get("config_" + type, "[]"), Config[].class)));
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public String getJson() {
        return json;
    }

    public Config setJson(String json) {
        this.json = json;
        return this;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(url);
    }

    /**
     * Equality is by type and url, so remove drops the earlier copy and the entry moves to the
     * front: with [A, B] saved, saving B gives [B, A].
     */
    public Config save() {
        List<Config> items = all(type);
        items.remove(this);
        items.add(0, this);
        Prefs.put("config_" + type, App.instance.gson.toJson(items));
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        // json plays no part, so entries with different json but the same url and type count as
        // one.
        return obj instanceof Config && ((Config) obj).type == type && Objects.equals(((Config) obj).url, url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, type);
    }
}
