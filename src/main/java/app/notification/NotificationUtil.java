/*
 * Reads and writes the read-aloud settings through AppHelper, under keys stored per earbuds
 * device. Checks whether the phone has granted notification access and asks NotificationListener
 * to bind or unbind to match. Several public methods only forward to one implementation, so they
 * share its defaults and results. Per app, a missing value means off; for the app's own items read
 * by isDeviceActive, a missing value means on.
 */
package app.notification;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.provider.Settings;

import com.samsung.accessory.obsato.core.notification.NotificationListener;

import java.util.Arrays;

import app.listeners.AppHelper;
import appcontext.AppContextHolder;
import logging.AppLog;

/**
 * The read-aloud settings: the feature switch, notification access, and per app whether it is
 * read (NotificationConstants.VALUE + package, "on"/"off") and how (TYPE_PREFIX + package,
 * "summary"/"detail"). Stored per earbuds device.
 */
public final class NotificationUtil {
    public static final String TAG = "Pearl_NotificationUtil";

    private NotificationUtil() {
    }

    private static Context context() {
        // Methods without a Context parameter depend on AppContextHolder.context having been set
        // before they run.
        return AppContextHolder.context;
    }

    public static Class<?> getListenerClass() {
        return NotificationListener.class;
    }

    public static String getNotificationListenerClassName() {
        return NotificationListener.class.getName();
    }

    public static String getNotificationListenerName() {
        // flattenToString gives the "package/class" form that the enabled-listeners setting lists.
        return new ComponentName(context(), NotificationListener.class).flattenToString();
    }

    /** Whether the user gave this app notification access in the phone's settings. */
    public static boolean hasNotificationAccess() {
        String listeners = Settings.Secure.getString(context().getContentResolver(), "enabled_notification_listeners");
        // The setting is null when no listener is enabled; a substring match finds this listener
        // among the entries.
        return listeners != null && listeners.contains(getNotificationListenerName());
    }

    public static boolean isAccessibilityON() {
        return hasNotificationAccess();
    }

    public static void ensureNotificationListener() {
        enableNotificationService(hasNotificationAccess());
    }

    public static void enableNotificationService(boolean enable) {
        AppLog.log(TAG, "enableNotificationService() : " + enable);
        // A rebind is asked for only when the listener is not connected, and an unbind only when
        // it is, so a repeated call does nothing.
        if (enable) {
            if (!NotificationListener.isConnected()) {
                NotificationListener.tryToRequestRebind(context());
            }
        } else if (NotificationListener.isConnected()) {
            NotificationListener.tryToRequestUnbind();
        }
    }

    public static boolean isNotificationEnabled() {
        // Defaults to false, so read aloud stays off until the user turns it on.
        return AppHelper.getBooleanForCurrentDevice("preference_notification.enable", false);
    }

    public static void setNotificationEnabled(boolean enabled) {
        AppHelper.putBooleanForCurrentDevice("preference_notification.enable", enabled);
    }

    /** No screen lock: the phone is never locked, so reading only while locked is not offered. */
    public static boolean isLockNone() {
        KeyguardManager keyguardManager = (KeyguardManager) context().getSystemService(Context.KEYGUARD_SERVICE);
        // isDeviceSecure is false when no PIN, pattern or password is set; a missing
        // KeyguardManager is treated the same way.
        return keyguardManager == null || !keyguardManager.isDeviceSecure();
    }

    public static boolean isNotificationLimited() {
        return isLockNone();
    }

    public static boolean isAppNotificationEnabled(String packageName) {
        // Only a stored "on" counts. A missing key such as "vn_enable_com.android.email" reads as
        // "off", which gives false, and so does any other stored value.
        return NotificationConstants.NOTIFICATION_TYPE_ON.equals(AppHelper.getStringForCurrentDevice(NotificationConstants.VALUE + packageName, NotificationConstants.NOTIFICATION_TYPE_OFF));
    }

    public static boolean isNotificationAllowed(String packageName) {
        return isAppNotificationEnabled(packageName);
    }

