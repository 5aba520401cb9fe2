/*
 * Runnable that hides the home screen's splash view with GONE, so it no longer takes layout space;
 * it touches a view, so it must run on the main thread.
 */
package tasks;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

/**
 * Hides the splash once the back end has answered.
 */
public final class SplashTask implements Runnable {
    public final HomeActivity activity;
    public final int kind;

    public SplashTask(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.binding.splash.setVisibility(View.GONE);
    }
}
