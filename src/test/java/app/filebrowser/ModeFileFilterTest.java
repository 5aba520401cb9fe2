/*
 * Checks ModeFileFilter on real entries in a temporary folder. Mode 0 accepts only directories,
 * mode 1 accepts both directories and files, and names starting with a dot are rejected in every
 * case tested.
 */
package app.filebrowser;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class ModeFileFilterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void modeZeroTakesFoldersOnlyAndHiddenNever() throws Exception {
        File dir = tmp.newFolder("dir"), file = tmp.newFile("file"), hiddenDir = tmp.newFolder(".dir"), hiddenFile = tmp.newFile(".file");
        ModeFileFilter folders = new ModeFileFilter(0), all = new ModeFileFilter(1);
        assertTrue(folders.accept(dir));
        assertFalse(folders.accept(file));
        assertTrue(all.accept(dir) && all.accept(file));
        assertFalse(folders.accept(hiddenDir) || all.accept(hiddenDir) || all.accept(hiddenFile));
    }
}
