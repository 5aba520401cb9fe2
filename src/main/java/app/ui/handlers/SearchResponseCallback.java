/*
 * Handles HTTP responses that fill the search screen's keyword list. The kind picks the parser:
 * Hot for kind 0, SuggestTwo for kind 1, and Suggest otherwise. The body is parsed in this
 * callback, and the resulting list is handed to App.post inside a ListRunnable.
 */
package app.ui.handlers;

import com.ixtevex.android.tv.App;
import bean.Hot;
import bean.Suggest;
import bean.SuggestTwo;
import com.ixtevex.android.tv.ui.activity.SearchActivity;

import java.io.IOException;
import java.util.List;

import callback.Callback;
import runner.ListRunnable;

import okhttp3.Call;
import okhttp3.Response;

public final class SearchResponseCallback extends Callback {
    public final int kind;
    public final SearchActivity activity;

    public SearchResponseCallback(SearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        switch (kind) {
            case 0:
                // The body string is read only once here, because an OkHttp response body can be
                // consumed only once.
                List<String> hotKeywords = Hot.get(response.body().string());
                // Only show hot words while nothing else is listed
                if (activity.wordAdapter.getItemCount() <= 0) {
                    App.post(new ListRunnable(this, hotKeywords, 17));
                }
                return;
            case 1:
                // If the keyword box is blank by the time the response arrives, the body is not
                // read and no suggestions are posted.
                if (!activity.binding.keyword.getText().toString().trim().isEmpty()) {
                    List<String> suggestTwos = SuggestTwo.get(response.body().string());
                    App.post(new ListRunnable(this, suggestTwos, 18));
                }
                return;
            default:
                if (!activity.binding.keyword.getText().toString().trim().isEmpty()) {
                    List<String> suggests = Suggest.get(response.body().string());
                    // Unlike the other two kinds, the Suggest list is posted with a 200 ms delay.
                    App.post(new ListRunnable(this, suggests, 19), 200L);
                }
        }
    }
}
