/*
 * Self-rescheduling Runnable on a main-looper Handler. Each run writes the formatted current time
 * and posts itself again one second later, and stop removes the pending post.
 */
package utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the time in a text view, updated every second between start() and stop().
 */
public final class Clock implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView view;
    private SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    private Clock(TextView view) {
        this.view = view;
    }

    public static Clock create(TextView view) {
        return new Clock(view);
    }

    /**
     * Takes effect on the next tick, and returns this so it can chain after create.
     */
    public Clock format(String pattern) {
        formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        return this;
    }

    public void start() {
        // Removing any pending post first keeps a second start from running two update chains at
        // once.
        stop();
        run();
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        view.setText(formatter.format(new Date()));
        handler.postDelayed(this, 1000);
    }
}
