/*
 * Drives FileBrowser under Robolectric against a temporary tree in which top holds the folder sub,
 * a hidden folder and the file a.txt. Each test builds a themed browser whose callback appends to
 * chosen and seeds storageEntries with top. It then calls show and idles the main looper before
 * asserting on fileList, current, the dialog and its buttons. Back presses are sent as key-up
 * events straight to the dialog, and permission grants go through a PermissionGate wrapped around
 * the browser.
 */
package app.filebrowser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;

import com.ixtevex.android.tv.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Collects every file or folder the browser hands to its callback, in the order chosen.
     */
    private final List<File> chosen = new ArrayList<>();
    private File top, sub, txt;
    private FileBrowser browser;

    @Before
    public void setUp() throws Exception {
        top = tmp.newFolder("top");
        sub = new File(top, "sub");
        txt = new File(top, "a.txt");
        // The && chain stops at the first failed creation, so one assertion covers all three; the
        // hidden folder is there to show that dot entries never reach the list.
        assertTrue(sub.mkdir() && new File(top, ".hidden").mkdir() && txt.createNewFile());
        browser = browser(1);
    }

    private FileBrowser browser(int mode) {
        // The AppTheme wrapper gives the dialog's views the app's styling; mode 1 is the default
        // for tests, and mode 0 is built only where folders alone are wanted.
        FileBrowser browser = new FileBrowser(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), mode, chosen::add);
        // Storage entries are seeded by hand, so show(null) lists this root without any device
        // storage or permission.
        browser.storageEntries.add(top);
        return browser;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (File file : browser.fileList) names.add(file.getName());
        return names;
    }

    private void show(File folder) {
        browser.show(folder);
        idle();
    }

    private void idle() {
        // Runs everything queued on the main looper, such as work posted by show or by a click, so
        // the assertions after it see the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void back() {
        browser.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void listsFoldersAndOpensTheChosenOne() {
        browser = browser(0);
        show(top);
        // In mode 0 the list is ".." followed by folders only, with no a.txt or hidden folder.
        // Clicking position 1 (sub) enters it, leaving only "..", and clicking ".." returns to
        // top.
        assertEquals(List.of("..", "sub"), names());
        browser.contentView.performItemClick(null, 1, 0);
        assertEquals(List.of(".."), names());
        browser.contentView.performItemClick(null, 0, 0);
        assertEquals(top, browser.current);
    }

    @Test
    public void handsTheChosenFileOrFolderToTheCallback() {
        show(sub);
        // The positive button on an open folder chooses that folder itself.
        browser.positiveButton.performClick();
        idle();
        show(top);
        // In mode 1, position 1 in top is a.txt, so one click on a file chooses it and also closes
        // the dialog.
        browser.contentView.performItemClick(null, 1, 0);
        assertEquals(List.of(sub, txt), chosen);
        assertFalse(browser.dialog.isShowing());
    }

    @Test
    public void showRebuildsTheButtonBar() {
        show(top);
        ViewGroup bar = (ViewGroup) browser.positiveButton.getParent();
        // Expected bar: a Space filler, then negative and positive, with the bar at match_parent
        // (-1) width; the neutral button is not among these three children but still gets the same
        // background color as the others.
        assertEquals(3, bar.getChildCount());
        assertTrue(bar.getChildAt(0) instanceof Space);
        assertSame(browser.negativeButton, bar.getChildAt(1));
        assertSame(browser.positiveButton, bar.getChildAt(2));
        assertEquals(-1, bar.getLayoutParams().width);
        assertTrue(browser.styleButtons);
        for (Button button : new Button[] {browser.neutralButton, browser.negativeButton, browser.positiveButton}) {
            assertEquals(0xFF424242, ((GradientDrawable) button.getBackground()).getColor().getDefaultColor());
        }
    }

    @Test
    public void backGoesUpThenCancels() {
        show(sub);
        // From sub, back goes up to top, then to null (the storage list), and a third back closes
        // the dialog.
        back();
        assertEquals(top, browser.current);
        back();
        assertNull(browser.current);
        back();
        assertFalse(browser.dialog.isShowing());
    }

    @Test
    public void backCancelsOnAnEmptyListOrWithoutHandler() {
        browser.storageEntries.clear();
        show(null);
        // With no storage entries the list is empty, and back cancels at once.
        back();
        assertFalse(browser.dialog.isShowing());
        // Without a parent handler, back inside sub cancels the dialog and leaves current at sub
        // instead of going up.
        browser.backHandler.parentHandler = null;
        show(sub);
        back();
        assertFalse(browser.dialog.isShowing());
        assertEquals(sub, browser.current);
    }

    @Test
    public void backWithoutParentEntryGoesToTheNextHandler() {
        List<Object> next = new ArrayList<>();
        // At the storage root the list has no ".." entry, so back is passed to nextHandler once
        // and the dialog stays open.
        browser.backHandler.nextHandler = next::add;
        show(null);
        back();
        assertEquals(1, next.size());
        assertTrue(browser.dialog.isShowing());
    }

    @Test
    public void storagePermissionLoadsEntriesOnce() {
        browser.storageEntries.clear();
        show(null);
        PermissionGate gate = new PermissionGate(browser);
        // A non-storage permission leaves the list empty. READ_EXTERNAL_STORAGE loads entries, and
        // a second grant must not add them again, so the count stays the same and the list mirrors
        // storageEntries.
        gate.handlePermissions(new String[] {"android.permission.CAMERA"});
        assertTrue(browser.fileList.isEmpty());
        String[] storage = {"android.permission.READ_EXTERNAL_STORAGE"};
        gate.handlePermissions(storage);
        int loaded = browser.storageEntries.size();
        gate.handlePermissions(storage);
        assertTrue(loaded > 0);
        assertEquals(loaded, browser.storageEntries.size());
        assertEquals(browser.storageEntries, browser.fileList);
    }

    @Test
    public void firstDrawPushesTheListBelowTheHeader() {
        show(top);
        // After the first layout pass the header has a real height. The list's top margin is set
        // to that height, so the list starts below the header, and the list takes focus.
        int height = browser.headerView.getHeight();
        assertTrue(height > 0);
        assertEquals(height, ((FrameLayout.LayoutParams) browser.contentView.getLayoutParams()).topMargin);
        assertTrue(browser.contentView.isFocused());
    }
}
