package app.ui.handlers;

import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.ui.activity.HomeActivity;
import com.fongmi.android.tv.ui.custom.CustomHorizontalGridView;
import com.fongmi.android.tv.ui.custom.CustomTitleView;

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
                if (!((CustomTitleView) activity.binding.title).isFocusable()) {
                    // kind 3 makes the title focusable again
                    App.postDelayed(new HomeTask(activity, 3), 500L);
                }
                if (activity.focusView != (CustomTitleView) activity.binding.title) {
                    View view = com.bumptech.glide.oOoOoOo0O0O0oO0o_2.oOoO0oO0oO0O0o0o() == 0
                            ? (VerticalGridView) activity.getFragment().binding.recycler
                            : (CustomHorizontalGridView) activity.binding.grid;
                    view.requestFocus();
                }
                return;
            default:
                ((CustomTitleView) activity.binding.title).setFocusable(true);
        }
    }
}
