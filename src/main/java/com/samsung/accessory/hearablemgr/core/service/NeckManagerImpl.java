/*
 * Connects the earbuds' SPP link and the app's broadcasts to a neck posture tracking library, and
 * turns the library's posture contexts into a phone notification and a spoken alert. The
 * constructor creates the library, gives it a SupportApi for sending SPP messages and storing
 * calibration, and registers mReceiver. Connection state changes keep one DeviceSppMessageListener
 * per device address in mSppMessageListeners, and each listener passes incoming messages to the
 * library. Broadcasts pass wearing status to the library, attach NeckPostureContextListener to the
 * context detector, and cancel the notification. destroy releases the receiver, notification,
 * listeners and library, and must run only once because Android rejects a second unregister of the
 * same receiver.
 */
package com.samsung.accessory.hearablemgr.core.service;

import pearl.CoreService;
import pearl.SppConnectionManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.ByteUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.notification.NotificationMessage;
import com.samsung.accessory.hearablemgr.core.notification.NotificationTTSCore;
import app.notification.NotificationUtil;
import app.message.BaseMessage;
import app.message.SingleOptionMessage;
import app.message.AgingTestReportMessage;
import com.samsung.accessory.hearablemgr.module.mainmenu.NeckStretchGuideActivity;
import com.samsung.accessory.hearablemgr.necklibrary.NeckPostureTrackingInterface;
import com.samsung.accessory.pearlmgr.R;
import com.samsung.sensor.hptlib.Calibrator;
import com.samsung.sensor.hptlib.EarbudsContextDetector;
import com.samsung.sensor.hptlib.EarbudsContextListener;
import com.samsung.sensor.hptlib.NeckPostureTracking;

import java.util.HashMap;
import java.util.Map;

import braladex.android.util.Log;

public class NeckManagerImpl implements INeckPostureManagerImpl {
    private static final String TAG = "Pearl_NeckManagerImpl";
    public final Context mContext;
    public final CoreService mCoreService;
    public final SppConnectionManager mSppConnectionManager;
    public final NeckPostureTracking mNeckPostureLibrary;
    /**
     * Keyed by getNonNullAddress, so every device without an address shares the key "null". At
     * most one listener is kept per key.
     */
    public final Map<String, DeviceSppMessageListener> mSppMessageListeners = new HashMap<>();
    /**
     * Set in the constructor. The notify and cancel calls both use id 0 on it.
     */
    public NotificationManager notiManager;
    /**
     * Used both as a filter action in registerReceiver and as the notification's delete intent, so
     * a dismissal comes back to mReceiver.
     */
    public final String ACTION_NECK_NOTIFICATION_REMOVE =
            "com.samsung.accessory.hearablemgr.service.action.ACTION_NECK_NOTIFICATION_REMOVE";

    public NeckManagerImpl(Context context, CoreService coreService, SppConnectionManager sppConnectionManager) {
        mContext = context;
        mCoreService = coreService;
        mSppConnectionManager = sppConnectionManager;

        mNeckPostureLibrary = new NeckPostureTracking();

        // The stored setting defaults to false when it was never saved, and it is handed to the
        // library's onCreate.
        boolean neckSettingValue = Preferences.getBoolean("preference_neck_stretch_settings", false);
        try {
            // Failures are logged, not rethrown, so construction still reaches the receiver
            // registration below.
            mNeckPostureLibrary.onCreate(new SupportApi(), UhmFwUtil.getLastLaunchDeviceId(), neckSettingValue);
        } catch (NullPointerException e){
            e.printStackTrace();
            Log.e(TAG, "NeckPostureLibrary() : Exception : " + e);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "NeckPostureLibrary() : Exception : " + e);
        }

