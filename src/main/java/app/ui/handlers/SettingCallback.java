package app.ui.handlers;

import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.Config;
import com.fongmi.android.tv.ui.activity.SettingActivity;

import callback.Callback;
import common.Notifier;
import config.ConfigHolder;

public final class SettingCallback extends Callback {
    public final int kind;
    public final SettingActivity activity;

    public SettingCallback(SettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult(String str) {
        switch (kind) {
            case 0:
                activity.binding.infoText.setText(str);
                return;
            case 5:
                Notifier.showRes(R.string.backed);
                return;
            default:
                return;
        }
    }

    @Override
    public void onError(String str) {
        switch (kind) {
            case 1:
                Notifier.show(str);
                SettingActivity.onTaskDone(activity);
                return;
            default:
                return;
        }
    }

    @Override
    public void onSuccess() {
        ConfigHolder holder = com.bumptech.glide.oOoOoOo0O0O0oO0o_2.oOoOoO0oOoO0OoOo;
        switch (kind) {
            case 1:
                SettingActivity.onTaskDone(activity);
                return;
            case 2:
                Notifier.dismiss();
                activity.refresh();
                return;
            case 3:
                // Reset the stored json of the current config
                holder.getConfig().json("").save();
                activity.refresh();
                return;
            case 4:
                activity.refresh();
                Config config = holder.getConfig().json("").save();
                if (!config.isEmpty()) {
                    activity.loadConfig(config);
                }
                return;
            default:
                return;
        }
    }
}
