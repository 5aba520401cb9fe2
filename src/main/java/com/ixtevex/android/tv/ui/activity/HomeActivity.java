/*
 * Drives the TV home screen: it searches for a reachable server, then builds the category row and
 * the paged home and type tabs, and applies remote settings and app events to them. Startup runs
 * initData, then loadDomains, which probes the last working address with a HEAD request and
 * otherwise fetches each built-in domain in turn; handleDomainContent turns a plain-text list of
 * addresses into candidates for testUrls. The first address answering 2xx is stored, and only then
 * are rowAdapter, viewModel, the pager and initHomePage set up, so code that uses pagerAdapter or
 * rowAdapter depends on that step. initHomePage hands over to AdmManager, whose success callback
 * loads the video source configuration and either calls setAdmUrl or first fetches a custom
 * config. The row and the pager keep the same selection, position 0 being the home fragment and
 * later positions type fragments.
 */
package com.ixtevex.android.tv.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import actions.HomeAction;

import adm.AdmCallback;

import api.Account;
import api.AdmManager;
import api.ApiUrl;
import api.Switches;
import api.UserApi;

import base.BaseActivity;
import base.RootHolder;

import bean.Category;
import bean.Config;
import bean.Product;
import bean.Result;
import bean.Site;
import bean.Video;

import callback.Callback;

import app.ui.handlers.HomeTask;

import com.android.cast.dlna.dmr.DLNARendererService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.hjq.permissions.XXPermissions;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.R;
import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.CustomTitleView;
import com.ixtevex.android.tv.ui.custom.CustomViewPager;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.smtt.sdk.QbSdk;

import common.Utils;

import config.AppConfig;

import databinding.ActivityHomeBinding;

import delayed.PermissionResult;
import delayed.ResumeTask;

import dialog.MenuDialog;
import dialog.OptionDialog;
import dialog.PublishDialog;
import dialog.SiteDialog;

import event.CastEvent;
import event.RefreshEvent;
import event.ServerEvent;

import extension.ExtensionManager;

import fragment.FragmentTask;
import fragment.HomeFragment;
import fragment.TypeFragment;

import home.AutoLoginCallback;
import home.ButtonAction;
import home.ButtonClick;
import home.ButtonListener;
import home.CastCallback;
import home.CustomConfigCallback;
import home.DomainCallback;
import home.LoadCallback;
import home.LoginCallback;
import home.LogoListener;
import home.PropertiesCallback;
import home.TextCallback;
import home.UserCallback;

import impl.ConfigCallback;
import impl.SiteCallback;

import jar.JarLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import listeners.CloseClick;
import listeners.CopyClick;
import listeners.OpenClick;

import loader.LiveLoader;
import loader.LoaderTask;
import loader.VodLoader;
import loader.WallLoader;

import model.HomeViewModel;
import model.ModelTask;

import observer.ResultObserver;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permission.ConfigPermissionResult;

import prefs.Prefs;

import presenter.CategoryPresenter;
import presenter.HistoryPresenter;

import script.ScriptLoader;

import server.HttpServer;
import server.Server;

import setting.Setting;
import setting.Updater;

import tasks.ResetTask;
import tasks.SplashTask;

import utils.Clock;
import utils.FileChooser;
import utils.FileUtil;
import utils.ImageListener;
import utils.ImgUtil;
import utils.Notify;
import utils.QRCode;
import utils.ResUtil;

import webview.TbsInit;

/**
 * Implements the title, site, category-click and config callbacks so that dialogs and presenters
 * can call back into it; most fields that refer to the home UI stay null until testUrls gets a 2xx
 * answer.
 */
public class HomeActivity extends BaseActivity implements CustomTitleView.Listener, SiteCallback, CategoryPresenter.OnClickListener, ConfigCallback, RootHolder {
    public static final int DEFAULT_POSITION = 0;
    public ActivityHomeBinding binding;
    public HomePagerAdapter pagerAdapter;
    public ArrayObjectAdapter rowAdapter;
    /**
     * True only between a back-key exit prompt and exitApp; exitApp releases the home player only
     * when it is set, and clears it either way.
     */
    public boolean exitFlag = false;
    /**
     * exitPending is set once a ResetTask has been scheduled and stops onBackPressed from
     * scheduling another; exitConfirming is true during the 5 s exit prompt opened by confirmExit.
     */
    public boolean exitPending, exitConfirming;
    public Result homeResult;
    public Clock clock;
    public HomeViewModel viewModel;
    /**
     * Focused view captured by refreshHome just before a home reload starts.
     */
    public View currentFocus;
    /**
     * Row item currently marked activated, kept so the previous one can be cleared when the
     * selection moves.
     */
    public View lastSelectedView;
    public boolean busy, locked, focusLocked;
    public View focusView;

    public String primaryUrl, backupUrl, tertiaryUrl;//域名服务器地址

    // 为 true 时，选中首页不立即刷新，只记下待处理标志
    public boolean skipResumeRefresh = true;

    // 点播配置是否已初始化
    public boolean initialized = false;

    // 首页被选中但暂不刷新时置为 true
    public boolean pendingAfterInit = false;

    // 切换到当前选中的分类页
    public final Runnable tabSwitchTask = new Runnable() {
        @Override
        public final void run() {
            // The pager follows the row here: the row's selected position is read and pushed to
            // the pager. On the home tab, while skipResumeRefresh is true (its initial value), the
            // refresh is only recorded in pendingAfterInit; otherwise HomeAction 23 is posted
            // after 100 ms. Leaving the home tab hides the toolbar and stops the home preview.
            int index = binding.recycler.getSelectedPosition();
            binding.pager.setCurrentItem(index);
            if (index == 0) {
                binding.toolbar.setVisibility(View.VISIBLE);
                binding.blank.setVisibility(View.GONE);
                HomeFragment homeFragment = getHomeFragment();
                if (skipResumeRefresh) {
                    pendingAfterInit = true;
                } else {
                    App.post(new HomeAction(HomeActivity.this, homeFragment, 23), 100);
                }
            } else {
                hideToolbar();
                getHomeFragment().stopPreview();
            }
        }
    };

    public String ggUrl = ""; // 公告内容URL
    public String txtSuffix; // 加密的后缀



