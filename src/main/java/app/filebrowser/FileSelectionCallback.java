/*
 * Callback that receives the file the user picked.
 */
package app.filebrowser;

import java.io.File;

public interface FileSelectionCallback {
    void onFileSelected(File file);
}
