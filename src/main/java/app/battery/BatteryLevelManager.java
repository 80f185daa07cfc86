/*
 * Keeps the latest battery reading for each device, keyed by its upper-cased address, and gets new
 * readings from a plugin app through broadcasts. getBatteryStatus serves a cached reading that is
 * at most 30 s old. When there is no such reading, it broadcasts a request to the device's plugin
 * package, at most once every 3 s per address, and returns null. The reply later reaches
 * updateBatteryStatus, which parses it by device type into a BatteryStatus, stores it in the
 * shared static cache and broadcasts that the level changed. A caller therefore sees the value
 * only on a later call.
 */
package app.battery;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.accessory.obsato.Application;

import util.AppUtils;

import app.listeners.AppHelper;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.consent.AddressUtils;
import logging.AppLog;

public abstract class BatteryLevelManager {

    /**
     * Maps the upper-cased address to the last BatteryStatus. Only updateBatteryStatus writes it;
     * getBatteryStatus reads it and checks the entry's age.
     */
    public static final HashMap statusCache = new HashMap();
    /**
     * Maps the upper-cased address to the wall-clock time in ms of the last request broadcast. It
     * is written only after sendBroadcast returns, so a request that failed is tried again on the
     * next call.
     */
    public static final HashMap requestTimes = new HashMap();

    /**
     * Returns the cached status, or null when there is none or it is stale. In the null case it
     * may also send a request. A stale entry stays in the map and is only ignored; a later update
     * overwrites it.
     */
    public static final BatteryStatus getBatteryStatus(String address) {
        AppHelper.checkParamNotNull(address, "address");
        long currentTimeMillis = System.currentTimeMillis();
        HashMap map = statusCache;
        Locale locale = Locale.getDefault();
        AppHelper.checkNotNullParam(locale, "getDefault(...)");
        // updateBatteryStatus builds its key with the same default-locale upper-casing, so "aa:bb"
        // and "AA:BB" share one entry; if the two methods build keys differently, lookups miss.
        String upperCase = address.toUpperCase(locale);
        AppHelper.checkNotNullParam(upperCase, "toUpperCase(...)");
        BatteryStatus batteryStatus = (BatteryStatus) map.get(upperCase);
        // cached values are dropped after 30 s, new requests are sent at most every 3 s
        if (batteryStatus != null && batteryStatus.timestamp + 30000 < currentTimeMillis) {
            // Example: a status stamped at 10 000 ms is still returned at 40 000 ms and treated as
            // missing from 40 001 ms on.
            batteryStatus = null;
        }
        if (batteryStatus == null) {
            HashMap times = requestTimes;
            Locale keyLocale = Locale.getDefault();
            AppHelper.checkNotNullParam(keyLocale, "getDefault(...)");
            String requestKey = address.toUpperCase(keyLocale);
            AppHelper.checkNotNullParam(requestKey, "toUpperCase(...)");
            Long lastRequest = (Long) times.get(requestKey);
            // Example: with the last request at 5 000 ms, no new request is sent until 8 001 ms,
            // even though null keeps being returned meanwhile.
            if (lastRequest == null || lastRequest.longValue() + 3000 < currentTimeMillis) {
                try {
                    AppLog.log("Pearl_PluginInterface", "requestBatteryLevel(" + AddressUtils.forLog(address) + ")");
                    String packageName = Application.routineReceiverManager.getPluginInfo(address).packageName;
                    // An empty package name is turned into an exception so that the same catch
                    // logs it. Because the time is not recorded, the next call retries.
                    if (TextUtils.isEmpty(packageName)) {
                        throw new Exception("packageName == null");
                    }
                    // The broadcast goes only to the plugin package and names this app's package
                    // as request_package_name.
                    Intent intent = new Intent("com.samsung.android.watchmanager.ACTION_PLUGIN_REQUEST");
                    intent.setPackage(packageName);
                    intent.putExtra("device_address", address);
                    intent.putExtra("request_action", "action_battery_level");
                    intent.putExtra("request_package_name", Application.instance.getPackageName());
                    intent.putExtra("extended_data", "extended_data");
                    Application.instance.sendBroadcast(intent);
                    times.put(requestKey, System.currentTimeMillis());
                } catch (Throwable e) {
                    Log.e("Pearl_PluginInterface", "requestBatteryLevel(" + AddressUtils.forLog(address) + ") : Exception : " + e);
                }
            }
        }
        // The logged result, like the returned one, is null whenever a request was needed.
        AppLog.log("Pearl_PluginInterface", "getBatteryLevel(" + AddressUtils.forLog(address) + ") : result=" + batteryStatus);
        return batteryStatus;
    }

