/*
 * An InputDialog whose editor-action listener is built with kind 3.
 */
package dialog;

import android.app.Activity;

public class EditDialog extends InputDialog {
    public EditDialog(Activity activity) {
        super(activity, 3);
    }
}
