package tasks;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

/**
 * Ends the back-key wait on a category page: a later back press is handled again.
 */
public final class ResetTask implements Runnable {
    public final HomeActivity activity;
    public final int kind;

    public ResetTask(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.exitPending = false;
    }
}
