package loader;

import com.ixtevex.android.tv.App;

import java.util.ArrayList;

import bean.Config;
import callback.Callback;

/**
 * Loads a live config: an m3u list ("#EXTINF:...,name" then the url) or a text list ("name,url",
 * "group,#genre#" lines skipped) into channels of {name, url}.
 */
public class LiveLoader {
    public final ArrayList<String[]> channels = new ArrayList<>();

    public static class Holder {
        public static final LiveLoader instance = new LiveLoader();
    }

    public static void load(Config config, Callback callback) {
        App.execute(() -> {
            try {
                String text = VodLoader.read(config.getUrl());
                Holder.instance.parse(text);
                config.save();
                App.post(callback::success);
            } catch (Exception e) {
                App.post(() -> callback.onError(e.getMessage()));
            }
        });
    }

    private synchronized void parse(String text) {
        channels.clear();
        String name = "";
        for (String line : text.split("\\r?\\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF")) name = line.substring(line.lastIndexOf(',') + 1).trim();
            else if (line.contains(",") && line.contains("://")) channels.add(new String[]{line.substring(0, line.indexOf(',')).trim(), line.substring(line.indexOf(',') + 1).trim()});
            else if (line.contains("://")) channels.add(new String[]{name, line});
        }
    }

    public synchronized void clear() {
        channels.clear();
    }

    // The live config is read anew on each load: nothing is kept to go back to.
    public void reset() {
    }

    public void release() {
        clear();
    }
}
