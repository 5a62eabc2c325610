// Stand-in for the JPush SDK (cn.jpush), which no registry here serves: the SDK's PushService, which the
// push receiver restarts. With no push service here it stops at once. Needs a manifest entry.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
