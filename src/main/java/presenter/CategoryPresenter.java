/*
 * Leanback presenter that builds each category tab as a focusable TextView and binds a Category to
 * it, sending clicks to the listener given at construction.
 */
package presenter;

import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.ixtevex.android.tv.R;

import bean.Category;

/**
 * A tab of the category row: its name, with an arrow while it has a filter (up when shown).
 */
public class CategoryPresenter extends Presenter {
    public final OnClickListener listener;

    public CategoryPresenter(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onItemClick(Category item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        // Padding is in raw pixels, while the text size is in sp.
        view.setPadding(24, 8, 24, 8);
        view.setTextSize(18);
        view.setFocusable(true);
        view.setBackgroundResource(R.drawable.selector_item);
        // The text is opaque white while the view is activated and partly transparent white
        // otherwise. The empty state set matches every case, so it must stay last.
        view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_activated}, {}}, new int[]{0xFFFFFFFF, 0xB3FFFFFF}));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object object) {
        // filter is a nullable Boolean: null shows just the name, true appends ▲ and false appends
        // ▼, e.g. "Movie ▼".
        Category item = (Category) object;
        ((TextView) holder.view).setText(item.filter == null ? item.getName() : item.getName() + (item.filter ? " ▲" : " ▼"));
        // The listener is set again on each bind, so a recycled view reports the item it now
        // shows.
        holder.view.setOnClickListener(view -> listener.onItemClick(item));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }
}
