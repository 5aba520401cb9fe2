package com.ixtevex.android.tv.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.cast.dlna.dmr.DLNARendererService;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import api.Account;
import api.Switches;
import bean.Category;
import config.AppConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;
import prefs.Prefs;
import server.Server;
import setting.Setting;
import utils.FileUtil;
import utils.WebKit;

import static com.ixtevex.android.tv.ui.activity.HomeTestSupport.advance;
import static com.ixtevex.android.tv.ui.activity.HomeTestSupport.advanceTo;
import static com.ixtevex.android.tv.ui.activity.HomeTestSupport.settle;
import static com.ixtevex.android.tv.ui.activity.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeTestSupport home;

    @Before
    public void setUp() throws IOException {
        home = new HomeTestSupport();
    }

    @After
    public void tearDown() throws IOException {
        home.close();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static int resId(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    // Job 1: mark code, DLNA renderer, clock.
    @Test
    public void startUp() {
        HomeActivity activity = home.start(null);
        assertEquals("test", Prefs.get("mark_code", ""));
        assertEquals(DLNARendererService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(text(activity.binding.time).matches("\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void nothingToTryShowsNoNetworkDialog() {
        HomeActivity activity = home.start(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(home.requests.isEmpty());
        assertNull(activity.rowAdapter);
    }

    // Jobs 2 and 3: the saved address answers, is saved and home is set up.
    @Test
    public void savedAddressAnswersAndHomeIsSetUp() {
        Prefs.put("parse_webview", 1);
        WebKit.state = 0;
        Server server = Server.Holder.instance;
        if (server.httpServer != null) server.httpServer.stop();
        server.httpServer = null;
        String base = home.url("");
        HomeActivity activity = home.start(base);
        waitFor(() -> activity.rowAdapter != null);
        assertEquals("HEAD /", home.requests.get(0));
        assertEquals(base, Prefs.get("adm_url", ""));
        assertEquals(base, App.instance.gson.fromJson(Prefs.get("app_config", ""), AppConfig.class).getBaseUrl());
        assertEquals(base, activity.getSharedPreferences("app_data", Context.MODE_PRIVATE).getString("xiao_hc", ""));
        assertEquals("首页", ((Category) activity.rowAdapter.get(0)).getName());
        assertTrue(activity.getHomeFragment().ready);
        assertEquals(View.VISIBLE, activity.binding.splash.getVisibility());
        assertEquals(R.drawable.ic_app_splash, resId(activity.binding.splash));
        for (View view : Arrays.asList(activity.binding.service, activity.binding.search, activity.binding.history, activity.binding.push,
                activity.binding.user, activity.binding.zhuti, activity.binding.live, activity.binding.info, activity.binding.vodHistory)) {
            assertTrue(view.hasOnClickListeners());
        }
        assertTrue(server.httpServer.isAlive());
        waitFor(() -> WebKit.state == 2 && home.count("GET /apk/release/leanback.json") == 1);
        settle(activity);
    }

    // Job 3: a wall file, when there is one, is the splash background.
    @Test
    public void splashShowsTheWallFile() throws IOException {
        Files.copy(Paths.get("stubs/backend/data/uploads/avatar.png"), FileUtil.getFile(8888).toPath());
        HomeActivity activity = home.startSettled();
        assertTrue(activity.binding.splash.getBackground() instanceof BitmapDrawable);
    }

    // testUrls: a failure moves on only after 100 ms; the first 2xx wins, later ones are not tried.
    @Test
    public void testUrlsWaitsAfterAFailureAndFirst2xxWins() throws InterruptedException {
        HomeActivity activity = home.start(null);
        home.replies.put("/bad/", new MockResponse().setResponseCode(503));
        boolean[] failed = {false};
        activity.testUrls(Arrays.asList(home.url("bad/"), home.url(""), home.url("bad/")), 0, () -> failed[0] = true);
        waitFor(() -> home.requests.size() == 1);
        // While the looper's clock stands still, the next address is not tried.
        for (int i = 0; i < 30; i++) {
            advance(0);
            Thread.sleep(10);
        }
        assertEquals(1, home.requests.size());
        settle(activity);
        assertEquals(Arrays.asList("HEAD /bad/", "HEAD /"), home.requests.subList(0, 2));
        assertEquals(1, home.count("HEAD /bad/"));
        assertFalse(failed[0]);
    }

    @Test
    public void testUrlsRunsOnCompleteWhenAllFail() {
        HomeActivity activity = home.start(null);
        home.replies.put("/drop/", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        boolean[] failed = {false};
        activity.testUrls(Arrays.asList(home.url("drop/"), home.url("bad/")), 0, () -> failed[0] = true);
        waitFor(100, () -> failed[0]);
        assertEquals(1, home.count("HEAD /bad/"));
        assertNull(activity.rowAdapter);
    }

    // The saved address fails and there is no other: "网络异常", then a new round after 5 s.
    @Test
    public void allFailedToastsAndRetriesAfterFiveSeconds() {
        HomeActivity activity = home.start(home.url("bad/"));
        waitFor(100, () -> ShadowToast.shownToastCount() == 1);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        advance(4800);
        assertTrue(activity.handler.hasMessages(1));
        assertEquals(1, home.count("HEAD /bad/"));
        waitFor(100, () -> ShadowToast.shownToastCount() == 2);
        assertEquals(2, home.count("HEAD /bad/"));
    }

    @Test
    public void domainContentWithoutAddressesRunsOnComplete() {
        HomeActivity activity = home.start(null);
        int[] done = {0};
        HomeActivity.handleDomainContent(activity, "", () -> done[0]++);
        HomeActivity.handleDomainContent(activity, "# note\n\n  \nftp://host/\n", () -> done[0]++);
        assertEquals(2, done[0]);
        assertTrue(home.requests.isEmpty());
    }

    // Blank, # and other lines are skipped; in a list a .properties address is probed like the rest.
    @Test
    public void domainListIsProbedLineByLine() {
        HomeActivity activity = home.start(null);
        HomeActivity.handleDomainContent(activity, "# list\r\n\n  " + home.url("a.properties") + " \r\nhost\n" + home.url(""), null);
        settle(activity);
        assertEquals(Arrays.asList("HEAD /a.properties", "HEAD /"), home.requests.subList(0, 2));
    }

    // A lone .properties address is read; its http(s) values are probed in key order.
    @Test
    public void lonePropertiesAddressIsReadForAddresses() {
        home.replies.put("/a.properties", new MockResponse().setBody("b=" + home.url("") + "\na=" + home.url("bad/") + "\nc=ftp://host/\n"));
        HomeActivity activity = home.start(null);
        HomeActivity.handleDomainContent(activity, "# one\n" + home.url("a.properties"), null);
        settle(activity);
        assertEquals(Arrays.asList("GET /a.properties", "HEAD /bad/", "HEAD /"), home.requests.subList(0, 3));
    }

    // An empty entry is skipped; a list host that fails or has no address gives way to the next.
    @Test
    public void tryDomainsSkipsEmptyAndFailedHosts() {
        home.replies.put("/drop.txt", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        home.replies.put("/list.txt", new MockResponse().setBody(home.url("")));
        HomeActivity activity = home.start(null);
        activity.tryDomains(Arrays.asList("", home.url("drop.txt"), home.url("missing.txt"), home.url("list.txt")), 0);
        settle(activity);
        assertEquals("GET /drop.txt", home.requests.get(0));
        int at = home.requests.indexOf("GET /missing.txt");
        assertEquals(Arrays.asList("GET /missing.txt", "GET /list.txt", "HEAD /"), home.requests.subList(at, at + 3));
    }

    // Job 4: progress in the speed text, notices in the marquee, splash hidden 5 s after success.
    @Test
    public void backEndAnswers() {
        HomeActivity activity = home.start(null);
        List<String> speed = new ArrayList<>();
        long[] at = {0};
        activity.binding.speed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                speed.add(s.toString());
                at[0] = SystemClock.uptimeMillis();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        activity.testUrls(Collections.singletonList(home.url("")), 0, null);
        waitFor(() -> speed.size() == 3);
        assertEquals(Arrays.asList("正在选择线路", "正在连接服务器…"), speed.subList(0, 2));
        assertTrue(speed.get(2).matches("默认线路 \\d+ms"));
        assertEquals("欢迎使用，本地后台已连接", text(activity.binding.info));
        assertTrue(activity.binding.gginfo.hasOnClickListeners());
        advanceTo(at[0] + 4999);
        assertEquals(View.VISIBLE, activity.binding.splash.getVisibility());
        advance(1);
        assertEquals(View.GONE, activity.binding.splash.getVisibility());
        settle(activity);
        assertEquals(Arrays.asList("电影", "剧集"), Arrays.asList(((Category) activity.rowAdapter.get(1)).getName(), ((Category) activity.rowAdapter.get(2)).getName()));
        assertTrue(Prefs.get("has_config", false));
        assertTrue(Prefs.get("custom_config", "").contains("home_cover"));
    }

    @Test
    public void backEndFailureShowsPublishDialog() {
        home.replies.put("/api/adm.json", new MockResponse().setBody("{\"code\": 0, \"msg\": \"维护中\"}"));
        HomeActivity activity = home.start(home.url(""));
        waitFor(() -> activity.rowAdapter != null && text(activity.binding.speed).equals("维护中"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((ImageView) dialog.findViewById(R.id.code)).getDrawable() instanceof BitmapDrawable);
        assertEquals("连接服务器失败~建议扫码或访问下面的地址查看发布页", text(dialog.findViewById(R.id.message)));
        assertEquals(home.url(""), text(dialog.findViewById(R.id.url)));
        advance(6000);
        assertEquals(View.VISIBLE, activity.binding.splash.getVisibility());
        assertEquals(0, home.count("GET /api/vod.json"));
    }

    // Job 5: switched-on views shown, auto login then user info; logged in, only the info; tan A.
    @Test
    public void setAdmUrlShowsSwitchedViewsAndSignsIn() {
        HomeActivity activity = home.startSettled();
        assertEquals(View.VISIBLE, activity.binding.live.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.title.getVisibility());
        assertEquals(View.GONE, activity.binding.zhuti.getVisibility());
        waitFor(() -> text(activity.getHomeFragment().binding.name).equals("访客") && home.count("GET /uploads/avatar.png") > 0);
        assertEquals("local-token", Account.getToken());
        assertEquals(View.VISIBLE, activity.binding.pic.getVisibility());
        Prefs.put("tan", "A");
        activity.locked = true;
        long posted = SystemClock.uptimeMillis();
        activity.setAdmUrl();
        waitFor(() -> home.count("POST /api/user.json") == 2);
        assertEquals(1, home.count("POST /api/login.json"));
        advanceTo(posted + 9999);
        assertTrue(activity.locked);
        advance(1);
        assertFalse(activity.locked);
    }

    // Job 5: app_e, the theme switch and the backgrounds per home UI from custom_config.
    @Test
    public void setAdmUrlAppliesThemeAndBackgrounds() {
        HomeActivity activity = home.startSettled();
        Prefs.put("custom_config", "{\"home_ui\": 1, \"home_cover\": \"#FF112233\"}");
        Setting.putHomeUi(1);
        activity.setAdmUrl();
        assertEquals(0, Setting.getHomeUi());
        assertTrue(Prefs.get("home_default", false));
        assertEquals(0xFF112233, ((ColorDrawable) activity.binding.cover.getBackground()).getColor());
        Prefs.put("app_e", "true");
        activity.setAdmUrl();
        assertEquals(1, Setting.getHomeUi());
        assertEquals(R.drawable.home_vod_bg, resId(activity.binding.cover));
        // The theme switch applies the config's UI once; a later choice is kept.
        Switches.Holder.instance.switches.put("home_zhuti", true);
        Setting.putHomeUi(0);
        activity.setAdmUrl();
        assertEquals(1, Setting.getHomeUi());
        assertEquals(View.VISIBLE, activity.binding.zhuti.getVisibility());
        Setting.putHomeUi(2);
        activity.setAdmUrl();
        assertEquals(2, Setting.getHomeUi());
        assertEquals(R.drawable.wallpaper_1, resId(activity.binding.cover));
        Prefs.put("custom_config", "{\"home_ui_all\": \"" + home.url("bg.png") + "\"}");
        activity.setAdmUrl();
        waitFor(() -> home.count("GET /bg.png") > 0);
    }

    // Job 13: the logo is hidden when it cannot load and shown once it loads.
    @Test
    public void logoFollowsItsImage() {
        HomeActivity activity = home.start(null);
        Prefs.put("picture_logo_img", home.url("missing.png"));
        activity.setLogo();
        waitFor(() -> activity.binding.logo.getVisibility() == View.GONE);
        Prefs.put("picture_logo_img", home.url("uploads/avatar.png"));
        activity.setLogo();
        waitFor(() -> activity.binding.logo.getVisibility() == View.VISIBLE && activity.binding.logo.getDrawable() != null);
    }

    // Job 14: with showSplash the home setup reruns (the saved custom config and the loaded VOD
    // config are not fetched again); without, nothing.
    @Test
    public void splashDismissTaskRedoesHomeSetup() {
        HomeActivity activity = home.startSettled();
        new SplashDismissTask(activity, false).success();
        assertEquals(View.GONE, activity.binding.splash.getVisibility());
        new SplashDismissTask(activity, true).success();
        assertEquals(View.VISIBLE, activity.binding.splash.getVisibility());
        assertEquals(2, activity.getHomeFragment().binding.progressLayout.state);
        settle(activity);
        assertEquals(2, home.count("GET /api/adm.json"));
        assertEquals(1, home.count("GET /uploads/tvbox/config/com.ixtevex.android.tv.json"));
        assertEquals(1, home.count("GET /api/home_movie.json"));
    }
}
