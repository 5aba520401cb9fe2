/*
 * Wraps the dialog_menu layout: inflate builds the tree, finds the recycler and stores both with a
 * type code, and getRoot returns the LinearLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtevex.android.tv.R;
import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogMenuBinding implements ViewBinding {

    public final int type;

    public final LinearLayout rootView;

    public final CustomRecyclerView recycler;

    public DialogMenuBinding(LinearLayout rootView, CustomRecyclerView recycler, int type) {
        this.type = type;
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogMenuBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false leaves the tree detached, so the caller decides
        // where it is added.
        View inflated = layoutInflater.inflate(R.layout.dialog_menu, null, false);
        CustomRecyclerView recycler = ViewBindings.findChildViewById(inflated, R.id.recycler);
        if (recycler == null) {
            String id = inflated.getResources().getResourceName(R.id.recycler);
            throw new NullPointerException("Missing required view with ID: ".concat(id));
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayout; every
        // binding built by inflate carries type 4.
        return new DialogMenuBinding((LinearLayout) inflated, recycler, 4);
    }

}
