/*
 * Sets up neck posture tracking. The constructor builds the tracking library object and starts it
 * with a listener, the device id and the stored neck stretch preference. It then registers two
 * NeckReceiver instances, one for device status and disconnect actions and one for neck context
 * and notification-removal actions. Any exception while starting the library is logged and
 * construction goes on, so the object exists even if tracking never started. Helpers return a
 * device address for logging and cancel the neck notification.
 */
package pearl;

import android.app.NotificationManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import app.listeners.AppHelper;
import logging.AppLog;
import app.logging.ErrorLog;
import compat.NotificationDefaults;
import posture.NeckPostureListener;
import app.receiver.NeckManager;
import util.AppUtils;
import com.samsung.sensor.hptlib.NeckPostureTracking;

import java.util.HashMap;

public final class NeckManagerImpl {

    public final CoreService coreService;
    public final Context context;
    public final SppConnectionManager deviceStore;
    public final HashMap entries = new HashMap();
    public final NotificationManager notificationManager;
    public final NeckPostureTracking neckPosture;
    public final NeckReceiver neckContextReceiver;
    public final NeckReceiver statusReceiver;
    public final NeckManager ticker;

    public NeckManagerImpl(final Context context, final CoreService services, final SppConnectionManager store) {
        // The ticker and both receivers are created first and hold a reference to this instance.
        // Receiver kind 0 handles status, and kind 1 handles neck context.
        this.ticker = new NeckManager(25, this);
        this.statusReceiver = new NeckReceiver(this, 0);
        this.neckContextReceiver = new NeckReceiver(this, 1);
        this.context = context;
        this.coreService = services;
        this.deviceStore = store;
        this.neckPosture = new NeckPostureTracking();
        // Defaults to false when no neck stretch preference is stored for the current device.
        final boolean booleanForCurrentDevice = AppHelper.getBooleanForCurrentDevice("preference_neck_stretch_settings", false);
        try {
            this.neckPosture.onCreate(new NeckPostureListener(29, this), AppUtils.getDeviceId(), booleanForCurrentDevice);
        } catch (final NullPointerException ex) {
            ex.printStackTrace();
            Log.e("Pearl_NeckManagerImpl", "NeckPostureLibrary() : Exception : " + (Object) ex);
        } catch (final Throwable t) {
            t.printStackTrace();
            Log.e("Pearl_NeckManagerImpl", "NeckPostureLibrary() : Exception : " + t);
        }
        // cancelNeckNotification checks this manager for null before using it.
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        NotificationDefaults.registerReceiver(this.context, this.statusReceiver, intentFilter, null, 4);
        final IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("com.samsung.accessory.obsato.core.service.NeckPostureManager.ACTION_NECK_CONTEXT_LISTENER");
        intentFilter2.addAction("com.samsung.accessory.obsato.service.action.ACTION_NECK_NOTIFICATION_REMOVE");
        NotificationDefaults.registerReceiver(this.context, this.neckContextReceiver, intentFilter2, null, 2);
    }

    /**
     * Returns the text "null" instead of a null reference when the device has no address or when
     * getAddress throws, for example on a null device, so the result can always be used in log
     * strings.
     */
    public static String addressOf(final BluetoothDevice bluetoothDevice) {
        String address = "null";
        try {
            final String deviceAddress = bluetoothDevice.getAddress();
            if (deviceAddress != null) {
                address = deviceAddress;
            }
        } catch (final Throwable t) {
            ErrorLog.logError("getAddress() : Exception : ", t, "Pearl_NeckManagerImpl");
        }
        return address;
    }

    public final void cancelNeckNotification() {
        AppLog.log("Pearl_NeckManagerImpl", "cancleNeckNotification");
        final NotificationManager notificationManager = this.notificationManager;
        if (notificationManager != null) {
            // Cancels the notification with id 0 and no tag.
            notificationManager.cancel(0);
            return;
        }
        AppLog.log("Pearl_NeckManagerImpl", "notiManager is null");
    }
}
