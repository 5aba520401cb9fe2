package app.ui.handlers;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ixtevex.android.tv.ui.activity.SearchActivity;

import dialog.EditDialog;
import dialog.EntryDialog;
import dialog.InputDialog;
import dialog.TextInputDialog;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public EditorActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 = EditorInfo.IME_ACTION_DONE; the event is always consumed
        switch (kind) {
            case 0:
                SearchActivity activity = (SearchActivity) target;
                if (i == 6) {
                    activity.search();
                }
                return true;
            case 1:
                InputDialog viewHolder = (InputDialog) target;
                if (i == 6) {
                    viewHolder.binding.positive.performClick();
                }
                return true;
            case 2:
                TextInputDialog itemViewHolder = (TextInputDialog) target;
                if (i == 6) {
                    itemViewHolder.binding.positive.performClick();
                }
                return true;
            case 3:
                EditDialog holder = (EditDialog) target;
                if (i == 6) {
                    holder.binding.positive.performClick();
                }
                return true;
            default:
                EntryDialog holderAlt = (EntryDialog) target;
                if (i == 6) {
                    holderAlt.binding.positive.performClick();
                }
                return true;
        }
    }
}
