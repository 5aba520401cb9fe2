package home;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

import callback.Callback;
import prefs.Prefs;

/**
 * The back end's custom config (backgrounds, home UI, cover colour): saved once as custom_config,
 * then the home page is set up from it. Without one, it is set up from what is saved.
 */
public final class CustomConfigCallback extends Callback {
    public final HomeActivity activity;

    public CustomConfigCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        Prefs.put("custom_config", result);
        Prefs.put("has_config", true);
        activity.setAdmUrl();
    }

    @Override
    public void onError(String msg) {
        activity.setAdmUrl();
    }
}
