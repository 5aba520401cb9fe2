package home;

import api.Account;
import api.UserApi;
import callback.Callback;

/**
 * The device's automatic sign-in: like a login, without messages.
 */
public final class AutoLoginCallback extends Callback {
    @Override
    public void onResult(String token) {
        Account.login(token);
        new UserApi().userInfo(new UserCallback());
    }
}
