package home;

import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * A domain host's reply: its text is read for server addresses; a failed request tries the next
 * domain.
 */
public final class DomainCallback extends StringCallback {
    public final HomeActivity activity;
    public final Runnable tryNextDomain;

    public DomainCallback(HomeActivity activity, Runnable tryNextDomain) {
        this.activity = activity;
        this.tryNextDomain = tryNextDomain;
    }

    @Override
    public void onSuccess(Response<String> response) {
        HomeActivity.handleDomainContent(activity, response.body(), tryNextDomain);
    }

    @Override
    public void onError(Response<String> response) {
        tryNextDomain.run();
    }
}
