/*
 * Acts as both the home menu dialog and the adapter of its list. show attaches the adapter to the
 * list and opens the dialog, and each row is a focusable text from the home_menu string array. A
 * click closes the menu and opens the choice that matches the row's position.
 */
package dialog;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DialogMenuBinding;

import com.ixtevex.android.tv.R;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.KeepActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.PushActivity;
import com.ixtevex.android.tv.ui.activity.SearchActivity;
import com.ixtevex.android.tv.ui.activity.SettingActivity;

/**
 * Lists the dialogs and screens that home opens, in the order of the home-button settings 1 to 8.
 */
public final class MenuDialog extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final HomeActivity activity;
    public final DialogMenuBinding binding;
    public final AlertDialog dialog;
    /**
     * onClick matches actions to rows by index, so reordering or resizing home_menu changes which
     * label opens which screen.
     */
    public final String[] items;

    public MenuDialog(HomeActivity activity) {
        this.activity = activity;
        this.binding = DialogMenuBinding.inflate(activity.getLayoutInflater());
        this.dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        this.items = activity.getResources().getStringArray(R.array.home_menu);
    }

    public void show() {
        // The layout manager and adapter are set on each call to show, not once in the
        // constructor.
        binding.recycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.recycler.setAdapter(this);
        dialog.show();
    }

    public void onClick(int position) {
        // Dismissed first, so the menu is gone before the next dialog or screen opens. Positions 0
        // to 6 each pick one choice, and any other position, such as 7, opens the settings.
        dialog.dismiss();
        if (position == 0) {
            SiteDialog site = new SiteDialog(activity);
            site.prepare();
            site.show();
        } else if (position == 1) {
            OptionDialog option = new OptionDialog(activity);
            // Set before show, because show reads the saved configs of this mode; 0 lists the VOD
            // configs.
            option.mode = 0;
            option.show();
        } else if (position == 2) LiveActivity.start(activity);
        else if (position == 3) HistoryActivity.start(activity);
        else if (position == 4) SearchActivity.start(activity);
        else if (position == 5) PushActivity.start(activity, 2);
        else if (position == 6) KeepActivity.start(activity);
        else SettingActivity.start(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(24, 16, 24, 16);
        view.setTextSize(18);
        view.setFocusable(true);
        view.setBackgroundResource(R.drawable.selector_item);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used.
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items[position]);
        // The position is read when the row is clicked, not captured at bind time, so a row moved
        // since binding still opens its current choice.
        holder.itemView.setOnClickListener(view -> onClick(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
