package observer;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.lifecycle.Observer;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

import bean.Result;

/**
 * Home's results; kind 11 is the site's home content: its categories follow the home tab and its
 * list goes to the home page.
 */
public final class ResultObserver implements Observer<Result> {
    public final HomeActivity activity;
    public final int kind;

    public ResultObserver(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Result result) {
        if (kind != 11) return;
        activity.homeResult = result;
        ArrayObjectAdapter adapter = activity.rowAdapter;
        adapter.removeItems(1, adapter.size() - 1);
        adapter.addAll(1, result.getTypes());
        activity.pagerAdapter.notifyDataSetChanged();
        activity.getHomeFragment().setVideos(result.getList());
        // Focus goes back where it was before the progress showed.
        if (activity.currentFocus != null) activity.currentFocus.requestFocus();
    }
}