    /**
     * Main-thread handler whose one handled message, what 1, re-runs loadDomains; tryDomains sends
     * it with a 5 s delay after every domain has failed, so the startup search repeats while
     * nothing answers. Other message codes are ignored.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loadDomains();
                    break;
            }
        }
    };

    // 解析域名返回的内容，逐行提取 http/https 地址
    public static void handleDomainContent(HomeActivity activity, String content, Runnable onComplete) {
        // Every exit path that does not hand off to another request runs onComplete, and a null
        // onComplete is allowed in each of them, so the caller can move on to its next source.
        Log.d("HomeActivity", "开始处理域名返回内容");
        if (TextUtils.isEmpty(content)) {
            Log.e("HomeActivity", "处理失败：内容为空");
            if (onComplete != null) onComplete.run();
            return;
        }
        // Splits on LF or CRLF and trims each line; for the four lines "# note", an https address,
        // an empty line and an ftp address, only the https one is kept, the comment and blank are
        // skipped and the ftp line is logged as unknown.
        String[] lines = content.split("\\r?\\n");
        ArrayList<String> urls = new ArrayList<>();
        Log.d("HomeActivity", "内容共 " + lines.length + " 行");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (TextUtils.isEmpty(line)) {
                Log.d("HomeActivity", "跳过第 " + (i + 1) + " 行：空行");
            } else if (line.startsWith("#")) {
                Log.d("HomeActivity", "跳过第 " + (i + 1) + " 行：注释 - " + line);
            } else if (line.startsWith("http://") || line.startsWith("https://")) {
                urls.add(line);
                Log.d("HomeActivity", "第 " + (i + 1) + " 行：找到URL - " + line);
            } else {
                Log.w("HomeActivity", "第 " + (i + 1) + " 行：未知格式 - " + line);
            }
        }
        Log.d("HomeActivity", "共找到 " + urls.size() + " 个有效URL");
        if (urls.isEmpty()) {
            Log.e("HomeActivity", "未找到任何有效URL");
            if (onComplete != null) onComplete.run();
            return;
        }
        // A single address ending in .properties is downloaded and handed to PropertiesCallback
        // with the same onComplete instead of being probed; two or more addresses, even if all end
        // in .properties, go to testUrls from index 0.
        if (urls.size() == 1) {
            String url = urls.get(0);
            if (url.endsWith(".properties")) {
                Log.d("HomeActivity", "单个URL是.properties文件，下载并解析");
                Log.d("HomeActivity", "下载.properties文件: " + url);
                OkGo.<String>get(url).execute(new PropertiesCallback(activity, onComplete));
                return;
            }
        }
        Log.d("HomeActivity", "开始测试URL列表");
        activity.testUrls(urls, 0, onComplete);
    }

    /**
     * Builds up to three addresses in the fixed order primary, backup, tertiary. The list is not
     * deduplicated, so an address that appears twice is requested twice. The address saved by
     * testUrls is probed before them.
     */
    public final void loadDomains() {
        // 加载可用的域名服务器列表
        SharedPreferences sharedPreferences = getSharedPreferences("app_data", Context.MODE_PRIVATE);
        List<String> domains = new ArrayList<>();  // 初始化为空列表，方便后续添加
        try {  // 安全地获取地址
            // Each address is decrypted in its own try, so a failure only skips that entry and
            // leaves its field unchanged; an empty result is skipped too.
            primaryUrl = Utils.decrypt("/E1BNr89O8ynN0Xmyu4fvwYRvb0M0lCJU+FBZncPweKgOVVOGqE303NOQY8FX6dO");
            if (!TextUtils.isEmpty(primaryUrl)) {
                domains.add(primaryUrl);
            }
        } catch (Exception e) {
// 处理解密异常，确保程序不会崩溃
            e.printStackTrace();
        }



        try {
            backupUrl = Utils.decrypt("/E1BNr89O8ynN0Xmyu4fvwYRvb0M0lCJU+FBZncPweKgOVVOGqE303NOQY8FX6dO");
            if (!TextUtils.isEmpty(backupUrl)) {
                domains.add(backupUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



        try {
            tertiaryUrl = Utils.decrypt("/E1BNr89O8ynN0Xmyu4fvwYRvb0M0lCJU+FBZncPweKgOVVOGqE303NOQY8FX6dO");
            if (!TextUtils.isEmpty(tertiaryUrl)) {
                domains.add(tertiaryUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The saved address is probed first. When it fails, the domain list is tried.
        String savedUrl = sharedPreferences.getString("xiao_hc", "");
        // With a saved address, the domain list is only used as testUrls' onComplete, after the
        // saved one has failed. The empty-list check below is then bypassed, so an empty list
        // leads straight to tryDomains' all-failed branch and its 5 s retry rather than to
        // showNoNetwork.
        if (!TextUtils.isEmpty(savedUrl)) {
            testUrls(Collections.singletonList(savedUrl), 0, () -> tryDomains(domains, 0));
            return;
        }
// 检查 domains 列表是否为空，为空则显示无网络页面
        if (domains.isEmpty()) {
            // Reached only with no saved address and no decrypted domain; the dialog cannot be
            // cancelled and nothing here schedules a retry, so startup stops at this point.
            showNoNetwork(); // 调用无网络页面显示逻辑
            return;
        }
        tryDomains(domains, 0);
    }

    /**
     * Only configs of type 0 are loaded here; any other type returns without showing progress or
     * calling a callback. msg is passed on to LoadCallback: RefreshConfigTask supplies the
     * config_refreshed string, setConfig an empty one.
     */
    public final void loadConfig(Config config, String msg) {
        if (config.getType() == 0) {
            getHomeFragment().binding.progressLayout.showProgress();
            VodLoader.loadConfig(config, new LoadCallback(this, msg));
        }
    }

    /**
     * Loads the logo from the picture_logo_img preference at its original size; it is loaded again
     * when the refresh event with ordinal 0 arrives.
     */
    public final void setLogo() {
        Glide.with(this).load(Prefs.get("picture_logo_img", "")).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).listener(new LogoListener(this)).into(binding.logo);
    }

    /**
     * A config whose URL starts with "file" needs write-storage permission; without it the load is
     * handed to ConfigPermissionResult together with config and msg instead of running now. Other
     * URLs, or a granted permission, go straight to loadConfig.
     */
    public final void applyConfig(Config config, String msg) {
        if (config.getUrl().startsWith("file") && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            XXPermissions.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new ConfigPermissionResult(this, config, msg));
        } else {
            loadConfig(config, msg);
        }
    }

    /**
     * The site dialog opens only when the default product's key list contains "6" and the home
     * site is not locked; without "6" the menu dialog opens instead, and with the lock nothing
     * happens.
     */
    public final void showSiteDialog() {
        if (!Setting.getKeys(Product.getDefault()).contains("6")) new MenuDialog(this).show();
        else if (!Setting.isHomeSiteLock()) {
            SiteDialog dialog = new SiteDialog(this);
            dialog.prepare();
            dialog.show();
        }
    }

    /**
     * Style 0 stretches the picture to full width, style 1 wraps it, any other style hides it.
     * Nothing here makes it visible again, so after a hidden style only the user-info refresh
     * event in style 0 brings it back.
     */
    public final void setPicLayout() {
        if (Setting.getHomeUi() == 0) {
            binding.pic.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.pic.setLayoutParams(binding.pic.getLayoutParams());
        } else if (Setting.getHomeUi() == 1) {
            binding.pic.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.pic.setLayoutParams(binding.pic.getLayoutParams());
        } else {
            binding.pic.setVisibility(View.GONE);
        }
    }

    /**
     * Needs rowAdapter to exist already, because the adapter's page count reads its size; testUrls
     * creates rowAdapter and adds the home category before calling this.
     */
    public final void setPager() {
        binding.pager.setAdapter(pagerAdapter = new HomePagerAdapter(getSupportFragmentManager()));
        binding.pager.setNoScrollItem(0);
    }
    
    // 无网络页面显示方法
    public final void showNoNetwork() {
        // The dialog is not kept in a field, so no code in this class can dismiss it afterwards.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setView(getLayoutInflater().inflate(R.layout.dialog_mahpi, null));
        final android.app.AlertDialog dialog = builder.create();
        dialog.setCancelable(false); // 禁止点击外部取消
        dialog.show();
    }

    /**
     * Runs on every resume and after the first server answers, so the lock icon follows the
     * current home-site-lock setting.
     */
    public final void setViewStyle() {
        binding.homeSiteLock.setVisibility(Setting.isHomeSiteLock() ? View.VISIBLE : View.GONE);
        // 根据界面风格设置合适的字体大小
        if (Setting.getHomeUi() == 0) {
            binding.title.setTextSize(16);
            binding.time.setTextSize(16);
        } else {
            binding.title.setTextSize(16);
            binding.time.setTextSize(16);
        }
    }

    /**
     * Requests write-storage permission; PermissionResult with code 7 handles the outcome.
     */
    @Override
    public final void checkPermission() {
        XXPermissions.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new PermissionResult(this, 7));
    }

    /**
     * Acts only on the home tab. The cache is cleared first, and RefreshConfigTask then empties
     * the stored config body and loads the config again.
     */
    @Override
    public final void onRefresh() {
        if (binding.pager.getCurrentItem() != 0) return;
        FileUtil.clearCache(new RefreshConfigTask(this));
    }

    /**
     * Inflates the layout and binds every child by id, storing the binding in the field as well as
     * returning it; any missing view throws NullPointerException naming that view's resource.
     */
    @Override
    public final ViewBinding getBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        int id;
        // The labeled block lets each failed lookup break out with id still holding the view that
        // was not found, which the message after the block reports.
        missing:
        {
            id = R.id.blank;
            LinearLayout blank = ViewBindings.findChildViewById(view, id);
            if (blank == null) break missing;
            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(view, id);
            if (cover == null) break missing;
            id = R.id.gginfo;
            LinearLayout gginfo = ViewBindings.findChildViewById(view, id);
            if (gginfo == null) break missing;
            id = R.id.history;
            TextView history = ViewBindings.findChildViewById(view, id);
            if (history == null) break missing;
            id = R.id.homeSiteLock;
            ImageView homeSiteLock = ViewBindings.findChildViewById(view, id);
            if (homeSiteLock == null) break missing;
            id = R.id.info;
            MarqueeView info = ViewBindings.findChildViewById(view, id);
            if (info == null) break missing;
            id = R.id.live;
            TextView live = ViewBindings.findChildViewById(view, id);
            if (live == null) break missing;
            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(view, id);
            if (logo == null) break missing;
            id = R.id.pager;
            CustomViewPager pager = ViewBindings.findChildViewById(view, id);
            if (pager == null) break missing;
            id = R.id.pic;
            ImageView pic = ViewBindings.findChildViewById(view, id);
            if (pic == null) break missing;
            id = R.id.push;
            ImageView push = ViewBindings.findChildViewById(view, id);
            if (push == null) break missing;
            id = R.id.recycler;
            CustomHorizontalGridView recycler = ViewBindings.findChildViewById(view, id);
            if (recycler == null) break missing;
            id = R.id.search;
            TextView search = ViewBindings.findChildViewById(view, id);
            if (search == null) break missing;
            id = R.id.service;
            ImageView service = ViewBindings.findChildViewById(view, id);
            if (service == null) break missing;
            id = R.id.speed;
            TextView speed = ViewBindings.findChildViewById(view, id);
            if (speed == null) break missing;
            id = R.id.splash;
            RelativeLayout splash = ViewBindings.findChildViewById(view, id);
            if (splash == null) break missing;
            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(view, id);
            if (time == null) break missing;
            id = R.id.title;
            CustomTitleView title = ViewBindings.findChildViewById(view, id);
            if (title == null) break missing;
            id = R.id.toolbar;
            LinearLayout toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) break missing;
            id = R.id.user;
            ImageView user = ViewBindings.findChildViewById(view, id);
            if (user == null) break missing;
            id = R.id.vodHistory;
            ImageView vodHistory = ViewBindings.findChildViewById(view, id);
            if (vodHistory == null) break missing;
            // yuans has to exist in the layout, but it is only checked and is not passed to the
            // binding.
            id = R.id.yuans;
            if (ViewBindings.findChildViewById(view, id) == null) break missing;
            id = R.id.zhuti;
            ImageView zhuti = ViewBindings.findChildViewById(view, id);
            if (zhuti == null) break missing;
            return binding = new ActivityHomeBinding((RelativeLayout) view, blank, cover, gginfo, history, homeSiteLock,
                    info, live, logo, pager, pic, push, recycler, search, service, speed, splash, time, title, toolbar,
                    user, vodHistory, zhuti);
        }
        // Reached only through a break, so id is the missing view's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Wires the two-way link between the pager and the category row; both listeners only see items
     * once testUrls has given the row and the pager their adapters.
     */
    @Override
    public final void initView() {
        binding.title.setListener(this);
        // Any page change, by swipe or by code, moves the row selection to match, which in turn
        // fires the row listener below.
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public final void onPageSelected(int i) {
                binding.recycler.setSelectedPosition(i);
            }
        });
        // At most one row item is activated: the previous one is cleared before the new one is
        // marked. A null holder leaves nothing activated and posts no tab switch.
        binding.recycler.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public final void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder holder, int position, int subposition) {
                if (lastSelectedView != null) {
                    lastSelectedView.setActivated(false);
                }
                if (holder != null) {
                    lastSelectedView = holder.itemView;
                    lastSelectedView.setActivated(true);
                    // tabSwitchTask reads the row's selection when it runs 100 ms later, not the
                    // position passed to this listener.
                    App.post(tabSwitchTask, 100);
                }
            }
        });
    }

    @Override
    public final void initData() {
        // A missing or empty device id is stored as "test", so mark_code is written with a
        // non-empty value in every case.
        String markCode = Settings.System.getString(App.instance.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Prefs.put("mark_code", (markCode == null || markCode.isEmpty()) ? "test" : markCode);
        DLNARendererService.Companion.start(this);
        // The clock is created here but only ticks between onResume and onPause.
        clock = Clock.create(binding.time).format("MM/dd HH:mm:ss");
        // First step of the network search; every later stage of startup hangs off its callbacks.
        loadDomains();
    }

    /**
     * Back is consumed one step at a time: a non-home tab returns to the home tab, then the home
     * grid scrolls back to item 0, then a progress layout in state 2 is switched to state 1, then
     * history edit mode is left. Only when none of these applies does the exit logic run: the
     * first press prompts and sets exitFlag, a second press within 5 s calls exitApp.
     */
    @Override
    public final void onBackKey() {
        boolean handled = false;
        if (isVisible(binding.recycler) && binding.recycler.getSelectedPosition() != 0) {
            getHomeFragment().stopPreview();
            binding.recycler.setSelectedPositionSmooth(0);
            handled = true;
        } else {
            HomeFragment homeFragment = getHomeFragment();
            ProgressLayout layout = homeFragment.binding.progressLayout;
            if (homeFragment.binding.grid.getSelectedPosition() != 0) {
                homeFragment.stopPreview();
                homeFragment.binding.grid.setSelectedPositionSmooth(0);
                handled = true;
            } else if (pagerAdapter != null && homeFragment.ready && layout.state == 2) {
                layout.showState(1);
                handled = true;
            } else if (pagerAdapter != null && homeFragment.ready) {
                HistoryPresenter presenter = homeFragment.historyPresenter;
                if (presenter != null && presenter.editing) {
                    homeFragment.setEditing(false);
                    handled = true;
                }
            }
        }
        if (handled) return;
        if (!exitConfirming) {
            confirmExit();
            // Set after confirmExit, which clears it, so only prompts started from the back key
            // make exitApp release the home player.
            exitFlag = true;
        } else exitApp();
    }

    /**
     * Handles the menu key and long-press enter before normal dispatch; the event is passed on to
     * super in every case, so these actions do not consume it.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        boolean home = binding.pager.getCurrentItem() == 0;
        // On the home tab the menu key opens what the home-button setting selects, 0 to 8: menu
        // dialog, site dialog, option dialog in mode 0, live, history, search, push with mode 2,
        // keep, or settings. Any other value does nothing.
        if (home && Utils.isMenuKey(event)) {
            if (Setting.getHomeButton() == 0) new MenuDialog(this).show();
            else if (Setting.getHomeButton() == 1) {
                SiteDialog dialog = new SiteDialog(this);
                dialog.prepare();
                dialog.show();
            } else if (Setting.getHomeButton() == 2) {
                OptionDialog dialog = new OptionDialog(this);
                dialog.mode = 0;
                dialog.show();
            } else if (Setting.getHomeButton() == 3) LiveActivity.start(this);
            else if (Setting.getHomeButton() == 4) HistoryActivity.start(this);
            else if (Setting.getHomeButton() == 5) SearchActivity.start(this);
            else if (Setting.getHomeButton() == 6) PushActivity.start(this, 2);
            else if (Setting.getHomeButton() == 7) KeepActivity.start(this);
            else if (Setting.getHomeButton() == 8) SettingActivity.start(this);
        }
        if (!home && Utils.isMenuKey(event)) {
            // On a type tab the menu key toggles that category's filter; rowAdapter and the pager
            // share positions, so the pager index picks the category.
            toggleFilter((Category) rowAdapter.get(binding.pager.getCurrentItem()));
        }
        // A long-press enter on a type tab that can refresh schedules ResetTask 22 after 2 s and
        // marks exitPending.
        if (!home && Utils.isEnterKey(event) && event.isLongPress()) if (getTypeFragment().canRefresh()) {
            App.post(new ResetTask(this, 22), 2000);
            exitPending = true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * On the home tab a row click opens the site dialog directly, without the product-key and lock
     * checks of showSiteDialog; on other tabs it toggles the filter.
     */
    @Override
    public final void onItemClick(Category item) {
        if (binding.pager.getCurrentItem() == 0) {
            SiteDialog dialog = new SiteDialog(this);
            dialog.prepare();
            dialog.show();
        } else {
            toggleFilter(item);
        }
    }

    /**
     * A chosen config still goes through applyConfig, so the storage-permission check applies,
     * with an empty message.
     */
    @Override
    public final void setConfig(Config item) {
        applyConfig(item, "");
    }

    /**
     * Moves focus to the search field on the home tab and scrolls the current type tab to its top
     * elsewhere.
     */
    @Override
    public final void onTitleClick() {
        if (binding.pager.getCurrentItem() == 0) binding.search.requestFocus();
        else getTypeFragment().scrollToTop();
    }

    /**
     * On the home tab the first call prompts and a second within 5 s calls exitApp, with exitFlag
     * false on this path. On a type tab an open filter is closed first, then the tab's page stack
     * is popped; only with an empty stack and no pending reset is ResetTask 22 scheduled and the
     * system back handling run.
     */
    @Override
    public final void onBackPressed() {
        if (binding.pager.getCurrentItem() == 0) if (!exitConfirming) confirmExit();
        else exitApp();
        else {
            Category group = (Category) rowAdapter.get(binding.pager.getCurrentItem());
            if (group.filter != null && group.filter) toggleFilter(group);
            else if (!getTypeFragment().pages.isEmpty()) getTypeFragment().goBack();
            else {
                if (!exitPending) {
                    App.post(new ResetTask(this, 22), 2000);
                    exitPending = true;
                    super.onBackPressed();
                }

            }
        }
    }

    /**
     * Opens a 5 s window: a posted task clears exitConfirming afterwards, so a later back press
     * starts a new prompt.
     */
    public final void confirmExit() {
        exitConfirming = true;
        exitFlag = false;
        Notify.show(R.string.app_exit);
        App.post(() -> exitConfirming = false, 5000);
    }

    /**
     * When exitFlag is set, the home fragment's pending handler messages are dropped and its
     * player released before finish, and playState is set to 2; exitFlag is cleared either way.
     */
    public final void exitApp() {
        if (exitFlag) {
            HomeFragment homeFragment = getHomeFragment();
            Log.d("HomeActivity", "应用退出，停止播放器");
            if (homeFragment.handler != null) homeFragment.handler.removeCallbacksAndMessages(null);
            homeFragment.releasePlayer();
            // FragmentTask 1 is posted through the fragment's activity and is skipped when the
            // fragment has no activity.
            if (homeFragment.getActivity() != null) homeFragment.getActivity().runOnUiThread(new FragmentTask(homeFragment, 1));
            homeFragment.playState = 2;
        }
        exitFlag = false;
        finish();
    }

    /**
     * Replaces VodLoader's current site and reloads the home content for it.
     */
    @Override
    public final void setSite(Site site) {
        VodLoader.Holder.instance.setSite(site);
        refreshHome();
    }

    /**
     * homeResult and the title are reset before the type check, so a site without types still
     * clears the previous result but shows no progress and starts no load.
     */
    public final void refreshHome() {
        homeResult = new Result();
        binding.title.setText(ResUtil.getString(R.string.home_list));
        if (getSite().getTypes().isEmpty()) return;
        currentFocus = getCurrentFocus();
        getHomeFragment().binding.progressLayout.showProgress();
        // viewModel is given result and ModelTask 0; the ResultObserver on result was registered
        // in testUrls, the only place viewModel is set.
        viewModel.execute(viewModel.result, new ModelTask(viewModel, 0));
    }

    public final void loadBackground(String url) {
        Glide.with(this).load(url).into(binding.cover);
    }

    /**
     * Shows the splash with the stored wallpaper or the built-in image, binds the toolbar buttons,
     * installs the AdmManager callback and then starts the AdmManager load. The callback is
     * installed first so that the load's messages reach the status text.
     */
    public final void initHomePage() {
        try {
            // The drawable is built from FileUtil.getFile(8888); if that throws,
            // FileUtil.getFile(9999) is deleted and the built-in splash image is used instead.
            File wall = FileUtil.getFile(8888);
            binding.splash.setVisibility(View.VISIBLE);
            if (!wall.exists() && wall.length() < 1) binding.splash.setBackgroundResource(R.drawable.ic_app_splash);
            else {
                Drawable drawable = Drawable.createFromPath(wall.getAbsolutePath());
                WallLoader.check(drawable);
                binding.splash.setBackground(drawable);
            }
        } catch (Exception e) {
            FileUtil.getFile(9999).delete();
            binding.splash.setBackgroundResource(R.drawable.ic_app_splash);
        }
        // Three listener classes serve nine buttons and are told apart by the index passed in,
        // such as ButtonClick 1 for service and 3 for live.
        binding.service.setOnClickListener(new ButtonClick(this, 1));
        binding.search.setOnClickListener(new ButtonAction(this, 0));
        binding.history.setOnClickListener(new ButtonListener(this, 0));
        binding.push.setOnClickListener(new ButtonClick(this, 2));
        binding.user.setOnClickListener(new ButtonAction(this, 1));
        binding.zhuti.setOnClickListener(new ButtonListener(this, 1));
        binding.live.setOnClickListener(new ButtonClick(this, 3));
        binding.info.setOnClickListener(new ButtonAction(this, 2));
        binding.vodHistory.setOnClickListener(new ButtonListener(this, 2));
        binding.speed.setText("正在选择线路");
        // The singleton's callback is replaced on each call, so only the most recent registration
        // receives AdmManager results.
        AdmManager.Holder.instance.callback = new AdmCallback() {
            @Override
            public final void onMessage(String msg) {
                binding.speed.setText(msg);
            }

            @Override
            public final void onFailure(String msg) {
                // Besides showing the message, failure opens the publish-page dialog at 55% of the
                // screen width with no dim, 1056 px on a 1920 px wide screen, with a 200 px QR
                // code of its URL.
                binding.speed.setText(msg);
                // 连接失败时弹出发布页二维码
                PublishDialog.Listener listener = new PublishDialog.Listener() {};
                PublishDialog dialog = new PublishDialog(HomeActivity.this, listener);
                WindowManager.LayoutParams attributes = dialog.dialog.getWindow().getAttributes();
                attributes.width = (int) (ResUtil.getScreenWidth() * 0.55F);
                dialog.dialog.getWindow().setAttributes(attributes);
                dialog.dialog.getWindow().setDimAmount(0.0F);
                dialog.dialog.setOnDismissListener(dialog);
                dialog.dialog.show();
                dialog.binding.code.setImageBitmap(QRCode.getBitmap(dialog.getUrl(), 200, 0));
                dialog.binding.message.setText("连接服务器失败~建议扫码或访问下面的地址查看发布页");
                dialog.binding.url.setText(dialog.getUrl());
                dialog.binding.openButton.setOnClickListener(new OpenClick(dialog, 9));
                dialog.binding.copyButton.setOnClickListener(new CopyClick(dialog, 14));
                dialog.binding.closeButton.setOnClickListener(new CloseClick(dialog, 9));
            }

            @Override
            public final void onSuccess() {
                // 延迟5秒后隐藏splash
                Log.d("HomeActivity", "AdmCallback success, hiding splash");
                // SplashTask 21 runs 5 s later, so the splash stays up while the rest of this
                // method starts the loads.
                App.post(new SplashTask(HomeActivity.this, 21), 5000);
                // Without a stored custom config it is fetched from the path built from the app
                // key and handled by CustomConfigCallback; with one, setAdmUrl runs now.
                if (!Prefs.get("has_config", Boolean.FALSE)) {
                    CustomConfigCallback configCallback = new CustomConfigCallback(HomeActivity.this);
                    String configUrl = ApiUrl.getUrl("uploads/tvbox/config/" + ApiUrl.getAppKey() + ".json");
                    OkGo.<String>get(configUrl).execute(new Switches.JsonCallback(configCallback));
                } else {
                    HomeActivity.this.setAdmUrl();
                }
                // initialized limits the loader reset and the first VOD load to once per activity
                // instance, even when this callback fires again after initHomePage is run again.
                if (!initialized) {
                    // VodLoader's fields are reset before load, so sites, parses, rules, hosts and
                    // the jar and script loaders from any earlier load are dropped; the new cache
                    // holds at most 3 entries.
                    WallLoader.Holder.instance.init(Config.wall());
                    LiveLoader liveLoader = LiveLoader.Holder.instance;
                    liveLoader.clear();
                    liveLoader.reset();
                    VodLoader vodLoader = VodLoader.Holder.instance;
                    vodLoader.home = null;
                    vodLoader.parse = null;
                    vodLoader.wall = null;
                    vodLoader.config = Config.vod();
                    vodLoader.sites = new ArrayList<>();
                    vodLoader.parses = new ArrayList<>();
                    vodLoader.rules = new ArrayList<>();
                    vodLoader.doh = new ArrayList<>();
                    vodLoader.hosts = new ArrayList<>();
                    vodLoader.ads = new ArrayList<>();
                    vodLoader.jarLoader = new JarLoader();
                    vodLoader.scriptLoader = new ScriptLoader();
                    vodLoader.cache = new LruCache<>(3);
                    vodLoader.loaded = false;
                    vodLoader.load(new LoadCallback(HomeActivity.this, ""), true);
                    initialized = true;
                }
                // 加载公告
                List<Adm.DataBean.NoticeListBean> noticeListBeans = AdmManager.getNotices();
                // Notice titles feed the marquee in list order, and the notice area only gets a
                // click listener when there is at least one notice.
                if (noticeListBeans != null && noticeListBeans.size() > 0) {
                    ArrayList<String> noticeList = new ArrayList<>(); // 公告标题
                    for (int i = 0; i < noticeListBeans.size(); i++) {
                        noticeList.add(noticeListBeans.get(i).getTitle());
                    }
                    binding.info.startWithList(noticeList);
                    binding.info.startWithList(noticeList);
                    binding.gginfo.setOnClickListener(new ButtonClick(HomeActivity.this, 0));
                }
                // The text file is requested only once ggUrl is set, which testUrls does before
                // calling initHomePage; its URL is ggUrl, then the decrypted suffix, the app id
                // and ".txt".
                if (TextUtils.isEmpty(ggUrl)) {
                    Log.e("HomeActivity", "gg_url is empty, cannot init txt data");
                } else if (TextUtils.isEmpty("YOUR_APP_ID")) {
                    Log.w("HomeActivity", "initTxtData: App_id is empty, skipping");
                } else {
                    try {
                        txtSuffix = Utils.decrypt("2HPQD8R8IsostbntAdinxMo5nQaIeNNo6J0PKCR4FFE=");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String txtUrl = ggUrl + txtSuffix + "YOUR_APP_ID" + ".txt";
                    Request<String, ?> txtRequest = OkGo.<String>get(txtUrl);
                    // Tagging the request with this activity lets onDestroy find and cancel it.
                    txtRequest.tag(HomeActivity.this);
                    txtRequest.execute(new TextCallback());
                }
            }
        };
        // 没有保存 adm_url 时走默认加载
        if (!Prefs.has("adm_url")) {
            // testUrls stores adm_url just before it calls initHomePage, so after a successful
            // probe the saved address is the one loaded.
            AdmManager.Holder.instance.loadDefault();
        } else {
            AdmManager.Holder.instance.load(Prefs.get("adm_url", ""), -1, 10);
        }
    }

    /**
     * Applies server switches and the custom config to the home screen: the delayed tan task,
     * optional toolbar buttons, login refresh, home style and background.
     */
    public final void setAdmUrl() {
        // A stored tan preference takes precedence; without one the home_tan switch picks the
        // default, "A" when enabled. Only "A" schedules HomeTask 1 on the main thread after 10 s.
        String tan = Prefs.get("tan", Switches.Holder.instance.isEnabled("home_tan") ? "A" : "B");
        Log.d("HomeActivity", "setAdmUrl called");
        if (tan.equals("A")) {
            // 延迟10秒执行
            new Handler(Looper.getMainLooper()).postDelayed(new HomeTask(this, 1), 10000);
        }
        // This loop can only show these views; a disabled switch leaves a view as the layout or
        // earlier code left it.
        Map<String, View> maps = new HashMap<>();
        maps.put("home_live", binding.live);
        maps.put("home_zhuti", binding.zhuti);
        maps.put("home_vodHistory", binding.vodHistory);
        maps.put("home_user", binding.user);
        maps.put("home_push", binding.push);
        maps.put("home_service", binding.service);
        maps.put("home_title", binding.title);
        for (String key : maps.keySet()) {
            if (Switches.Holder.instance.isEnabled(key)) maps.get(key).setVisibility(View.VISIBLE);
        }
        // A logged-in user gets their info refreshed; otherwise auto-login runs only when the
        // auto_logon switch is on.
        boolean autoLogon = Switches.Holder.instance.isEnabled("auto_logon");
        if (Account.isLogin()) // 已登录时刷新用户信息
            new UserApi().userInfo(new UserCallback());
        // 未登录且开启了自动登录
        else if (autoLogon) new UserApi().autoLogin(new AutoLoginCallback(), true);
        // app_e at "false" makes style 0 the home default.
        if (Prefs.get("app_e", "false").equals("false")) {
            Setting.putHomeDefault(true);
            Setting.putHomeUi(0);
        }
        // home_ui_all and home_ui_0 to home_ui_7 are read from the custom_config JSON, each in its
        // own try so a parse error leaves only that value empty; "{}" skips parsing. home_ui_all
        // later takes precedence over the per-style images.
        String customConfig = Prefs.get("custom_config", "{}");
        String allBg = "";
        try {
            if (!customConfig.equals("{}")) {
                JSONObject obj = new JSONObject(customConfig);
                allBg = obj.optString("home_ui_all", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String bg0 = "";
        try {
            String customConfig0 = Prefs.get("custom_config", "{}");
            if (!customConfig0.equals("{}")) {
                JSONObject obj0 = new JSONObject(customConfig0);
                bg0 = obj0.optString("home_ui_0", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String bg1 = "";
        try {
            String customConfig1 = Prefs.get("custom_config", "{}");
            if (!customConfig1.equals("{}")) {
                JSONObject obj1 = new JSONObject(customConfig1);
                bg1 = obj1.optString("home_ui_1", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String bg2 = "";
        try {
            String customConfig2 = Prefs.get("custom_config", "{}");
            if (!customConfig2.equals("{}")) {
                JSONObject obj2 = new JSONObject(customConfig2);
                bg2 = obj2.optString("home_ui_2", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String bg3 = "";
        try {
            String customConfig3 = Prefs.get("custom_config", "{}");
            if (!customConfig3.equals("{}")) {
                JSONObject obj3 = new JSONObject(customConfig3);
                bg3 = obj3.optString("home_ui_3", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String bg4 = "";
        try {
            String customConfig4 = Prefs.get("custom_config", "{}");
            if (!customConfig4.equals("{}")) {
                JSONObject obj4 = new JSONObject(customConfig4);
                bg4 = obj4.optString("home_ui_4", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String bg5 = "";
        try {
            String customConfig5 = Prefs.get("custom_config", "{}");
            if (!customConfig5.equals("{}")) {
                JSONObject obj5 = new JSONObject(customConfig5);
                bg5 = obj5.optString("home_ui_5", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String bg6 = "";
        try {
            String customConfig6 = Prefs.get("custom_config", "{}");
            if (!customConfig6.equals("{}")) {
                JSONObject obj6 = new JSONObject(customConfig6);
                bg6 = obj6.optString("home_ui_6", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String bg7 = "";
        try {
            String customConfig7 = Prefs.get("custom_config", "{}");
            if (!customConfig7.equals("{}")) {
                JSONObject obj7 = new JSONObject(customConfig7);
                bg7 = obj7.optString("home_ui_7", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }



        // With the home_zhuti switch on, the config's home_ui is applied once, guarded by app_g,
        // so a later choice made in the app is kept; with it off, the stored style follows the
        // config on every call.
        if (Switches.Holder.instance.isEnabled("home_zhuti")) {
            if (!Prefs.get("app_g", false)) {
                String customConfigJson = Prefs.get("custom_config", "{}");
                Log.d("EventBus", "customConfig: " + customConfigJson); // 记录customConfig用于调试
                int ui0 = 0;
                try {
                    if (!customConfigJson.equals("{}")) {
                        JSONObject obj1 = new JSONObject(customConfigJson);
                        ui0 = obj1.optInt("home_ui", 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // app_e at "false" overrides the config and forces style 0, so a config home_ui of
                // 3 still ends as 0.
                boolean appEValue = Prefs.get("app_e", "false").equals("false");
                if (appEValue) {
                    ui0 = 0;
                }
                Prefs.put("app_g", true);
                Setting.putHomeDefault(ui0 == 0);
                Setting.putHomeUi(ui0);
            }

            binding.zhuti.setVisibility(View.VISIBLE);
        }
        else {
            String customConfigJson = Prefs.get("custom_config", "{}");
            Log.d("EventBus", "customConfig: " + customConfigJson); // 记录customConfig用于调试
            int ui0 = 0;
            try {
                if (!customConfigJson.equals("{}")) {
                    JSONObject obj1 = new JSONObject(customConfigJson);
                    ui0 = obj1.optInt("home_ui", 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            boolean appEValue = Prefs.get("app_e", "false").equals("false");
            if (appEValue) {
                ui0 = 0;
            }
            // Writes only when the values differ, so stored style 2 with config 2 leaves the
            // settings untouched.
            if (ui0 != Setting.getHomeUi()) {
                Setting.putHomeDefault(ui0 == 0);
                Setting.putHomeUi(ui0);
            }
            binding.zhuti.setVisibility(View.GONE);
        }
        // 背景图
        if (!allBg.isEmpty()) {
            // Background order: home_ui_all, then the image for the current style, then a
            // fallback, a colour for style 0, home_vod_bg for 1 and wallpaper_1 for 2 to 7. Any
            // other style leaves the cover as it is.
            loadBackground(allBg);
        } else if (Setting.getHomeUi() == 0) {
            if (!bg0.isEmpty()) {
                loadBackground(bg0);
            } else {
                String colorHex = "#CC44566E";
                String customConfigColor = Prefs.get("custom_config", "{}");
                try {
                    if (!customConfigColor.equals("{}")) {
                        JSONObject obj = new JSONObject(customConfigColor);
                        colorHex = obj.optString("home_cover", "#CC44566E");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Color.parseColor reads an eight-digit hex string as alpha followed by RGB, as in
                // the default value.
                binding.cover.setBackgroundColor(Color.parseColor(colorHex));
            }
        } else if (Setting.getHomeUi() == 1) {
            if (!bg1.isEmpty()) {
                loadBackground(bg1);
            } else {
                binding.cover.setBackgroundResource(R.drawable.home_vod_bg);
            }
        } else if (Setting.getHomeUi() == 2 || Setting.getHomeUi() == 3 || Setting.getHomeUi() == 4 || Setting.getHomeUi() == 5 || Setting.getHomeUi() == 6 || Setting.getHomeUi() == 7) {
            String bg = "";
            if (Setting.getHomeUi() == 2) bg = bg2;
            else if (Setting.getHomeUi() == 3) bg = bg3;
            else if (Setting.getHomeUi() == 4) bg = bg4;
            else if (Setting.getHomeUi() == 5) bg = bg5;
            else if (Setting.getHomeUi() == 6) bg = bg6;
            else if (Setting.getHomeUi() == 7) bg = bg7;
            if (!bg.isEmpty()) {
                loadBackground(bg);
            } else {
                binding.cover.setBackgroundResource(R.drawable.wallpaper_1);
            }
        }
    }

    /**
     * Probes URLs one at a time with HEAD, starting at index. The first 2xx answer becomes the
     * base address and triggers the home screen build; if none answers, onComplete runs once, when
     * not null. Each failure moves on 100 ms later, so with three URLs of which only the third
     * answers, two failed probes come before setup.
     */
    public final void testUrls(List<String> backupUrls, int index, Runnable onComplete) {
        if (index >= backupUrls.size()) {
            Log.e("HomeActivity", "所有URL都测试失败，共 " + backupUrls.size() + " 个URL");
            if (onComplete != null) onComplete.run();
            return;
        }

        String rootUrl = backupUrls.get(index);
        int nextIndex = index + 1;

        Log.d("HomeActivity", "测试URL [" + nextIndex + "/" + backupUrls.size() + "]: " + rootUrl);

        OkGo.<String>head(rootUrl).execute(new StringCallback() {
            @Override
            public final void onSuccess(Response<String> response) {
                // A missing raw response counts as code -1 and takes the failure path.
                int code = response.getRawResponse() == null ? -1 : response.getRawResponse().code();
                Log.d("HomeActivity", "HTTP响应码: " + code + " for URL: " + rootUrl);

                if (code >= 200 && code < 300) {
                    // 2xx 成功响应
                    Log.d("HomeActivity", "✅ URL连接成功: " + rootUrl + " (响应码: " + code + ")");

                    // The working URL is stored as ggUrl, as the AppConfig base URL, as adm_url,
                    // and as xiao_hc in app_data, so loadDomains probes it first on the next
                    // start.
                    ggUrl = rootUrl;
                    AppConfig.instance.setBaseUrl(ggUrl);
                    Prefs.put("app_config", App.instance.gson.toJson(AppConfig.instance));
                    Prefs.put("adm_url", rootUrl);

                    // 保存当前使用的域名到SharedPreferences
                    SharedPreferences sharedPreferences = getSharedPreferences("app_data", Context.MODE_PRIVATE);
                    sharedPreferences.edit().putString("xiao_hc", rootUrl).apply();

                    Log.d("HomeActivity", "配置保存完成，准备初始化界面");
                    HomeActivity activity = HomeActivity.this;
                    // From here the home screen is built: update check, server start and, when the
                    // web-view parser setting is non-zero and the TBS core is not yet initialised,
                    // its initialisation task.
                    Updater.Holder.instance.check(activity);
                    Server.Holder.instance.start();
                    if (Setting.getParseWebView() != 0 && !QbSdk.isTbsCoreInited()) {
                        App.schedule(TbsInit.task);
                    }
                    activity.setViewStyle();
                    activity.setPicLayout();
                    activity.binding.recycler.setHorizontalSpacing(ResUtil.dp2px(16));
                    activity.binding.recycler.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    // rowAdapter must exist before setPager, since the pager's page count reads
                    // it, and the home category is added as item 0 so that pager position 0 is the
                    // HomeFragment.
                    activity.binding.recycler.setAdapter(new ItemBridgeAdapter(activity.rowAdapter = new ArrayObjectAdapter(new CategoryPresenter(activity))));
                    (activity.viewModel = new ViewModelProvider(activity).get(HomeViewModel.class)).result
                            .observe(activity, new ResultObserver(activity, 11));
                    Category home = new Category();
                    home.setId("home");
                    home.setName(ResUtil.getString(R.string.home));
                    activity.rowAdapter.add(home);
                    activity.setPager();
                    // Runs after the pager exists, since later callbacks from this stage reach the
                    // home fragment through getHomeFragment.
                    activity.initHomePage();
                } else {
                    Log.e("HomeActivity", "❌ URL连接失败: " + rootUrl + " (响应码: " + code + ")");

                    // The status code only changes the log line; every non-2xx answer moves on to
                    // the next URL.
                    if (code == 403) {
                        Log.e("HomeActivity", "服务器拒绝访问（403 Forbidden）");
                    } else if (code == 404) {
                        Log.e("HomeActivity", "资源未找到（404 Not Found）");
                    } else if (code >= 400 && code < 500) {
                        Log.e("HomeActivity", "客户端错误（4xx）");
                    } else if (code >= 500) {
                        Log.e("HomeActivity", "服务器错误（5xx）");
                    }

                    App.post(() -> testUrls(backupUrls, nextIndex, onComplete), 100);
                }
            }

            @Override
            public final void onError(Response<String> response) {
                Log.e("HomeActivity", "❌ URL连接失败: " + rootUrl + " (网络错误: " + response.getException() + ")");
                Log.e("HomeActivity", "异常信息: " + response.getException());

                // Network errors are treated like bad status codes: the next index is tried 100 ms
                // later.
                App.post(() -> testUrls(backupUrls, nextIndex, onComplete), 100);
            }
        });
    }

    // 参数：域名列表 + 当前索引（从0开始）
    public final void tryDomains(List<String> domains, int index) {
        // Fetches the domains with GET starting at index; tryNextDomain recurses with index + 1.
        // Past the end, unless the activity is destroyed, a toast shows and handler message 1 runs
        // loadDomains again after 5 s. With two domains that both fail, the calls go 0, 1, 2, then
        // the retry.
        Log.d("HomeActivity", "=== 域名列表尝试 ===");
        Log.d("HomeActivity", "当前索引: " + index + ", 域名总数: " + domains.size());
// 全部域名都失败时提示并在5秒后重试
        if (index >= domains.size()) {
            Log.e("HomeActivity", "所有域名都尝试失败");
// 检查Activity状态，避免在销毁后执行操作
            if (isDestroyed()) {
                Log.w("HomeActivity", "Activity已销毁，跳过后续操作");
                return;
            }
            Toast.makeText(HomeActivity.this, "网络异常", Toast.LENGTH_SHORT).show(); // 明确提示错误
            Log.d("HomeActivity", "5秒后重试...");
            // Retrying through loadDomains starts again from the saved address rather than from
            // the failed index.
            handler.sendEmptyMessageDelayed(1, 5000);
            return;
        }
        String currentDomain = domains.get(index);
        int nextIndex = index + 1;
        Log.d("HomeActivity", "尝试第 " + (nextIndex) + " 个域名: " + currentDomain);
// 尝试当前域名，失败则切换下一个
        Runnable tryNextDomain = new Runnable() {
            @Override
            public final void run() {
                Log.d("HomeActivity", "域名尝试失败: " + currentDomain);
                Log.d("HomeActivity", "准备尝试下一个域名");
                tryDomains(domains, index + 1);
            }
        };
        Log.d("HomeActivity", "=== 尝试域名开始 ===");
        Log.d("HomeActivity", "域名地址: " + currentDomain);
        if (TextUtils.isEmpty(currentDomain)) {
            Log.e("HomeActivity", "域名地址为空");
            tryNextDomain.run();
            return;
        }
        // Empty entries are skipped synchronously above; a non-empty one is fetched, and
        // DomainCallback receives tryNextDomain to move the chain on.
        OkGo.<String>get(currentDomain).execute(new DomainCallback(this, tryNextDomain));
    }

    /**
     * A category whose filter is null has no filter and is left alone. Otherwise the flag is
     * flipped in place and every row item after home is redrawn, positions 1 to 4 for a row of 5.
     */
    public final void toggleFilter(Category group) {
        if (group.filter == null) return;
        getTypeFragment().setFilterVisible(group.filter = !group.filter);
        rowAdapter.notifyArrayItemRangeChanged(1, rowAdapter.size() - 1);
    }

    /**
     * Shared text is pushed to the player. A viewed URI is pushed too, unless its type is
     * text/plain or its trimmed path ends in .m3u; those are loaded as a live config from the
     * chosen file's path instead.
     */
    public final void handleIntent(Intent intent) {
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            VideoActivity.push(this, intent.getStringExtra(Intent.EXTRA_TEXT));
        } else if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            String path = intent.getData().getPath();
            if (!"text/plain".equals(intent.getType()) && !(path == null ? "" : path.trim()).endsWith(".m3u")) {
                VideoActivity.push(this, intent.getData().toString());
            } else {
                LiveLoader.load(Config.find("file:/" + FileChooser.getPath(this, intent.getData()), 1), new app.ui.handlers.ConfigCallback(this, 0));
            }
        }
    }

    /**
     * Returns the current date in yyyy-MM-dd form, using the default locale.
     */
    public final String getToday() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return formatter.format(new Date());
    }

    /**
     * instantiateItem returns the fragment the pager already holds for the current position or
     * creates it. pagerAdapter is null until testUrls succeeds, and on the home tab the cast to
     * TypeFragment fails, so callers use it only on type tabs.
     */
    public final TypeFragment getTypeFragment() {
        return (TypeFragment) pagerAdapter.instantiateItem(binding.pager, binding.pager.getCurrentItem());
    }

    public final Site getSite() {
        return VodLoader.Holder.instance.getSite();
    }

    /**
     * Returns position 0, the HomeFragment, whichever tab is showing; pagerAdapter must already be
     * set.
     */
    public final HomeFragment getHomeFragment() {
        return (HomeFragment) pagerAdapter.instantiateItem(binding.pager, 0);
    }

    /**
     * The blank spacer takes the toolbar's place only while the category row is visible.
     */
    public final void hideToolbar() {
        binding.toolbar.setVisibility(View.GONE);
        binding.blank.setVisibility(binding.recycler.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // No home page until a server has answered.
        if (pagerAdapter != null) getHomeFragment().stopPreview();

        // 取消本页面发出的网络请求
        OkGo client = OkGo.getInstance();
        // OkGo calls tagged with this activity are cancelled from both the queued and the running
        // lists.
        for (Call call : client.getOkHttpClient().dispatcher().queuedCalls()) {
            if (equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.getOkHttpClient().dispatcher().runningCalls()) {
            if (equals(call.request().tag())) {
                call.cancel();
            }
        }

        // Shared singletons are released so their state does not outlive the activity: wall
        // listener cleared, loaders released, cache cleared when the setting asks, HTTP server
        // stopped and nulled, extension items released.
        WallLoader.Holder.instance.listener = null;
        LiveLoader.Holder.instance.release();
        VodLoader.Holder.instance.release();
        if (Setting.isClearCache()) {
            App.execute(new LoaderTask(new Callback(), 4));
        }
        Server server = Server.Holder.instance;
        HttpServer httpServer = server.httpServer;
        if (httpServer != null) {
            httpServer.stop();
        }
        server.httpServer = null;
        ArrayList<ExtensionManager.Item> interfaceKeys = ExtensionManager.Holder.instance.items;
        if (interfaceKeys != null) {
            for (ExtensionManager.Item interfaceKey : interfaceKeys) {
                interfaceKey.release();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastEvent(CastEvent event) {
        // A cast for the config already loaded opens the video at once with the current site key;
        // another config is loaded first and CastCallback continues with the event.
        if (VodLoader.Holder.instance.getConfig().equals(event.config)) {
            Video v = event.video;
            v.update(VodLoader.getSiteKey(), v.getUrl());
            VideoActivity.start(this, v.getKey(), v.getId(), v.getName(), v.getPic(), null, true, true, false);
        } else {
            VodLoader.loadConfig(event.config, new CastCallback(this, event));
        }
    }

    /**
     * Dispatches on the event type's ordinal, so reordering that enum changes which branch runs: 0
     * logo, 1 redraws the history part of the home grid, 2 and 5 reload home, 3 refreshes the home
     * fragment, 11 shows user info; other ordinals get only the base handling.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        super.onRefreshEvent(event);
        int type = event.type.ordinal();
        if (type == 0) {
            setLogo();
        } else if (type == 1) {
            HomeFragment homeFragment = getHomeFragment();
            // Redraws from the history start to the end, six items for start 4 in a ten-item
            // adapter.
            int start = homeFragment.getHistoryStart();
            ArrayObjectAdapter adapter = homeFragment.adapter;
            adapter.notifyArrayItemRangeChanged(start, adapter.size() - start);
        } else if (type == 2 || type == 5) {
            refreshHome();
        } else if (type == 3) {
            getHomeFragment().refresh();
        } else if (type == 11) {
            // 用户信息：名称|简介|附加信息|头像
            String[] parts = event.text.split("\\|", -1);
            // text is name|intro|extra|avatar; the split limit -1 keeps empty trailing fields, so
            // "x|||" still yields four parts, but text with fewer than three '|' has no parts[3]
            // and throws.
            if (Setting.getHomeUi() == 0) {
                String name = parts[0];
                String avatar = ApiUrl.getImageUrl(parts[3]);
                ImageView pic = binding.pic;
                ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER;
                pic.setScaleType(scaleType);
                pic.setVisibility(TextUtils.isEmpty(avatar) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(avatar)) {
                    // The avatar is loaded circle-cropped with a size multiplier of quality × 0.3
                    // + 0.4, 1.0 for quality 2, and the cache key includes the quality so a
                    // changed quality loads again. Without an avatar, a drawable of the name's
                    // first character is shown; an empty name leaves the image unchanged.
                    Glide.with(App.instance).asBitmap().load(ImgUtil.getUrl(avatar)).circleCrop()
                            .sizeMultiplier(Setting.getImageQuality() * 0.3F + 0.4F)
                            .signature(new ObjectKey(avatar + "_" + Setting.getImageQuality()))
                            .listener(new ImageListener(pic, scaleType)).into(pic);
                } else if (name.length() > 0) {
                    pic.setImageDrawable(ImgUtil.getTextDrawable(name.substring(0, 1), true));
                }
            } else {
                ImgUtil.load(parts[0], ApiUrl.getImageUrl(parts[3]), binding.pic);
            }
            HomeFragment homeFragment = getHomeFragment();
            homeFragment.binding.name.setText(parts[0]);
            String content = parts[1];
            // The patterns hold no regex metacharacters. "&quot" is removed without its ';', so a
            // following ';' stays.
            homeFragment.binding.content.setText(content.replaceAll("<p>", "").replaceAll("</p>", "").replaceAll("<br>", "")
                    .replaceAll("&quot", ""));
            homeFragment.binding.extra.setText(parts[2]);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerEvent(ServerEvent event) {
        // Ordinal 0 opens collect with the text, 1 pushes the text to the player, 3 logs in unless
        // already logged in; other ordinals do nothing.
        int type = event.type.ordinal();
        if (type == 0) {
            CollectActivity.start(this, event.text, true);
        } else if (type == 1) {
            VideoActivity.push(this, event.text);
        } else if (type == 3) {
            String name = event.name;
            String text = event.text;
            if (Account.isLogin()) {
                Notify.showMessage("您已登录");
            } else {
                // name and text are joined with '|' into the single login argument.
                new UserApi().login(name + "|" + text, new LoginCallback());
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        clock.stop();
    }

    /**
     * Restarts the clock and reapplies the style settings on every resume; home content is
     * refreshed through ResumeTask 13 only when skipResumeRefresh is false and the home tab is
     * showing.
     */
    @Override
    public final void onResume() {
        super.onResume();
        clock.start();
        setViewStyle();
        setPicLayout();
        if (!skipResumeRefresh && binding.pager.getCurrentItem() == 0) {
            HomeFragment homeFragment = getHomeFragment();
            App.post(new ResumeTask(this, homeFragment, 13), 100);
        }
    }

    public final class HomePagerAdapter extends FragmentStatePagerAdapter {
        public HomePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Saved state is ignored, so fragments are not restored from it and pages are rebuilt from
         * rowAdapter.
         */
        @Override
        public final void restoreState(Parcelable state, ClassLoader loader) {}

        @Override
        public final int getCount() {
            // Pages map one to one onto row items.
            return rowAdapter.size();
        }

        @Override
        public final Fragment getItem(int position) {
            if (position == 0) {
                return new HomeFragment();
            }
            Category category = (Category) rowAdapter.get(position);
            // Other positions build a TypeFragment for that row's category with the site's type
            // list; the last argument is true only when typeFlag is the string "1".
            return TypeFragment.newInstance(getSite().getTypes(), category.getTypeId(), category.getStyle(), category.getExtend(), "1".equals(category.getTypeFlag()));
        }
    }
}
