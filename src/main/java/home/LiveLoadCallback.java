package home;

import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;

import callback.Callback;
import utils.Notify;

/**
 * A live config has loaded: the live screen opens.
 */
public final class LiveLoadCallback extends Callback {
    public final HomeActivity activity;

    public LiveLoadCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        LiveActivity.start(activity);
    }

    @Override
    public void onError(String error) {
        Notify.show(error);
    }
}
