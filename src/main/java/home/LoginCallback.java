package home;

import api.Account;
import api.UserApi;
import callback.Callback;
import utils.Notify;

/**
 * A sign-in: the account's token is saved and the user's info fetched; the outcome is shown.
 */
public final class LoginCallback extends Callback {
    @Override
    public void onResult(String token) {
        Account.login(token);
        new UserApi().userInfo(new UserCallback());
        Notify.show("登录成功");
    }

    @Override
    public void onError(String msg) {
        Notify.show(msg);
    }
}
