package app.util;

import app.filebrowser.PreDrawLayoutListener;

/**
 * Runs the step its tag names on its target. 17: the file browser's step after its layout.
 */
public final class IndexedRunnable implements Runnable {
    public final int tag;
    public final Object target;

    public IndexedRunnable(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public void run() {
        switch (tag) {
            case 17:
                ((PreDrawLayoutListener) target).browser.afterLayout();
                break;
        }
    }
}