    public static void setNotiEnabledApplication(String packageName, String state) {
        AppLog.log(TAG, "setAppState() : " + packageName + " " + state);
        // The state is stored as given without checking it, so any value other than "on" later
        // reads as disabled.
        AppHelper.putStringForCurrentDevice(NotificationConstants.VALUE + packageName, state);
    }

    public static void setAppState(String packageName, String state) {
        setNotiEnabledApplication(packageName, state);
    }

    public static void setNotificationState(String packageName, String state) {
        setNotiEnabledApplication(packageName, state);
    }

    public static void setNotificationStatus(String packageName, String state) {
        setNotiEnabledApplication(packageName, state);
    }

    public static String getReadOutType(String packageName) {
        // A package with no stored type is read in full ("detail").
        return AppHelper.getStringForCurrentDevice(NotificationConstants.TYPE_PREFIX + packageName, "detail");
    }

    public static void setReadOutType(String packageName, String type) {
        AppHelper.putStringForCurrentDevice(NotificationConstants.TYPE_PREFIX + packageName, type);
    }

    /** Caller names are read by the phone's own call settings only on phones that have them. */
    public static boolean isSupportSpeakCallerName() {
        // Returns false in every case, so isSyncedWithCallSettings is false too.
        return false;
    }

    public static boolean isSyncedWithCallSettings() {
        return isSupportSpeakCallerName();
    }

    public static boolean getSpeakCallerName() {
        // Speaking the caller's name follows the switch of the incoming-call entry.
        return isAppNotificationEnabled(NotificationConstants.INCOMING_CALL_PACKAGENAME);
    }

    /** An installed app, or one of the fixed entries. */
    public static boolean isValidPackage(String packageName) {
        // Null or empty is rejected. Fixed entries such as "incoming call" pass without a package
        // lookup, and "_DUAL" is stripped, so "com.foo_DUAL" is valid when "com.foo" is installed.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        if (Arrays.asList(NotificationConstants.specialPackages).contains(packageName)) {
            return true;
        }
        try {
            context().getPackageManager().getApplicationInfo(packageName.replace("_DUAL", ""), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Only the fixed entries are named in analytics, never an app the user installed. */
    public static boolean isSupportedApp(String packageName) {
        // Exact match only, so a dual copy ending in "_DUAL" is not counted as supported.
        return Arrays.asList(NotificationConstants.specialPackages).contains(packageName);
    }

    public static boolean isLoggablePackage(String packageName) {
        return isSupportedApp(packageName);
    }

    public static boolean shouldSendAnalytics(String packageName) {
        return isSupportedApp(packageName);
    }

    /** The apps read from the start, set once when setup completes. */
    public static void initSettingDefaultApps() {
        // The once-flag means the default apps are switched on only the first time, and later
        // choices by the user are not overwritten.
        if (AppHelper.getBooleanForCurrentDevice("preference_notification.default_apps", false)) {
            return;
        }
        for (String packageName : NotificationConstants.defaultApps) {
            setNotiEnabledApplication(packageName, NotificationConstants.NOTIFICATION_TYPE_ON);
        }
        AppHelper.putBooleanForCurrentDevice("preference_notification.default_apps", true);
    }

    public static void updateNotification() {
        initSettingDefaultApps();
    }

    /** A read-aloud item of the app itself (e.g. "neckStretch") is on unless switched off. */
    public static boolean isDeviceActive(Context context, String key) {
        // The default is the opposite of isAppNotificationEnabled: a missing key reads "on" and
        // gives true, and only a stored "off" gives false.
        return !NotificationConstants.NOTIFICATION_TYPE_OFF.equals(AppHelper.getStringForCurrentDevice(NotificationConstants.VALUE + key, NotificationConstants.NOTIFICATION_TYPE_ON));
    }

    public static boolean isDisabled(Context context, String key) {
        return !isDeviceActive(context, key);
    }

    /** Speech goes to the earbuds only while the phone's audio is routed to Bluetooth. */
    public static boolean isBluetoothOutput(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Covers both media audio (A2DP) and call audio (SCO) routed to Bluetooth; a missing
        // AudioManager gives false.
        return audioManager != null && (audioManager.isBluetoothA2dpOn() || audioManager.isBluetoothScoOn());
    }
}
