/*
 * Provides the common harness for the home tests: a MockWebServer that answers each request from
 * replies first, then from a file under stubs/backend/data, and otherwise with 200 for a folder or
 * 404. It also records every request as "METHOD path". start stores the back end address in the
 * app's preferences and builds HomeActivity, and settle waits until the site's tabs are in and the
 * splash is gone. waitFor and advance move the paused main looper while real threads deliver
 * replies. close runs after each test so nothing reaches the next one.
 */
package com.ixtevex.android.tv.ui.activity;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixtevex.android.tv.App;
import com.lzy.okgo.OkGo;

import databinding.ActivityHomeBinding;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;
import okio.Buffer;

import static org.robolectric.Shadows.shadowOf;

// Home tests' back end: MockWebServer answers from replies, else stubs/backend/data (folder 200, none 404).
public class HomeTestSupport implements Closeable {
    public final MockWebServer server = new MockWebServer();
    /**
     * Keyed by encoded path, for example "/slow"; concurrent types because the dispatcher runs on
     * the server's threads.
     */
    public final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public ActivityController<HomeActivity> controller;
    public HomeActivity a;
    public ActivityHomeBinding b;

    {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Recorded before answering, so count also sees requests that get a 404.
                requests.add(request.getMethod() + " " + request.getPath());
                String path = request.getRequestUrl().encodedPath();
                // Resolved against the working folder of the test run.
                File file = new File("stubs/backend/data", path);
                try {
                    if (replies.containsKey(path)) return replies.get(path);
                    if (file.isFile()) return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
                return new MockResponse().setResponseCode(file.isDirectory() ? 200 : 404);
            }
        });
    }

    public String url(String path) {
        // url("api/vod.json") gives the server's base address followed by api/vod.json.
        return server.url("/" + path).toString();
    }

    // Saves address (if any) as xiao_hc, starts home as Android does.
    public HomeActivity start(String address) {
        // commit, not apply, so the value is stored before setup runs.
        if (address != null) App.instance.getSharedPreferences("app_data", 0).edit().putString("xiao_hc", address).commit();
        // setup drives create, start and resume the way a launch does.
        b = (a = (controller = Robolectric.buildActivity(HomeActivity.class).setup()).get()).binding;
        return a;
    }

    public HomeActivity startSettled() {
        start(url(""));
        return settle();
    }

    // Until the site's tabs are in, the splash gone.
    public HomeActivity settle() {
        waitFor(100, () -> a.rowAdapter != null && a.rowAdapter.size() > 1 && !a.isVisible(b.splash));
        return a;
    }

    public int count(String request) {
        return Collections.frequency(requests, request);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    // Runs the main looper (tickMs a round, 0: what is due) until done, letting replies in; 20 s at most.
    public static void waitFor(long tickMs, BooleanSupplier done) {
        // Each round advances the looper, checks the condition and then parks 10 ms of real time,
        // so okhttp and server threads can progress; the deadline is 20 s of wall-clock time.
        for (long end = System.currentTimeMillis() + 20000; ; LockSupport.parkNanos(10_000_000)) {
            advance(tickMs);
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
        }
    }

    public static void waitFor(BooleanSupplier done) {
        waitFor(0, done);
    }

    public static void advance(long ms) {
        // idleFor moves the looper's clock forward and runs what falls due; idle runs only what is
        // due now.
        if (ms > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        else shadowOf(Looper.getMainLooper()).idle();
    }

    // Calls under way deliver, home leaves the shared event bus: nothing reaches the next test.
    @After
    public void close() throws IOException {
        if (a != null) EventBus.getDefault().unregister(a);
        okhttp3.Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Waits for calls under way to deliver, then cancels any still queued, before the server
        // shuts down.
        waitFor(() -> dispatcher.runningCallsCount() == 0);
        dispatcher.cancelAll();
        server.shutdown();
    }
}
