package runner;

import com.ixtevex.android.tv.ui.adapter.TextAdapter;

import java.util.List;

import app.ui.handlers.SearchResponseCallback;

/**
 * Puts words into the search screen's list: tag 17 (hot words) replaces the list, tags 18 and 19
 * (suggestions) add at most 20.
 */
public final class ListRunnable implements Runnable {
    public final SearchResponseCallback callback;
    public final List<String> items;
    public final int tag;

    public ListRunnable(SearchResponseCallback callback, List<String> items, int tag) {
        this.callback = callback;
        this.items = items;
        this.tag = tag;
    }

    @Override
    public void run() {
        TextAdapter adapter = callback.activity.wordAdapter;
        if (tag == 17) adapter.items.clear();
        adapter.items.addAll(tag == 17 ? items : items.subList(0, Math.min(items.size(), 20)));
        adapter.notifyDataSetChanged();
    }
}
