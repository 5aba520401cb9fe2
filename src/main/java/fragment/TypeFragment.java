/*
 * Shows one category's videos in a five-column grid; they are fetched on the background executor
 * and filled in on the main thread. The arguments bundle carries the type id, the filter text and
 * the folder flag. The pages stack decides which id load() requests, so opening a folder pushes an
 * id and goBack pops one before reloading.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.util.ArrayList;
import java.util.List;

import bean.Category;
import bean.Result;
import bean.Video;

import databinding.FragmentTypeBinding;

import loader.VodLoader;

/**
 * A category page: the category's videos from the site's api ("?ac=videolist&t=id&pg=1"). In a
 * folder category a video opens as a page of its own, and back returns through those pages.
 */
public class TypeFragment extends Fragment {
    public FragmentTypeBinding binding;
    public ArrayObjectAdapter adapter;
    // ids of the folders opened, the last one shown
    public final List<String> pages = new ArrayList<>();

    /**
     * Only typeId, extend and folder are kept; types and style are accepted but not stored.
     */
    public static TypeFragment newInstance(List<Category> types, String typeId, String style, String extend, boolean folder) {
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        args.putString("extend", extend);
        args.putBoolean("folder", folder);
        TypeFragment fragment = new TypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTypeBinding.inflate(inflater, container);
        binding.filter.setText(requireArguments().getString("extend"));
        binding.grid.setNumColumns(5);
        binding.grid.setAdapter(new ItemBridgeAdapter(adapter = new ArrayObjectAdapter(new HomeFragment.VideoPresenter(this::onItemClick))));
        load();
        return binding.getRoot();
    }

    public void load() {
        // With no folder opened, the category's own id is used; otherwise the last pushed folder
        // id is used, so pages [a, b] loads b.
        String id = pages.isEmpty() ? requireArguments().getString("typeId") : pages.get(pages.size() - 1);
        String url = VodLoader.Holder.instance.getSite().getApi() + "?ac=videolist&t=" + id + "&pg=1";
        // The request runs off the main thread, and the adapter is touched only in the block
        // posted back.
        App.execute(() -> {
            List<Video> items = fetch(url);
            App.post(() -> {
                adapter.clear();
                adapter.addAll(0, items);
            });
        });
    }

    // A failed request leaves the page empty.
    public static List<Video> fetch(String url) {
        try {
            // Any failure in reading or parsing, including a null parse result whose getList()
            // throws, lands in the catch.
            return App.instance.gson.fromJson(VodLoader.read(url), Result.class).getList();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void onItemClick(Video item) {
        if (requireArguments().getBoolean("folder")) {
            pages.add(item.getId());
            load();
        } else {
            VideoActivity.start(getActivity(), VodLoader.getSiteKey(), item.getId(), item.getName(), item.getPic(), item.getRemarks(), false, false, false);
        }
    }

    public void goBack() {
        // Callers must check that a folder is open first: on an empty pages list, remove throws
        // IndexOutOfBoundsException.
        pages.remove(pages.size() - 1);
        load();
    }

    // Only the category's own list is refreshed, not a folder opened in it.
    public boolean canRefresh() {
        return pages.isEmpty();
    }

    public void scrollToTop() {
        binding.grid.setSelectedPosition(0);
    }

    public void setFilterVisible(boolean visible) {
        binding.filter.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
