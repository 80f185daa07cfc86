/*
 * Keeps a per-device battery-level cache keyed by the Bluetooth address in upper case, and fetches
 * levels from each device's plugin package by broadcast. getBatteryLevel serves a cached entry for
 * up to 30000 ms; otherwise it returns null and starts a request, at most one per 3000 ms per
 * address. The plugin's answer arrives later through updateBatteryLevel. That method parses the
 * payload by device type, replaces the cache entry and broadcasts an update carrying the address,
 * so listeners can call getBatteryLevel again. BatteryLevel holds one snapshot and turns it into
 * display text.
 */
package com.samsung.accessory.obsato.core.plugininterface

import android.content.Intent
import android.text.TextUtils

import com.samsung.accessory.obsato.Application
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil
import com.samsung.accessory.hearablemgr.common.util.Util
import com.samsung.accessory.pearlmgr.R

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

import braladex.android.util.Log

object PluginInterface {
    /**
     * One received reading; a null level means the plugin did not report that component, and the
     * formatters skip it.
     */
    class BatteryLevel(
        val type: String,
        val total: Int?,
        val left: Int?,
        val right: Int?,
        val cradle: Int?
    ) {
        /**
         * Set when the object is built, which is when updateBatteryLevel parses a reply;
         * getBatteryLevel compares it with the current time to expire the entry.
         */
        val millisReceived: Long = System.currentTimeMillis()

        override fun toString(): String {
            return "[$millisReceived] $type :" +
                    " totalBatteryLevel=$total," +
                    " leftBatteryLevel=$left," +
                    " rightBatteryLevel=$right," +
                    " cradleBatteryLevel=$cradle"
        }

        /**
         * A total takes priority over the per-side values, e.g. total=90 gives "90%", while
         * total=null, left=80, right=75 gives "L 80% • R 75%"; if all are null the result is
         * empty.
         */
        fun toBudsString(): String {
            val locale = Util.getLocale()

            var s = ""

            if (total != null) {
                s += String.format(locale, "%d%%", total)
            } else {
                if (left != null) {
                    s += String.format(locale, "L %d%%", left)
                } // if
                if (right != null) {
                    // The separator is written only when the left value was already added, so
                    // right alone gives "R 75%".
                    if (s.isNotEmpty()) {
                        s += " • "
                    } // if
                    s += String.format(locale, "R %d%%", right)
                } // if
            } // if

            return s
        }

        /**
         * The format depends on the type string; earbud and ring return from inside their branch,
         * and any other type falls through to the bare total.
         */
        fun toDashboardString(): String {
            val locale = Util.getLocale()

            var s = ""

            when (type) {
                "earbud" -> {
                    if (total != null) {
                        s += String.format(locale, "L • R %d%%", total)
                    } else {
                        if (left != null) {
                            s += String.format(locale, "L %d%%", left)
                        } // if
                        if (right != null) {
                            if (s.isNotEmpty()) {
                                s += " • "
                            } // if
                            s += String.format(locale, "R %d%%", right)
                        } // if
                    } // if
                    // The case level follows after a space, with its label taken from a string
                    // resource, e.g. left=80, right=null, cradle=50 gives "L 80% " followed by the
                    // case label and "50%".
                    if (cradle != null) {
                        if (s.isNotEmpty()) {
                            s += " "
                        } // if
                        s += String.format(
                            locale,
                            "${Application.getContext().getString(R.string.case_version)} %d%%",
                            cradle
                        )
                    } // if
                    return s
                } // "earbud" -> {

                "ring" -> {
                    if (total != null) {
                        s += String.format(
                            locale,
                            "${Application.getContext().getString(R.string.ring)} %d%%",
                            total
                        )
                    } // if
                    if (cradle != null) {
                        if (s.isNotEmpty()) {
                            s += " "
                        }
                        s += String.format(
                            locale,
                            "${Application.getContext().getString(R.string.case_version)} %d%%",
                            cradle
                        )
                    } // if
                    return s
                }
            }

            // Reached for types such as watch or band, where only the total is parsed.
            if (total != null) {
                s += String.format(locale, "%d%%", total)
            } // if

            return s
        } // toDashboardString()
    } // class BatteryLevel

    /**
     * Written by updateBatteryLevel and read by getBatteryLevel; the keys are upper-cased with the
     * default locale so both sides match.
     */
    @JvmField
    val sCacheBatteryLevel = HashMap<String, BatteryLevel>()
    /**
     * Per-address time of the last request that was broadcast; it throttles requestBatteryLevel.
     */
    @JvmField
    val sLastRequestMillis = HashMap<String, Long>()

    /**
     * 주변기기의 배터리 잔량 정보를 반환한다. 유효한 캐시가 없으면 요청한다.
     *
     * @param address 주변기기 블루투스 주소
     * @return 배터리 잔량 정보. null인 경우 요청 중이거나 장치가 대응하지 않는 경우
     */
    @JvmStatic
    fun getBatteryLevel(address: String): BatteryLevel? {
        val now = System.currentTimeMillis()

        var result: BatteryLevel? = sCacheBatteryLevel[address.uppercase(Locale.getDefault())]
        // 캐시에서 반환할 수 있는 항목이 있고 타임아웃된 경우에는 null로 대체
        if (result != null && result.millisReceived + 30000 < now) result = null

        // 결과를 캐시에서 얻지 못한 경우
        if (result == null) {
            // 이전 요청 후 3초 이상 경과한 경우 요청한다.
            // 결과는 비동기로 수신된다.
            val last = sLastRequestMillis[address.uppercase(Locale.getDefault())]
            // Example: with the last request at 10000 and now at 12000 nothing is sent; at 13001 a
            // new request goes out.
            if (last == null || last + 3000 < now) {
                requestBatteryLevel(address)
            }
        }

        Log.d(
            "Pearl_PluginInterface",
            "getBatteryLevel(${BluetoothUtil.privateAddress(address)}) :" +
                    " result=$result"
        )
        // A null result can mean a request is pending, was throttled, or failed.
        return result
    } // getBatteryLevel()

