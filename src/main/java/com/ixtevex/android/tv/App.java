/*
 * Every static helper goes through instance, so each needs onCreate to have run first.
 */
package com.ixtevex.android.tv;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application: one instance, its context, a shared Gson, the main-thread handler and a
 * background executor.
 */
public class App extends Application {
    /**
     * Null until onCreate.
     */
    public static App instance;
    public Context context;
    public final Gson gson = new Gson();
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Four threads; further tasks wait in the pool's queue.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(4);

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
    }

    public static void post(Runnable runnable) {
        instance.handler.post(runnable);
    }

    public static void post(Runnable runnable, long delayMillis) {
        instance.handler.postDelayed(runnable, delayMillis);
    }

    public static void execute(Runnable runnable) {
        instance.executor.execute(runnable);
    }

    public static void schedule(Runnable runnable) {
        // Runs at once on the executor, with no delay.
        execute(runnable);
    }
}
