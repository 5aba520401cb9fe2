package app.filebrowser;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import java.lang.ref.WeakReference;

/**
 * Rebuilds the dialog's button bar once it is shown. Afterwards the bar spans the full width and
 * holds a space, the negative button and the positive button, in that order.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    /**
     * Held weakly, so this listener alone does not keep the browser reachable.
     */
    public final WeakReference<FileBrowser> browserRef;
    public final int backgroundRes;

    public DialogShowListener(FileBrowser browser, int backgroundRes) {
        this.browserRef = new WeakReference<>(browser);
        this.backgroundRes = backgroundRes;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        WeakReference<FileBrowser> weakReference = this.browserRef;
        FileBrowser browser = weakReference.get();
        browser.neutralButton = weakReference.get().dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        browser = weakReference.get();
        browser.negativeButton = weakReference.get().dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        browser = weakReference.get();
        browser.positiveButton = weakReference.get().dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        browser = weakReference.get();
        ViewGroup sideList = (ViewGroup)browser.positiveButton.getParent();
        ViewGroup.LayoutParams sideListParams = sideList.getLayoutParams();
        // The bar spans the dialog's width.
        sideListParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        sideList.setLayoutParams(sideListParams);
        // All buttons are detached. The neutral button is not added back; its layout params go to
        // the space instead.
        sideList.removeAllViews();
        ViewGroup.LayoutParams layoutParams = weakReference.get().neutralButton.getLayoutParams();
        boolean instanceofLinearLayout = sideList instanceof LinearLayout;
        if (instanceofLinearLayout) {
            // Weight 1 with zero width lets the space take all leftover width, pushing the other
            // two buttons to the end. This edits the neutral button's own params object.
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
            linearLayoutParams.weight = 1f;
            linearLayoutParams.width = 0;
        }
        Context spaceContext = weakReference.get().context;
        Space space = new Space(spaceContext);

        // A stretching space takes the neutral button's place
        sideList.addView(space, 0, layoutParams);
        // Indexes 1 and 2 follow the space at 0 and fix the button order.
        sideList.addView(weakReference.get().negativeButton, 1);

        sideList.addView(weakReference.get().positiveButton, 2);

        browser = weakReference.get();
        // The background goes to all three buttons, the detached neutral one included.
        if (browser.styleButtons) {
            weakReference.get().neutralButton.setBackgroundResource(this.backgroundRes);
            weakReference.get().negativeButton.setBackgroundResource(this.backgroundRes);
            weakReference.get().positiveButton.setBackgroundResource(this.backgroundRes);
        }
    }
}
