package com.ixtevex.android.tv.ui.activity;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.ixtevex.android.tv.App;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The back end for home tests: a MockWebServer serving the files of stubs/backend/data (a folder
 * answers 200, a missing file 404), where a path put in replies answers instead. requests lists
 * "METHOD /path?query" as they come. start() saves the server as xiao_hc and starts HomeActivity.
 */
public final class HomeTestSupport implements Closeable {
    public final MockWebServer server = new MockWebServer();
    public final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public ActivityController<HomeActivity> controller;

    public HomeTestSupport() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                requests.add(request.getMethod() + " " + request.getPath());
                MockResponse reply = replies.get(path);
                if (reply != null) return reply;
                File file = new File("stubs/backend/data", path);
                try {
                    if (file.isFile()) return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
                } catch (IOException ignored) {
                }
                return new MockResponse().setResponseCode(file.isDirectory() ? 200 : 404);
            }
        });
        server.start();
    }

    public String url(String path) {
        return server.url("/" + path).toString();
    }

    // Saves address (none if null) as xiao_hc in app_data, then starts home as Android does.
    public HomeActivity start(String address) {
        if (address != null) App.instance.getSharedPreferences("app_data", Context.MODE_PRIVATE).edit().putString("xiao_hc", address).commit();
        return (controller = Robolectric.buildActivity(HomeActivity.class).setup()).get();
    }

    // Starts home on this server and lets it settle.
    public HomeActivity startSettled() {
        HomeActivity activity = start(url(""));
        settle(activity);
        return activity;
    }

    // Runs the main looper's clock until the site's tabs are in and the splash is gone.
    public static void settle(HomeActivity activity) {
        waitFor(100, () -> activity.rowAdapter != null && activity.rowAdapter.size() > 1 && activity.binding.splash.getVisibility() == View.GONE);
    }

    public int count(String request) {
        int n = 0;
        for (String item : requests) if (item.equals(request)) n++;
        return n;
    }

    // Runs the main looper (tickMs of its clock a round, 0: only what is due) until done holds,
    // letting replies from okhttp's threads in; fails after 20 s.
    public static void waitFor(long tickMs, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            advance(tickMs);
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void waitFor(BooleanSupplier done) {
        waitFor(0, done);
    }

    public static void advance(long ms) {
        if (ms > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        else shadowOf(Looper.getMainLooper()).idle();
    }

    // Runs the main looper up to uptime ms; count from a noted uptime, as the clock also moves a
    // little while frames are drawn.
    public static void advanceTo(long uptime) {
        advance(Math.max(0, uptime - SystemClock.uptimeMillis()));
    }

    // Lets calls under way deliver here and takes the activity off the (shared) event bus, so
    // nothing reaches the next test.
    @Override
    public void close() throws IOException {
        if (controller != null) EventBus.getDefault().unregister(controller.get());
        okhttp3.Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> dispatcher.runningCallsCount() == 0);
        dispatcher.cancelAll();
        server.shutdown();
    }
}
