/*
 * Before a frame is drawn, waits for the browser's header to have a height. It then unregisters
 * itself, moves the content below the header when the header sits in a FrameLayout, applies the
 * layout params and posts follow-up work to the content view.
 */
package app.filebrowser;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.util.IndexedRunnable;

public final class PreDrawLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    public final FileBrowser browser;
    public final ViewTreeObserver observer;
    public final ViewGroup.MarginLayoutParams layoutParams;

    public PreDrawLayoutListener(FileBrowser browser, ViewTreeObserver observer, ViewGroup.MarginLayoutParams layoutParams) {
        this.browser = browser;
        this.observer = observer;
        this.layoutParams = layoutParams;
    }

    @Override
    public boolean onPreDraw() {
        // Wait until the header has been measured
        if (browser.headerView.getHeight() <= 0) {
            // Returning false skips this frame, so drawing waits until the header is measured.
            return false;
        }
        // Removing itself first makes the layout change run once. The observer must be the one
        // this listener was added to.
        observer.removeOnPreDrawListener(this);
        // In a FrameLayout the header overlaps the content, so push the content below it
        if (browser.headerView.getParent() instanceof FrameLayout) {
            layoutParams.topMargin = browser.headerView.getHeight();
        }
        browser.contentView.setLayoutParams(layoutParams);
        browser.contentView.post(new IndexedRunnable(17, this));
        return true;
    }
}
