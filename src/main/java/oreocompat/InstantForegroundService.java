package oreocompat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started with a plain startService only to learn whether the app may start services from the
 * background; it stops as soon as it starts.
 */
public class InstantForegroundService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
