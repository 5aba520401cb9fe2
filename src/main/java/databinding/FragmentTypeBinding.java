/*
 * Inflates fragment_type, whose root must be a LinearLayout, and holds the filter text and the
 * list found beneath it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevex.android.tv.R;

/**
 * The views of fragment_type: the category's filter over its list.
 */
public final class FragmentTypeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView filter;
    public final VerticalGridView grid;

    public FragmentTypeBinding(LinearLayout rootView, TextView filter, VerticalGridView grid) {
        this.rootView = rootView;
        this.filter = filter;
        this.grid = grid;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentTypeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated unattached, so the caller adds the root. The cast throws ClassCastException if
        // the layout's root is not a LinearLayout, and a missing id leaves its field null, since
        // no check follows the lookups.
        View view = inflater.inflate(R.layout.fragment_type, parent, false);
        return new FragmentTypeBinding((LinearLayout) view, ViewBindings.findChildViewById(view, R.id.filter), ViewBindings.findChildViewById(view, R.id.grid));
    }
}
