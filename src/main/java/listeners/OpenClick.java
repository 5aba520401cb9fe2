/*
 * A click handler that opens the PublishDialog's base URL with an ACTION_VIEW intent started from
 * the dialog's activity.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dialog.PublishDialog;
import utils.Notify;

/**
 * Opens the publish page in a browser.
 */
public final class OpenClick implements View.OnClickListener {
    public final PublishDialog dialog;
    public final int kind;

    public OpenClick(PublishDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // A device with no app for the link throws ActivityNotFoundException; it is caught and a
        // notice is shown instead of the app crashing.
        try {
            dialog.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.getUrl())));
        } catch (ActivityNotFoundException e) {
            Notify.show("没有可以打开链接的应用");
        }
    }
}
