/*
 * Shows the given texts as a list in an AlertDialog. The texts are added to a TextAdapter, which
 * is set on the binding's VerticalGridView before that view becomes the dialog's content.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.ixtevex.android.tv.ui.adapter.TextAdapter;

import java.util.List;

import databinding.DialogListBinding;

/**
 * A list of texts; down on an item goes to KeyNavListener.
 */
public final class ListDialog {
    public final DialogListBinding binding;
    public final AlertDialog dialog;

    public ListDialog(Activity activity, List<String> items) {
        binding = new DialogListBinding(activity);
        TextAdapter adapter = new TextAdapter(this, 1);
        adapter.items.addAll(items);
        binding.recycler.setAdapter(adapter);
        dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
    }

    public void show() {
        dialog.show();
    }
}
