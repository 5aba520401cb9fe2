/*
 * Builds the search screen in code as a vertical LinearLayout whose children, in the order they
 * are added, are the text, the keyword field and the VerticalGridView list.
 */
package databinding;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.ui.custom.CustomSearchView;

/**
 * The search screen: its text, the keyword and the list of hot words and suggestions.
 */
public final class ActivitySearchBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView text;
    public final CustomSearchView keyword;
    public final VerticalGridView word;

    public ActivitySearchBinding(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(text = new TextView(context));
        root.addView(keyword = new CustomSearchView(context));
        // Applied after the view is added, and keeps the keyword to one line; both steps happen in
        // the constructor, so their order does not matter.
        keyword.setSingleLine();
        root.addView(word = new VerticalGridView(context));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
