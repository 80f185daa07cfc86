package app.notification;

import android.app.KeyguardManager;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;

import app.bluetooth3.DispatchingReceiver;
import app.listeners.AppHelper;
import app.persistence.TaggedHolder;
import compat.NotificationDefaults;
import logging.AppLog;
import pearl.CoreService;
import service.ServiceController;

/**
 * Reads the notifications that the listener passes on (UPDATE_VN_EVENT) aloud while the earbuds
 * are connected and worn. Reading stops for a call, a lost audio link, a disconnect or the phone
 * held to the ear; while the phone is in use it is skipped unless the user allowed it
 * ("preference_notification.ignore" false). Application.onTerminate takes everything down.
 */
public final class NotificationCoreService {
    public static final String TAG = "Pearl_NotificationCoreService";
    public final Context context;
    public NotificationTtsCore ttsCore;
    public final TelephonyManager telephonyManager;
    public final SensorManager sensorManager;
    public final PowerManager.WakeLock lockHelper;
    public boolean screenOn = true;
    public boolean proximityNear;
    public final TaggedHolder taggedHolder;

    public final BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationMessage message = (NotificationMessage) intent.getSerializableExtra("vn_extra_msg");
            if (message != null) {
                onNotification(message);
            }
        }
    };

    /** Phone state: a ringing or answered call stops the reading. */
    public final BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            int value = TelephonyManager.EXTRA_STATE_RINGING.equals(state) ? TelephonyManager.CALL_STATE_RINGING
                    : TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state) ? TelephonyManager.CALL_STATE_OFFHOOK : TelephonyManager.CALL_STATE_IDLE;
            reportPhoneState(NotificationCoreService.this, value, intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
        }
    };

    /** Bluetooth audio link: reading stops when it goes down. */
    public final BroadcastReceiver audioLinkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED) != BluetoothProfile.STATE_CONNECTED) {
                stopReading("audio link down");
            }
        }
    };

    /** Screen on and off: the phone counts as in use while its screen is on and unlocked. */
    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            screenOn = Intent.ACTION_SCREEN_ON.equals(intent.getAction()) || Intent.ACTION_USER_PRESENT.equals(intent.getAction());
        }
    };

    /** Phone language: the engine is made again in the new language on the next reading. */
    public final BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ttsCore != null) {
                ttsCore.release();
            }
        }
    };

    /** Earbuds disconnected: the queue is dropped. */
    public final BroadcastReceiver disconnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopReading(intent.getAction());
        }
    };

    /** Notification access granted or taken away: the listener binding follows it. */
    public final ContentObserver listenerAccessObserver;

    /** Default speech engine changed: the engine is made again on the next reading. */
    public final ContentObserver ttsEngineObserver;

    /** The phone held to the ear stops the reading. */
    public final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            proximityNear = event.values.length > 0 && event.values[0] < event.sensor.getMaximumRange();
            if (proximityNear) {
                stopReading("proximity near");
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public NotificationCoreService(Context context) {
        AppLog.logDebug(TAG, "onCreate()");
        this.context = context;
        this.ttsCore = new NotificationTtsCore(context);
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.lockHelper = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "pearl:NotificationTTS");
        this.lockHelper.setReferenceCounted(false);
        Handler handler = new Handler(Looper.getMainLooper());
        this.listenerAccessObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                ServiceController.refresh(NotificationCoreService.this.context);
            }
        };
        this.ttsEngineObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                if (ttsCore != null) {
                    ttsCore.release();
                }
            }
        };
        NotificationDefaults.register(context, eventReceiver, new IntentFilter("com.samsung.accessory.pearlmgr.service.UPDATE_VN_EVENT"), null, 4);
        NotificationDefaults.register(context, phoneStateReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED), null, 2);
        IntentFilter audioFilter = new IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        audioFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        NotificationDefaults.register(context, audioLinkReceiver, audioFilter, null, 2);
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        NotificationDefaults.register(context, screenReceiver, screenFilter, null, 2);
        NotificationDefaults.register(context, localeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED), null, 2);
        IntentFilter deviceFilter = new IntentFilter("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        deviceFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        NotificationDefaults.register(context, disconnectReceiver, deviceFilter, null, 4);
        context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor("enabled_notification_listeners"), false, listenerAccessObserver);
        context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor(Settings.Secure.TTS_DEFAULT_SYNTH), false, ttsEngineObserver);
        Sensor proximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (proximity != null) {
            sensorManager.registerListener(sensorListener, proximity, SensorManager.SENSOR_DELAY_NORMAL);
        }
        // The listener is bound while the earbuds are connected and unbound when they go
        // (DispatchingReceiver kind 2 over this holder).
        this.taggedHolder = new TaggedHolder(context, 0, null);
        DispatchingReceiver bindReceiver = new DispatchingReceiver(2, taggedHolder);
        taggedHolder.secondary = bindReceiver;
        d_2.V0(context, bindReceiver, 4);
    }

    /** Queues the message and starts reading when the earbuds are worn and the phone is not in use. */
    public final void onNotification(NotificationMessage message) {
        CoreService coreService = Application.coreService;
        if (coreService == null || !coreService.isConnected()) {
            AppLog.log(TAG, "onNotification() : earbuds not connected");
            return;
        }
        if (!coreService.deviceStatus.wearingL && !coreService.deviceStatus.wearingR) {
            AppLog.log(TAG, "onNotification() : earbuds not worn");
            return;
        }
        if (AppHelper.getBooleanForCurrentDevice("preference_notification.ignore", true) && isPhoneInUse()) {
            AppLog.log(TAG, "onNotification() : phone in use");
            return;
        }
        if (telephonyManager != null && telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
            AppLog.log(TAG, "onNotification() : in call");
            return;
        }
        if (ttsCore == null) {
            ttsCore = new NotificationTtsCore(context);
        }
        lockHelper.acquire(60000L);
        ttsCore.add(message);
        ttsCore.update(context, true);
    }

    public final boolean isPhoneInUse() {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return screenOn && !proximityNear && (keyguardManager == null || !keyguardManager.isKeyguardLocked());
    }

    public final void stopReading(String reason) {
        AppLog.log(TAG, "stopReading() : " + reason);
        if (ttsCore != null) {
            ttsCore.stop(true);
        }
        lockHelper.release();
    }

    /** A call that rings or is answered stops the reading; the number is only logged as present. */
    public static void reportPhoneState(NotificationCoreService service, int state, String number) {
        AppLog.log(TAG, "reportPhoneState() : " + state + ", number " + (number == null || number.isEmpty() ? "unknown" : "known"));
        if (state != TelephonyManager.CALL_STATE_IDLE) {
            service.stopReading("call");
        }
    }
}
