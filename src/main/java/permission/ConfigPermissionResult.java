/*
 * Permission callback that passes the config and message on to home's loadConfig.
 */
package permission;

import com.hjq.permissions.OnPermissionCallback;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

import java.util.List;

import bean.Config;

/**
 * Storage permission for a file config: once granted, the config is loaded.
 */
public final class ConfigPermissionResult implements OnPermissionCallback {
    public final HomeActivity activity;
    public final Config config;
    public final String msg;

    public ConfigPermissionResult(HomeActivity activity, Config config, String msg) {
        this.activity = activity;
        this.config = config;
        this.msg = msg;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // all is true only when every requested permission was granted; a partial grant loads
        // nothing.
        if (all) activity.loadConfig(config, msg);
    }
}
