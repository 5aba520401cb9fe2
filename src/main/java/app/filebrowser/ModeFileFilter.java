/*
 * Filters a directory listing by mode: mode 0 keeps only directories, and any other mode keeps
 * every entry. Hidden entries pass only when showHidden is set.
 */
package app.filebrowser;

import java.io.File;
import java.io.FileFilter;

public final class ModeFileFilter implements FileFilter {
    public final int mode;
    public final boolean showHidden;

    /**
     * showHidden is always false here, so hidden entries are rejected in every mode.
     */
    public ModeFileFilter(int mode) {
        this.showHidden = false;
        this.mode = mode;
    }

    @Override
    public boolean accept(File pathname) {
        // Mode 0 accepts directories only
        if (mode == 0) {
            if (pathname.isDirectory() && (!pathname.isHidden() || showHidden)) return true;
            return false;
        } else {
            if (pathname.isHidden()) return showHidden;
            return true;
        }
    }
}
