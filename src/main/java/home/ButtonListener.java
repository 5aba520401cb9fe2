package home;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

import setting.Setting;

/**
 * Toolbar clicks: 0 and 2 history, 1 the theme: the next of the 8 home UIs, applied by
 * recreating home.
 */
public final class ButtonListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int kind;

    public ButtonListener(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 1) {
            HistoryActivity.start(activity);
            return;
        }
        int ui = (Setting.getHomeUi() + 1) % 8;
        Setting.putHomeDefault(ui == 0);
        Setting.putHomeUi(ui);
        activity.recreate();
    }
}
