package app.listeners;

import android.widget.TextView;
import android.view.View;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;

import java.nio.charset.StandardCharsets;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin null checks and the per-device preference calls shared by many classes. The checks
 * throw what the Kotlin runtime throws; the preference calls go to the one per-device store,
 * Preferences, and those named "ForCurrentDevice" (or given no device id) use the current device.
 */
public final class AppHelper {
    /** Views of the charging case rows on the about-earbuds screen. */
    public static TextView titleView;
    public static TextView subtitleView;
    public static TextView summaryView;
    public static View rootView;

    /** When a firmware request was last blocked for a device change (elapsedRealtime). */
    public static long lastTriggerTime;

    public static void checkParamNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkArgNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullParam(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullNpe(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static void throwLateinitError(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static String buildNullMessage(String name) {
        return name + " must not be null";
    }

    /** Drops the stack frames up to and including the last one of the named class. */
    public static Throwable trimStackTrace(String className, Throwable throwable) {
        StackTraceElement[] stack = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < stack.length; i++) {
            if (className.equals(stack[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(java.util.Arrays.copyOfRange(stack, last + 1, stack.length));
        return throwable;
    }

    public static boolean equalsNullSafe(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean valuesEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static Object fromJson(Class type, String json) {
        return new Gson().fromJson(json, type);
    }

    /** For example (byte) 0x0a gives "0A". */
    public static String byteToHex(byte b) {
        return String.format("%02X", b & 0xff);
    }

    /** For example {1, 0x2b} gives "01 2B"; null gives "null". */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(byteToHex(b));
        }
        return sb.toString();
    }

    /** Firmware-agent database text columns: the URL columns hold text as given. */
    public static String blobFromString(String value) {
        return value;
    }

    public static String normalizeUrl(String value) {
        return value;
    }

    /** Firmware-agent database credential columns hold the text's UTF-8 bytes. */
    public static byte[] stringToBlob(String value) {
        return value == null ? null : value.getBytes(StandardCharsets.UTF_8);
    }

    public static String blobToString(byte[] value) {
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    public static boolean isDeviceUnlocked(android.content.Context context) {
        android.app.KeyguardManager keyguardManager = (android.app.KeyguardManager) context.getSystemService("keyguard");
        return keyguardManager == null || !keyguardManager.isDeviceLocked();
    }

    /** True for a few seconds after a firmware request was blocked for a device change. */
    public static boolean isRecentlyTriggered() {
        return lastTriggerTime != 0 && SystemClock.elapsedRealtime() - lastTriggerTime < 3000;
    }

    // The per-device preference calls.

    public static String getLastBtAddress() {
        return Preferences.getLastLaunchDeviceId();
    }

    /**
     * The automatic firmware update option as its readers take it, the option's code: 1 never, 2 Wi-Fi
     * only, 3 Wi-Fi and mobile (the setup wizard and the update screen store the ordinal, 0 to 2); -1 unset.
     */
    public static int getAutoUpdateState() {
        return Preferences.getInt("preference_fota_process.auto_update_state", -2) + 1;
    }

    public static void putBooleanForCurrentDevice(String key, boolean value) {
        Preferences.putBoolean(key, value);
    }

    public static void putIntegerForCurrentDevice(String key, int value) {
        Preferences.putInt(key, value);
    }

    public static void putIntForCurrentDevice(String key, int value) {
        Preferences.putInt(key, value);
    }

    public static void putLongForCurrentDevice(String key, long value) {
        Preferences.putLong(key, value);
    }

    public static void putStringForCurrentDevice(String key, String value) {
        Preferences.putString(key, value);
    }

    public static boolean getBooleanForCurrentDevice(String key, boolean defValue) {
        return Preferences.getBoolean(key, defValue);
    }

    public static int getIntForCurrentDevice(int defValue, String key) {
        return Preferences.getInt(key, defValue);
    }

    public static long getLongForCurrentDevice(String key) {
        return Preferences.getLong(key, 0L);
    }

    public static String getStringForCurrentDevice(String key, String defValue) {
        return Preferences.getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        Preferences.putBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        Preferences.putInt(key, value);
    }

    public static void putIntPreference(String key, int value) {
        Preferences.putInt(key, value);
    }

    public static void putString(String key, String value) {
        Preferences.putString(key, value);
    }

    public static String getString(String key, String defValue) {
        return Preferences.getString(key, defValue);
    }

    public static int getIntPreference(int defValue, String key) {
        return Preferences.getInt(key, defValue);
    }

    public static void putPreference(String key, Object value) {
        putPreference(key, value, Preferences.getLastLaunchDeviceId(), false);
    }

    /**
     * Stores a Boolean, Integer, Long, Float or String (anything else as its text) for the given
     * device. The last argument is false at every call.
     */
    public static void putPreference(String key, Object value, String deviceId, boolean unused) {
        if (value instanceof Boolean) {
            Preferences.putBoolean(key, (Boolean) value, deviceId);
        } else if (value instanceof Integer) {
            Preferences.putInt(key, (Integer) value, deviceId);
        } else if (value instanceof Long) {
            Preferences.putLong(key, (Long) value, deviceId);
        } else if (value instanceof Float) {
            Preferences.putFloat(key, (Float) value, deviceId);
        } else {
            Preferences.putString(key, value == null ? null : String.valueOf(value), deviceId);
        }
    }

    public static void putBooleanPreference(String key, boolean value, String deviceId, boolean unused) {
        Preferences.putBoolean(key, value, deviceId);
    }

    public static void putLongPreference(String key, long value, String deviceId, boolean unused) {
        Preferences.putLong(key, value, deviceId);
    }

    public static boolean getBooleanPreference(String key, String deviceId, boolean defValue) {
        return Preferences.getBoolean(key, defValue, deviceId);
    }

    public static boolean getDeviceBoolean(String key, String deviceId, boolean defValue) {
        return Preferences.getBoolean(key, defValue, deviceId);
    }

    public static int getIntPreference(String key, String deviceId, int defValue) {
        return Preferences.getInt(key, defValue, deviceId);
    }

    public static long getLongPreference(long defValue, String key, String deviceId) {
        return Preferences.getLong(key, defValue, deviceId);
    }

    public static String getStringPreference(String key, String defValue, String deviceId) {
        return Preferences.getString(key, defValue, deviceId);
    }

    public static String getStringPreferenceRaw(String key, String defValue, String deviceId) {
        return Preferences.getStringSecure(key, defValue, deviceId);
    }
    /** Whether analytics may skip the user's agreement; this app always asks for it. */
    public static boolean skipsAgreementCheck(android.content.Context context) {
        return false;
    }

    /** Analytics send nothing off the phone here: the stored properties are only logged. */
    public static void syncProperties(android.content.Context context, Object config) {
        android.util.Log.i("AppHelper", "syncProperties: " + context.getSharedPreferences("SAProperties", 0).getAll());
    }

    /** Analytics send nothing off the phone here: the registered settings are only logged. */
    public static void syncSettings(android.content.Context context, Object config) {
        android.util.Log.i("AppHelper", "syncSettings: " + getPreferences(context).getAll());
    }

    /** Analytics send nothing off the phone here: the settings status is only logged. */
    public static void applySettings(android.content.Context context, Object status) {
        android.util.Log.i("AppHelper", "applySettings: " + status);
    }

    /** Base64 of the text's UTF-8 bytes, with android.util.Base64 flags. */
    public static String encode(String text, int flags) {
        return android.util.Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), flags);
    }

    /** Where analytics keeps the settings it reports. */
    public static android.content.SharedPreferences getPreferences(android.content.Context context) {
        return context.getSharedPreferences("SASettings", 0);
    }

    /** True once after each app version change: the version seen last is kept under key. */
    public static boolean hasVersionChanged(android.content.Context context, String key) {
        String current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            current = "";
        }
        android.content.SharedPreferences preferences = getPreferences(context);
        if (String.valueOf(current).equals(preferences.getString(key, null))) {
            return false;
        }
        preferences.edit().putString(key, String.valueOf(current)).apply();
        return true;
    }

    // ---- firmware-update agent ----

    /** Whether the update agent registered the device with its server (profilelist devicereqister 1 in its database). */
    public static boolean isRegisteredStatus() {
        try {
            fotadb.ProfileListInfo profileList = fota.FotaUtil.readProfileListInfo();
            return profileList != null && profileList.deviceRegister == 1;
        } catch (fotadb.FotaException e) {
            return false;
        }
    }

    /** Clears the update agent's database (fotadb): it is made again, empty, when next opened. */
    public static void fullDatabaseReset(android.content.Context context) {
        context.deleteDatabase("fotadb");
    }

    /** The update badge on the app icon; a stock launcher shows none, so the count is only logged. */
    public static void setBadgeCount(int count) {
        android.util.Log.d("Pearl_FotaBadge", "setBadgeCount() : " + count);
    }

    /** Closes the LE audio profile proxy the process start opened (API 33 and later). */
    public static void releaseBluetoothResources() {
        synchronized (app.bluetooth2.LeAudioProfile.class) {
            android.util.Log.i("Pearl_BluetoothLeAudioStatic", "destroy()");
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                com.samsung.accessory.obsato.common.bluetooth.BluetoothAdapterCloseProfileProxy.closeProfileProxy(22, app.bluetooth2.LeAudioProfile.bluetoothLeAudio);
                app.bluetooth2.LeAudioProfile.bluetoothLeAudio = null;
            }
        }
    }

    /** The connected earbuds take the UHQ (high-quality) Bluetooth codec on this phone. */
    public static boolean isUhqCodecSupported() {
        return com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothA2dpUhqControl.isDeviceSupportedUhq();
    }

    /** Resumes copying the downloaded firmware to the earbuds (the agent's copy task); that step is not part of this build, so it is logged. */
    public static void triggerTaskZero() {
        android.util.Log.i("Pearl_FotaCopy", "resume copy");
    }
}
