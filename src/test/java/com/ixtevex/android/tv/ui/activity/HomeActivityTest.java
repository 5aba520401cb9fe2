/*
 * Tests HomeActivity's start-up through HomeTestSupport. Its replies map answers request paths,
 * its requests list records each request as "METHOD /path", and start, startSettled, settle,
 * advance and waitFor drive the activity and the main looper. Covered are probing saved and listed
 * server addresses, reading domain lists and properties files, the back end's reply and failure,
 * setAdmUrl's views, sign-in, theme and backgrounds, the logo and the splash.
 */
package com.ixtevex.android.tv.ui.activity;

import android.graphics.drawable.*;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.android.cast.dlna.dmr.DLNARendererService;
import com.ixtevex.android.tv.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.io.IOException;
import java.nio.file.*;
import java.util.List;

import api.*;
import bean.Category;
import event.RefreshEvent;
import okhttp3.mockwebserver.*;
import prefs.Prefs;
import server.Server;
import setting.Setting;
import utils.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// Start-up, server lookup, home setup, back end, setAdmUrl, logo and splash.
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends HomeTestSupport {
    /**
     * Returns the drawable resource id the view's background was inflated from, read through
     * Robolectric's shadow, so it can be compared with R.drawable ids.
     */
    private static int resId(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static MockResponse body(String text) {
        return new MockResponse().setBody(text);
    }

    /**
     * The server closes the connection after reading the request, so the client fails with no
     * response at all.
     */
    private static MockResponse dropped() {
        return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
    }

    /**
     * Name of the Category at position i of the home row adapter.
     */
    private String tab(int i) {
        return ((Category) a.rowAdapter.get(i)).getName();
    }

    // Start-up; nothing to try: the no-network dialog; closing then, with no home page.
    @Test
    public void startUpWithNothingToTry() {
        // With no saved address, start-up still stores mark_code, starts the DLNA renderer
        // service, formats the clock as "dd/dd dd:dd:dd" and shows a dialog that cannot be
        // cancelled.
        start(null);
        assertEquals("test", Prefs.get("mark_code", ""));
        assertEquals(DLNARendererService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        assertTrue(text(b.time).matches("\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        var dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing() && !shadowOf(dialog).isCancelable());
        controller.pause().stop().destroy();
        assertTrue(a.isDestroyed());
    }

    // The saved address answers, is saved; home set up; a reply without notices, a notice click shows nothing.
    @Test
    public void savedAddressAnswersAndHomeIsSetUp() {
        // A code of 1 with a vod_config path is the reply that lets home setup go ahead.
        replies.put("/api/adm.json", body("{\"code\": 1, \"data\": {\"vod_config\": \"api/vod.json\"}}"));
        Prefs.put("parse_webview", 1);
        // WebKit state and the local HTTP server are reset, so the test can see start-up set both
        // up again.
        WebKit.state = 0;
        Server server = Server.Holder.instance;
        if (server.httpServer != null) server.httpServer.stop();
        server.httpServer = null;
        start(url(""));
        waitFor(() -> a.rowAdapter != null);
        // The saved address is probed with a HEAD first, then saved as adm_url and written into
        // app_config.
        assertEquals("HEAD /", requests.get(0));
        assertEquals(url(""), Prefs.get("adm_url", ""));
        assertTrue(Prefs.get("app_config", "").contains(url("")));
        assertEquals("首页", tab(0));
        assertTrue(a.getHomeFragment().ready);
        assertEquals(R.drawable.ic_app_splash, resId(b.splash));
        for (View v : List.of(b.service, b.search, b.history, b.push, b.user, b.zhuti, b.live, b.info, b.vodHistory)) {
            assertTrue(v.hasOnClickListeners());
        }
        assertTrue(server.httpServer.isAlive());
        waitFor(() -> WebKit.state == 2 && count("GET /apk/release/leanback.json") == 1);
        settle();
        // With no notices, a click on the info view opens no new dialog, so the latest dialog is
        // still the same object.
        var shown = ShadowAlertDialog.getLatestAlertDialog();
        b.info.performClick();
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
    }

    // testUrls: after a failure (error, not 2xx) the next after 100 ms; the first 2xx wins.
    @Test
    public void testUrlsMovesOnUntilThe2xx() throws Exception {
        start(null);
        replies.put("/drop/", dropped());
        boolean[] failed = {false};
        // Addresses in order: bad/ fails by status, drop/ by a dropped connection, the root
        // answers 2xx, and the last bad/ should never be tried.
        a.testUrls(List.of(url("bad/"), url("drop/"), url(""), url("bad/")), 0, () -> failed[0] = true);
        // Only one request goes out while the clock stands still: the 100 ms wait before the next
        // address is posted to the main looper, so sleeping with advance(0) leaves the count at 1.
        waitFor(() -> requests.size() == 1);
        Thread.sleep(200);
        advance(0);
        Thread.sleep(200);
        assertEquals(1, requests.size());
        settle();
        // After settling, /bad/ was asked only once: the 2xx at the third address ends the round
        // before the fourth, and the failure callback never runs.
        assertEquals(1, count("HEAD /bad/"));
        assertFalse(failed[0]);
    }

    // All failed: a toast, a new round after 5 s.
    @Test
    public void allFailedToastsAndRetriesAfterFiveSeconds() {
        start(url("bad/"));
        waitFor(100, () -> ShadowToast.shownToastCount() == 1);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        // At 4800 ms past the first toast no retry has run yet; the second round asks bad/ again
        // and shows a second toast.
        advance(4800);
        assertEquals(1, count("HEAD /bad/"));
        waitFor(100, () -> ShadowToast.shownToastCount() == 2);
        assertEquals(2, count("HEAD /bad/"));
    }

    // tryDomains: empty, failing, blank, address-less hosts skipped; a lone .properties read (key
    // order), in a list probed; lists read line by line (blank, #, other lines skipped).
    @Test
    public void tryDomainsAndDomainContent() {
        // drop.txt disconnects and missing.txt has no reply. none.txt holds only a comment, blank
        // lines and an ftp address. one.txt names a single properties file, whose keys b, a and c
        // are listed out of order. list.txt mixes CRLF endings, blanks, a padded properties
        // address, a bare host and the root.
        replies.put("/drop.txt", dropped());
        replies.put("/none.txt", body("# note\n\n  \nftp://host/\n"));
        replies.put("/one.txt", body("# one\n" + url("a.properties")));
        replies.put("/a.properties", body("b=" + url("bad2/") + "\na=" + url("bad/") + "\nc=ftp://host/\n"));
        replies.put("/list.txt", body("# list\r\n\n  " + url("p.properties") + " \r\nhost\n" + url("")));
        // The empty first entry makes no request, as the first recorded request is GET /drop.txt.
        start(null).tryDomains(List.of("", url("drop.txt"), url("missing.txt"), url("none.txt"), url("one.txt"), url("list.txt")), 0);
        settle();
        assertEquals("GET /drop.txt", requests.get(0));
        int at = requests.indexOf("GET /missing.txt");
        // The properties values are probed in key order, a (bad/) before b (bad2/), and c's ftp
        // address is skipped. List lines are trimmed and probed by HEAD, so p.properties is probed
        // rather than read, the bare host is skipped and the root comes last.
        assertEquals(List.of("GET /missing.txt", "GET /none.txt", "GET /one.txt", "GET /a.properties", "HEAD /bad/",
                "HEAD /bad2/", "GET /list.txt", "HEAD /p.properties", "HEAD /"), requests.subList(at, at + 9));
    }

    // Speed text, notices, splash hidden after 5 s, custom config, VOD config's tabs.
    @Test
    public void backEndAnswers() {
        start(url(""));
        // The speed text ends with a measured time in milliseconds.
        waitFor(() -> text(b.speed).matches("默认线路 \\d+ms"));
        assertEquals("欢迎使用，本地后台已连接", text(b.info));
        assertTrue(b.gginfo.hasOnClickListeners());
        // The splash is still shown at 4900 ms and gone by 5100 ms.
        advance(4900);
        assertTrue(a.isVisible(b.splash));
        advance(200);
        assertFalse(a.isVisible(b.splash));
        settle();
        // Tabs 1 and 2 come from the VOD config, and the saved custom_config carries home_cover.
        assertEquals("电影 剧集", tab(1) + " " + tab(2));
        assertTrue(Prefs.get("custom_config", "").contains("home_cover"));
    }

    // Back end failing: publish dialog; no config loads, so home's refresh is left pending.
    @Test
    public void backEndFailureShowsPublishDialog() {
        // A code of 0 puts the reply's msg into the speed text and opens the publish dialog.
        replies.put("/api/adm.json", body("{\"code\": 0, \"msg\": \"维护中\"}"));
        start(url(""));
        waitFor(() -> a.rowAdapter != null && text(b.speed).equals("维护中"));
        var dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows a generated bitmap and the server address, and is 55% of the screen
        // width.
        assertTrue(((ImageView) dialog.findViewById(R.id.code)).getDrawable() instanceof BitmapDrawable);
        assertEquals("连接服务器失败~建议扫码或访问下面的地址查看发布页", text(dialog.findViewById(R.id.message)));
        assertEquals(url(""), text(dialog.findViewById(R.id.url)));
        assertEquals((int) (ResUtil.getScreenWidth() * 0.55F), dialog.getWindow().getAttributes().width);
        // Six seconds later the dialog and the splash remain, the refresh is still pending, and
        // vod.json was never fetched.
        advance(6000);
        assertTrue(dialog.isShowing() && a.isVisible(b.splash) && a.pendingAfterInit);
        assertEquals(0, count("GET /api/vod.json"));
    }

    // Switched views, auto login or user info, tan A's HomeTask after 10 s.
    @Test
    public void setAdmUrlShowsSwitchedViewsAndSignsIn() {
        startSettled();
        // After settling, live is shown and zhuti hidden; the guest name and avatar load, and the
        // token from the stub login is stored.
        assertTrue(a.isVisible(b.live) && !a.isVisible(b.zhuti));
        waitFor(() -> text(a.getHomeFragment().binding.name).equals("访客") && count("GET /uploads/avatar.png") > 0);
        assertEquals("local-token", Account.getToken());
        assertTrue(a.isVisible(b.pic));
        Prefs.put("tan", "A");
        a.locked = true;
        // The time is taken before setAdmUrl, so the 10 s HomeTask delay is measured from here: at
        // 9999 ms the lock is still held, and one more millisecond releases it.
        long posted = SystemClock.uptimeMillis();
        a.setAdmUrl();
        // Signing in again posts user.json a second time but login.json only once.
        waitFor(() -> count("POST /api/user.json") == 2);
        assertEquals(1, count("POST /api/login.json"));
        advance(posted + 9999 - SystemClock.uptimeMillis());
        assertTrue(a.locked);
        advance(1);
        assertFalse(a.locked);
    }

    // The app_e setting, theme switch (applied once), backgrounds per home UI.
    @Test
    public void setAdmUrlAppliesThemeAndBackgrounds() {
        startSettled();
        // Without app_e, home UI 1 is reset to 0 and home_default is set, and home_cover's color
        // becomes the cover background.
        Prefs.put("custom_config", "{\"home_ui\": 1, \"home_cover\": \"#FF112233\"}");
        Setting.putHomeUi(1);
        a.setAdmUrl();
        assertTrue(Setting.getHomeUi() == 0 && Prefs.get("home_default", false));
        assertEquals(0xFF112233, ((ColorDrawable) b.cover.getBackground()).getColor());
        // With app_e set, UI 1 is kept with home_vod_bg. The home_zhuti switch moves UI 0 to 1 and
        // shows zhuti, UI 2 uses wallpaper_1, and home_ui_all makes the cover load bg.png from its
        // address.
        Prefs.put("app_e", "true");
        a.setAdmUrl();
        assertEquals(1, Setting.getHomeUi());
        assertEquals(R.drawable.home_vod_bg, resId(b.cover));
        Switches.Holder.instance.switches.put("home_zhuti", true);
        Setting.putHomeUi(0);
        a.setAdmUrl();
        assertTrue(Setting.getHomeUi() == 1 && a.isVisible(b.zhuti));
        Setting.putHomeUi(2);
        a.setAdmUrl();
        assertEquals(2, Setting.getHomeUi());
        assertEquals(R.drawable.wallpaper_1, resId(b.cover));
        Prefs.put("custom_config", "{\"home_ui_all\": \"" + url("bg.png") + "\"}");
        a.setAdmUrl();
        waitFor(() -> count("GET /bg.png") > 0);
    }

    // Logo hidden when it cannot load, shown once it does (logo refresh event).
    @Test
    public void logoFollowsItsImage() {
        start(null);
        // An address with no image hides the logo; after the logo refresh event with a valid
        // address, the logo is shown with a drawable.
        Prefs.put("picture_logo_img", url("missing.png"));
        a.setLogo();
        waitFor(() -> !a.isVisible(b.logo));
        Prefs.put("picture_logo_img", url("uploads/avatar.png"));
        EventBus.getDefault().post(new RefreshEvent(RefreshEvent.Type.LOGO, ""));
        waitFor(() -> a.isVisible(b.logo) && b.logo.getDrawable() != null);
    }

    // Wall file as splash; SplashDismissTask: without showSplash nothing changes, with it
    // the splash and progress shown, the setup redone (configs kept).
    @Test
    public void splashFromWallAndSplashDismissTask() throws IOException {
        // An image copied to the file from FileUtil.getFile(8888) is used as the splash background
        // as a bitmap.
        Files.copy(Paths.get("stubs/backend/data/uploads/avatar.png"), FileUtil.getFile(8888).toPath());
        startSettled();
        assertTrue(b.splash.getBackground() instanceof BitmapDrawable);
        // Without showSplash the splash is hidden; with it, the splash returns and the progress
        // layout goes to state 2.
        new SplashDismissTask(a, false).success();
        assertFalse(a.isVisible(b.splash));
        new SplashDismissTask(a, true).success();
        assertTrue(a.isVisible(b.splash));
        assertEquals(2, a.getHomeFragment().binding.progressLayout.state);
        settle();
        // The redone setup asks adm.json a second time, but the kept configs are not fetched
        // again: one request each.
        assertEquals(2, count("GET /api/adm.json"));
        assertEquals(1, count("GET /uploads/tvbox/config/com.ixtevex.android.tv.json"));
        assertEquals(1, count("GET /api/home_movie.json"));
    }
}
