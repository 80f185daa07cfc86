package sync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The background sync that waits for the network (ReceiverDispatcher kinds 3 and 4): the receiver
 * starts it once the device is connected, then unregisters from its context.
 */
public final class ConnectivityTarget {
    public final Context context;

    public ConnectivityTarget(Context context) {
        this.context = context;
    }

    public final boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }
}
