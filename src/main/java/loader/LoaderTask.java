package loader;

import callback.Callback;
import utils.FileUtil;

/**
 * Loader work run on the background executor; kind 4 clears the loader's and the app's caches,
 * then calls back.
 */
public final class LoaderTask implements Runnable {
    public final Callback callback;
    public final int kind;

    public LoaderTask(Callback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                VodLoader.Holder.instance.cache.evictAll();
                FileUtil.clearCache(callback);
                return;
            default:
        }
    }
}
