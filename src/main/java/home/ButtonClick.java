/*
 * Routes toolbar clicks by kind to the notices, settings, push and live screens; every kind other
 * than 0, 1 and 2 opens live. showNotices is shared with ButtonAction and builds one message
 * dialog from the notices AdmManager returns.
 */
package home;

import android.app.AlertDialog;
import android.view.View;

import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.PushActivity;
import com.ixtevex.android.tv.ui.activity.SettingActivity;

import api.AdmManager;

import java.util.List;

/**
 * Toolbar clicks: 0 the notices, 1 service (settings), 2 push, 3 live.
 */
public final class ButtonClick implements View.OnClickListener {
    public final HomeActivity activity;
    public final int kind;

    public ButtonClick(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) showNotices(activity);
        else if (kind == 1) SettingActivity.start(activity);
        else if (kind == 2) PushActivity.start(activity, 2);
        else LiveActivity.start(activity);
    }

    // Each notice's title over its content; a reply without notices shows nothing.
    public static void showNotices(HomeActivity activity) {
        List<Adm.DataBean.NoticeListBean> notices = AdmManager.getNotices();
        if (notices == null || notices.isEmpty()) return;
        StringBuilder sb = new StringBuilder();
        // Each notice adds its title, a newline, its content and a blank line. trim then drops the
        // last blank line, so notices A/x and B/y give "A\nx\n\nB\ny".
        for (Adm.DataBean.NoticeListBean notice : notices) sb.append(notice.getTitle()).append('\n').append(notice.getContent()).append("\n\n");
        new AlertDialog.Builder(activity).setMessage(sb.toString().trim()).show();
    }
}
