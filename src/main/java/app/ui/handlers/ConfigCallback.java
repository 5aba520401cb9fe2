package app.ui.handlers;

import androidx.leanback.widget.OoO0oOo0Oo0oOo0o_2;

import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.Config;
import com.fongmi.android.tv.ui.activity.HomeActivity;
import com.fongmi.android.tv.ui.activity.LiveActivity;

import base.RootHolder;
import callback.Callback;
import common.Notifier;

public final class ConfigCallback extends Callback {
    public final int kind;
    public final RootHolder target;

    public ConfigCallback(RootHolder target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onError(String str) {
        switch (kind) {
            case 2:
                Notifier.show(str);
                return;
            default:
                return;
        }
    }

    @Override
    public void onSuccess() {
        switch (kind) {
            case 0: {
                HomeActivity homeActivity = (HomeActivity) target;
                LiveActivity.start(homeActivity);
                return;
            }
            case 1: {
                // Reset the stored json and reload the config if one is left
                Config config = com.bumptech.glide.oOoOoOo0O0O0oO0o_2.oOoOoO0oOoO0OoOo.getConfig()
                        .json("")
                        .save();
                if (!config.isEmpty()) {
                    HomeActivity homeActivity = (HomeActivity) target;
                    String str = OoO0oOo0Oo0oOo0o_2.oOoOo0OoOo0o0oO0(R.string.config_refreshed);
                    homeActivity.loadConfig(config, str);
                }
                return;
            }
            default: {
                LiveActivity liveActivity = (LiveActivity) target;
                liveActivity.refresh();
                return;
            }
        }
    }
}
