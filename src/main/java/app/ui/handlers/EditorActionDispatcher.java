/*
 * Routes the keyboard's Done action from a text field to the screen or dialog that owns it. The
 * kind picks the owner: 0 is a search screen, and 1, 2, 3 and any other value are the various
 * input dialogs. On Done, the search runs or the dialog's positive button is clicked in code.
 * Other action ids do nothing, yet the event is still reported as handled.
 */
package app.ui.handlers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixtevex.android.tv.ui.activity.SearchActivity;

import dialog.EditDialog;
import dialog.EntryDialog;
import dialog.InputDialog;
import dialog.TextInputDialog;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    /**
     * The target must match the type that the kind expects. A mismatch is not caught here; it
     * throws ClassCastException when the first editor action arrives.
     */
    public EditorActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The event is always consumed
        switch (kind) {
            case 0:
                SearchActivity activity = (SearchActivity) target;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    activity.search();
                }
                return true;
            case 1:
                InputDialog inputDialog = (InputDialog) target;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // performClick runs the button's click listener, so pressing Done on the
                    // keyboard confirms the dialog the same way a tap would.
                    inputDialog.binding.positive.performClick();
                }
                return true;
            case 2:
                TextInputDialog textInputDialog = (TextInputDialog) target;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    textInputDialog.binding.positive.performClick();
                }
                return true;
            case 3:
                EditDialog editDialog = (EditDialog) target;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    editDialog.binding.positive.performClick();
                }
                return true;
            default:
                // Any kind outside 0 to 3 treats the target as an EntryDialog.
                EntryDialog entryDialog = (EntryDialog) target;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    entryDialog.binding.positive.performClick();
                }
                return true;
        }
    }
}
