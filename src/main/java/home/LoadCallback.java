package home;

import android.text.TextUtils;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

import callback.Callback;
import utils.Notify;

/**
 * A VOD config has loaded: home is refreshed from its site and the message, if any, shown.
 */
public final class LoadCallback extends Callback {
    public final HomeActivity activity;
    public final String msg;

    public LoadCallback(HomeActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void success() {
        // Home is initialised: from now on selecting home and resuming refresh it; a refresh left
        // pending until now is the refreshHome below.
        activity.skipResumeRefresh = activity.pendingAfterInit = false;
        activity.getHomeFragment().binding.progressLayout.showContent();
        activity.refreshHome();
        if (!TextUtils.isEmpty(msg)) Notify.show(msg);
    }

    @Override
    public void onError(String error) {
        activity.getHomeFragment().binding.progressLayout.showContent();
        Notify.show(error);
    }
}
