/*
 * Runs one of 25 small deferred actions, each picked by an integer tag. Each action casts the
 * stored target and argument to the types its branch needs and makes one call or a short sequence
 * of calls. The branches cover serial queue stepping, data-table invalidation, an update check, a
 * wallpaper download, search history and result lists, danmaku setup, and result or error
 * delivery. Most instances come from the three-argument constructor. The two-argument constructor
 * builds the tag 9 queue step. Any tag outside 0 to 24 takes the default branch.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.bean.Config;
import com.fongmi.android.tv.bean.Keep;
import com.fongmi.android.tv.bean.Site;
import com.fongmi.android.tv.ui.activity.CollectActivity;
import com.fongmi.android.tv.ui.activity.SearchActivity;
import com.fongmi.android.tv.ui.activity.VideoActivity;
import com.fongmi.android.tv.ui.adapter.RecordAdapter;
import com.fongmi.android.tv.ui.adapter.SearchResultAdapter;
import com.github.catvod.utils.Prefs;
import com.xunlei.downloadlib.XLTaskHelper;
import com.xunlei.downloadlib.parameter.GetTaskId;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.json.JSONObject;

import app.bus.EventHub;
import app.callback.LoadCallback;
import app.collection.EntryIterator;
import app.concurrent.CompletableResult;
import app.concurrent.PendingResult;
import app.concurrent.ResultSupplier;
import app.config.DanmakuSettings;
import app.core.ContextHolder;
import app.data.InvalidationClient;
import app.data.ObserverBinding;
import app.data.TableObserver;
import app.data.TableTracker;
import app.data.WallpaperLoader;
import app.draw.DrawController;
import app.draw.DrawTask;
import app.event.RefreshEvent;
import app.font.TypefaceCallback;
import app.listener.ErrorCallback;
import app.loader.Loader;
import app.net.Http;
import app.parser.BaseParser;
import app.profile.AsyncHandlers;
import app.profile.ProfileTask;
import app.remote.UrlParser;
import app.request.RequestTask;
import app.result.ResultValue;
import app.tasks.CallbackErrorTask;
import app.tasks.CallbackTask;
import app.tasks.WallSettings;
import app.ui.handlers.SearchResponseCallback;

import setting.Updater;

/**
 * Runs one of several small deferred actions, selected by {@code tag}, on a target with one argument.
 */
public final class TaggedRunnable implements Runnable {

    /**
     * Second operand of the selected action; its expected type depends on tag, and a mismatch
     * fails with ClassCastException at run time.
     */
    public final Object argument;
    /**
     * Object the selected action works on; like argument, it is cast according to tag.
     */
    public final Object target;
    /**
     * Branch selector read once per run(); values outside 0 to 24, negatives included, fall
     * through to the default branch.
     */
    public final int tag;


    /**
     * Stores the target, argument and tag as given with no checks; the caller must pair the tag
     * with matching types.
     */
    public TaggedRunnable(Object any, Object argument, int i) {
        this.tag = i;
        this.target = any;
        this.argument = argument;
    }

    /**
     * Fixes tag 9 so the runnable executes the command and then advances the executor's queue.
     */
    public TaggedRunnable(SequentialExecutor executor, Runnable runnable) {
        this.tag = 9;
        this.argument = runnable;
        this.target = executor;
    }

