package dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixtevex.android.tv.R;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

import java.util.List;

import bean.Config;

/**
 * The saved configs of one type (mode: 0 VOD, 1 live, 2 wall), the current one first. Choosing one
 * sets it as home's config.
 */
public final class OptionDialog implements DialogInterface.OnClickListener {
    public final HomeActivity activity;
    public int mode;
    public List<Config> items;

    public OptionDialog(HomeActivity activity) {
        this.activity = activity;
    }

    public void show() {
        items = Config.all(mode);
        String[] urls = new String[items.size()];
        for (int i = 0; i < urls.length; i++) urls[i] = items.get(i).getUrl();
        new AlertDialog.Builder(activity).setTitle(R.string.config).setItems(urls, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setConfig(items.get(which));
    }
}
