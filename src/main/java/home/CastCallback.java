package home;

import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import bean.Video;
import callback.Callback;
import event.CastEvent;
import loader.VodLoader;
import utils.Notify;

/**
 * The config of a cast video has loaded: home is refreshed and the video opens under the site.
 */
public final class CastCallback extends Callback {
    public final HomeActivity activity;
    public final CastEvent event;

    public CastCallback(HomeActivity activity, CastEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void success() {
        activity.refreshHome();
        Video v = event.video;
        v.update(VodLoader.getSiteKey(), v.getUrl());
        VideoActivity.start(activity, v.getKey(), v.getId(), v.getName(), v.getPic(), null, true, true, false);
    }

    @Override
    public void onError(String error) {
        Notify.show(error);
    }
}
