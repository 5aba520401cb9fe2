/*
 * After a permission result, continues only if READ_EXTERNAL_STORAGE is among the names. It then
 * loads the storage entries when none exist yet and refreshes the browser.
 */
package app.filebrowser;

import android.Manifest;

public final class PermissionGate {
    public final FileBrowser browser;

    public final void handlePermissions(String[] permissions) {
        boolean granted = false;
        for (String p : permissions) {
            if (p.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) { granted = true; break; }
        }
        if (!granted) return;
        // Entries load only when the list is empty, so repeated results do not reload them.
        if (browser.storageEntries.isEmpty()) browser.loadStorageEntries();
        browser.refresh();
    }

    public PermissionGate(FileBrowser browser) { this.browser = browser; }
}
