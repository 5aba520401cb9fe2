/*
 * Reacts to results of tasks started from the settings screen, and the kind picks the reaction.
 * Kind 0 shows the result text and kind 5 shows a backup notice. Kind 1 finishes the task on both
 * error and success, and shows the message on error. On success, kinds 2 to 4 refresh the screen,
 * and kinds 3 and 4 also clear the stored json of the current VOD config. Any kind not listed does
 * nothing.
 */
package app.ui.handlers;

import com.ixtevex.android.tv.R;
import bean.Config;
import com.ixtevex.android.tv.ui.activity.SettingActivity;

import callback.Callback;
import utils.Notify;
import loader.VodLoader;

public final class SettingCallback extends Callback {
    public final int kind;
    public final SettingActivity activity;

    public SettingCallback(SettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        switch (kind) {
            case 0:
                activity.binding.infoText.setText(result);
                return;
            case 5:
                Notify.show(R.string.backed);
                return;
            default:
                return;
        }
    }

    @Override
    public void onError(String msg) {
        switch (kind) {
            case 1:
                Notify.show(msg);
                // Kind 1 calls onTaskDone on both error and success, so the task ends whichever
                // way it finishes.
                SettingActivity.onTaskDone(activity);
                return;
            default:
                return;
        }
    }

    @Override
    public void success() {
        VodLoader holder = VodLoader.Holder.instance;
        switch (kind) {
            case 1:
                SettingActivity.onTaskDone(activity);
                return;
            case 2:
                Notify.dismiss();
                activity.refresh();
                return;
            case 3:
                // Reset the stored json of the current config
                holder.getConfig().setJson("").save();
                activity.refresh();
                return;
            case 4:
                // Here the refresh runs before the reset, while kind 3 refreshes after it.
                activity.refresh();
                Config config = holder.getConfig().setJson("").save();
                // The config is loaded only when it does not report empty after the reset.
                if (!config.isEmpty()) {
                    activity.loadConfig(config);
                }
                return;
            default:
                return;
        }
    }
}
