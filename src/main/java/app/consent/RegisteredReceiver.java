package app.consent;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * Broadcast receiver with a public registered flag for callers to track registration state.
 */
public abstract class RegisteredReceiver extends BroadcastReceiver {
    public boolean registered = false;

    /**
     * Registers the receiver.
     *
     * @param filter IntentFilter to listen to.
     */
    public abstract void register(IntentFilter filter);
}
