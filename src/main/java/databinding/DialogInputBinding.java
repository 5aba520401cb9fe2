/*
 * Builds the input dialog's content in code: a vertical LinearLayout, padded 24 px on each side,
 * with a single-line text field above a button labelled with the platform's OK string.
 */
package databinding;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * An input dialog: the text and the positive button.
 */
public final class DialogInputBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText input;
    public final Button positive;

    public DialogInputBinding(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(24, 24, 24, 24);
        root.addView(input = new EditText(context));
        // A single-line field treats Enter as an editor action instead of a new line, and
        // InputDialog listens for that action.
        input.setSingleLine();
        root.addView(positive = new Button(context));
        positive.setText(android.R.string.ok);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
