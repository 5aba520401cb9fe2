// Stand-in for the X5 web core's QbSdk (com.tencent.smtt.sdk, a device-side engine no registry
// serves): this host has no X5 core, so initialising reports the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;

public final class QbSdk {
    private QbSdk() {
    }

    public static boolean isTbsCoreInited() {
        return false;
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }
}
