/*
 * An InputDialog whose editor-action listener is built with kind 4.
 */
package dialog;

import android.app.Activity;

public class EntryDialog extends InputDialog {
    public EntryDialog(Activity activity) {
        super(activity, 4);
    }
}
