package delayed;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

import fragment.HomeFragment;

/**
 * Posted by onResume while home is shown: the home page is refreshed.
 */
public final class ResumeTask implements Runnable {
    public final HomeActivity activity;
    public final HomeFragment fragment;
    public final int kind;

    public ResumeTask(HomeActivity activity, HomeFragment fragment, int kind) {
        this.activity = activity;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        fragment.refresh();
    }
}