    @Override
    public final void run() {
        // Shared local: case 7 passes it to ProfileTask as 0, and case 16 uses it as a view
        // visibility, 0 or 8.
        int i = 0;
        switch (this.tag) {
            // The finally block calls scheduleNext even when the runnable throws, so one failing
            // task never stalls the tasks queued behind it.
            case 0:
                SequentialExecutor executor = (SequentialExecutor) this.target;
                Runnable runnable = (Runnable) this.argument;
                try {
                    runnable.run();
                    return;
                } finally {
                    executor.scheduleNext();
                }
            case 1:
                ((TypefaceCallback) this.target).onTypefaceLoaded((Typeface) this.argument);
                return;
            case 2:
                SimpleBasePlayer.OoOoO0o0O0O0o0oO((SimpleBasePlayer) this.target, (PendingResult) this.argument);
                return;
            case 3:
                NetworkTypeObserver.oOoOoOoOoOoOoO0o((NetworkTypeObserver) this.target, (NetworkTypeObserver.Listener) this.argument);
                return;
            case 4:
                Util.oOoOoOo0oOo0o0oO((ResultSupplier) this.target, (PendingResult) this.argument);
                return;
            case 5:
                AudioRendererEventListener.EventDispatcher.OoOoOo0O0o0oO0o0((AudioRendererEventListener.EventDispatcher) this.target, (String) this.argument);
                return;
            case 6:
                SphericalGLSurfaceView.oOo0oOo0Oo0oO0Oo((SphericalGLSurfaceView) this.target, (SurfaceTexture) this.argument);
                return;
            case 7:
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.target;
                Context context = (Context) this.argument;
                Handler handler;
                // On API 28 and above the handler comes from AsyncHandlers.createAsync; older
                // versions use a plain Handler. Both are bound to the main looper.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = AsyncHandlers.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999 and the post below waits
                // between 5000 and 5999 ms.
                int delay = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new ProfileTask(context, i), delay + 5000);
                return;
            case 8:
                InvalidationClient client = (InvalidationClient) this.target;
                String[] tables = (String[]) this.argument;
                TableTracker tracker = client.tracker;
                // Each binding receives this copy instead of the caller's array, so later edits to
                // the original array are not seen.
                String[] tablesCopy = Arrays.copyOf(tables, tables.length);
                // Walks the registered observers while holding the map's lock and tells each
                // binding which tables were invalidated.
                synchronized (tracker.observerMap) {
                    Iterator iterator = tracker.observerMap.iterator();
                    while (true) {
                        EntryIterator entries = (EntryIterator) iterator;
                        // Returning here exits the synchronized block and releases the observer
                        // map's lock once every entry has been notified.
                        if (!entries.hasNext()) {
                            return;
                        }
                        Map.Entry entry = (Map.Entry) entries.next();
                        TableObserver observer = (TableObserver) entry.getKey();
                        ObserverBinding binding = (ObserverBinding) entry.getValue();
                        binding.notifyByTableNames(tablesCopy);
                    }
                }
            // Same run-then-advance pattern as tag 0; the finally clause keeps the queue moving
            // when the command throws.
            case 9:
                Runnable command = (Runnable) this.argument;
                SequentialExecutor owner = (SequentialExecutor) this.target;
                try {
                    command.run();
                    return;
                } finally {
                    owner.scheduleNext();
                }
            case 10:
                Updater updater = (Updater) this.target;
                Activity activity = (Activity) this.argument;
                try {
                    // Downloads and parses the dev or release manifest. A network or JSON failure
                    // goes to the catch block below.
                    JSONObject object = new JSONObject(Http.getString("https://updates.example/" + "apk/".concat(updater.dev ? "dev" : "release") + "/leanback.json"));
                    String name = object.optString("name");
                    String desc = object.optString("desc");
                    int code = object.optInt("code");
                    // Offer the update only when enabled and the published build is newer than this one.
                    boolean shouldUpdate = Prefs.getBoolean("update", true) && !(updater.dev ? name.equals("2.3.7") || code < 237 : code <= 237);
                    if (shouldUpdate) {
                        // Posts a task built from the updater, activity, name and description,
                        // with tag 1, to the App. Nothing is posted when shouldUpdate is false.
                        App.post(new androidx.media3.exoplayer.source.oOoOoOo0oO0oO0o0_2(updater, activity, name, desc, 1));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // Failures are only printed; no callback learns that the check failed.
                    e.printStackTrace();
                    return;
                }
            case 11:
                ((com.bumptech.glide.oOoO0OoO0oOo0oOo_2) this.target).OoOo0oO0o0o0oOo0((LoadCallback) this.argument);
                return;
            case 12:
                WallpaperLoader wallpaperLoader = (WallpaperLoader) this.target;
                LoadCallback loadCallback = (LoadCallback) this.argument;
                WallSettings wallSettings = com.bumptech.glide.oOoOoOo0O0O0oO0o_2.oOoOoO0oOoO0OoOo;
                try {
                    // The wallpaper goes to a fixed file in the app's files directory, so each
                    // download overwrites the one before.
                    File wall = new File(ContextHolder.get().getFilesDir(), "wallpaper_0");
                    WallpaperLoader.download(wall);
                    // A non-empty file counts as success: the "wall" preference is set to 0 and a
                    // RefreshEvent(7) is posted. Otherwise the loader's config is replaced by
                    // Config.find with the settings URL, or "" when it is empty, and type 2.
                    if (wall.exists() && wall.length() > 0L) {
                        Prefs.put(0, "wall");
                        EventHub.getDefault().post(new RefreshEvent(7));
                    } else {
                        wallpaperLoader.setConfig(Config.find(TextUtils.isEmpty(wallSettings.url) ? "" : wallSettings.url, 2));
                    }
                    // The success callback is posted before the config update runs. If update()
                    // then throws, the catch block still posts the error callback.
                    App.post(new CallbackTask(loadCallback, 5));
                    ((Config) wallpaperLoader.config).update();
                } catch (Throwable th) {
                    // On any failure the callback gets the Throwable through tag 3, and the config
                    // falls back to the settings-URL lookup.
                    App.post(new CallbackErrorTask(loadCallback, th, 3));
                    wallpaperLoader.setConfig(Config.find(TextUtils.isEmpty(wallSettings.url) ? "" : wallSettings.url, 2));
                    th.printStackTrace();
                }
                return;
            case 13:
                Keep.merge((List) this.target, (List) this.argument);
                return;
            case 14:
                Loader loader = (Loader) this.target;
                androidx.emoji2.text.OoOo0o0Oo0oO0o0o_2 receiver = (androidx.emoji2.text.OoOo0o0Oo0oO0o0o_2) this.argument;
                // loader.load() runs on whatever thread executes this runnable, and its result
                // goes straight to the receiver.
                receiver.oOoOoOoOoOoOoO0o(loader.load());
                return;
            case 15:
                CollectActivity collectActivity = (CollectActivity) this.target;
                Site site = (Site) this.argument;
                try {
                    // Searches the given site with the "keyword" extra from the launching intent;
                    // any Throwable is swallowed.
                    collectActivity.viewModel.search(site, collectActivity.getIntent().getStringExtra("keyword"), false);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 16:
                SearchActivity searchActivity = (SearchActivity) this.target;
                String keyword = (String) this.argument;
                RecordAdapter recordAdapter = searchActivity.recordAdapter;
                List records = recordAdapter.items;
                // Moves the keyword to the front. For [a, b, c] and keyword b, indexOf gives 1,
                // giving [b, a, c] and a range change over 3 items. A new keyword d is inserted at
                // 0 instead.
                int index = records.indexOf(keyword);
                if (index == -1) {
                    records.add(0, keyword);
                    recordAdapter.notifyItemInserted(0);
                } else {
                    records.remove(index);
                    records.add(0, keyword);
                    recordAdapter.notifyItemRangeChanged(0, records.size());
                }
                // Caps the history at 8. An insert into a full list makes 9 entries, and index 8,
                // the oldest, is removed.
                if (records.size() > 8) {
                    records.remove(8);
                    recordAdapter.notifyItemRemoved(8);
                }
                // i stays 0 (View.VISIBLE) unless the adapter is empty, in which case 8
                // (View.GONE) hides the record layout.
                if (recordAdapter.getItemCount() == 0) {
                    i = 8;
                }
                ((LinearLayout) ((SearchActivity) recordAdapter.listener).binding.recordLayout).setVisibility(i);
                // Stores the reordered list as JSON under "keyword".
                Prefs.put(App.instance.gson.toJson(records), "keyword");
                return;
            case 17:
                SearchResponseCallback responseCallback = (SearchResponseCallback) this.target;
                List results = (List) this.argument;
                SearchResultAdapter resultAdapter = responseCallback.activity.adapter;
                // Replaces the whole result list with the new results, then refreshes every row.
                resultAdapter.items.clear();
                resultAdapter.items.addAll(results);
                resultAdapter.notifyDataSetChanged();
                return;
            case 18:
                SearchResponseCallback moreCallback = (SearchResponseCallback) this.target;
                List moreResults = (List) this.argument;
                SearchResultAdapter moreAdapter = moreCallback.activity.adapter;
                // Appends at most 20 results: 35 results add 20, and 5 results add all 5.
                moreAdapter.items.addAll(moreResults.subList(0, Math.min(moreResults.size(), 20)));
                moreAdapter.notifyDataSetChanged();
                return;
            case 19:
                SearchResponseCallback nextCallback = (SearchResponseCallback) this.target;
                List nextResults = (List) this.argument;
                SearchResultAdapter nextAdapter = nextCallback.activity.adapter;
                // Same 20-item cap as tag 18: min(size, 20) bounds the subList.
                nextAdapter.items.addAll(nextResults.subList(0, Math.min(nextResults.size(), 20)));
                nextAdapter.notifyDataSetChanged();
                return;
            case 20:
                VideoActivity videoActivity = (VideoActivity) this.target;
                String url = (String) this.argument;
                DanmakuView danmakuView = videoActivity.binding.danmaku;
                BaseParser parser = new UrlParser(url);
                DanmakuSettings danmakuSettings = videoActivity.danmakuSettings;
                // After that call, the controller receives the video's danmaku settings and a
                // parser for the URL. The parser's displayer replaces the controller's only when
                // it is non-null.
                danmakuView.oOoOoOo0O0O0oO0o();
                danmakuView.oOo0oO0o0O0O0Oo0.settings = danmakuSettings;
                DrawController drawController = danmakuView.oOo0oO0o0O0O0Oo0;
                drawController.parser = parser;
                androidx.emoji2.text.OoOo0o0Oo0oO0o0o_2 displayer = parser.displayer;
                if (displayer != null) {
                    drawController.displayer = displayer;
                }
                danmakuView.oOo0oO0o0O0O0Oo0.callback = danmakuView.OoOoO0O0o0oOoO0O;
                DrawController drawController2 = danmakuView.oOo0oO0o0O0O0Oo0;
                // Resets the prepared and started flags and installs a fresh DrawTask before
                // message 5 is sent, so the handler sees a clean state.
                drawController2.prepared = false;
                drawController2.drawTask = new DrawTask(drawController2);
                drawController2.started = false;
                drawController2.sendEmptyMessage(5);
                return;
            case 21:
                ((ErrorCallback) ((RequestTask) this.target).callback).error(((Exception) this.argument).getMessage());
                return;
            case 22:
                ((LoadCallback) this.target).showMessage((String) this.argument);
                return;
            case 23:
                // Writes the given bytes to the target file through Module.writeFile.
                com.fongmi.quickjs.utils.Module.writeFile((File) this.target, (byte[]) this.argument);
                return;
            case 24:
                CompletableResult completableResult = (CompletableResult) this.target;
                ResultValue resultValue = (ResultValue) this.argument;
                // Completes the target with the supplied value.
                completableResult.setResult(resultValue);
                return;
            default:
                // Reached for every tag other than 0 to 24; it casts to XLTaskHelper and
                // GetTaskId.
                XLTaskHelper.oOoOoOoOoOoOoO0o((XLTaskHelper) this.target, (GetTaskId) this.argument);
                return;
        }
    }
}
