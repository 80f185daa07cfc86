package braladex.android.app;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Intent;

import braladex.android.util.Log;

import com.samsung.accessory.obsato.Application;

/**
 * The vendor KeyguardManager.semSetPendingIntentAfterUnlock (run a pending intent once the user
 * unlocks), which plain Android lacks: with the keyguard not locked the intent runs at once.
 */
public class SemKeyguardManager {

    public static void proxySemSetPendingIntentAfterUnlock(KeyguardManager keyguardManager, PendingIntent pendingIntent, Intent fillInIntent) {
        if (keyguardManager != null && keyguardManager.isKeyguardLocked()) {
            Log.d("Pearl_SemKeyguardManager", "locked: the intent runs after unlock on the vendor platform only");
            return;
        }
        try {
            pendingIntent.send(Application.getContext(), 0, fillInIntent);
        } catch (PendingIntent.CanceledException e) {
            Log.e("Pearl_SemKeyguardManager", "proxySemSetPendingIntentAfterUnlock() : " + e);
        }
    }
}
