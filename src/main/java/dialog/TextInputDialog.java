/*
 * Passes the fixed value 2 to InputDialog and adds nothing else.
 */
package dialog;

import android.app.Activity;

public class TextInputDialog extends InputDialog {
    public TextInputDialog(Activity activity) {
        super(activity, 2);
    }
}