        // Fetched before registerReceiver so that broadcasts which cancel the notification find it
        // set.
        notiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        registerReceiver();
    }

    public final void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.NeckPostureManager.ACTION_NECK_CONTEXT_LISTENER");
        filter.addAction(ACTION_NECK_NOTIFICATION_REMOVE);
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions. The notification's
        // delete intent still arrives because it is a broadcast from this app.
        mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public final void unregisterReceiver() {
        // Android throws IllegalArgumentException if mReceiver is not registered, so this must
        // pair with exactly one registerReceiver call.
        mContext.unregisterReceiver(mReceiver);
    }

    @Override
    public void onSppConnectionManagerStateChanged(BluetoothDevice connectedDevice, int state) {
        Log.d(TAG, "onSppConnectionManagerStateChanged() : " + BluetoothUtil.privateAddress(connectedDevice.getAddress()) + ", " + state);
        // Only states 2 and 0 are handled. State 2 rebinds a listener and calls onSppConnected,
        // and state 0 drops the listener and calls onSppDisconnected. Any other state is only
        // logged.
        switch (state) {
            case 2:
                try {
                    // An existing listener for the address is unregistered first. Without this, a
                    // repeated connect would leave two listeners and each message would reach the
                    // library twice.
                    DeviceSppMessageListener msgListener = mSppMessageListeners.get(getNonNullAddress(connectedDevice));
                    if (msgListener != null) {
                        mSppMessageListeners.remove(getNonNullAddress(connectedDevice));
                        mCoreService.unregisterSppMessageListener(msgListener);
                    }

                    msgListener = new DeviceSppMessageListener(getNonNullAddress(connectedDevice));
                    mSppMessageListeners.put(msgListener.address, msgListener);
                    mCoreService.registerSppMessageListener(msgListener);

                    /* Notify SPP connected */
                    mNeckPostureLibrary.onSppConnected(getNonNullAddress(connectedDevice));
                } catch (Throwable e) {
                    e.printStackTrace();
                    Log.e(TAG, "onSppConnectionManagerStateChanged() : Exception : " + e);
                }
                break;

            case 0:
                try {
                    // A disconnect for an address with no listener skips the removal, but the
                    // library is still told.
                    DeviceSppMessageListener msgListener = mSppMessageListeners.get(getNonNullAddress(connectedDevice));
                    if (msgListener != null) {
                        mSppMessageListeners.remove(getNonNullAddress(connectedDevice));
                        mCoreService.unregisterSppMessageListener(msgListener);
                    }

                    /* Notify SPP disconnected */
                    mNeckPostureLibrary.onSppDisconnected(getNonNullAddress(connectedDevice));
                } catch (Throwable e) {
                    e.printStackTrace();
                    Log.e(TAG, "onSppConnectionManagerStateChanged() : Exception : " + e);
                }
                break;
        }
    }

    @Override
    public void destroy() {
        unregisterReceiver();
        cancleNeckNotification();
        // Unregisters every remaining listener before clearing the map. The library is shut down
        // last, after the listeners that forward into it are gone.
        for (DeviceSppMessageListener msgListener : mSppMessageListeners.values()) {
            mCoreService.unregisterSppMessageListener(msgListener);
        }
        mSppMessageListeners.clear();
        mNeckPostureLibrary.onDestroy();
    }

    @Override
    public void onSettingUpdated(String address, boolean isEnabled) {
        mNeckPostureLibrary.onSettingUpdated(address, isEnabled);
    }

    @Override
    public boolean isCalibrationData() {
        return mNeckPostureLibrary.isExistCalibrationData();
    }

    @Override
    public boolean getSettingNeckStretch() {
        // Without calibration data the setting is forced off in three places: the cached earbud
        // info, the stored preference, and the earbuds through a single-option SPP message (id
        // 0xc9, value 0). Otherwise the cached info is overwritten from the stored preference, and
        // that value is returned.
        if (mNeckPostureLibrary.isExistCalibrationData() == false) {
            Application.getCoreService().getEarBudsInfo().neckStretchCalibration = false;
            Preferences.putBoolean("preference_neck_stretch_settings", false);
            Application.getCoreService().sendSppMessage(new SingleOptionMessage((byte) 0xc9, (byte) 0x00));
            return false;
        } else {
            boolean neckSettingValue = Preferences.getBoolean("preference_neck_stretch_settings", false);
            Log.i(TAG, "EarbudsInfo.neckStretchCalibration = " + Application.getCoreService().getEarBudsInfo().neckStretchCalibration);
            Log.i(TAG, "neckSettingValue = " + neckSettingValue);
            Application.getCoreService().getEarBudsInfo().neckStretchCalibration = neckSettingValue;
            return neckSettingValue;
        }
    }

    @Override
    public Calibrator getCalibrator() {
        Calibrator c = mNeckPostureLibrary.getCalibrator();
        Log.d(TAG, "getCalibrator() : " + c);

        return c;
    }

    @Override
    public EarbudsContextDetector getContextDetector() {
        EarbudsContextDetector ec = mNeckPostureLibrary.getEarbudsContextDetector();
        Log.d(TAG, "getContextDetector : " + ec);

        return ec;
    }

    /**
     * Attached to the context detector by the ACTION_NECK_CONTEXT_LISTENER broadcast. Type 1 posts
     * the warning notification only while both earbuds are worn. Type 2 removes the notification
     * and records an analytics event. Other types are ignored.
     */
    public EarbudsContextListener NeckPostureContextListener = new EarbudsContextListener() {
        @Override
        public void onContextReceived(short type) {
            Log.d(TAG, "onContextReceived : " + type);

            switch (type) {
                case 1:
                    Log.d(TAG, "ContextType.NECK_WARNING");
                    if (isBothWearing()) {
                        makeNeckNotification(mContext);
                    } else {
                        Log.d(TAG, "not wearing status");
                    }
                    break;
                case 2:
                    Log.d(TAG, "ContextType.NECK_RELEASE");
                    cancleNeckNotification();
                    SamsungAnalyticsUtil.sendEvent("SET151", "SET015", "b");
                    break;
            }
        }
    };

    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() : " + intent.getAction());
            switch (intent.getAction()) {
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                    // Status updates pass both wearing flags to the library for the last launched
                    // device. Any earbud taken out removes the warning; for example, wearingL true
                    // and wearingR false cancels it.
                    Log.d(TAG, "wearingL = " + Application.getCoreService().getEarBudsInfo().wearingL);
                    Log.d(TAG, "wearingR = " + Application.getCoreService().getEarBudsInfo().wearingR);
                    mNeckPostureLibrary.onNeckWearingStatus(UhmFwUtil.getLastLaunchDeviceId(), Application.getCoreService().getEarBudsInfo().wearingL, Application.getCoreService().getEarBudsInfo().wearingR);
                    if (isBothWearing() == false) {
                        cancleNeckNotification();
                        SamsungAnalyticsUtil.sendEvent("SET151", "SET015", "d");
                    }
                    break;
                // Fires when the user dismisses the notification through its delete intent. Only
                // an analytics event is sent.
                case ACTION_NECK_NOTIFICATION_REMOVE:
                    Log.d(TAG, "ACTION_NECK_NOTIFICATION_REMOVE");
                    SamsungAnalyticsUtil.sendEvent("SET151", "SET015", "c");
                    break;
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                    cancleNeckNotification();
                    SamsungAnalyticsUtil.sendEvent("SET151", "SET015", "e");
                    break;
                case "com.samsung.accessory.hearablemgr.core.service.NeckPostureManager.ACTION_NECK_CONTEXT_LISTENER":
                    // Fetches the detector through the core service's NeckPostureManager and
                    // attaches NeckPostureContextListener, so posture contexts reach the
                    // notification logic.
                    NeckPostureManager.getNeckContextDetector().setContextListener(NeckPostureContextListener);
                    break;
            }
        }
    };

    /**
     * Callbacks the library uses to reach the app: the context, SPP sending, connection checks and
     * calibration storage.
     */
    public class SupportApi implements NeckPostureTrackingInterface.SupportApi {

        @Override
        public Context getContext() {
            return mContext;
        }

        @Override
        public boolean sendSppMessage(String address, byte id, byte[] data) {
            boolean result = false;

            /* Send only when connected to the given address */
            if (isSppConnected(address) == true) {
                // The address only decides whether to send. The message goes to whichever device
                // the connection manager holds, wrapped as an AgingTestReportMessage with the
                // library's id and payload.
                mSppConnectionManager.sendMessage(new AgingTestReportMessage(id, data));
                result = true;
            }

            Log.d(TAG, "sendSppMessage() : " + result + ", " + BluetoothUtil.privateAddress(address) + ", " + ByteUtil.toHexString(id) + ", " + ByteUtil.toLogString(data));
            return result;
        }

        public boolean isSppConnected(String address) {
            boolean result = false;
            // A null address matches any device. Otherwise the address must equal the manager's
            // device address, ignoring case. In both cases the manager must also report that it is
            // connected.
            if (address == null || address.equalsIgnoreCase(getNonNullAddress(mSppConnectionManager.getDevice()))) {
                if (mSppConnectionManager.isConnected() == true) {
                    result = true;
                }
            }
            Log.d(TAG, "isSppConnected() : " + result);
            return result;
        }

        @Override
        public boolean putPreferenceCalibration(String address, Float[] floats) {
            Log.d(TAG, "putPreferenceCalibration()");
            // Exactly three values are stored, one per key, under the last launched device id
            // rather than the given address. Any other length stores nothing and returns false.
            if (floats.length == 3) {
                Preferences.putFloat("preference_neck_stretch_value0", floats[0], UhmFwUtil.getLastLaunchDeviceId());
                Preferences.putFloat("preference_neck_stretch_value1", floats[1], UhmFwUtil.getLastLaunchDeviceId());
                Preferences.putFloat("preference_neck_stretch_value2", floats[2], UhmFwUtil.getLastLaunchDeviceId());
                return true;
            }
            return false;
        }

        @Override
        public Float[] getPreferenceCalibration(String address) {
            Log.d(TAG, "getPreferenceCalibration()");
            // Reads the same three keys. A value that was never stored comes back as 0.0f, so an
            // uncalibrated device yields {0, 0, 0}.
            Float[] values = new Float[3];
            values[0] = Preferences.getFloat("preference_neck_stretch_value0", 0.0f, UhmFwUtil.getLastLaunchDeviceId());
            values[1] = Preferences.getFloat("preference_neck_stretch_value1", 0.0f, UhmFwUtil.getLastLaunchDeviceId());
            values[2] = Preferences.getFloat("preference_neck_stretch_value2", 0.0f, UhmFwUtil.getLastLaunchDeviceId());
            return values;
        }
    }

    /**
     * Bound to one device address. It passes each SPP message's opcode and payload to the library,
     * tagged with that address.
     */
    public class DeviceSppMessageListener implements CoreService.OnSppMessageListener {

        public final String address;

        public DeviceSppMessageListener(String address) {
            this.address = address;
        }

        @Override
        public void onSppMessage(BaseMessage message) {
            try {
                // Errors from the library are logged here, so they do not propagate back into the
                // core service's message dispatch.
                mNeckPostureLibrary.onSppMessageReceived(address, message.opcode, message.getPayload());

            } catch (Throwable e) {
                e.printStackTrace();
                Log.e(TAG, "onSppMessage() : Exception : " + e);
            }
        }
    }

    /**
     * Always returns a non-null string. That is the device's address, or the literal "null" when
     * the device or its address is null or when getAddress throws.
     */
    public static String getNonNullAddress(BluetoothDevice device) {
        String address = "null";
        try {
            address = device.getAddress();
            if (address == null) {
                address = "null";
            }
        } catch (Throwable e) {
            Log.e(TAG, "getAddress() : Exception : " + e);
        }
        return address;
    }

    /**
     * Builds and posts the warning under notification id 0, so a repeat replaces the one already
     * shown and cancleNeckNotification removes it. Tapping it opens NeckStretchGuideActivity, and
     * dismissing it sends ACTION_NECK_NOTIFICATION_REMOVE back to mReceiver.
     */
    public final void makeNeckNotification(Context context) {
        Log.d(TAG, "makeNeckNotification");
        try {
            if (context == null) {
                Log.d(TAG, "makeNeckNotification - context is null");
                // A null context returns here, which also skips the spoken alert and analytics
                // below.
                return;
            }

            String CHANNEL_ID = "040_neck_notification";
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);

            String TITLE_STR = context.getString(R.string.neck_earbuds_noti_title);
            String MSG_STR = context.getString(R.string.neck_earbuds_noti_text);

            builder.setContentTitle(TITLE_STR);
            builder.setContentText(MSG_STR);
            builder.setSmallIcon(R.drawable.ic_notify);
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(MSG_STR));
            builder.setColor(ContextCompat.getColor(context, R.color.color_primary));

            Intent intent = new Intent(context, NeckStretchGuideActivity.class);
            intent.putExtra(Intent.EXTRA_TEXT, 0);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            Intent intentRemove = new Intent();
            intentRemove.setAction(ACTION_NECK_NOTIFICATION_REMOVE);
            // setPackage limits the broadcast to this app, which matches the not-exported
            // receiver.
            intentRemove.setPackage(context.getPackageName());
            PendingIntent pendingIntentRemove = PendingIntent.getBroadcast(context, 0, intentRemove, PendingIntent.FLAG_IMMUTABLE);

            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            // Auto-cancel removes the notification after a tap.
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            builder.setDeleteIntent(pendingIntentRemove);

            notiManager.notify(0, builder.build());
        } catch (NullPointerException e) {
            // Only NullPointerException is caught here. After it is caught, the spoken-alert step
            // below still runs.
            Log.d(TAG, e.toString());
        }

        // When isDeviceActive reports false for "neckStretch", the warning is also spoken and
        // analytics records "b". Otherwise only "a" is recorded.
        if (NotificationUtil.isDeviceActive(context, "neckStretch") == false) {
            neckStretchTTS();
            SamsungAnalyticsUtil.sendEvent("SET150", "SET015", "b");
        } else {
            SamsungAnalyticsUtil.sendEvent("SET150", "SET015", "a");
        }
    }

    public final void neckStretchTTS() {
        Log.i(TAG, "neckStretchTTS()");
        NotificationTTSCore mTTSCore = Application.getNotificationCoreService().getNotificationTTSCore();

        // Queues the spoken text. Playback starts separately through makeTTS.
        mTTSCore.insertVoiceQueue(new NotificationMessage(4869, "", mContext.getString(R.string.neck_earbuds_noti_tts), "", "", 0L));

        // Playback is skipped during a call and otherwise delayed by 3000 ms. new Handler() binds
        // to the calling thread's Looper, so this needs a thread that has one.
        if (mTTSCore.getMsgQsize() > 0) {
            if (!Util.isCalling()) {
                Handler cHandler = new Handler();
                cHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mTTSCore != null) {
                            mTTSCore.makeTTS(mContext, false);
                        }
                    }
                }, 3000);
            }
        }
    }

    public final void cancleNeckNotification() {
        Log.d(TAG, "cancleNeckNotification");
        // Cancels id 0, the same id that makeNeckNotification posts under.
        if (notiManager != null) {
            notiManager.cancel(0);
        } else {
            Log.d(TAG, "notiManager is null");
        }
    }

    public final boolean isBothWearing() {
        // True only when both wearingL and wearingR are true in the core service's earbud info.
        // One worn earbud counts as not wearing.
        if (Application.getCoreService().getEarBudsInfo().wearingL == true && Application.getCoreService().getEarBudsInfo().wearingR == true) {
            return true;
        } else {
            return false;
        }
    }
}
