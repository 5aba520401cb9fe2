/*
 * Inflates fragment_home, whose root must be a ProgressLayout, and holds the list and the three
 * texts found beneath it. The constructor only stores what it is given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevex.android.tv.R;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

/**
 * The views of fragment_home: the user's name, intro and extra text over the home list.
 */
public final class FragmentHomeBinding implements ViewBinding {
    public final ProgressLayout progressLayout;
    public final VerticalGridView grid;
    public final TextView name;
    public final TextView content;
    public final TextView extra;

    public FragmentHomeBinding(ProgressLayout progressLayout, VerticalGridView grid, TextView name, TextView content, TextView extra) {
        this.progressLayout = progressLayout;
        this.grid = grid;
        this.name = name;
        this.content = content;
        this.extra = extra;
    }

    @Override
    public View getRoot() {
        // Because the root is the ProgressLayout, its showProgress and showContent act on the
        // whole page: every direct child other than the spinner is hidden or shown together.
        return progressLayout;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Not attached to parent, which only supplies layout parameters, so the caller adds the
        // returned root itself. findChildViewById yields null for a missing id, and the result is
        // stored without a check.
        View view = inflater.inflate(R.layout.fragment_home, parent, false);
        return new FragmentHomeBinding((ProgressLayout) view, ViewBindings.findChildViewById(view, R.id.grid), ViewBindings.findChildViewById(view, R.id.name),
                ViewBindings.findChildViewById(view, R.id.content), ViewBindings.findChildViewById(view, R.id.extra));
    }
}
