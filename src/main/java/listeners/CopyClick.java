/*
 * A click handler that puts the PublishDialog's address, the base URL from ApiUrl, on the system
 * clipboard as plain text labelled url, then shows a short copied notice. The kind makes no
 * difference to what it does.
 */
package listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import dialog.PublishDialog;
import utils.Notify;

/**
 * Copies the publish page's address to the clipboard.
 */
public final class CopyClick implements View.OnClickListener {
    public final PublishDialog dialog;
    public final int kind;

    public CopyClick(PublishDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager manager = (ClipboardManager) dialog.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("url", dialog.getUrl()));
        Notify.show("已复制");
    }
}
