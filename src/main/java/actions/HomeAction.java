package actions;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

import fragment.HomeFragment;

/**
 * Posted when the home tab is selected: kind 23 refreshes the home page.
 */
public final class HomeAction implements Runnable {
    public final HomeActivity activity;
    public final HomeFragment fragment;
    public final int kind;

    public HomeAction(HomeActivity activity, HomeFragment fragment, int kind) {
        this.activity = activity;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 23) fragment.refresh();
    }
}
