package fragment;

/**
 * Run on the UI thread when the app exits: kind 1 stops the home preview.
 */
public final class FragmentTask implements Runnable {
    public final HomeFragment fragment;
    public final int kind;

    public FragmentTask(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) fragment.stopPreview();
    }
}
