/*
 * Dispatches toolbar clicks by kind: 0 starts search and 2 shows the notices. Any other kind takes
 * the user path, fetching the user's info when already signed in, or otherwise signing in with the
 * device, whose callback then fetches the info.
 */
package home;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.SearchActivity;

import api.Account;
import api.UserApi;

/**
 * Toolbar clicks: 0 search, 1 user (the user's info, or a sign-in with this device first), 2 the
 * notices.
 */
public final class ButtonAction implements View.OnClickListener {
    public final HomeActivity activity;
    public final int kind;

    public ButtonAction(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) SearchActivity.start(activity);
        else if (kind == 2) ButtonClick.showNotices(activity);
        else if (Account.isLogin()) new UserApi().userInfo(new UserCallback());
        else new UserApi().autoLogin(new AutoLoginCallback(), true);
    }
}
