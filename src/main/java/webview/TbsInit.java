package webview;

import com.ixtevex.android.tv.App;
import com.tencent.smtt.sdk.QbSdk;

import utils.WebKit;

/**
 * Sets up the X5 web core; WebKit.state tells which engine came out of it.
 */
public final class TbsInit {
    public static final Runnable task = () -> QbSdk.initX5Environment(App.instance, new QbSdk.PreInitCallback() {
        @Override
        public void onCoreInitFinished() {
        }

        @Override
        public void onViewInitFinished(boolean isX5) {
            WebKit.state = isX5 ? 1 : 2;
        }
    });

    private TbsInit() {
    }
}
