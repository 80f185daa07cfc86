/*
 * Asks the default Bluetooth adapter once for a proxy of one profile, delivered to the stored
 * listener.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

public final class ProfileProxyRequester {
    public final Context context;
    public final BluetoothProfile.ServiceListener listener;
    public final int profile;
    public boolean requested;

    public ProfileProxyRequester(Context context, ProfileServiceListener listener, int profile) {
        this.context = context;
        this.listener = listener;
        this.profile = profile;
    }

    // Requests the profile proxy only once.
    public final void request() {
        if (this.requested) {
            return;
        }
        synchronized (this) {
            try {
                // A caller that passed the unlocked check while another thread was inside the lock
                // finds the flag set here; the throw is caught and logged, so no second request is
                // made.
                if (this.requested) {
                    throw new Throwable("mRequested == true");
                }
                BluetoothAdapter.getDefaultAdapter().getProfileProxy(this.context, this.listener, this.profile);
                // Set only after getProfileProxy returns, so if that call or getDefaultAdapter
                // throws, the next request() tries again.
                this.requested = true;
            } catch (Throwable e) {
                Log.e("Pearl_BluetoothProfileProxyRequester", "request() : Exception : " + e.getMessage());
            }
        }
    }
}
