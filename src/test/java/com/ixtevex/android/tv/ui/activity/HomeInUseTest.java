/*
 * Drives a settled HomeActivity under Robolectric against the mock back end of HomeTestSupport,
 * using keys, clicks, intents, event bus posts and HTTP calls to the app's own local server, then
 * checks the screens, dialogs, progress state and request counts that result. setUp starts and
 * settles the activity, waits for the auto login to finish, and then records every range changed
 * in the home fragment's adapter into redrawn. Time moves only when the main looper is advanced,
 * so a delay such as the 100 ms tab switch can be checked at 99 and at 100 ms. tearDown destroys
 * the activity if a test has not already done so. HomeTestSupport.close then runs, because JUnit
 * runs a superclass @After after the subclass one.
 */
package com.ixtevex.android.tv.ui.activity;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.view.*;
import android.widget.TextView;

import androidx.leanback.widget.ObjectAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.*;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import bean.*;
import event.*;
import extension.ExtensionManager;
import fragment.*;
import home.TextCallback;
import loader.VodLoader;
import okhttp3.mockwebserver.*;
import prefs.Prefs;
import server.*;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// Home in use: tabs, keys, sites and configs, refresh, intents, events, lifecycle, screens. Back end: tabs 首页 电影 剧集, 3 home videos, 2 sites.
@RunWith(RobolectricTestRunner.class)
public class HomeInUseTest extends HomeTestSupport {
    /**
     * The site names the site dialog is expected to list, in order, compared as CharSequence
     * items.
     */
    private static final CharSequence[] SITES = {"示例影视", "示例综艺"};
    private HomeFragment page;
    /**
     * JUnit builds a new instance for each test, so this list starts empty every time; an entry
     * "0+3" means start 0, count 3.
     */
    private final List<String> redrawn = new ArrayList<>(); // home list ranges redrawn, "start+count"

