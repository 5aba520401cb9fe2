package utils;

import com.ixtevex.android.tv.App;

import java.io.File;

import callback.Callback;

public final class FileUtil {
    private FileUtil() {
    }

    // A wall file in the app's files dir: 8888 is the splash wall.
    public static File getFile(int id) {
        return new File(App.instance.getFilesDir(), "wallpaper_" + id);
    }

    // Empties the cache dir in the background, then calls success() on the main thread.
    public static void clearCache(Callback callback) {
        App.execute(() -> {
            File[] files = App.instance.getCacheDir().listFiles();
            if (files != null) for (File file : files) delete(file);
            App.post(callback::success);
        });
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) for (File child : files) delete(child);
        file.delete();
    }
}
