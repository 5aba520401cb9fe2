/*
 * Deferred actions for the home screen, each one chosen by kind. Kinds 0 and 1 clear the busy and
 * locked flags. Kind 2 clears focusLocked and restores focus. The default kind makes the title
 * focusable.
 */
package app.ui.handlers;

import android.view.View;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

import setting.Setting;

public final class HomeTask implements Runnable {
    public final int kind;
    public final HomeActivity activity;

    public HomeTask(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.busy = false;
                return;
            case 1:
                activity.locked = false;
                return;
            case 2:
                activity.focusLocked = false;
                // The title is made focusable again only 500 ms later, and only when it is not
                // focusable now.
                if (!activity.binding.title.isFocusable()) {
                    // kind 3 makes the title focusable again
                    App.post(new HomeTask(activity, 3), 500L);
                }
                // When focus was not on the title, it moves to the home fragment's grid if the
                // home UI setting is 0, and otherwise to the activity's recycler.
                if (activity.focusView != activity.binding.title) {
                    View view = Setting.getHomeUi() == 0
                            ? activity.getHomeFragment().binding.grid
                            : activity.binding.recycler;
                    view.requestFocus();
                }
                return;
            default:
                activity.binding.title.setFocusable(true);
        }
    }
}
