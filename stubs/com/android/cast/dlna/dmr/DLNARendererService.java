// Stand-in for the DLNA renderer service (com.android.cast.dlna.dmr, a device service no registry
// serves): a plain started service that renders nothing.
package com.android.cast.dlna.dmr;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class DLNARendererService extends Service {
    public static final Companion Companion = new Companion();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static final class Companion {
        public void start(Context context) {
            context.startService(new Intent(context, DLNARendererService.class));
        }
    }
}
