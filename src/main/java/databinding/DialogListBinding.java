/*
 * Wraps one VerticalGridView created in code. The list itself is the root, with no container
 * around it, so getRoot returns it directly.
 */
package databinding;

import android.content.Context;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

/**
 * A list dialog: its list.
 */
public final class DialogListBinding implements ViewBinding {
    public final VerticalGridView recycler;

    public DialogListBinding(Context context) {
        recycler = new VerticalGridView(context);
    }

    @Override
    public View getRoot() {
        return recycler;
    }
}