    @Before
    public void setUp() {
        startSettled();
        page = a.getHomeFragment();
        // The auto login's user info first: it cannot overwrite a test's.
        waitFor(() -> text(page.binding.name).equals("访客"));
        // Registered only after settling, so redraws from the start-up load are not recorded and
        // each test sees only the redraws it causes.
        page.adapter.registerObserver(new ObjectAdapter.DataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                redrawn.add(start + "+" + count);
            }
        });
    }

    @After
    public void tearDown() {
        // resumePauseDestroy destroys the activity itself, so the lifecycle is driven down here
        // only while the activity is still live.
        if (!a.isDestroyed()) controller.pause().stop().destroy();
    }

    /**
     * Collects, depth first, the text of every TextView, each followed by a newline; a TextView's
     * children are not searched, and a leaf that is not text gives "". A layout with the title 直播
     * above a list holding 频道一 gives "直播\n频道一\n".
     */
    private static String shown(View view) {
        if (view instanceof TextView) return text(view) + "\n";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) sb.append(shown(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }

    // What the screen home started last shows.
    private String opened(Class<? extends Activity> type) {
        // getNextStartedActivity removes the intent it returns, so each call checks a different
        // start, unlike next(), which only peeks. The screen is then built and set up from that
        // same intent, so its extras decide what it shows.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return shown(Robolectric.buildActivity(type, intent).setup().get().getWindow().getDecorView());
    }

    private void key(int code) {
        // A down followed by an up, the way a short press arrives; the long press is built
        // separately with FLAG_LONG_PRESS.
        a.dispatchKeyEvent(new KeyEvent(ACTION_DOWN, code));
        a.dispatchKeyEvent(new KeyEvent(ACTION_UP, code));
    }

    private void tab(int i) {
        // The extra 100 ms matches the delay, checked in tabsAndPagerKeptInStep, before the pager
        // follows the row.
        b.recycler.setSelectedPosition(i);
        advance(100);
    }

    private View tabView(int i) {
        return b.recycler.getLayoutManager().findViewByPosition(i);
    }

    private Intent next() {
        return shadowOf(a).peekNextStartedActivity();
    }

    private int progress() {
        return page.binding.progressLayout.state;
    }

    private Category category(int i) {
        // Index 0 of the row is the home tab; index 1 is the first category (电影 in this back end).
        return (Category) a.rowAdapter.get(i);
    }

    private static File file(String name, String content) throws IOException {
        // Writes, or overwrites, a file in the app's cache folder; the refresh and destroy tests
        // use it to tell whether the cache was cleared.
        return Files.write(new File(App.instance.getCacheDir(), name).toPath(), content.getBytes()).toFile();
    }

    // Row and pager in step (100 ms), toolbar, preview stopped, home refresh, home rebuilt.
    @Test
    public void tabsAndPagerKeptInStep() {
        // Set first so the test can see it reset to 0 when the pager leaves home.
        page.playState = 1;
        b.recycler.setSelectedPosition(1);
        // At 99 ms the pager is still on 0, and one more millisecond moves it, so the delay is
        // exactly 100 ms.
        advance(99);
        assertEquals(0, b.pager.getCurrentItem());
        advance(1);
        assertEquals(1, b.pager.getCurrentItem());
        assertFalse(a.isVisible(b.toolbar));
        assertEquals(0, page.playState);
        tab(0);
        assertTrue(a.isVisible(b.toolbar));
        // Coming back to home redraws nothing at once; 100 ms later the three home items, 0 to 2,
        // are redrawn in one range.
        assertTrue(redrawn.isEmpty());
        advance(100);
        assertEquals(List.of("0+3"), redrawn);
        tab(1);
        // In the other direction the row follows the pager at once, with no advance.
        b.pager.setCurrentItem(2);
        assertEquals(2, b.recycler.getSelectedPosition());
        tab(0);
        // After page 2, going home is expected to build a new home fragment, which again shows the
        // guest name.
        assertNotSame(page, a.getHomeFragment());
        assertEquals("访客", text(a.getHomeFragment().binding.name));
    }

    // Title: search focus or scroll up (shown on a category page too); tab: site dialog on home, else the filter toggled.
    @Test
    public void titleAndCategoryClicks() {
        b.title.performClick();
        assertTrue(b.search.isFocused());
        // Home is still the selected tab here; a click on tab 1 is expected to open the site
        // dialog rather than switch pages.
        tabView(1).performClick();
        assertArrayEquals(SITES, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        tab(1);
        var type = a.getTypeFragment();
        // The grid must have its three items before item 2 can be selected.
        waitFor(() -> type.adapter != null && type.adapter.size() == 3);
        type.binding.grid.setSelectedPosition(2);
        assertTrue(b.title.isShown());
        b.title.performClick();
        assertEquals(0, type.binding.grid.getSelectedPosition());
        // Turned off first so the click is seen to show the filter; after 100 ms the tab reads 电影
        // ▲, and a second click hides the filter again.
        category(1).filter = false;
        tabView(1).performClick();
        assertTrue(a.isVisible(type.binding.filter));
        advance(100);
        assertEquals("电影 ▲", text(tabView(1)));
        tabView(1).performClick();
        assertFalse(a.isVisible(type.binding.filter));
    }

    // Keys on a category page: menu, filter, long enter (ResetTask), pages; home: ask, exit (player kept).
    @Test
    public void keysOnCategoryPageThenHome() {
        tab(1);
        var type = a.getTypeFragment();
        category(1).filter = false;
        // Menu turns the category's filter on; back then turns it off instead of leaving the page.
        key(KEYCODE_MENU);
        assertTrue(category(1).filter);
        key(KEYCODE_BACK);
        assertFalse(category(1).filter);
        // Repeat count 1 with FLAG_LONG_PRESS, sent as a down only, with no up.
        var longEnter = new KeyEvent(0, 0, ACTION_DOWN, KEYCODE_DPAD_CENTER, 1, 0, 0, 0, FLAG_LONG_PRESS);
        a.dispatchKeyEvent(longEnter);
        key(KEYCODE_BACK);
        advance(100);
        // After the long enter, back still leaves the pager on the category page.
        assertEquals(1, b.pager.getCurrentItem());
        // 2 s in all since back, and no exit is pending.
        advance(1900);
        assertFalse(a.exitPending);
        // With an extra page stacked, back empties the page stack first, and only the next back
        // goes home.
        type.pages.add("101");
        a.dispatchKeyEvent(longEnter);
        assertFalse(a.exitPending);
        key(KEYCODE_BACK);
        assertTrue(type.pages.isEmpty());
        key(KEYCODE_BACK);
        advance(100);
        assertEquals(0, b.pager.getCurrentItem());
        page.playState = 1;
        // On home the first back does not finish the activity, the second does, and playState
        // keeps its value 1 on this key path.
        key(KEYCODE_BACK);
        assertFalse(a.isFinishing());
        key(KEYCODE_BACK);
        assertTrue(a.isFinishing() && page.playState == 1);
    }

    // Back in order: tab row, home grid, progress 2, history editing, exit within 5 s.
    @Test
    public void backKeyOrder() {
        // Goes through the back dispatcher rather than key events; here exit sets playState to 2,
        // unlike the key path.
        var back = a.getOnBackPressedDispatcher();
        tab(1);
        back.onBackPressed();
        waitFor(10, () -> b.pager.getCurrentItem() == 0);
        page.binding.grid.setSelectedPosition(2);
        back.onBackPressed();
        waitFor(10, () -> page.binding.grid.getSelectedPosition() == 0);
        // With progress showing, back is expected to change its state to 1.
        page.binding.progressLayout.showProgress();
        back.onBackPressed();
        assertEquals(1, progress());
        page.setEditing(true);
        back.onBackPressed();
        assertFalse(page.historyPresenter.editing);
        // The two presses are 5 s apart, so each shows a toast and neither exits; the third, sent
        // straight after the second, finishes the activity.
        int toasts = ShadowToast.shownToastCount();
        back.onBackPressed();
        advance(5000);
        back.onBackPressed();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        page.playState = 1;
        back.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(2, page.playState);
    }

    // Menu per home-button setting 0 to 8 (9: nothing); what each opens shows.
    @Test
    public void menuKeyPerHomeButtonSetting() {
        // Indexed by setting minus 3, for example setting 5 gives screens.get(2), SearchActivity,
        // whose first text must be 搜索.
        var screens = List.of(LiveActivity.class, HistoryActivity.class, SearchActivity.class,
                PushActivity.class, KeepActivity.class, SettingActivity.class);
        String[] titles = {"直播", "历史", "搜索", "推送", "收藏", "设置"};
        Dialog last = null;
        for (int i = 0; i <= 9; i++) {
            Prefs.put("home_button", i);
            key(KEYCODE_MENU);
            // Idles the looper so a dialog posted by the key is shown before it is looked up.
            advance(0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Setting 0 gives the menu dialog: 8 items, starting 线路, 配置, 直播.
            if (i == 0) {
                RecyclerView items = dialog.findViewById(R.id.recycler);
                assertEquals(8, items.getAdapter().getItemCount());
                assertTrue(shown(items).startsWith("线路\n配置\n直播\n"));
            } else if (i < 3) {
                // Setting 1 lists the sites; setting 2 lists the single config, the mock back
                // end's vod.json.
                assertArrayEquals(i == 1 ? SITES : new CharSequence[]{url("api/vod.json")}, shadowOf((AlertDialog) dialog).getItems());
            } else if (i < 9) {
                assertTrue(opened(screens.get(i - 3)).startsWith(titles[i - 3] + "\n"));
            } else {
                assertNull(shadowOf(a).getNextStartedActivity());
            }
            // Settings 0 to 2 each show a new dialog; 3 to 9 show none, so the latest dialog stays
            // the one from setting 2.
            assertTrue(i < 3 ? dialog != last && dialog.isShowing() : dialog == last);
            last = dialog;
            dialog.dismiss();
        }
    }

    // The site dialog: showSiteDialog (no key 6: menu; locked: nothing), setSite, refreshHome (no types: no fetch).
    @Test
    public void siteChosenRefreshesHome() {
        // A keys value without 6 makes showSiteDialog open the menu rather than the site list.
        Prefs.put("keys", "012345789");
        a.showSiteDialog();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull(menu.findViewById(R.id.recycler));
        // With only key 6 and the site lock on, no dialog opens, so the latest is still the menu.
        Prefs.put("keys", "6");
        Prefs.put("home_site_lock", true);
        a.showSiteDialog();
        assertSame(menu, ShadowDialog.getLatestDialog());
        Prefs.put("home_site_lock", false);
        a.showSiteDialog();
        // Item 1 is 示例综艺. While its types load, the title resets and progress reads 2; after that
        // the row has two entries and the grid shows the site.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("首页推荐", text(b.title));
        assertEquals(2, progress());
        waitFor(() -> a.rowAdapter.size() == 2 && category(1).getName().equals("综艺"));
        assertEquals("示例综艺\n", shown(page.binding.grid));
        // A site with no types is expected to set progress 1 without any fetch.
        a.setSite(new Site());
        assertEquals(1, progress());
    }

    // Type 0 only; a file config asks for storage first; checkPermission reloads.
    @Test
    public void configsLoadAfterPermission() throws IOException {
        // A type 1 config is not loaded here, and progress reads 1.
        a.setConfig(new Config(url("api/vod.json"), 1));
        assertEquals(1, progress());
        File vod = file("vod.json", "{\"sites\": [{\"key\": \"file\", \"api\": \"api/home_show.json\", \"types\": [{}]}]}");
        a.setConfig(new Config("file:" + vod.getPath(), 0));
        // A file: config first asks for write storage, leaving progress unchanged until the answer
        // comes.
        var request = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(1, progress());
        shadowOf(App.instance).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The shadow grants the permission first; the result code 0 is
        // PackageManager.PERMISSION_GRANTED.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        waitFor(() -> "file".equals(VodLoader.getSiteKey()) && category(1).getName().equals("综艺"));
        // The baseline lets the test check that checkPermission fetches the site's home again
        // exactly once.
        int fetched = count("GET /api/home_show.json");
        a.checkPermission();
        assertEquals(2, progress());
        waitFor(() -> count("GET /api/home_show.json") == fetched + 1);
    }

    // Title long press, on home only: cache cleared, config reloaded.
    @Test
    public void refreshOnHome() throws Exception {
        // A marker file: the long press on home is expected to delete it and fetch vod.json once
        // more.
        File cached = file("cached", "x");
        int loads = count("GET /api/vod.json");
        b.title.performLongClick();
        waitFor(() -> "配置已刷新".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
        assertEquals(loads + 1, count("GET /api/vod.json"));
        tab(1);
        file("cached", "x");
        b.title.performLongClick();
        // On a category page the long press should do nothing; the real sleep gives background
        // work time to run before the marker is checked.
        Thread.sleep(100);
        advance(100);
        assertTrue(cached.exists());
    }

    // Text and links pushed; a .m3u or text/plain file loaded as live config (ConfigCallback 0: live screen).
    @Test
    public void intentsPushLinksAndLoadPlaylists() throws IOException {
        controller.newIntent(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "看 http://h/a"));
        assertTrue(opened(VideoActivity.class).startsWith("看 http://h/a\n"));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://h/b")));
        assertTrue(opened(VideoActivity.class).startsWith("https://h/b\n"));
        // Picked up by its .m3u name and loaded in the background, so the test waits for a start
        // with a peek and then consumes it in opened.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file("tv.m3u", "#EXTM3U\n#EXTINF:-1,频道一\nhttp://h/1\n"))));
        waitFor(() -> next() != null);
        assertEquals("直播\n频道一\n", opened(LiveActivity.class));
        // A .txt file given with an explicit text/plain type is loaded the same way.
        controller.newIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file("tv.txt", "频道二,http://h/2\n")), "text/plain"));
        waitFor(() -> next() != null);
        assertEquals("直播\n频道二\n", opened(LiveActivity.class));
    }

    // Cast (same config or after loading another); server: search, push, login.
    @Test
    public void castAndServerEvents() throws IOException {
        // The app's own gson parses the vod_id and vod_name fields.
        var video = App.instance.gson.fromJson("{\"vod_id\": \"9\", \"vod_name\": \"投屏\"}", Video.class);
        // The cast's config is the one already loaded, so the screen starts at once with the back
        // end's site key.
        EventBus.getDefault().post(new CastEvent(VodLoader.Holder.instance.getConfig(), video));
        assertEquals("demo_movie", next().getStringExtra("key"));
        assertTrue(opened(VideoActivity.class).startsWith("投屏\n"));
        var other = new Config(url("api/vod.json?cast"), 0);
        // Another config URL starts nothing right away; the video opens only after that config is
        // loaded and becomes the current one.
        EventBus.getDefault().post(new CastEvent(other, video));
        assertNull(next());
        waitFor(() -> next() != null);
        assertEquals(other, VodLoader.Holder.instance.getConfig());
        assertTrue(opened(VideoActivity.class).startsWith("投屏\n"));
        send("search", "歌手");
        send("push", "http://h/c");
        // The push, sent last, is checked first, and the search after it.
        assertTrue(opened(VideoActivity.class).startsWith("http://h/c\n"));
        assertEquals("歌手\n", opened(CollectActivity.class));
        // With a token already stored, login only shows a toast; after the token is cleared, the
        // back end's local-token is stored.
        send("login", "pass");
        assertEquals("您已登录", ShadowToast.getTextOfLatestToast());
        Prefs.put("token", "");
        send("login", "pass");
        waitFor(() -> "local-token".equals(Prefs.get("token", "")));
    }

    // Refresh events: history, fragment, video, user (avatar or initial). Logo: HomeActivityTest.
    @Test
    public void refreshEventsByType() {
        EventBus.getDefault().post(new RefreshEvent(RefreshEvent.Type.HISTORY, ""));
        EventBus.getDefault().post(new RefreshEvent(RefreshEvent.Type.FRAGMENT, ""));
        // HISTORY redraws an empty range at 3 and FRAGMENT redraws items 0 to 2, in that order.
        assertEquals(List.of("3+0", "0+3"), redrawn);
        int fetched = count("GET /api/home_movie.json");
        EventBus.getDefault().post(new RefreshEvent(RefreshEvent.Type.VIDEO, ""));
        waitFor(() -> count("GET /api/home_movie.json") == fetched + 1);
        b.pic.setImageDrawable(null);
        // Fields are separated by |: name, content (HTML), extra and avatar path. The avatar loads
        // asynchronously, hence the 10 ms waits; with no avatar, an image is set at once.
        RefreshEvent.user("小明|<p>简介</p>&quot;|VIP|uploads/avatar.png?user");
        assertEquals("小明\n简介;\nVIP\n", shown(page.binding.name) + shown(page.binding.content) + shown(page.binding.extra));
        waitFor(10, () -> b.pic.getDrawable() != null);
        b.pic.setImageDrawable(null);
        RefreshEvent.user("小红|||");
        assertNotNull(b.pic.getDrawable());
    }

    private void send(String action, String text) throws IOException {
        // Calls the app's own HTTP server on its current port; the body is closed, and then due
        // main-thread work runs.
        OkGo.get("http://127.0.0.1:" + Server.Holder.instance.httpServer.getListeningPort() + "/action?name=user&do=" + action + "&text=" + text).execute().close();
        advance(0);
    }

    // Pause, resume (clock, style, ResumeTask), destroy (requests, loaders, cache, server).
    @Test
    public void resumePauseDestroy() throws IOException {
        controller.pause();
        b.time.setText("");
        // A paused screen's clock does not tick: the cleared time stays empty for 2 s.
        advance(2000);
        assertEquals("", text(b.time));
        Prefs.put("home_site_lock", true);
        // Resuming is expected to fill the time at once, show the site lock, and redraw the home
        // list once 100 ms later.
        controller.resume();
        assertFalse(text(b.time).isEmpty());
        assertTrue(a.isVisible(b.homeSiteLock));
        advance(100);
        assertEquals(List.of("0+3"), redrawn);
        // /slow never answers, so the call tagged with the activity stays running until destroy
        // cancels it.
        replies.put("/slow", new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        OkGo.<String>get(url("slow")).tag(a).execute(new TextCallback());
        waitFor(() -> requests.contains("GET /slow"));
        var call = OkGo.getInstance().getOkHttpClient().dispatcher().runningCalls().stream().filter(c -> c.request().tag() == a).findAny().get();
        boolean[] released = {false};
        // The item records that it was released. It is removed right after destroy so it does not
        // stay in the shared list for later tests.
        ExtensionManager.Item item = () -> released[0] = true;
        ExtensionManager.Holder.instance.items.add(item);
        Prefs.put("clear_cache", true);
        File cached = file("cached", "x");
        // Kept here because destroy clears the holder's server; the cache is deleted in the
        // background, hence the wait.
        var local = Server.Holder.instance.httpServer;
        controller.pause().stop().destroy();
        ExtensionManager.Holder.instance.items.remove(item);
        assertTrue(call.isCanceled() && released[0] && !local.isAlive());
        assertFalse(VodLoader.Holder.instance.loaded);
        assertNull(Server.Holder.instance.httpServer);
        waitFor(() -> !cached.exists());
    }
}
