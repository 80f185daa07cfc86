package welnetix;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.Application;

import app.message.SingleOptionMessage;
import compat.NotificationDefaults;
import logging.AppLog;
import pearl.CoreService;

/**
 * Voice wake-up of the earbuds (the phone's wake-up agent hears the keyword through them): tracks
 * the agent app and its settings, and keeps the earbuds' wake-up in step with them.
 */
public final class AomManager {
    public static final String TAG = "Pearl_AomManager";
    public static final String AGENT_PACKAGE = "com.samsung.android.welnetix.agent";
    public static final String WAKEUP_PACKAGE = "com.samsung.android.welnetix.wakeup";
    public static final String SETTINGS_URI = "content://com.samsung.android.welnetix.agent.common.settings/";
    /** The frame that turns the earbuds' voice wake-up on (1) or off (0). */
    public static final byte MSG_ID_SET_VOICE_WAKE_UP = (byte) -105;

    public final Context context;
    public final CoreService coreService;
    /** Device connection events (kind 0), package events (kind 1), bond changes (kind 2). */
    public final WelnetixReceiver welnetixReceiver = new WelnetixReceiver(this, 0);
    public final WelnetixReceiver packageReceiver = new WelnetixReceiver(this, 1);
    public final WelnetixReceiver bondReceiver = new WelnetixReceiver(this, 2);
    public final WelnetixSettingsObserver localeObserver;
    public final WelnetixSettingsObserver wakeupObserver;
    public boolean registered;
    public boolean welnetixState;
    public boolean voiceWakeUp;
    public boolean socketWrite;

    public AomManager(Context context) {
        this.context = context;
        this.coreService = Application.coreService;
        Handler handler = new Handler(Looper.getMainLooper());
        this.localeObserver = new WelnetixSettingsObserver(this, handler, 0);
        this.wakeupObserver = new WelnetixSettingsObserver(this, handler, 1);

        IntentFilter connectionFilter = new IntentFilter();
        connectionFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED");
        connectionFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        connectionFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        connectionFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY");
        NotificationDefaults.registerReceiver(context, welnetixReceiver, connectionFilter, null, 4);

        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_DATA_CLEARED);
        packageFilter.addDataScheme("package");
        NotificationDefaults.registerReceiver(context, packageReceiver, packageFilter, null, 2);

        NotificationDefaults.registerReceiver(context, bondReceiver, new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED"), null, 2);
    }

    public static boolean isWelnetixInstalled() {
        return Util.isInstalledPackage(AGENT_PACKAGE);
    }

    public static boolean isVoiceWakeUpSupported() {
        return FeatureManager.has(Feature.WELNETIX_VOICE_WAKEUP);
    }

    /** The earbuds can wake the phone's agent: they support it and the agent is installed. */
    public static boolean isSupported() {
        return isVoiceWakeUpSupported() && isWelnetixInstalled();
    }

    /** Always-on mic (the voice commands' name for voice wake-up) can be used. */
    public boolean isSupportAOM() {
        return isSupported();
    }

    public static boolean isVoiceWakeUpAvailable() {
        return isSupported();
    }

    public static boolean isWakeUpAvailable() {
        return isSupported();
    }

    public static boolean isClientUpdated() {
        return isWelnetixInstalled();
    }

    public static boolean isServiceUpdated() {
        return Util.isInstalledPackage(WAKEUP_PACKAGE);
    }

    /** The keyword model comes with the agent. */
    public static boolean isModelUpdated() {
        return isWelnetixInstalled();
    }

    /** The agent, the wake-up service or the keyword model still has to be installed or updated. */
    public static boolean isUpdateRequired() {
        return !isClientUpdated() || !isServiceUpdated() || !isModelUpdated();
    }

    /** One value of the agent's settings, or null when the agent does not answer. */
    public static String readSetting(Context context, String name) {
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(SETTINGS_URI + name), null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            AppLog.log(TAG, "readSetting(" + name + ") : " + e);
            return null;
        }
    }

    public static void applyLocaleSetting(AomManager manager) {
        AppLog.log(TAG, "applyLocaleSetting() : " + readSetting(manager.context, "welnetix_locale"));
    }

    public static void applyWakeupSetting(AomManager manager) {
        AppLog.log(TAG, "applyWakeupSetting() : " + readSetting(manager.context, "wakeup_phrase"));
    }

    /** Without the agent nothing can hear the keyword, so the earbuds stop listening for it. */
    public static void handleWelnetixRemoved(AomManager manager) {
        manager.setVoiceWakeUp(false, 0);
        if (manager.coreService != null) {
            manager.coreService.sendMessage(new SingleOptionMessage(MSG_ID_SET_VOICE_WAKE_UP, (byte) 0));
        }
    }

    /** Set up: supported, the agent's parts installed and its keyword set up (its first-run done). */
    public boolean isReady() {
        return isSupported() && isClientUpdated() && isServiceUpdated() && isModelUpdated() && readSetting(this.context, "wakeup_phrase") != null;
    }

    public void setWelnetixState(boolean enabled) {
        AppLog.log(TAG, "setWelnetixState() : " + enabled);
        this.welnetixState = enabled;
    }

    public void setReceiversEnabled(boolean enabled) {
        setWelnetixState(enabled);
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    /** Off stops the agent's wake-up service listening through the earbuds. */
    public void setVoiceWakeUp(boolean enabled, int mode) {
        AppLog.log(TAG, "setVoiceWakeUp() : " + enabled + ", mode " + mode);
        this.voiceWakeUp = enabled;
        if (!enabled) {
            try {
                this.context.stopService(new Intent().setComponent(new ComponentName(WAKEUP_PACKAGE, WAKEUP_PACKAGE + ".ExternalWakeupService")));
            } catch (RuntimeException e) {
                AppLog.log(TAG, "setVoiceWakeUp() : " + e);
            }
        }
    }

    /** The voice commands' name for turning the earbuds' keyword listening on or off. */
    public void setWelnetixMic(boolean enabled) {
        setVoiceWakeUp(enabled, 0);
    }

    /** The earbuds reported whether they listen for the keyword. */
    public void updateVoiceWakeUp(boolean listening) {
        this.voiceWakeUp = listening;
        setRegistered(listening);
    }

    public void updateVoiceWakeUpSocket(boolean listening, boolean socketWrite) {
        this.socketWrite = socketWrite;
        updateVoiceWakeUp(listening);
    }
}
