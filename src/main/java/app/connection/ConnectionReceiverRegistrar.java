/*
 * Registers one broadcast receiver, at construction time, for the two device connection actions
 * held in this object's fields. The receiver is a ReceiverDispatcher built from the value 5 and
 * this registrar, and it is registered through NotificationDefaults with the given context.
 */
package app.connection;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import compat.NotificationDefaults;
import app.receiver.ReceiverDispatcher;

public final class ConnectionReceiverRegistrar {
    public final String tag = "Pearl_CompanionAppsApplication";
    public final String actionDeviceConnected = "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED";
    public final String actionDeviceDisconnected = "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED";

    public ConnectionReceiverRegistrar(Context instance) {
        ReceiverDispatcher receiver = new ReceiverDispatcher(5, this);
        Log.i(tag, "create()");
        // Listen for device connect and disconnect broadcasts
        IntentFilter filter = new IntentFilter();
        // Field initializers run before the constructor body, so both action strings are already
        // set here.
        filter.addAction(actionDeviceConnected);
        filter.addAction(actionDeviceDisconnected);
        NotificationDefaults.registerReceiver(instance, receiver, filter, null, 2);
    }
}
