package setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.ixtevex.android.tv.App;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

import api.ApiUrl;

import prefs.Prefs;

/**
 * Checks the back end for a newer build: "apk/release/leanback.json" (or "apk/dev/…" on the dev
 * channel) under the saved back-end address, adm_url. Its name, desc and code decide whether the
 * update is offered.
 */
public final class Updater {
    public boolean dev;

    public static final class Holder {
        public static final Updater instance = new Updater();
    }

    private String getPath() {
        return ApiUrl.getUrl("apk/" + (dev ? "dev" : "release") + "/");
    }

    public void check(Activity activity) {
        App.execute(() -> {
            try (okhttp3.Response response = OkGo.<String>get(getPath() + "leanback.json").execute()) {
                JSONObject object = new JSONObject(response.body().string());
                String name = object.optString("name");
                String desc = object.optString("desc");
                // A reply without "code" reads 0 and never offers an update.
                int code = object.optInt("code");
                // Offered only when enabled and the published build is newer than this one (2.3.7).
                if (Prefs.get("update", true) && !(dev ? name.equals("2.3.7") || code < 237 : code <= 237)) {
                    App.post(() -> show(activity, name, desc));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void show(Activity activity, String name, String desc) {
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity).setTitle(name).setMessage(desc)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getPath() + "leanback.apk"))))
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
