package home;

import callback.Callback;
import event.RefreshEvent;

/**
 * The user's info, "name|intro|extra|avatar", goes to the home screen.
 */
public final class UserCallback extends Callback {
    @Override
    public void onResult(String result) {
        RefreshEvent.user(result);
    }
}