    /**
     * Returns null when the key is missing or its value cannot be read as an int, because the
     * JSONException is swallowed. For example, {"leftBatteryLevel":80} with key
     * "rightBatteryLevel" gives null.
     */
    public static Integer optBatteryLevel(JSONObject object, String key) {
        Integer level = null;
        try {
            level = Integer.valueOf(object.getInt(key));
        } catch (JSONException ignored) {
        }
        return level;
    }

    /**
     * Any parse failure, such as bad JSON, a non-numeric level or a null type in the switch, is
     * caught and logged, and the cache and listeners are left untouched.
     */
    public static final void updateBatteryStatus(String address, String type, String data, String extraData) {
        AppHelper.checkParamNotNull(extraData, "extraData");
        try {
            AppLog.log("Pearl_PluginInterface", "updateBatteryLevel(" + AddressUtils.forLog(address) + ") : type=" + type + ", data=" + data);
            Integer total;
            Integer left = null;
            Integer right = null;
            Integer cradle = null;
            Integer chargingState = null;
            Integer remainingTime = null;
            // Fields that a branch does not fill stay null; for example, a watch status never has
            // left or right levels.
            switch (type) {
                case "earbud": {
                    JSONObject object = new JSONObject(data);
                    total = optBatteryLevel(object, "totalBatteryLevel");
                    left = optBatteryLevel(object, "leftBatteryLevel");
                    right = optBatteryLevel(object, "rightBatteryLevel");
                    cradle = optBatteryLevel(object, "cradleBatteryLevel");
                    break;
                }
                case "band":
                case "watch": {
                    // Here data is a plain number: "75" gives total 75 and nothing else. "-1"
                    // switches to reading the JSON in extraData, which also supplies chargingState
                    // and remainingTime.
                    int level = Integer.parseInt(data);
                    if (level != -1) {
                        total = Integer.valueOf(data);
                    } else {
                        // -1 means the full status comes in extraData
                        JSONObject object = new JSONObject(extraData);
                        total = optBatteryLevel(object, "totalBatteryLevel");
                        chargingState = optBatteryLevel(object, "chargingState");
                        remainingTime = optBatteryLevel(object, "remainingTime");
                    }
                    break;
                }
                // A ring has no left or right values. Its cradle level is copied through intValue
                // from the Integer that optBatteryLevel returned.
                case "ring": {
                    JSONObject object = new JSONObject(data);
                    total = optBatteryLevel(object, "totalBatteryLevel");
                    Number cradleValue = optBatteryLevel(object, "cradleBatteryLevel");
                    if (cradleValue != null) {
                        cradle = cradleValue.intValue();
                    }
                    break;
                }
                // For any other type, data must be a plain integer; otherwise a
                // NumberFormatException is logged and nothing is stored.
                default:
                    total = Integer.valueOf(data);
                    break;
            }
            HashMap hashMap = statusCache;
            Locale locale = Locale.getDefault();
            AppHelper.checkNotNullParam(locale, "getDefault(...)");
            String upperCase = address.toUpperCase(locale);
            AppHelper.checkNotNullParam(upperCase, "toUpperCase(...)");
            // The new status is stamped now and replaces any older entry, which restarts the 30 s
            // lifetime checked in getBatteryStatus.
            BatteryStatus batteryStatus = new BatteryStatus(type, total, left, right, cradle, chargingState, remainingTime);
            hashMap.put(upperCase, batteryStatus);
            // The update broadcast carries only the address, not the levels, so a listener must
            // read the values back through getBatteryStatus.
            Intent intent = new Intent("com.samsung.accessory.obsato.ACTION_PLUGIN_BATTERY_LEVEL_UPDATED");
            intent.putExtra("device_address", address);
            AppUtils.broadcast(Application.instance, intent);
        } catch (Throwable e) {
            Log.e("Pearl_PluginInterface", "updateBatteryLevel(" + AddressUtils.forLog(address) + ") : Exception : " + e);
        }
    }
}
