/*
 * When the dialog is shown, looks up its three buttons into the browser's fields and rebuilds the
 * button bar. The bar is set to full width and emptied, then refilled with a weighted Space
 * followed by the negative and positive buttons. The neutral button is not put back, and the
 * buttons can optionally get a background drawable. The browser is held weakly.
 */
package app.filebrowser;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import java.lang.ref.WeakReference;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final WeakReference<FileBrowser> browserRef;
    public final int backgroundRes;

    public DialogShowListener(FileBrowser browser, int backgroundRes) {
        this.browserRef = new WeakReference<>(browser);
        this.backgroundRes = backgroundRes;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        FileBrowser browser = browserRef.get();
        // The buttons are read here, at show time, because the browser's fields depend on the
        // dialog's buttons.
        browser.neutralButton = browser.dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        browser.negativeButton = browser.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        browser.positiveButton = browser.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        ViewGroup buttonBar = (ViewGroup) browser.positiveButton.getParent();
        ViewGroup.LayoutParams barParams = buttonBar.getLayoutParams();
        // The bar spans the dialog's width.
        barParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        buttonBar.setLayoutParams(barParams);
        // Removing every child, the neutral button included, lets the bar be refilled at the fixed
        // indices 0, 1 and 2.
        buttonBar.removeAllViews();
        // The neutral button's own params object is reused and changed in place. In a LinearLayout
        // a width of 0 with weight 1 makes the Space take all leftover width, pushing the other
        // two buttons to the end.
        ViewGroup.LayoutParams layoutParams = browser.neutralButton.getLayoutParams();
        if (buttonBar instanceof LinearLayout) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
            linearLayoutParams.weight = 1f;
            linearLayoutParams.width = 0;
        }
        Space space = new Space(browser.context);

        // A stretching space takes the neutral button's place
        buttonBar.addView(space, 0, layoutParams);
        buttonBar.addView(browser.negativeButton, 1);

        buttonBar.addView(browser.positiveButton, 2);

        // The neutral button is styled as well, even though it is no longer in the bar.
        if (browser.styleButtons) {
            browser.neutralButton.setBackgroundResource(this.backgroundRes);
            browser.negativeButton.setBackgroundResource(this.backgroundRes);
            browser.positiveButton.setBackgroundResource(this.backgroundRes);
        }
    }
}
