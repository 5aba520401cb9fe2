package delayed;

import com.hjq.permissions.OnPermissionCallback;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

import java.util.List;

import loader.VodLoader;

/**
 * Storage permission asked by home (code 7): once granted, the current VOD config is loaded, as a
 * file config may now be read.
 */
public final class PermissionResult implements OnPermissionCallback {
    public final HomeActivity activity;
    public final int code;

    public PermissionResult(HomeActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (all) activity.loadConfig(VodLoader.Holder.instance.getConfig(), "");
    }
}
