/*
 * A step that acts on a cancelable dialog; implementations can hand it to other handlers.
 */
package app.filebrowser;

import app.dialog.CancelableDialog;

public interface ChainedHandler {
    void handle(CancelableDialog dialog);
}
