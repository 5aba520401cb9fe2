/*
 * Lists the VOD loader's sites in a single-choice dialog, with the home activity's current site
 * checked, and hands the picked site to the activity. prepare() must run before show(), because it
 * builds the dialog and captures the site list that onClick indexes into.
 */
package dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixtevex.android.tv.R;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

import java.util.List;

import bean.Site;

import loader.VodLoader;

/**
 * The VOD loader's sites, the current one checked. Choosing one makes it the home site.
 */
public final class SiteDialog implements DialogInterface.OnClickListener {
    public final HomeActivity activity;
    public List<Site> sites;
    public AlertDialog dialog;

    public SiteDialog(HomeActivity activity) {
        this.activity = activity;
    }

    public void prepare() {
        sites = VodLoader.Holder.instance.sites;
        String[] names = new String[sites.size()];
        for (int i = 0; i < names.length; i++) names[i] = sites.get(i).getName();
        // indexOf returns -1 when the current site is not in the list, which leaves no item
        // checked.
        dialog = new AlertDialog.Builder(activity).setTitle(R.string.site).setSingleChoiceItems(names, sites.indexOf(activity.getSite()), this).create();
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.setSite(sites.get(which));
    }
}
