/*
 * On a D-pad down press, moves focus to the item before this listener's position. The kind picks
 * where that item is: 0 means the grid of a video screen, and any other value means a list
 * dialog's recycler.
 */
package app.ui.handlers;

import android.view.KeyEvent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

import dialog.ListDialog;

public final class KeyNavListener implements View.OnKeyListener {
    public final int kind;
    public final Object target;
    public final int position;

    /**
     * The position is fixed when the listener is made, and the target is always position - 1. For
     * example, a listener built with 5 focuses the item at 4.
     */
    public KeyNavListener(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // The event is never consumed
        switch (kind) {
            case 0:
                // Checking for ACTION_DOWN keeps the key-up of the same press from moving focus a
                // second time.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    int pos = position - 1;
                    VideoActivity videoActivity = (VideoActivity) target;
                    View child = videoActivity.getGridView().getLayoutManager().findViewByPosition(pos);
                    // findViewByPosition gives null when that item is not laid out, and then focus
                    // stays where it is.
                    if (child != null) {
                        child.requestFocus();
                    }
                }
                // Returning false lets the key go on to the view's own handling after focus has
                // been requested.
                return false;
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    int pos = position - 1;
                    ListDialog host = (ListDialog) target;
                    View child = host.binding.recycler.getLayoutManager().findViewByPosition(pos);
                    if (child != null) {
                        child.requestFocus();
                    }
                }
                return false;
        }
    }
}