    /**
     * 주변기기의 배터리 잔량 정보를 요청한다.
     * 배터리 잔량 정보는 비동기로 수신된다.
     *
     * @param address 주변기기 블루투스 주소
     */
    fun requestBatteryLevel(address: String) {
        try {
            Log.d("Pearl_PluginInterface", "requestBatteryLevel(${BluetoothUtil.privateAddress(address)})")

            // The plugin package comes from the stored device record; any failure in this lookup
            // is caught below, so nothing is sent.
            val packageName = Application.getUhmDatabase().getDevice(address).packageName

            // With no package there is nowhere to send the request; the throw leads to the log
            // path, and because no time is recorded the next getBatteryLevel call retries at once.
            if (TextUtils.isEmpty(packageName)) {
                throw Exception("packageName == null")
            }

            // The intent is limited to the plugin package, and the extras tell the plugin which
            // device to read and where to reply.
            val intent = Intent("com.samsung.android.watchmanager.ACTION_PLUGIN_REQUEST")

            intent.setPackage(packageName)
            intent.putExtra("device_address", address)
            intent.putExtra("request_action", "action_battery_level")
            // 응답을 수신할 패키지 이름
            intent.putExtra("request_package_name", Application.getContext().packageName)

            Application.getContext().sendBroadcast(intent)

            // 마지막 요청 시간 기록
            sLastRequestMillis[address.uppercase(Locale.getDefault())] = System.currentTimeMillis()
        } catch (t: Throwable) {
            // On any failure the request time is not recorded, so throttling does not hold back
            // the retry.
            Log.e("Pearl_PluginInterface", "requestBatteryLevel(${BluetoothUtil.privateAddress(address)}) : Exception : $t")
        }
    } // requestBatteryLevel()

    /**
     * 플러그인으로부터 수신한 배터리 잔량 정보를 캐시에 저장하고 갱신을 알린다.
     *
     * @param address 주변기기 블루투스 주소
     * @param type 장치 종류
     * @param data 배터리 잔량 데이터
     */
    @JvmStatic
    fun updateBatteryLevel(address: String, type: String, data: String) {
        try {
            Log.d(
                "Pearl_PluginInterface",
                "updateBatteryLevel(${BluetoothUtil.privateAddress(address)}) :" +
                        " type=$type, data=$data"
            )

            var totalBatteryLevel: Int? = null
            var leftBatteryLevel: Int? = null
            var rightBatteryLevel: Int? = null
            var cradleBatteryLevel: Int? = null

            // Earbud and ring replies are JSON objects whose missing keys become null; watch, band
            // and unknown types send a plain integer, e.g. "73" gives total=73; a non-numeric
            // value throws and the old cache entry is kept.
            when (type) {
                "earbud" -> {
                    val json = JSONObject(data)
                    totalBatteryLevel = jsonUtilGetInteger(json, "totalBatteryLevel")
                    leftBatteryLevel = jsonUtilGetInteger(json, "leftBatteryLevel")
                    rightBatteryLevel = jsonUtilGetInteger(json, "rightBatteryLevel")
                    cradleBatteryLevel = jsonUtilGetInteger(json, "cradleBatteryLevel")
                }

                "watch","band" -> totalBatteryLevel = data.toInt()

                "ring" -> {
                    val json = JSONObject(data)
                    totalBatteryLevel = jsonUtilGetInteger(json, "totalBatteryLevel")
                    cradleBatteryLevel = jsonUtilGetInteger(json, "cradleBatteryLevel")
                }

                else -> totalBatteryLevel = data.toInt()
            }

            // The new snapshot gets a fresh timestamp and replaces any older entry for the
            // address.
            val battery_level = BatteryLevel(
                type, totalBatteryLevel, leftBatteryLevel, rightBatteryLevel, cradleBatteryLevel
            )

            sCacheBatteryLevel[address.uppercase(Locale.getDefault())] = battery_level

            // Only the address is broadcast; receivers read the values back through
            // getBatteryLevel.
            Intent("com.samsung.accessory.obsato.ACTION_PLUGIN_BATTERY_LEVEL_UPDATED").also { intent1 ->
                intent1.putExtra("device_address", address)

                Util.sendPermissionBroadcast(
                    Application.getContext(), intent1
                )
            }
        } catch (t: Throwable) {
            Log.e("Pearl_PluginInterface", "updateBatteryLevel(${BluetoothUtil.privateAddress(address)}) : Exception : $t")
        }
    } // updateBatteryLevel()

    // JSON에서 값을 읽어오며, 지정한 키에 대한 정수 값이 없는 경우 null을 반환
    fun jsonUtilGetInteger(json: JSONObject, key: String): Int? = try {
        json.getInt(key)
    } catch (e: JSONException) {
        null
    }
} // object PluginInterface
