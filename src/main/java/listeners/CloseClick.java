/*
 * A click handler that dismisses the AlertDialog held by the given PublishDialog, the same way for
 * every kind.
 */
package listeners;

import android.view.View;

import dialog.PublishDialog;

/**
 * Closes the publish dialog.
 */
public final class CloseClick implements View.OnClickListener {
    public final PublishDialog dialog;
    public final int kind;

    public CloseClick(PublishDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dialog.dismiss();
    }
}
