package compat;

import android.content.Context;
import android.content.Intent;

/**
 * Starts a service where a background start is not allowed.
 */
public final class ForegroundServiceCompat {
    private ForegroundServiceCompat() {
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
