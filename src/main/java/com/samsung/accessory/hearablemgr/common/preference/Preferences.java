/*
 * Wraps SharedPreferences so that every typed put and get finds its file through get(deviceId),
 * which falls back to getGlobal() when the id is null. The overloads without a device id first
 * read the last launched id from the global file and pass it on, so they follow whichever device
 * setLastLaunchDeviceId stored last. Writes use apply(), so the disk write is queued, but a read
 * that follows in the same process already sees the new value.
 */
package com.samsung.accessory.hearablemgr.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

/**
 * The per-device preference store. Each device keeps its values in its own file, named after the
 * lowercased device id (its Bluetooth address), in multi-process mode (4); a reset of the device
 * clears that file. The calls without a device id use the current device: the last launched one,
 * remembered in the app-wide file. With no device launched yet they use the app-wide file.
 * The "Secure" calls keep the same values in the same files.
 */
public class Preferences {
    /**
     * This key lives in the global file, not in any device file; setLastLaunchDeviceId writes it
     * and every no-id overload reads it.
     */
    public static final String KEY_LAST_LAUNCH_DEVICE_ID = "last_launch_device_id";

    /**
     * The app-wide file is named after the package plus "_preferences". AppContextHolder.context
     * must be set before any call here, since every lookup goes through it.
     */
    public static SharedPreferences getGlobal() {
        Context context = AppContextHolder.context;
        return context.getSharedPreferences(context.getPackageName() + "_preferences", 4);
    }

    /**
     * This is null until setLastLaunchDeviceId has stored a value. While it is null, get(null)
     * makes the no-id overloads read and write the global file itself.
     */
    public static String getLastLaunchDeviceId() {
        return getGlobal().getString(KEY_LAST_LAUNCH_DEVICE_ID, null);
    }

    public static void setLastLaunchDeviceId(String deviceId) {
        getGlobal().edit().putString(KEY_LAST_LAUNCH_DEVICE_ID, deviceId).apply();
    }

    /**
     * Lowercasing the id means an id in capitals and the same id in lowercase open one shared file
     * rather than two.
     */
    public static SharedPreferences get(String deviceId) {
        if (deviceId == null) {
            return getGlobal();
        }
        return AppContextHolder.context.getSharedPreferences(deviceId.toLowerCase(), 4);
    }

    /**
     * With a null id this clears the global file, and with it the stored last launched device id.
     */
    public static void clear(String deviceId) {
        get(deviceId).edit().clear().apply();
    }

    /**
     * The current device is looked up on each call, so a later setLastLaunchDeviceId changes which
     * file this and the other no-id overloads use.
     */
    public static void putBoolean(String key, boolean value) {
        putBoolean(key, value, getLastLaunchDeviceId());
    }

    public static void putBoolean(String key, boolean value, String deviceId) {
        get(deviceId).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getBoolean(key, defValue, getLastLaunchDeviceId());
    }

    public static boolean getBoolean(String key, boolean defValue, String deviceId) {
        return get(deviceId).getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        putInt(key, value, getLastLaunchDeviceId());
    }

    public static void putInt(String key, int value, String deviceId) {
        get(deviceId).edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getInt(key, defValue, getLastLaunchDeviceId());
    }

    public static int getInt(String key, int defValue, String deviceId) {
        return get(deviceId).getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        putLong(key, value, getLastLaunchDeviceId());
    }

    public static void putLong(String key, long value, String deviceId) {
        get(deviceId).edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getLong(key, defValue, getLastLaunchDeviceId());
    }

    public static long getLong(String key, long defValue, String deviceId) {
        return get(deviceId).getLong(key, defValue);
    }

    /**
     * Floats have only the device-id overloads; pass null to use the global file.
     */
    public static void putFloat(String key, float value, String deviceId) {
        get(deviceId).edit().putFloat(key, value).apply();
    }

    public static float getFloat(String key, float defValue, String deviceId) {
        return get(deviceId).getFloat(key, defValue);
    }

    public static void putString(String key, String value) {
        putString(key, value, getLastLaunchDeviceId());
    }

    public static void putString(String key, String value, String deviceId) {
        get(deviceId).edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getString(key, defValue, getLastLaunchDeviceId());
    }

    public static String getString(String key, String defValue, String deviceId) {
        return get(deviceId).getString(key, defValue);
    }

    public static void putStringSecure(String key, String value) {
        putString(key, value);
    }

    public static void putStringSecure(String key, String value, String deviceId) {
        putString(key, value, deviceId);
    }

    public static String getStringSecure(String key, String defValue) {
        return getString(key, defValue);
    }

    public static String getStringSecure(String key, String defValue, String deviceId) {
        return getString(key, defValue, deviceId);
    }
}
