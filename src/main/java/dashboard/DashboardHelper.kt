/*
 * Static helpers keep the wearable dashboard's content-provider rows in step with this app's
 * device. Lookups go through getDeviceByDeviceId, which turns matching provider rows into
 * DashboardDevice objects; the connection-status, package-name and broadcast helpers all build on
 * it. copyDataFromOldProvider2 inserts a row built from a DeviceRegistryData record, or renumbers
 * an existing row's order, using toContentValues as the column mapping. Broadcasts go out either
 * to the package stored for a device, behind a permission, or through sendBroadcastCompat, which
 * also fans implicit intents out to each matching receiver.
 */
package dashboard

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import com.samsung.accessory.obsato.Application
import app.dashboard.DashboardProviderInfo
import app.dashboard.ConnectedDevice as DashboardDevice
import appcontext.AppContextHolder as FotaGlobals
import fotaevent.InitType
import app.crash.CrashLogger
import com.samsung.accessory.hearablemgr.module.home.HomeActivityModel
import initstate.InitRegistry
import java.io.ByteArrayOutputStream
import logutil.LogUtil
import app.consent.AddressUtils as AddressMasker
import com.samsung.accessory.obsato.common.uhm.DeviceRegistryData
import starter.StarterConfig
import starter.StarterLock

/**
 * The companion holds the static helpers for the device rows of the wearable dashboard (its content
 * provider) and the state they share.
 */
