package com.ixtevex.android.tv.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.leanback.widget.ObjectAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.R;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bean.Category;
import bean.Config;
import bean.Site;
import bean.Video;
import databinding.ActivityHomeBinding;
import event.CastEvent;
import event.RefreshEvent;
import extension.ExtensionManager;
import fragment.HomeFragment;
import fragment.TypeFragment;
import home.TextCallback;
import loader.VodLoader;
import okhttp3.Call;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;
import prefs.Prefs;
import server.HttpServer;
import server.Server;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_MENU;
import static com.ixtevex.android.tv.ui.activity.HomeTestSupport.advance;
import static com.ixtevex.android.tv.ui.activity.HomeTestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// Issue 5, jobs 6 to 12 and 15. The back end gives tabs 首页, 电影, 剧集, three home videos and sites 示例影视, 示例综艺.
@RunWith(RobolectricTestRunner.class)
public class HomeInUseTest {
    private HomeTestSupport home;
    private HomeActivity activity;
    private ActivityHomeBinding binding;
    private HomeFragment page;
    // Ranges of the home list redrawn, "start+count".
    private final List<String> redrawn = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        home = new HomeTestSupport();
        binding = (activity = home.startSettled()).binding;
        page = activity.getHomeFragment();
        // The auto login's user info first, so it cannot overwrite a test's.
        waitFor(() -> text(page.binding.name).equals("访客"));
        page.adapter.registerObserver(new ObjectAdapter.DataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                redrawn.add(start + "+" + count);
            }
        });
    }

    @After
    public void tearDown() throws IOException {
        if (!activity.isDestroyed()) home.controller.pause().stop().destroy();
        home.close();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    // The texts a view shows, a line each.
    private static String shown(View view) {
        if (view instanceof TextView) return text(view) + "\n";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) sb.append(shown(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }

    // Starts the screen home asked for last and returns what it shows.
    private String opened(Class<? extends Activity> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return shown(Robolectric.buildActivity(type, intent).setup().get().getWindow().getDecorView());
    }

    private void key(int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    private void tab(int position) {
        binding.recycler.setSelectedPosition(position);
        advance(100);
    }

    private View tabView(int position) {
        return binding.recycler.getLayoutManager().findViewByPosition(position);
    }

    private Intent next() {
        return shadowOf(activity).peekNextStartedActivity();
    }

    private int progress() {
        return page.binding.progressLayout.state;
    }

    private Category category(int position) {
        return (Category) activity.rowAdapter.get(position);
    }

    private static File file(String name, String content) throws IOException {
        File file = new File(App.instance.getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    // Job 6: the pager follows the tab row after 100 ms, the row the pager; toolbar on home only;
    // a home page built again shows what home had.
    @Test
    public void tabsAndPagerKeptInStep() {
        page.playState = 1;
        binding.recycler.setSelectedPosition(1);
        advance(99);
        assertEquals(0, binding.pager.getCurrentItem());
        advance(1);
        assertEquals(1, binding.pager.getCurrentItem());
        assertEquals(View.GONE, binding.toolbar.getVisibility());
        assertEquals(View.VISIBLE, binding.blank.getVisibility());
        assertEquals(0, page.playState);
        tab(0);
        assertEquals(View.VISIBLE, binding.toolbar.getVisibility());
        assertEquals(View.GONE, binding.blank.getVisibility());
        assertTrue(activity.pendingAfterInit);
        // Once resume refreshes are on, home is refreshed 100 ms after its tab switch.
        activity.skipResumeRefresh = false;
        tab(1);
        tab(0);
        assertTrue(redrawn.isEmpty());
        advance(100);
        assertEquals(Arrays.asList("0+3"), redrawn);
        tab(1);
        binding.pager.setCurrentItem(2);
        assertEquals(2, binding.recycler.getSelectedPosition());
        tab(0);
        HomeFragment again = activity.getHomeFragment();
        assertNotSame(page, again);
        assertEquals(3, again.adapter.size());
        assertEquals("访客", text(again.binding.name));
    }

    // Job 6: title: search focused on home, a category page scrolled up; tab: the site dialog on
    // home (current site checked), else the filter toggled.
    @Test
    public void titleAndCategoryClicks() {
        binding.title.performClick();
        assertTrue(binding.search.isFocused());
        tabView(1).performClick();
        AlertDialog sites = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(new CharSequence[]{"示例影视", "示例综艺"}, shadowOf(sites).getItems());
        assertEquals(0, sites.getListView().getCheckedItemPosition());
        tab(1);
        TypeFragment type = activity.getTypeFragment();
        waitFor(() -> type.adapter != null && type.adapter.size() == 3);
        type.binding.grid.setSelectedPosition(2);
        binding.title.performClick();
        assertEquals(0, type.binding.grid.getSelectedPosition());
        category(1).filter = false;
        tabView(1).performClick();
        assertEquals(View.VISIBLE, type.binding.filter.getVisibility());
        advance(100);
        assertEquals("电影 ▲", text(tabView(1)));
        tabView(1).performClick();
        assertEquals(View.GONE, type.binding.filter.getVisibility());
    }

    // Job 7, category page: menu toggles the filter, back closes it; a long enter holds back 2 s,
    // not in a folder, where back pops a page; then back goes home. On home: ask, exit (player kept).
    @Test
    public void keysOnCategoryPageThenHome() {
        tab(1);
        TypeFragment type = activity.getTypeFragment();
        category(1).filter = false;
        key(KEYCODE_MENU);
        assertTrue(category(1).filter);
        key(KEYCODE_BACK);
        assertFalse(category(1).filter);
        KeyEvent longEnter = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 1, 0, 0, 0, KeyEvent.FLAG_LONG_PRESS);
        activity.dispatchKeyEvent(longEnter);
        assertTrue(activity.exitPending);
        key(KEYCODE_BACK);
        advance(100);
        assertEquals(1, binding.pager.getCurrentItem());
        advance(1900);
        assertFalse(activity.exitPending);
        type.pages.add("101");
        activity.dispatchKeyEvent(longEnter);
        assertFalse(activity.exitPending);
        key(KEYCODE_BACK);
        assertTrue(type.pages.isEmpty());
        key(KEYCODE_BACK);
        assertTrue(activity.exitPending);
        advance(100);
        assertEquals(0, binding.pager.getCurrentItem());
        page.playState = 1;
        key(KEYCODE_BACK);
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        key(KEYCODE_BACK);
        assertTrue(activity.isFinishing());
        assertEquals(1, page.playState);
    }

    // Job 7: onBackKey's order: tab row, home grid, progress 2, history editing, exit within 5 s.
    @Test
    public void backKeyOrder() {
        OnBackPressedDispatcher back = activity.getOnBackPressedDispatcher();
        tab(1);
        back.onBackPressed();
        waitFor(10, () -> binding.pager.getCurrentItem() == 0);
        page.binding.grid.setSelectedPosition(2);
        back.onBackPressed();
        waitFor(10, () -> page.binding.grid.getSelectedPosition() == 0);
        page.binding.progressLayout.showProgress();
        back.onBackPressed();
        assertEquals(1, progress());
        page.setEditing(true);
        back.onBackPressed();
        assertFalse(page.historyPresenter.editing);
        int toasts = ShadowToast.shownToastCount();
        back.onBackPressed();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        advance(5000);
        back.onBackPressed();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        page.playState = 1;
        back.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(2, page.playState);
    }

    // Jobs 7, 15: menu on home per home-button setting 0 to 8 (9: nothing); each shows what it is handed.
    @Test
    public void menuKeyPerHomeButtonSetting() {
        List<Class<? extends Activity>> screens = Arrays.asList(LiveActivity.class, HistoryActivity.class, SearchActivity.class,
                PushActivity.class, KeepActivity.class, SettingActivity.class);
        String[] titles = {"直播", "历史", "搜索", "推送", "收藏", "设置"};
        Dialog last = null;
        for (int i = 0; i <= 9; i++) {
            Prefs.put("home_button", i);
            key(KEYCODE_MENU);
            advance(0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (i == 0) {
                RecyclerView items = dialog.findViewById(R.id.recycler);
                assertEquals(8, items.getAdapter().getItemCount());
                assertTrue(shown(items).startsWith("线路\n配置\n直播\n"));
            } else if (i < 3) {
                assertArrayEquals(i == 1 ? new CharSequence[]{"示例影视", "示例综艺"} : new CharSequence[]{home.url("api/vod.json")}, shadowOf((AlertDialog) dialog).getItems());
            } else if (i < 9) {
                assertTrue(opened(screens.get(i - 3)).startsWith(titles[i - 3] + "\n"));
            } else {
                assertNull(shadowOf(activity).getNextStartedActivity());
            }
            assertTrue(i < 3 ? dialog != last && dialog.isShowing() : dialog == last);
            last = dialog;
            dialog.dismiss();
        }
    }

    // Job 8: showSiteDialog (menu without key 6; locked: nothing); the site chosen: its content
    // fetched, its categories as tabs; a site without types fetches nothing.
    @Test
    public void siteChosenRefreshesHome() {
        Prefs.put("keys", "012345789");
        activity.showSiteDialog();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull(menu.findViewById(R.id.recycler));
        Prefs.put("keys", "6");
        Prefs.put("home_site_lock", true);
        activity.showSiteDialog();
        assertSame(menu, ShadowDialog.getLatestDialog());
        Prefs.put("home_site_lock", false);
        activity.showSiteDialog();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("demo_show", Prefs.get("home_site", ""));
        assertEquals("首页推荐", text(binding.title));
        assertEquals(2, progress());
        waitFor(() -> activity.rowAdapter.size() == 2 && category(1).getName().equals("综艺"));
        assertEquals("示例综艺\n", shown(page.binding.grid));
        activity.setSite(new Site());
        assertEquals(1, progress());
    }

    // Job 8: type 0 configs only; a file config asks for storage first; checkPermission, once
    // granted, reloads the current config.
    @Test
    public void configsLoadAfterPermission() throws IOException {
        activity.setConfig(new Config(home.url("api/vod.json"), 1));
        assertEquals(1, progress());
        File vod = file("vod.json", "{\"sites\": [{\"key\": \"file\", \"api\": \"api/home_show.json\", \"types\": [{}]}]}");
        activity.setConfig(new Config("file:" + vod.getPath(), 0));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(1, progress());
        shadowOf(App.instance).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        assertEquals(2, progress());
        waitFor(() -> "file".equals(VodLoader.getSiteKey()) && category(1).getName().equals("综艺"));
        int fetched = home.count("GET /api/home_show.json");
        activity.checkPermission();
        assertEquals(2, progress());
        waitFor(() -> home.count("GET /api/home_show.json") == fetched + 1);
    }

    // Job 9: a long press on the title, on home only: cache cleared, config fetched anew.
    @Test
    public void refreshOnHome() throws Exception {
        File cached = file("cached", "x");
        int loads = home.count("GET /api/vod.json");
        binding.title.performLongClick();
        waitFor(() -> "配置已刷新".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
        assertEquals(loads + 1, home.count("GET /api/vod.json"));
        tab(1);
        file("cached", "x");
        binding.title.performLongClick();
        Thread.sleep(100);
        advance(100);
        assertTrue(cached.exists());
    }

    // Job 10: shared text and links pushed; a .m3u or text/plain file loaded as live config.
    @Test
    public void intentsPushLinksAndLoadPlaylists() throws IOException {
        home.controller.newIntent(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "看 http://host/a.mp4"));
        assertTrue(opened(VideoActivity.class).startsWith("看 http://host/a.mp4\n"));
        home.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://host/b.m3u8")));
        assertTrue(opened(VideoActivity.class).startsWith("https://host/b.m3u8\n"));
        File m3u = file("tv.m3u", "#EXTM3U\n#EXTINF:-1,频道一\nhttp://host/1.m3u8\n");
        home.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(m3u)));
        waitFor(() -> next() != null);
        assertEquals("直播\n频道一\n", opened(LiveActivity.class));
        File txt = file("tv.txt", "央视,#genre#\n频道二,http://host/2.m3u8\n");
        home.controller.newIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(txt), "text/plain"));
        waitFor(() -> next() != null);
        assertEquals("直播\n频道二\n", opened(LiveActivity.class));
    }

    // Job 11: a cast video opens under the current site; of another config, once that is loaded.
    @Test
    public void castEventOpensTheVideo() {
        Video video = App.instance.gson.fromJson("{\"vod_id\": \"9\", \"vod_name\": \"投屏\"}", Video.class);
        CastEvent.post(VodLoader.Holder.instance.getConfig(), video);
        assertEquals("demo_movie", next().getStringExtra("key"));
        assertTrue(opened(VideoActivity.class).startsWith("投屏\n"));
        Config other = new Config(home.url("api/vod.json?cast"), 0);
        CastEvent.post(other, video);
        assertNull(next());
        waitFor(() -> next() != null);
        assertEquals(other, VodLoader.Holder.instance.getConfig());
        assertTrue(opened(VideoActivity.class).startsWith("投屏\n"));
    }

    // Job 11: refresh events: logo, history range, fragment, home (video, config), user (avatar or initial).
    @Test
    public void refreshEventsByType() {
        Prefs.put("picture_logo_img", home.url("uploads/avatar.png?logo"));
        RefreshEvent.post(RefreshEvent.Type.LOGO);
        waitFor(10, () -> binding.logo.getDrawable() != null);
        RefreshEvent.post(RefreshEvent.Type.HISTORY);
        RefreshEvent.post(RefreshEvent.Type.FRAGMENT);
        assertEquals(Arrays.asList("3+0", "0+3"), redrawn);
        int fetched = home.count("GET /api/home_movie.json");
        RefreshEvent.post(RefreshEvent.Type.VIDEO);
        RefreshEvent.post(RefreshEvent.Type.CONFIG);
        waitFor(() -> home.count("GET /api/home_movie.json") == fetched + 2);
        binding.pic.setImageDrawable(null);
        RefreshEvent.user("小明|<p>简介</p>&quot;|VIP|uploads/avatar.png?user");
        assertEquals("小明\n简介;\nVIP\n", shown(page.binding.name) + shown(page.binding.content) + shown(page.binding.extra));
        assertEquals(View.VISIBLE, binding.pic.getVisibility());
        waitFor(10, () -> binding.pic.getDrawable() != null);
        binding.pic.setImageDrawable(null);
        RefreshEvent.user("小红|||");
        assertNotNull(binding.pic.getDrawable());
    }

    // Job 11: sent to the local server: search, push, login (told so when logged in).
    @Test
    public void serverEventsFromTheLocalServer() throws IOException {
        send("search", "歌手");
        send("push", "http://host/c.mp4");
        assertTrue(opened(VideoActivity.class).startsWith("http://host/c.mp4\n"));
        assertEquals("歌手\n", opened(CollectActivity.class));
        send("login", "pass");
        assertEquals("您已登录", ShadowToast.getTextOfLatestToast());
        Prefs.put("token", "");
        send("login", "pass");
        waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("local-token", Prefs.get("token", ""));
    }

    private void send(String action, String text) throws IOException {
        String url = "http://127.0.0.1:" + Server.Holder.instance.httpServer.getListeningPort() + "/action?name=user&do=" + action + "&text=" + text;
        OkGo.getInstance().getOkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().close();
        advance(0);
    }

    // Job 12: pause and resume (clock, style, ResumeTask); destroy: tagged requests cancelled,
    // loaders and extensions released, cache cleared when set, local server stopped.
    @Test
    public void resumePauseDestroy() throws IOException {
        home.controller.pause();
        binding.time.setText("");
        advance(2000);
        assertEquals("", text(binding.time));
        Prefs.put("home_site_lock", true);
        Prefs.put("home_ui", 2);
        activity.skipResumeRefresh = false;
        home.controller.resume();
        assertFalse(text(binding.time).isEmpty());
        assertEquals(View.VISIBLE, binding.homeSiteLock.getVisibility());
        assertEquals(View.GONE, binding.pic.getVisibility());
        advance(100);
        assertEquals(Arrays.asList("0+3"), redrawn);

        home.replies.put("/slow", new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        OkGo.<String>get(home.url("slow")).tag(activity).execute(new TextCallback());
        waitFor(() -> home.requests.contains("GET /slow"));
        Call call = OkGo.getInstance().getOkHttpClient().dispatcher().runningCalls().stream().filter(c -> c.request().tag() == activity).findFirst().get();
        boolean[] released = {false};
        ExtensionManager.Item item = () -> released[0] = true;
        ExtensionManager.Holder.instance.items.add(item);
        Prefs.put("clear_cache", true);
        File cached = file("cached", "x");
        HttpServer server = Server.Holder.instance.httpServer;
        home.controller.pause().stop().destroy();
        ExtensionManager.Holder.instance.items.remove(item);
        assertTrue(call.isCanceled());
        assertTrue(released[0]);
        assertFalse(VodLoader.Holder.instance.loaded);
        assertNull(Server.Holder.instance.httpServer);
        assertFalse(server.isAlive());
        waitFor(() -> !cached.exists());
    }
}
