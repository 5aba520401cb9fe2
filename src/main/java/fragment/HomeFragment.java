package fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;

import com.ixtevex.android.tv.R;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.util.List;

import bean.Result;
import bean.Video;

import databinding.FragmentHomeBinding;

import loader.VodLoader;

import presenter.HistoryPresenter;

/**
 * Page 0 of home: the user's info over the home list of the current site. No history rows are
 * kept, so the history part starts at the end of the list.
 */
public class HomeFragment extends Fragment {
    public FragmentHomeBinding binding;
    public boolean ready;
    public HistoryPresenter historyPresenter = new HistoryPresenter();
    public ArrayObjectAdapter adapter;
    public Handler handler = new Handler(Looper.getMainLooper());
    // 0 stopped, 2 released on exit
    public int playState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container);
        binding.grid.setNumColumns(5);
        binding.grid.setAdapter(new ItemBridgeAdapter(adapter = new ArrayObjectAdapter(new VideoPresenter(this::onItemClick))));
        // A page the pager builds again shows the home content loaded last (its texts keep their state).
        Result result = ((HomeActivity) requireActivity()).homeResult;
        if (result != null) adapter.addAll(0, result.getList());
        ready = true;
        return binding.getRoot();
    }

    // The home list handed over once the site's home content has loaded.
    public void setVideos(List<Video> items) {
        adapter.clear();
        adapter.addAll(0, items);
        binding.progressLayout.showContent();
    }

    public void onItemClick(Video item) {
        VideoActivity.start(getActivity(), VodLoader.getSiteKey(), item.getId(), item.getName(), item.getPic(), item.getRemarks(), false, false, false);
    }

    public int getHistoryStart() {
        return adapter.size();
    }

    public void setEditing(boolean editing) {
        historyPresenter.editing = editing;
        adapter.notifyArrayItemRangeChanged(getHistoryStart(), adapter.size() - getHistoryStart());
    }

    public void refresh() {
        adapter.notifyArrayItemRangeChanged(0, adapter.size());
    }

    public void stopPreview() {
        handler.removeCallbacksAndMessages(null);
        playState = 0;
    }

    public void releasePlayer() {
        stopPreview();
    }

    /**
     * A video of a list, shown by its name.
     */
    public static class VideoPresenter extends Presenter {
        public final OnClickListener listener;

        public VideoPresenter(OnClickListener listener) {
            this.listener = listener;
        }

        public interface OnClickListener {
            void onItemClick(Video item);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setPadding(16, 16, 16, 16);
            view.setFocusable(true);
            view.setBackgroundResource(R.drawable.selector_item);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, Object object) {
            Video item = (Video) object;
            ((TextView) holder.view).setText(item.getName());
            holder.view.setOnClickListener(view -> listener.onItemClick(item));
        }

        @Override
        public void onUnbindViewHolder(ViewHolder holder) {
        }
    }
}
