/*
 * Reacts to the outcome of a config load, and the kind picks both how the target is cast and what
 * happens. On success, kind 0 opens the live screen from the home screen, and kind 1 clears the
 * stored json of the current VOD config and reloads it on the home screen. Any other kind
 * refreshes the live screen. Errors are shown to the user only for kind 2.
 */
package app.ui.handlers;

import utils.ResUtil;

import com.ixtevex.android.tv.R;
import bean.Config;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;

import base.RootHolder;
import callback.Callback;
import loader.VodLoader;
import utils.Notify;

public final class ConfigCallback extends Callback {
    public final int kind;
    public final RootHolder target;

    public ConfigCallback(RootHolder target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onError(String msg) {
        switch (kind) {
            case 2:
                Notify.show(msg);
                return;
            default:
                return;
        }
    }

    @Override
    public void success() {
        switch (kind) {
            case 0: {
                // Kinds 0 and 1 must be built with a HomeActivity as target; any other holder
                // throws ClassCastException here.
                HomeActivity homeActivity = (HomeActivity) target;
                LiveActivity.start(homeActivity);
                return;
            }
            case 1: {
                // Reset the stored json and reload the config if one is left
                Config config = VodLoader.Holder.instance.getConfig()
                        .setJson("")
                        .save();
                // If the config reports empty after the reset, nothing is reloaded and no message
                // is shown.
                if (!config.isEmpty()) {
                    HomeActivity homeActivity = (HomeActivity) target;
                    homeActivity.loadConfig(config, ResUtil.getString(R.string.config_refreshed));
                }
                return;
            }
            default: {
                // Every kind other than 0 and 1 expects a LiveActivity target, including kind 2.
                LiveActivity liveActivity = (LiveActivity) target;
                liveActivity.refresh();
                return;
            }
        }
    }
}
