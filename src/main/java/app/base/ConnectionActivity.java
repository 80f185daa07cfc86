/*
 * Base for screens that need a connected device. On every resume it finishes itself if the core
 * service reports no connection. Between onStart and onStop it listens for the core service's two
 * disconnect broadcasts through a ReceiverDispatcher.
 */
package app.base;

import android.content.IntentFilter;
import android.util.Log;

import com.samsung.accessory.obsato.Application;

import app.receiver.ReceiverDispatcher;

import compat.NotificationDefaults;

public abstract class ConnectionActivity extends PermissionCheckActivity {
    public final ReceiverDispatcher disconnectReceiver = new ReceiverDispatcher(20, this);

    @Override
    public void onResume() {
        super.onResume();
        if (!Application.coreService.isConnected()) {
            Log.w("Pearl_ConnectionActivity", "isConnected() == false -> finish()");
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        // Registration here is paired with unregisterReceiver in onStop, so the receiver is
        // registered only while the activity is started.
        NotificationDefaults.registerReceiver(this, disconnectReceiver, filter, null, 4);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(disconnectReceiver);
    }
}
