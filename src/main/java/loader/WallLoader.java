package loader;

import android.graphics.drawable.Drawable;

import com.ixtevex.android.tv.App;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import bean.Config;
import callback.Callback;
import okhttp3.Response;
import utils.FileUtil;

/**
 * Downloads the wall config's image into the splash wall file (FileUtil.getFile(8888)), which home
 * shows on its next start; listener hears when the file is renewed.
 */
public class WallLoader {
    public Callback listener;

    public static class Holder {
        public static final WallLoader instance = new WallLoader();
    }

    // A wall that cannot be drawn throws, so the caller falls back to the built-in splash.
    public static void check(Drawable drawable) {
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) throw new IllegalStateException("Bad wall image");
    }

    public void init(Config config) {
        if (config.isEmpty()) return;
        App.execute(() -> {
            File file = FileUtil.getFile(8888);
            try (Response response = OkGo.<File>get(config.getUrl()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                Files.copy(response.body().byteStream(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                App.post(() -> {
                    if (listener != null) listener.success();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