abstract class DashboardHelper {
    companion object {
        @JvmField
        var isOldSort: Boolean = false

        @JvmStatic
        fun sendDashboardBroadcast2(
            ctx: Context,
            deviceAddress: String, action: String,
            permission: String
        ) {
            // Every failure, including an empty package lookup and any provider or broadcast
            // exception, ends in the single log call below, so callers never see an error and no
            // broadcast is sent.
            try {
                val pkgName = getPackageNameByDeviceId2(ctx, deviceAddress)
                // An empty or null package name is turned into an exception so the intent is never
                // sent without a target package.
                if (TextUtils.isEmpty(pkgName)) {
                    throw Exception("packageName == null")
                }
                val intent = Intent(action)
                intent.setPackage(pkgName)
                intent.putExtra("device_address", deviceAddress)
                intent.putExtra("caller", "com.samsung.accessory.pearlmgr")
                // Only receivers holding the given permission get the intent, and it reaches only
                // the package recorded for this device.
                ctx.sendBroadcast(intent, permission)
            } catch (e: Exception) {
                Log.i(
                    "Pearl_DashboardHelper",
                    "sendDashboardBroadcast(" + AddressMasker.mask(deviceAddress) + ") : Exception : $e"
                )
            }
        }

        @JvmStatic
        fun createStarterForType(a1: InitType): StarterConfig {
            // The lock is prepared on first use only; later calls skip prepare() once isReady()
            // reports true.
            val lockInst = StarterLock.instance
            if (!lockInst.isReady()) {
                lockInst.prepare()
            }
            // The type is stored in the shared registry before the switch, so the registry holds
            // the caller's value even when the fallback branch below is taken.
            InitRegistry.shared.initType = a1
            // The mapping keys on ordinal position, not on the constant's name, so reordering the
            // InitType constants changes which config each one gets; ordinal 0 and any ordinal
            // above 4 reach the else branch.
            when (a1.ordinal) {
                1 -> {
                    return StarterConfig(3, 0)
                }
                2 -> {
                    return StarterConfig(1, 0)
                }
                3 -> {
                    return StarterConfig(2, 0)
                }
                4 -> {
                    return StarterConfig(0, 0)
                }
                else -> {
                    CrashLogger.debug("unexpected type : " + a1 + " handle as : " + InitType.INIT_TYPE_PULL)
                    // The fallback returns the same config as ordinal 1 and logs the substitution.
                    return StarterConfig(3, 0)
                }
            }
        }

        @JvmStatic
        fun findDevicePosition(deviceId: String, listData: ArrayList<DashboardDevice>): Int {
            // A linear scan that returns the first match, so with duplicate ids the lowest index
            // wins; -1 means no match or an empty list.
            for (i in 0 until listData.size) {
                if (listData[i].deviceId == deviceId) {
                    LogUtil.logValue("getBudDevicePositionInList: ", i, "Pearl_DashboardHelper")
                    return i
                }
            }
            return -1
        }

        @JvmStatic
        fun getConnectionStatusByDeviceId2(context: Context, deviceId: String): Int {
            val result = getDeviceByDeviceId(context, deviceId)
            Log.i(
                "Pearl_DashboardHelper",
                "getConnectionStatusByDeviceId() " + AddressMasker.mask(deviceId) + " " + result.size
            )
            // Returns 0 both when no row exists and when the row's status is 0, so callers cannot
            // tell the two cases apart from the result.
            if (result.isEmpty()) {
                return 0
            }
            var statusStr = "DISCONNECTED"
            // Only the first row is used when several rows match. Status 1, 2 and 3 get their own
            // labels; every other value, including 0, is logged as DISCONNECTED, but the raw
            // number is returned unchanged.
            val state = result[0].connectionStatus
            if (state == 1) statusStr =
                "CONNECTING" else if (state == 2) statusStr = "CONNECTED" else if (state == 3) statusStr =
                "DISCONNECTING"
            Log.i(
                "Pearl_DashboardHelper",
                "getConnectionStatusByDeviceId() " + AddressMasker.mask(deviceId) + " " + statusStr
            )
            return state
        }

        @JvmStatic
        fun toContentValues(data: DashboardDevice): ContentValues {
            // The keys must match the provider's column names exactly as written here, including
            // "paring_time" and "watchface", or the provider will not map the values.
            val values = ContentValues()
            values.put("package_name", data.packageName)
            values.put("device_name", data.deviceName)
            values.put("alias_name", data.aliasName)
            values.put("device_id", data.deviceId)
            values.put("last_launch", data.lastLaunch)
            values.put("connection_status", data.connectionStatus)
            values.put("battery_info", data.batteryInfo)
            values.put("fota_update_available", data.fotaUpdateAvailable)
            values.put("image", data.image)
            values.put("watchface", data.thumbnail)
            values.put("paring_time", data.pairingTime)
            values.put("device_order", data.deviceOrder)
            values.put("revision", data.revision)
            return values
        }

        @JvmStatic
        fun getDeviceByDeviceId(context: Context, deviceId: String?): ArrayList<DashboardDevice> {
            Log.i("Pearl_DashboardHelper", "getDeviceByDeviceId() : device = " + AddressMasker.mask(deviceId))
            val listData =
                ArrayList<DashboardDevice>()
            var cursor: Cursor?
            try {
                // The device id is passed as the sole selection argument and no sort order is
                // given, so row order is whatever the provider returns.
                cursor = context.contentResolver.query(
                    DashboardProviderInfo.DASHBOARD_URI,
                    null,
                    "device_id",
                    arrayOf(deviceId),
                    null
                )
            } catch (e: Exception) {
                Log.i("Pearl_DashboardHelper", "getDeviceByDeviceId() : Exception = ")
                cursor = null
            }
            Log.i(
                "Pearl_DashboardHelper",
                "getDeviceByDeviceId() : cursor = " + (if (cursor != null) cursor.count else "Null")
            )
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Each row is read through DashboardDevice's cursor constructor, and the
                    // cursor is closed once all rows are read.
                    do {
                        val data =
                            DashboardDevice(cursor)
                        listData.add(data)
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
            Log.i("Pearl_DashboardHelper", "getDeviceByDeviceId() : size = " + listData.size)
            return listData
        }

        @JvmStatic
        fun getPackageNameByDeviceId2(context: Context, deviceId: String): String? {
            Log.i("Pearl_DashboardHelper", "getPackageNameByDeviceId() : " + AddressMasker.mask(deviceId))
            val result = getDeviceByDeviceId(context, deviceId)
            // Null means no row was found; when several rows match, the first row's package is
            // returned.
            if (result.isEmpty()) {
                return null
            }
            val packageName = result[0].packageName
            Log.i(
                "Pearl_DashboardHelper",
                "getPackageNameByDeviceId() : deviceId " + AddressMasker.mask(deviceId) + " - result $packageName"
            )
            return packageName
        }

        @JvmStatic
        fun trimIndentText(text: String): String {
            val lines = text.lineSequence().toList()
            val nonBlankLines = ArrayList<String>()
            for (line in lines) {
                // Whitespace-only lines are left out of the indent calculation, so a short blank
                // line cannot shrink the common indent.
                if (!line.isBlank()) {
                    nonBlankLines.add(line)
                }
            }
            val indents = ArrayList<Int>(nonBlankLines.size)
            for (line in nonBlankLines) {
                var indent = 0
                val length = line.length
                while (true) {
                    if (indent >= length) {
                        indent = -1
                        break
                    }
                    if (!line[indent].isWhitespace()) {
                        break
                    }
                    indent++
                }
                if (indent == -1) {
                    indent = line.length
                }
                indents.add(indent)
            }
            var smallestIndent: Int? = null
            val indentIterator = indents.iterator()
            if (indentIterator.hasNext()) {
                var smallest = indentIterator.next()
                while (indentIterator.hasNext()) {
                    val next = indentIterator.next()
                    if (smallest > next) {
                        smallest = next
                    }
                }
                smallestIndent = smallest
            }
            // With no non-blank lines, the indent falls back to 0 and nothing is stripped.
            val minCommonIndent = smallestIndent ?: 0
            val resultSize = text.length + lines.size * 0
            val indentAddFunction: (String) -> String? = { line -> line }
            val lastIndex = lines.lastIndex
            val result = ArrayList<String>()
            for ((index, value) in lines.withIndex()) {
                var line: String? = value
                // A blank first or last line is dropped entirely. Blank lines in the middle are
                // kept, cut by the common indent or by their own length, whichever is smaller.
                if ((index != 0 && index != lastIndex) || !value.isBlank()) {
                    require(minCommonIndent >= 0) {
                        "Requested character count $minCommonIndent is less than zero."
                    }
                    val dropCount = if (minCommonIndent <= value.length) minCommonIndent else value.length
                    val indented = indentAddFunction(value.substring(dropCount))
                    if (indented != null) {
                        line = indented
                    }
                } else {
                    line = null
                }
                if (line != null) {
                    result.add(line)
                }
            }
            val builder = StringBuilder(resultSize)
            // The surviving lines are joined with "\n" alone, so any original "\r\n" line breaks
            // are normalised.
            result.joinTo(builder, "\n")
            return builder.toString()
        }

        @JvmStatic
        fun imageToByteArray(bitmap: Bitmap): ByteArray {
            Log.i("Pearl_DashboardHelper", "imageToByteArray")
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 100 has no effect on the output; the whole
            // bitmap is encoded in memory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            return stream.toByteArray()
        }

        @JvmStatic
        fun updateDeviceData(context: Context, deviceId: String, values: ContentValues, caller: String): Int {
            // Returns the provider's count of updated rows, or -1 if the call threw. The caller
            // string is used only to label the log line.
            return try {
                context.contentResolver.update(DashboardProviderInfo.DASHBOARD_URI, values, "device_id", arrayOf(deviceId))
            } catch (e: Exception) {
                Log.i("Pearl_DashboardHelper", "$caller : Exception = $e")
                -1
            }
        }

        @JvmStatic
        fun isSupportedDashboard2(ctx: Context, packageName: String): Boolean {
            val packageManager = ctx.packageManager
            try {
                var isPermission = false
                // Asking for GET_PERMISSIONS fills requestedPermissions. A package that is not
                // installed throws NameNotFoundException, which is caught below, so the method
                // returns false.
                val packageInfo =
                    packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
                val permissions = packageInfo.requestedPermissions
                if (permissions != null) {
                    for (permission in permissions) {
                        // Support is decided only by whether the package requests this one
                        // permission, not by whether that permission was granted.
                        if (permission == "com.samsung.android.wearable.permission.DEVICE_DASHBOARD_PERMISSION") {
                            isPermission = true
                            break
                        }
                    }
                }
                Log.i("Pearl_DashboardHelper", "isSupportedDashboard() : $packageName has permission = $isPermission")
                return isPermission
            } catch (e: Exception) {
                Log.i("Pearl_DashboardHelper", "isSupportedDashboard() : Exception = $e")
            }
            return false
        }

        @JvmStatic
        fun copyDataFromOldProvider2(ctx: Context, data: DeviceRegistryData) {
            Log.i("Pearl_DashboardHelper", "copyDataFromOldProvider()")
            // The current time in milliseconds is used for both constructor values. The Int one is
            // the time modulo 1.0000000007E10, converted with Double.toInt, which clamps any
            // result above Int.MAX_VALUE to Int.MAX_VALUE.
            val randomId = System.currentTimeMillis()
            val deviceId = data.deviceId
            val deviceData = DashboardDevice(
                (randomId % 1.0000000007E10).toInt(), randomId,
                data.packageName, data.deviceName, data.deviceFixedName, deviceId
            )

            // An image is attached only when the core service reports its extended status is
            // ready; otherwise the row is stored without one.
            if (Application.coreService.isExtendedStatusReady) {
                deviceData.image =
                    imageToByteArray(
                        BitmapFactory.decodeResource(
                            ctx.resources,
                            HomeActivityModel.getDeviceImageResource(Application.coreService.earBudsInfo.deviceColor)
                        )
                    )
            }
            deviceData.connectionStatus = data.connected
            // A record with no device id is logged and skipped, with no insert or update.
            if (deviceId == null) {
                Log.i("Pearl_DashboardHelper", "addDeviceData() : Device is null")
            } else {
                try {
                    val listData = getDeviceByDeviceId(ctx, deviceId)
                    // Insert-if-absent: a new row is created only when no row exists for this id.
                    // An existing row is never overwritten with the new data.
                    if (listData.isEmpty()) {
                        val values =
                            toContentValues(deviceData)
                        ctx.contentResolver.insert(DashboardProviderInfo.DASHBOARD_URI, values)
                        Log.i(
                            "Pearl_DashboardHelper",
                            "addDeviceData() : insert!" + AddressMasker.mask(deviceId)
                        )
                    } else {
                        Log.i(
                            "Pearl_DashboardHelper",
                            "addDeviceData() : " + AddressMasker.mask(deviceId) + " is already existed!"
                        )
                        val oldData = listData[0]
                        // Only an existing row whose order is 2 or less is changed, and only its
                        // device_order column, which is set from its pairing time using the same
                        // modulo and clamping as above.
                        if (oldData.deviceOrder <= 2) {
                            val values = ContentValues()
                            val target = oldData.deviceId
                            val paringTime = (oldData.pairingTime % 1.0000000007E10).toInt()
                            Log.i(
                                "Pearl_DashboardHelper",
                                "addDeviceData() : " + AddressMasker.mask(deviceId) +
                                        " update deviceOrder with paringTime to DB: " + paringTime
                            )
                            values.put("device_order", paringTime)
                            ctx.contentResolver.update(
                                DashboardProviderInfo.DASHBOARD_URI,
                                values,
                                "device_id",
                                arrayOf(target)
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Any provider failure during the lookup, insert or update is logged and
                    // swallowed, so the copy is skipped silently.
                    Log.i("Pearl_DashboardHelper", "getDeviceAllData() : Exception = $e")
                }
            }
        }

        @JvmStatic
        fun requestConnect(deviceId: String) {
            Log.i("Pearl_DashboardHelper", "requestConnect(" + AddressMasker.mask(deviceId) + ")")
            // Uses the application instance as the context, so this works without a
            // caller-supplied context; delivery depends on sendDashboardBroadcast2 finding a
            // package for the id.
            sendDashboardBroadcast2(
                Application.instance,
                deviceId,
                "com.samsung.android.wearable.dashboard.action.CONNECT_REQUEST",
                "com.samsung.android.wearable.permission.DEVICE_DASHBOARD_PERMISSION"
            )
        }

        @JvmStatic
        fun sendBroadcastCompat(intent: Intent) {
            // If the app's own package info cannot be found, the target SDK is treated as 23,
            // which skips the explicit fan-out below.
            val targetSdkVersion: Int = try {
                FotaGlobals.appContext.packageManager
                    .getPackageInfo(FotaGlobals.appContext.packageName, 0).applicationInfo!!.targetSdkVersion
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                23
            }
            // From API 26 implicit broadcasts also go to each matching receiver explicitly.
            if (targetSdkVersion >= 26 && TextUtils.isEmpty(intent.getPackage())) {
                // Each resolved receiver gets its own copy of the intent with an explicit
                // component set, so it reaches that receiver directly.
                val receivers = FotaGlobals.appContext.packageManager.queryBroadcastReceivers(intent, 0)
                val explicitIntents = ArrayList<Intent>()
                if (receivers != null) {
                    for (info in receivers) {
                        val activityInfo = info.activityInfo
                        val packageName = activityInfo.packageName
                        val name = activityInfo.name
                        val component = ComponentName(packageName, name)
                        val explicitIntent = Intent(intent)
                        explicitIntent.component = component
                        explicitIntents.add(explicitIntent)
                    }
                }
                for (explicitIntent in explicitIntents) {
                    FotaGlobals.appContext.sendBroadcast(explicitIntent)
                }
            }
            // The original intent is always sent as well, so with target SDK 26 or higher and no
            // package set, a matching receiver may get the broadcast twice: once explicitly and
            // once implicitly.
            FotaGlobals.appContext.sendBroadcast(intent)
        }
    }
}
