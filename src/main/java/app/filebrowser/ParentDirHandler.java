/*
 * Holds the browser weakly, along with two optional handlers set afterwards through public fields,
 * so instances can be linked into a chain of handlers.
 */
package app.filebrowser;

import java.lang.ref.WeakReference;

import app.common.IndexedCallback;
import app.dialog.CancelableDialog;

public final class ParentDirHandler implements ChainedHandler {
    public final WeakReference<FileBrowser> browserRef;
    public ChainedHandler nextHandler;
    public ChainedHandler parentHandler;
    /**
     * Both ids feed switches whose only branch is default, so every id leads to a cancel.
     */
    public static final IndexedCallback upState = new IndexedCallback(15);
    public static final IndexedCallback defaultState = new IndexedCallback(16);

    public ParentDirHandler(FileBrowser browser) {
        this.browserRef = new WeakReference<>(browser);
    }

    // A list starting with ".." goes to the parent handler, any other to the next handler;
    // without a handler the dialog is cancelled
    @Override
    public void handle(CancelableDialog dialog) {
        FileBrowser browser = browserRef.get();
        // An empty listing is routed the same way as one without "..".
        if (browser.fileList.size() > 0) {
            // Only the first entry is checked; a ".." appearing later does not count.
            if (browser.fileList.get(0).getName().equals("..")) {
                if (parentHandler != null) {
                    parentHandler.handle(dialog);
                    return;
                } else {

                    // Whatever the id, control reaches default and the dialog is cancelled.
                    switch (defaultState.id) {
                        default:
                            dialog.cancel();
                            break;
                    }
                }
            } else {
                if (nextHandler != null) {
                    nextHandler.handle(dialog);
                    return;
                } else {

                    switch (upState.id) {
                        default:
                            dialog.cancel();
                            break;
                    }
                }
            }
        } else {
            if (nextHandler != null) {
                nextHandler.handle(dialog);
                return;
            } else {
                switch (upState.id) {
                    default:
                        dialog.cancel();
                        break;
                }
            }
        }

    }
}
