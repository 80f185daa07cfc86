/*
 * Bundles the static helpers of an over-the-air firmware update client with an abstract base type
 * whose subclasses supply intent creation, readiness, preparation and view lookup. Most of the
 * code reads, probes, updates and inserts single rows of local tables (profile, profilelist, fumo,
 * polling, postpone, resync and agent data). Each call takes its own database object from c_2.o1
 * or c_2.p1 and passes it to c_2.n1 in a finally block. SQL failures become FotaException in the
 * read and update methods, but the probe and insert methods only log them, and most then return
 * false or -1. Around this sit credential hashing for the supported auth types, notification and
 * internal-event requests sent as intents or provider calls, preference flags, and blocking waits
 * on TaskImpl that must run off the main thread. The rest adapts key dispatch for platforms below
 * API 28 and derives widget size masks from provider metadata, caching reflection lookups and
 * installed providers in shared mutable fields.
 */
package fota

import android.app.Activity
import android.app.Dialog
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.XmlResourceParser
import android.database.Cursor
import android.database.SQLException
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Base64
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.activity.ComponentActivity as l_2
import androidx.appcompat.widget.k_2
import com.bumptech.glide.d_2
import com.samsung.accessory.obsato.Application
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.xmlpull.v1.XmlPullParser
import activityresult.SynchronousResult
import adapters.Adapter
import com.samsung.accessory.pearlmgr.R
import appcontext.AppContextHolder
import androidx.compose.ui.graphics.colorspace.WhitePoint
import app.core.CommonHelpers
import app.controller.PearlController as LayoutController
import app.controller.GameModeController
import app.controller.PearlControllerImpl
import app.controller.TouchController
import app.persistence.StateHolder
import app.adapter.ServiceHolder
import app.support.MultiTypeHolder
import app.crash.CrashLogger
import device.DeviceHelper
import devices.DeviceController
import features.FeatureFlags
import flows.AbortException
import flows.CollectBlock
import flows.FlowSink
import flows.FlowSource
import fotadb.AccountNodeInfo
import fotadb.DeviceInfo
import fotadb.DmAgentInfo
import fotadb.FotaException
import fotadb.FumoInfo
import fotadb.PostponeInfo
import fotadb.ProfileInfo
import fotadb.ProfileListInfo
import fotadb.ResyncModeInfo
import androidx.glance.appwidget.GlanceAppWidget as TemplateWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver as WidgetReceiver
import handlers.EventHandler
import app.listeners.AppHelper
import util.AppUtils
import androidx.core.view.KeyEventDispatcher.Component as KeyEventComponent
import keyevents.UnhandledKeyEventManager
import keyevents.ViewAttachCompat
import keyevents.ViewKeyCompat
import logging.AppLog
import network.NetworkUtil
import notification.NotificationId
import notification.NotificationType
import polling.PollingInfo
import com.google.android.material.shape.ShapePath
import support.LatchListener
import tasks.CancelListener
import tasks.FailureListener
import tasks.ListenerEntry
import tasks.TaskExecutors
import tasks.TaskImpl
import androidx.glance.appwidget.GlanceAppWidgetReceiver as TemplateReceiver
import widgets.WidgetProviderCache
import widgetsize.WidgetSize

/**
 * Abstract base that combines the Adapter and EventHandler contracts. Subclasses supply the
 * intent, readiness, preparation, view lookup and edge drawing members. The only behaviour defined
 * here is tryPrepare, plus the companion helpers, which need no instance.
 */
abstract class FotaUtil() : Adapter, EventHandler {

    /**
     * Accepts and ignores one argument, then delegates to the primary constructor, so both
     * construction paths produce the same state.
     */
    constructor(ignored: Any?) : this()

    abstract fun createIntent(context: l_2, input: Any?): Intent?
    
    open fun createFeature(context: l_2, input: Any?): SynchronousResult? = null

    abstract fun isReady(): Boolean
    abstract fun handleIntent(intent: Intent, resultCode: Int): Any?

    abstract fun isActive(): Boolean

    /**
     * Runs prepare only when isReady reports true and tells the caller whether it did, so a false
     * result means prepare was never called rather than that it failed.
     */
    open fun tryPrepare(): Boolean = if (isReady()) {
        prepare()
        true
    } else {
        false
    }

    abstract fun prepare()
    abstract fun findViewById(id: Int): View

    abstract fun drawEdge(length: Float, center: Float, path: ShapePath)

    /**
     * Every helper is JvmStatic or JvmField so Java callers reach it as a static member. The
     * mutable shared state here is the reflection caches used by dispatchKeyEvent and the feature
     * flags filled by checkWatchFeature, and none of it is guarded by a lock.
     */
    companion object {
        const val NONE = 0

        @JvmField
        val INITIAL_STATE = 0

        // Maps a layout identifier to a freshly built controller, so each call returns a new
        // instance and two calls with the same id never share state. Matching is exact,
        // case-sensitive string equality. Any other id is logged and yields null, so callers have
        // to handle a null controller.
        @JvmStatic
        fun createLayoutController(actionsId: String): LayoutController? = when (actionsId) {
            "extra_ambient_switch_layout" -> StateHolder(25, 0)
            "layout_gaming_mode" -> GameModeController()
            "layout_voice_detect" -> PearlControllerImpl(1)
            "layout_customize_sound" -> PearlControllerImpl(0)
            "layout_double_tap_side" -> TouchController()
            "layout_touch_controls" -> ServiceHolder()
            "extra_clear_call_sound_layout" -> MultiTypeHolder(23)
            else -> {
                d_2.C("ControllerFactory", "No action controller found for click id \$controlClickId")
                null
            }
        }

        // Chromaticity coordinates (x, y) of a white point, built the same way as the D50, D60 and
        // D65 entries that follow.
        @JvmField
        val whitePointC = WhitePoint(0.31006f, 0.31616f)

        /**
         * D50 standard light
         */
        @JvmField
        val whitePointD50 = WhitePoint(0.34567f, 0.35850f)

        /**
         * D60 standard light
         */
        @JvmField
        val whitePointD60 = WhitePoint(0.32168f, 0.33767f)

        /**
         * D65 standard light
         */
        @JvmField
        val whitePointD65 = WhitePoint(0.31271f, 0.32902f)

        // Three-component white reference stored as X, Y, Z in that order with Y fixed at 1.0, so
        // X and Z are relative to the luminance of that white.
        @JvmField
        val referenceWhiteXyz = floatArrayOf(0.964212f, 1.0f, 0.825188f)

        // Uppercase hexadecimal digit table. The character at index n is the digit for value n, so
        // a nibble from 0 to 15 indexes it directly; for example 11 gives 'B'.
        @JvmField
        val hexDigits = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        )

        // One-time guard for the reflective lookup in dispatchKeyEvent. It is set after the first
        // attempt even when the lookup throws, so if actionBarOnMenuKeyMethod is still null
        // afterwards the method was not found and no further lookup is made.
        @JvmField
        var actionBarMethodFetched = false
        @JvmField
        var actionBarOnMenuKeyMethod: Method? = null
        // Same one-time guard for the Dialog key listener field. Once set, dialogKeyListenerField
        // is either the accessible field or null for the rest of the process.
        @JvmField
        var dialogKeyListenerFetched = false
        @JvmField
        var dialogKeyListenerField: Field? = null

        // Reads a NUL-terminated character buffer, copying characters up to but not including the
        // first NUL, or the whole array if there is none. An empty array gives null rather than a
        // string. Example: ['o','k',NUL,'x'] stops at index 2 and returns "ok"; a buffer whose
        // first character is NUL gives a zero-length string.
        @JvmStatic
        fun charArrayToString(array: CharArray): String? {
            return if (array.isEmpty()) {
                null
            } else {
                var nullFound = 0
                // The size check comes first, so the scan stops at the array end when no NUL is
                // present; nullFound ends as the length of the text part.
                while (array.size > nullFound && array[nullFound] != '\u0000') {
                    nullFound++
                }

                String(CharArray(nullFound).also { result ->
                    for (i in 0 until nullFound) {
                        result[i] = array[i]
                    }
                })
            }
        }

        // Splits token at the first occurrence of split_token. The characters before it are copied
        // into input, followed by a NUL, and the characters after it are returned as a new string.
        // A null or empty token returns null without touching input. Example: token "ab=cd" with
        // '=' writes 'a', 'b', NUL into input[0..2] and returns "cd". input must be at least as
        // long as the part scanned, or an index error is thrown.
        @JvmStatic
        fun splitAtChar(token: CharArray?, split_token: Char, input: CharArray): String? {
            if (token == null) {
                return null
            }
            if (token.isEmpty()) {
                return null
            }
            for (i in token.indices) {
                if (token[i] == split_token) {
                    input[i] = 0.toChar()
                    return String(CharArray(token.size - (i + 1)).apply {
                        for (j in 0 until token.size - (i + 1)) {
                            set(j, token[j + i + 1])
                        }
                    })
                } else {
                    // Characters are copied into input as the scan passes them, so by the time the
                    // separator is found the prefix is already in place.
                    input[i] = token[i]
                }
            }
            // No separator was found, so input now holds a full copy of token with no NUL written,
            // and the caller gets null, the same result as for a null token.
            return null
        }

        // Translates the numeric auth type 0, 1 or 2 into its scheme name; getAuthTypeCode goes
        // the other way, from keywords. Any other number, including 3, which
        // computeAuthCredentials accepts, is logged and returns null.
        @JvmStatic
        fun getAuthTypeName(nAuthType: Int): String? {
            var authName: String? = null
            when (nAuthType) {
                0 -> authName = "syncml:auth-basic"
                1 -> authName = "syncml:auth-md5"
                2 -> authName = "syncml:auth-MAC"
                else -> CrashLogger.logError("Not Support Auth Type")
            }
            return authName
        }

        // Returns input from the first match of findSubString to its end, match included. It gives
        // null when input is null or empty or when there is no match. Example: ("a=b=c", "=")
        // finds index 1 and returns "=b=c". findSubString must be non-null whenever input has
        // content.
        @JvmStatic
        fun substringFrom(input: String?, findSubString: String?): String? {
            if (TextUtils.isEmpty(input)) {
                return null
            }
            val startIdx = input!!.indexOf(findSubString!!)
            return if (startIdx == -1) {
                null
            } else input.substring(startIdx)
        }

        // True when text has the shape of a call to name: it must start with the name immediately
        // followed by '(' and end with ')'. Example: ("rgb(1,2)", "rgb") is true, while ("rgb
        // (1,2)", "rgb") is false because of the space. Nothing between the parentheses is
        // checked.
        @JvmStatic
        fun isFunctionCall(text: String, name: String): Boolean {
            return text.startsWith("$name(") && text.endsWith(")")
        }

        // Parses values[index] as a float and requires it to lie in the closed range 0 to 1, so 0
        // and 1 pass and 1.01 throws. A non-numeric entry fails earlier in toFloat with
        // NumberFormatException, and an index beyond the array throws before any parsing.
        @JvmStatic
        fun parseControlPoint(index: Int, values: Array<String>): Float {
            val value = values[index].toFloat()
            if (value < 0.0f || value > 1.0f) {
                throw IllegalArgumentException(
                    "Motion easing control point value must be between 0 and 1; instead got: $value"
                )
            }
            return value
        }

        // Gets a static string getter as a Method, through d_2.T on API 29 and above and d_2.Z
        // below. It then passes that method, a null receiver and the key to d_2.t0. Only a String
        // result is returned; a failed lookup or any non-string value gives null.
        @JvmStatic
        fun getSystemProperty(key: String?): String? {
            val method: Method? = if (Build.VERSION.SDK_INT >= 29) {
                d_2.T("android.os.SemSystemProperties", "get", String::class.java)
            } else {
                d_2.Z("android.os.SemSystemProperties", "get", String::class.java)
            }
            if (method != null) {
                val value = d_2.t0(null, method, key)
                if (value is String) {
                    return value
                }
            }
            return null
        }

        // Chooses the home-screen drawable for a colour code, and an explicit code decides on its
        // own. With null, the last saved colour is read from preferences (default -1) and replaced
        // by the live device colour when the service reports a connection with extended status
        // ready. Code 331 selects the white image; 330 and every other value, including -1 when
        // nothing was saved, fall back to graphite.
        @JvmStatic
        fun getEarBudsColorResId(colorCode: Int?): Int {
            var colorCode = colorCode
            if (colorCode == null) {
                val coreService = Application.coreService
                var savedColor = AppHelper.getIntPreference(-1, "home_activity.last_device_color")
                // The live value is also written back to the preference, so the next call made
                // while disconnected reuses it.
                if (coreService.isConnected() && coreService.isExtendedStatusReady) {
                    savedColor = coreService.earBudsStatus.deviceColor
                    AppHelper.putIntPreference("home_activity.last_device_color", savedColor)
                }

                AppLog.info("Pearl_HomeActivityModelCommon", "getEarBudsColorCode() : $savedColor")
                colorCode = savedColor
            }
            return when (colorCode) {
                330 -> R.drawable.home_image_graphite
                331 -> R.drawable.home_image_white
                else -> R.drawable.home_image_graphite
            }
        }

        // Loads the current device and never lets an exception escape. FotaException is logged and
        // passed to its own report method, and any other exception is only logged. Both give null,
        // as does a loader that returns nothing.
        @JvmStatic
        fun getCurrentDevice(): DeviceInfo? {
            var result: DeviceInfo? = null
            try {
                result = DeviceHelper.loadCurrentDevice()
            } catch (e: FotaException) {
                CrashLogger.logError(e.toString())
                e.report()
            } catch (e: Exception) {
                CrashLogger.logError(e.toString())
            }
            return result
        }

        // The notification id is derived from the type's category, not passed in. The request goes
        // as a foreground service start to the service class tied to that id, carrying the
        // operation and the type as extras. Placeholder ids and the NONE and HIDDEN types stop at
        // canNotify with a warning.
        @JvmStatic
        fun sendNotification(type: NotificationType) {
            val id = type.category.getNotificationId()
            if (!canNotify(id, type)) {
                return
            }

            CrashLogger.logDebug("Notification notify - $id : $type")

            val intent = Intent(AppContextHolder.appContext, id.getServiceClass())
            intent.putExtra("OPERATION_KEY", "OPERATION_NOTIFY")
            intent.putExtra("com.sec.android.fotaprovider.NOTIFICATION_TYPE_KEY", type)

            // On API 26 and above, a service started this way must call startForeground shortly
            // after starting, or the platform stops the app.
            AppContextHolder.appContext.startForegroundService(intent)
        }

        // Shared gate for posting and cancelling: it returns false with a warning for the
        // placeholder id or for the NONE and HIDDEN types, and true otherwise. The id check runs
        // first, so a placeholder id is the one reported even when the type is also unusable.
        @JvmStatic
        fun canNotify(id: NotificationId, type: NotificationType): Boolean {
            if (id == NotificationId.XDM_NOTIFICATION_ID_NONE) {
                CrashLogger.logWarning("Do not use id [$id], which is just a placeholder")
                return false
            } else if (type == NotificationType.NONE || type == NotificationType.HIDDEN) {
                CrashLogger.logWarning("Not available to notify [$type]")
                return false
            }
            return true
        }

        // Cancels by id. The type is taken from the id and passed through the same canNotify gate,
        // and the cancel request is sent only when the id is the one that the type's category maps
        // back to. An id whose category resolves to a different id is dropped without a log line.
        @JvmStatic
        fun cancelNotification(id: NotificationId) {
            val type = id.getType()
            if (!canNotify(id, type)) {
                return
            }
            if (id == type.category.getNotificationId()) {
                CrashLogger.logDebug("Notification cancel - $id : $type")

                val intent = Intent(AppContextHolder.appContext, id.getServiceClass())
                intent.putExtra("OPERATION_KEY", "OPERATION_CANCEL")
                intent.putExtra("com.sec.android.fotaprovider.NOTIFICATION_ID_KEY", id)

                AppContextHolder.appContext.startForegroundService(intent)
            }
        }

        // Turns a finished task into a value or an exception. A successful task yields its result,
        // a canceled one throws CancellationException, and anything else throws ExecutionException
        // wrapping the task's stored exception. Success is checked first, so the cancel flag is
        // consulted only for tasks that did not succeed. The await helpers call it only after they
        // observe completion.
        @JvmStatic
        @Throws(ExecutionException::class)
        fun getTaskResult(task: TaskImpl): Any? {
            if (task.isSuccessful()) {
                return task.getResult()
            }

            if (task.canceled) {
                throw CancellationException("Task is already canceled")
            }

            throw ExecutionException(task.getException())
        }

        // Resolves the resource to text and delegates to the String overload, so both overloads
        // pick their display route the same way.
        @JvmStatic
        fun showMessage(context: Context, resId: Int) {
            showMessage(context, context.getString(resId))
        }

        // An Activity context goes to UiUtils and any other context to DeviceHelper, so the same
        // call works from screens and from non-UI components.
        @JvmStatic
        fun showMessage(context: Context, text: String?) {
            if (context is Activity) {
                UiUtils.showMessage(context, text)
            } else {
                DeviceHelper.showMessage(context, text)
            }
        }

        // Raises the softwareUpdate internal event with no argument or extras; like every internal
        // event, it is skipped while the device is locked.
        @JvmStatic
        fun sendSoftwareUpdateEvent(context: Context?) {
            CrashLogger.logDebug("")
            callInternalEvent(context, "softwareUpdate", null, null)
        }

        // Reports the running state as the string "true" or "false" in the deviceConnection event.
        // It uses the application instance as context rather than one supplied by the caller.
        @JvmStatic
        fun sendFotaBroadcast(isFotaRunning: Boolean) {
            CommonHelpers.logWithBoolean("sendFotaBroadcast : ", isFotaRunning, "Pearl_FotaUtil")
            val context = Application.instance
            CrashLogger.logDebug("")
            if (isFotaRunning) {
                callInternalEvent(context, "deviceConnection", "true", null)
            } else {
                callInternalEvent(context, "deviceConnection", "false", null)
            }
        }

        // Delivers an event by calling the app's own content provider, passing method, arg and
        // extras through unchanged. While the device is locked nothing is sent and only a warning
        // is logged. Once the unlock check passes, context must be non-null because it is
        // dereferenced to build the URI.
        @JvmStatic
        fun callInternalEvent(context: Context?, method: String, arg: String?, extras: Bundle?) {
            if (!AppHelper.isDeviceUnlocked(context)) {
                CrashLogger.logWarning("Device is locked, do nothing")
            } else {
                val cURI = Uri.parse("content://" + context!!.applicationContext.packageName + ".InternalEventProvider")
                context.applicationContext.contentResolver.call(cURI, method, arg, extras)
            }
        }

        // True only when the roaming check feature is on, the device is roaming and Wi-Fi is not
        // connected. The checks short-circuit in that order, so network state is not queried while
        // the feature flag is off.
        @JvmStatic
        fun isRoamingWifiDisconnected(): Boolean {
            return if (FeatureFlags.INSTANCE.roamingCheck &&
                NetworkUtil.isRoaming(AppContextHolder.appContext) &&
                !NetworkUtil.isWifiConnected(AppContextHolder.appContext)
            ) {
                CrashLogger.logDebug("Roaming & WiFi-Disconnected. return true")

                true
            } else {
                false
            }
        }

        // Reports whether a table with the given name is registered in sqlite_master. Unlike the
        // other lookups it catches every Exception, so any failure, and a null database or cursor,
        // gives false.
        @JvmStatic
        fun tableExists(tableName: String): Boolean {
            var result = false

            val db = com.bumptech.glide.c_2.o1()
            if (db == null) {
                CrashLogger.logDebug("db is null")
            } else {
                var cursor: Cursor? = null
                try {
                    // The name is bound as a selection argument instead of being built into the
                    // SQL, so quotes inside tableName cannot change the statement.
                    cursor = db.query(
                        true, "sqlite_master", arrayOf("tbl_name"), "tbl_name = ?",
                        arrayOf(tableName), null, null, null, null, null
                    )
                    if (cursor == null) {
                        CrashLogger.logDebug("cursor is null")
                    } else {
                        result = cursor.count > 0
                    }
                } catch (e: Exception) {
                    CrashLogger.logError(e.toString())
                } finally {
                    // The cursor is closed before the database object goes to c_2.n1, and both
                    // steps run on success and on failure; every query helper below keeps this
                    // order.
                    cursor?.close()
                    com.bumptech.glide.c_2.n1(db)
                }
            }
            return result
        }

        // Reads only the sessionsavestate column of profilelist row 1. A missing row, a null
        // database or an SQLException all give 0, so a failure looks the same as a stored 0.
        @JvmStatic
        fun getSessionSaveState(): Int {
            var state = 0

            val columns = arrayOf("sessionsavestate")
            val db = com.bumptech.glide.c_2.o1()

            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                var cursor: Cursor? = null
                try {
                    cursor = db.query(
                        true, "profilelist", columns,
                        "rowid=1", null, null, null, null, null
                    )
                    if (cursor == null) {
                        CrashLogger.logError("cursor is null")
                    } else if (cursor.count > 0 && cursor.moveToFirst()) {
                        state = cursor.getInt(0)
                    }
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                } finally {
                    cursor?.close()
                    com.bumptech.glide.c_2.n1(db)
                }
            }

            return state
        }

        // Loads one profile row by rowid into a new ProfileInfo. The columns array fixes the
        // cursor positions, so each getX index below must match the position of its column name
        // there; adding or reordering a column means shifting every later index. A missing row or
        // a null database gives null. An SQLException is logged and rethrown as FotaException
        // after the finally block has released the cursor and database.
        @JvmStatic
        @Throws(FotaException::class)
        fun readProfileInfo(index: Long): ProfileInfo? {
            var result: ProfileInfo? = null

            val columns = arrayOf(
                "rowid", "protocol", "serverport", "serverurl", "serverip",
                "path", "protocol_org", "serverport_org", "serverurl_org",
                "serverip_org", "path_org", "changedprotocol", "obextype",
                "authtype", "serverauthtype", "appid", "authlevel",
                "serverauthlevel", "prefconref", "username", "password",
                "serverid", "serverpwd", "clientnonce", "servernonce",
                "servernonceformat", "clientnonceformat", "profilename",
                "networkconnname", "networkconnindex", "magicnumber"
            )
            val db = com.bumptech.glide.c_2.o1()

            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                var cursor: Cursor? = null
                try {
                    // The row id is interpolated into the where clause; because it is a Long, it
                    // can contribute only digits and a sign.
                    cursor = db.query(
                        true, "profile", columns, "rowid=$index",
                        null, null, null, null, null
                    )
                    if (cursor == null) {
                        CrashLogger.logError("cursor is null")
                    } else if (cursor.count > 0 && cursor.moveToFirst()) {
                        result = ProfileInfo().also {
                            it.protocol = cursor.getString(1) // PROTOCOL
                            it.serverPort = cursor.getInt(2) // PORT
                            // URL columns are read as plain strings and passed through
                            // normalizeUrl, while updateProfile and insertProfile store them
                            // through blobFromString.
                            it.serverUrl = AppHelper.normalizeUrl(cursor.getString(3)) // URL
                            it.serverIp = cursor.getString(4) // IP
                            it.path = cursor.getString(5) // PATH
                            it.protocolOrg = cursor.getString(6) // PROTOCOL_ORG
                            it.serverPortOrg = cursor.getInt(7) // PORT_ORG
                            it.serverUrlOrg = AppHelper.normalizeUrl(cursor.getString(8)) // URL_ORG
                            it.serverIpOrg = cursor.getString(9) // IP_ORG
                            it.pathOrg = cursor.getString(10) // PATH_ORG
                            it.changedProtocol = cursor.getInt(11) != 0 // CHANGED_PROTOCOL
                            it.obexType = cursor.getInt(12) // OBEX_TYPE
                            it.authType = cursor.getInt(13) // AUTH_TYPE
                            it.serverAuthType = cursor.getInt(14) // SERVER_AUTH_TYPE
                            it.appId = cursor.getString(15) // APP_ID
                            it.authLevel = cursor.getString(16) // AUTH_LEVEL
                            it.serverAuthLevel = cursor.getString(17) // SERVER_AUTH_LEVEL
                            it.prefConRef = cursor.getString(18) // PREF_CONREF
                            // Credential columns are stored as blobs and turned back into strings
                            // with blobToString, the reverse of the stringToBlob used when
                            // writing.
                            it.userName = AppHelper.blobToString(cursor.getBlob(19)) // USER_NAME
                            it.password = AppHelper.blobToString(cursor.getBlob(20)) // PASSWORD
                            it.serverId = AppHelper.blobToString(cursor.getBlob(21)) // SERVER_ID
                            it.serverPwd = AppHelper.blobToString(cursor.getBlob(22)) // SERVER_PWD
                            it.clientNonce = cursor.getString(23) // CLIENT_NONCE
                            it.serverNonce = cursor.getString(24) // SERVER_NONCE
                            it.serverNonceFormat = cursor.getInt(25) // SERVER_NONCE_FORMAT
                            it.clientNonceFormat = cursor.getInt(26) // CLIENT_NONCE_FORMAT
                            it.profileName = cursor.getString(27) // PROFILE_NAME
                            it.networkConnName = cursor.getString(28) // NETWORK_CONN_NAME
                            it.networkConnIndex = cursor.getInt(29) // NETWORK_CONN_INDEX
                            it.magicNumber = cursor.getInt(30) // MAGIC_NUMBER
                        }
                    }
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                    // The original SQLException is only logged. FotaException is created without a
                    // cause, and the finally block still runs before it propagates.
                    throw FotaException()
                } finally {
                    cursor?.close()
                    com.bumptech.glide.c_2.n1(db)
                }
            }

            return result
        }

        // Reads postpone row 1 but copies only the end time, postpone-download, force and Wi-Fi
        // postpone count. The other selected columns are not copied, and updatePostpone overwrites
        // them with fixed values. Null and exception handling match readProfileInfo.
        @JvmStatic
        @Throws(FotaException::class)
        fun readPostponeInfo(): PostponeInfo? {
            var result: PostponeInfo? = null

            val columns = arrayOf(
                "rowid", "currenttime", "endtime", "afterdownloadbatterystatus",
                "postponetime", "postponecount", "postponemaxcount", "postponedownload",
                "currentversion", "autoinstall", "force", "wifipostponecount"
            )
            val db = com.bumptech.glide.c_2.o1()

            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                var cursor: Cursor? = null
                try {
                    cursor = db.query(
                        true, "postpone", columns, "rowid=1",
                        null, null, null, null, null
                    )
                    if (cursor == null) {
                        CrashLogger.logError("cursor is null")
                    } else if (cursor.count > 0 && cursor.moveToFirst()) {
                        result = PostponeInfo().also {
                            it.endTime = cursor.getLong(2) // END_TIME
                            it.postponeDownload = cursor.getInt(7) // POSTPONE_DOWNLOAD
                            it.force = cursor.getInt(10) // FORCE
                            it.wifiPostponeCount = cursor.getInt(11) // WIFI_POSTPONE_COUNT
                        }
                    }
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                    throw FotaException()
                } finally {
                    cursor?.close()
                    com.bumptech.glide.c_2.n1(db)
                }
            }

            return result
        }

        // Maps polling row 1 to a PollingInfo in column-array order. The next polling and next
        // report times are read as longs, and the period, time, range and heartbeat cycle as ints.
        // Failure handling matches the other readers.
        @JvmStatic
        @Throws(FotaException::class)
        fun readPollingInfo(): PollingInfo? {
            var result: PollingInfo? = null

            val columns = arrayOf(
                "rowid", "originalurl", "url", "periodunit", "period", "time",
                "range", "cycleofdeviceheartbeat", "serviceurl",
                "nextpollingtime", "nextreporttime", "versionfilename"
            )
            val db = com.bumptech.glide.c_2.o1()

            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                var cursor: Cursor? = null
                try {
                    cursor = db.query(
                        true, "polling", columns, "rowid=1",
                        null, null, null, null, null
                    )
                    if (cursor == null) {
                        CrashLogger.logError("cursor is null")
                    } else if (cursor.count > 0 && cursor.moveToFirst()) {
                        result = PollingInfo().also {
                            it.originalUrl = cursor.getString(1) // ORIGINAL_URL
                            it.url = cursor.getString(2) // URL
                            it.periodUnit = cursor.getString(3) // UNIT
                            it.period = cursor.getInt(4) // PEROID
                            it.time = cursor.getInt(5) // TIME
                            it.range = cursor.getInt(6) // RANGE
                            it.cycleOfDeviceHeartbeat = cursor.getInt(7) // HBINTERVAL
                            it.serviceUrl = cursor.getString(8) // SERVICEURL
                            it.nextPollingTime = cursor.getLong(9) // NEXTPOLLINGTIME
                            it.nextReportTime = cursor.getLong(10) // NEXTREPORTTIME
                            it.versionFileName = cursor.getString(11) // VERSIONFILENAME
                        }
                    }
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                    throw FotaException()
                } finally {
                    cursor?.close()
                    com.bumptech.glide.c_2.n1(db)
                }
            }

            return result
        }

        // Loads the single fumo row, 43 columns with rowid at position 0 (rowid is not copied),
        // into a FumoInfo. Integer flag columns become booleans by comparison with zero, the
        // object size is read as a long, and the three URL columns pass through normalizeUrl. A
        // missing row gives null; an SQLException becomes FotaException.
        @JvmStatic
        @Throws(FotaException::class)
        fun readFumoInfo(): FumoInfo? {
            var result: FumoInfo? = null

            val columns = arrayOf(
                "rowid", "protocol", "obextype", "authtype", "serverport",
                "serverurl", "serverip", "objectdownloadprotocol", "objectdownloadurl",
                "objectdownloadip", "objectdownloadport", "statusnotifyprotocol",
                "statusnotifyurl", "statusnotifyip", "statusnotifyport", "reporturi",
                "objectsize", "ffswritesize", "status", "statusnodename", "resultcode",
                "updatemechanism", "downloadmode", "correlator", "contenttype", "accepttype",
                "updatewait", "initiatedtype", "description", "optionalupdate", "optionalcancel",
                "downloadResultcode", "wifionlydownload", "checkRooting",
                "currentdownloadmode", "bigDeltaDownload", "copyretrycount",
                "networkconntype", "lowbatteryretrycount", "objecthash", "updatefwver",
                "uimode", "dlexpdt"
            )
            val db = com.bumptech.glide.c_2.o1()

            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                var cursor: Cursor? = null
                try {
                    cursor = db.query(
                        true, "fumo", columns, "rowid=1",
                        null, null, null, null, null
                    )
                    if (cursor == null) {
                        CrashLogger.logError("cursor is null")
                    } else if (cursor.count > 0 && cursor.moveToFirst()) {
                        result = FumoInfo().also {
                            it.protocol = cursor.getString(1) // PROTOCOL
                            it.obexType = cursor.getInt(2) // TYPE
                            it.authType = cursor.getInt(3) // FUMO_AUTHTYPE
                            it.serverPort = cursor.getInt(4) // PORT
                            it.serverUrl = AppHelper.normalizeUrl(cursor.getString(5)) // URL
                            it.serverIp = cursor.getString(6) // IP
                            it.objectDownloadProtocol = cursor.getString(7) // OBJECT_DOWNLOAD_PROTOCOL
                            it.objectDownloadUrl = AppHelper.normalizeUrl(cursor.getString(8)) // OBJECT_DOWNLOAD_URL
                            it.objectDownloadIp = cursor.getString(9) // OBJECT_DOWNLOAD_IP
                            it.objectDownloadPort = cursor.getInt(10) // OBJECT_DOWNLOAD_PORT
                            it.statusNotifyProtocol = cursor.getString(11) // STATUS_NOTIFY_PROTOCOL
                            it.statusNotifyUrl = AppHelper.normalizeUrl(cursor.getString(12)) // STATUS_NOTIFY_URL
                            it.statusNotifyIp = cursor.getString(13) // STATUS_NOTIFY_IP
                            it.statusNotifyPort = cursor.getInt(14) // STATUS_NOTIFY_PORT
                            it.reportUri = cursor.getString(15) // REPORTURI
                            it.objectSize = cursor.getLong(16) // OBJECT_SIZE
                            it.ffsWriteSize = cursor.getInt(17) // FFS_WRITE_SIZE
                            it.status = cursor.getInt(18) // STATUS
                            it.statusNodeName = cursor.getString(19) // STATUS_NODE_NAME
                            it.resultCode = cursor.getString(20) // RESULT_CODE
                            it.updateMechanism = cursor.getInt(21) // UPDATE_MECHANISM
                            // Booleans are stored as integers and any non-zero value reads back as
                            // true, so a stored 2 is also true.
                            it.downloadMode = cursor.getInt(22) != 0 // DOWNLOADMODE
                            it.correlator = cursor.getString(23) // CORRELATOR
                            it.contentType = cursor.getString(24) // CONTENT_TYPE
                            it.acceptType = cursor.getString(25) // ACCEPT_TYPE
                            it.updateWait = cursor.getInt(26) != 0 // UPDATEWAIT
                            it.initiatedType = cursor.getInt(27) // INITIATEDTYPE
                            it.description = cursor.getString(28) // DESCRIPTION
                            it.optionalUpdate = cursor.getInt(29) != 0 // OPTIONALUPDATE
                            it.optionalCancel = cursor.getInt(30) != 0 // OPTIONALCANCEL
                            it.downloadResultCode = cursor.getString(31) // DOWNLOAD_RESULTCODE
                            it.wifiOnlyDownload = cursor.getInt(32) != 0 // WIFIONLYDOWNLOAD
                            it.checkRooting = cursor.getInt(33) != 0 // CHECKROOTING
                            it.currentDownloadMode = cursor.getInt(34) // CURRENTDOWNLOADMODE
                            it.bigDeltaDownload = cursor.getInt(35) != 0 // BIGDELTADOWNLOAD
                            it.copyRetryCount = cursor.getInt(36) // COPYRETRYCOUNT
                            it.networkConnType = cursor.getString(37) // NETWORKCONNTYPE
                            it.lowBatteryRetryCount = cursor.getInt(38) // LOWBATTERYRETRYCOUNT
                            it.objectHash = cursor.getString(39) // OBJECTHASH
                            it.updateFwVer = cursor.getString(40) // UPDATEFWVER
                            it.uiMode = cursor.getInt(41) // UI_MODE
                            it.downloadExpirationDate = cursor.getString(42) // DOWNLOAD_EXPIRATION_DATE
                        }
                    }
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                    throw FotaException()
                } finally {
                    cursor?.close()
                    com.bumptech.glide.c_2.n1(db)
                }
            }

            return result
        }

        // Fills a ProfileListInfo from profilelist row 1. Columns 15 to 17 feed the nested session
        // state, columns 18 to 25 feed the UIC option, and the rest go to top-level fields.
        // profileNames must already hold at least two slots when the instance is created, because
        // this method writes into slots 0 and 1.
        @JvmStatic
        @Throws(FotaException::class)
        fun readProfileListInfo(): ProfileListInfo? {
            var result: ProfileListInfo? = null

            val columns = arrayOf(
                "rowid", "networkconnname", "proxyindex", "profileindex",
                "profilename1", "profilename2", "sessionid", "notievent",
                "notiopmode", "notijobid", "destorynotitime", "notiresyncmode",
                "ddfparsernodeindex", "skipdevdiscovery", "magicnumber",
                "sessionsavestate", "notiuievent", "notiretrycount", "status",
                "appid", "uictype", "result", "number", "text", "len", "size",
                "wifionly", "autoupdate", "pushmessage",
                "savedeltafileindex", "devicereqister"
            )
            val db = com.bumptech.glide.c_2.o1()

            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                var cursor: Cursor? = null
                try {
                    cursor = db.query(
                        true, "profilelist", columns, "rowid=1",
                        null, null, null, null, null
                    )
                    if (cursor == null) {
                        CrashLogger.logError("cursor is null")
                    } else if (cursor.count > 0 && cursor.moveToFirst()) {
                        // profileNames and uicOption belong to the new instance and are filled in
                        // place through these local aliases, not replaced.
                        result = ProfileListInfo()
                        val alPname = result.profileNames
                        val aUicOption = result.uicOption
                        result.networkConnName = cursor.getString(1) // NETWORKCONNNAME
                        result.proxyIndex = cursor.getInt(2) // PROXYINDEX
                        result.profileIndex = cursor.getInt(3) // PROFILEINDEX
                        alPname[0] = cursor.getString(4) // PROFILE_NAME1
                        alPname[1] = cursor.getString(5) // PROFILE_NAME2
                        result.sessionId = cursor.getString(6) // SESSIONID
                        result.notiEvent = cursor.getInt(7) // NOTIEVENT
                        result.notiOpMode = cursor.getInt(8) // NOTIOPMODE
                        result.notiJobId = cursor.getInt(9) // NOTIJOBID
                        result.destroyNotiTime = cursor.getLong(10) // DESTORYNOTITIME
                        result.notiResyncMode = cursor.getInt(11) // NOTIRESYNCMODE
                        result.ddfParserNodeIndex = cursor.getInt(12) // DDFPARSERNODEINDEX
                        result.skipDevDiscovery = cursor.getInt(13) != 0 // SKIPDEVDISCOVERY
                        result.magicNumber = cursor.getInt(14) // MAGICNUMBER
                        result.sessionState.state = cursor.getInt(15) // SESSIONSAVESTATE
                        result.sessionState.uiEvent = cursor.getInt(16) // NOTIUIEVENT
                        result.sessionState.retryCount = cursor.getInt(17) // NOTIRETRYCOUNT
                        aUicOption.status = cursor.getInt(18) // STATUS
                        aUicOption.appId = cursor.getInt(19) // APPID
                        aUicOption.uicType = cursor.getInt(20) // UICTYPE
                        aUicOption.result = cursor.getInt(21) // RESULT
                        aUicOption.number = cursor.getInt(22) // NUMBER
                        aUicOption.text = cursor.getString(23) // TEXT
                        aUicOption.len = cursor.getInt(24) // LEN
                        aUicOption.size = cursor.getInt(25) // SIZE
                        result.wifiOnly = cursor.getInt(26) != 0 // WIFIONLY
                        result.autoUpdate = cursor.getInt(27) != 0 // AUTOUPDATE
                        result.pushMessage = cursor.getInt(28) != 0 // PUSHMESSAGE
                        result.saveDeltaFileIndex = cursor.getInt(29) // SAVEDELTAFILEINDEX
                        result.deviceRegister = cursor.getInt(30) // DEVICEREQISTER
                    }
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                    throw FotaException()
                } finally {
                    cursor?.close()
                    com.bumptech.glide.c_2.n1(db)
                }
            }

            return result
        }

        // Reads AgentType from row 1 into a DmAgentInfo; the object is built with 0 and then
        // overwritten by the stored value. It gives null when the row is absent. The table name
        // must match the one used by writeDmAgentInfo and hasDmAgentInfo character for character.
        @JvmStatic
        @Throws(FotaException::class)
        fun readDmAgentInfo(): DmAgentInfo? {
            var result: DmAgentInfo? = null

            val columns = arrayOf("rowid", "AgentType")

            val db = com.bumptech.glide.c_2.o1()

            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                var cursor: Cursor? = null
                try {
                    cursor = db.query(
                        true, "DmAgnetInfo", columns,
                        "rowid=1", null, null, null, null, null
                    )
                    if (cursor == null) {
                        CrashLogger.logError("cursor is null")
                    } else if (cursor.count > 0 && cursor.moveToFirst()) {
                        result = DmAgentInfo(0).also {
                            it.agentType = cursor.getInt(1) // DM_AGENT_TYPE
                        }
                    }
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                    throw FotaException()
                } finally {
                    cursor?.close()
                    com.bumptech.glide.c_2.n1(db)
                }
            }

            return result
        }

        // Single-flag reader for the nonce resync mode of row 1; any non-zero value is true, and a
        // missing row gives null.
        @JvmStatic
        @Throws(FotaException::class)
        fun readResyncModeInfo(): ResyncModeInfo? {
            var result: ResyncModeInfo? = null

            val columns = arrayOf("rowid", "nonceresyncmode")
            val db = com.bumptech.glide.c_2.o1()
            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                var cursor: Cursor? = null
                try {
                    cursor = db.query(
                        true, "resyncmode", columns, "rowid=1",
                        null, null, null, null, null
                    )
                    if (cursor == null) {
                        CrashLogger.logError("cursor is null")
                    } else if (cursor.count > 0 && cursor.moveToFirst()) {
                        result = ResyncModeInfo().also {
                            it.nonceResyncMode = cursor.getInt(1) != 0 // NONCERESYNCMODE
                        }
                    }
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                    throw FotaException()
                } finally {
                    cursor?.close()
                    com.bumptech.glide.c_2.n1(db)
                }
            }

            return result
        }

        // Existence check for agent row 1: true when the query returns a row. Unlike
        // readDmAgentInfo, it swallows SQLException and returns false, so a database error looks
        // the same as a missing row.
        @JvmStatic
        fun hasDmAgentInfo(): Boolean {
            var result = false

            val columns = arrayOf("rowid", "AgentType")
            val db = com.bumptech.glide.c_2.o1()
            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                var cursor: Cursor? = null
                try {
                    cursor = db.query(
                        true, "DmAgnetInfo", columns,
                        "rowid=1", null, null, null, null, null
                    )
                    if (cursor == null) {
                        CrashLogger.logError("cursor is null")
                    } else {
                        result = cursor.count > 0
                    }
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                } finally {
                    cursor?.close()
                    com.bumptech.glide.c_2.n1(db)
                }
            }
            return result
        }

        // Checks for polling row 1 the same way. The full column list is requested, but only the
        // row count decides the answer.
        @JvmStatic
        fun hasPollingInfo(): Boolean {
            var result = false

            val columns = arrayOf(
                "rowid", "originalurl", "url", "periodunit", "period", "time",
                "range", "cycleofdeviceheartbeat", "serviceurl",
                "nextpollingtime", "nextreporttime", "versionfilename"
            )
            val db = com.bumptech.glide.c_2.o1()
            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                var cursor: Cursor? = null
                try {
                    cursor = db.query(
                        true, "polling", columns, "rowid=1",
                        null, null, null, null, null
                    )
                    if (cursor == null) {
                        CrashLogger.logError("cursor is null")
                    } else {
                        result = cursor.count > 0
                    }
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                } finally {
                    cursor?.close()
                    com.bumptech.glide.c_2.n1(db)
                }
            }
            return result
        }

        // Checks whether accxlistnode holds a row with the given row id, which is the table
        // insertAccountNode appends to. An error or a null database gives false.
        @JvmStatic
        fun hasAccountNode(index: Long): Boolean {
            var result = false

            val columns = arrayOf(
                "rowid", "account", "appaddr", "appaddrport", "clientappauth",
                "serverappauth", "toconref"
            )
            val db = com.bumptech.glide.c_2.o1()
            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                var cursor: Cursor? = null
                try {
                    cursor = db.query(
                        true, "accxlistnode", columns, "rowid=$index",
                        null, null, null, null, null
                    )
                    if (cursor == null) {
                        CrashLogger.logError("cursor is null")
                    } else {
                        result = cursor.count > 0
                    }
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                } finally {
                    cursor?.close()
                    com.bumptech.glide.c_2.n1(db)
                }
            }
            return result
        }

        // True when siminfo has a row 1. Errors and a null database give false, just as for a
        // missing row.
        @JvmStatic
        fun hasSimInfo(): Boolean {
            var result = false

            val columns = arrayOf("rowid", "imsi", "imsi2")
            val db = com.bumptech.glide.c_2.o1()
            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                var cursor: Cursor? = null
                try {
                    cursor = db.query(
                        true, "siminfo", columns, "rowid=1",
                        null, null, null, null, null
                    )
                    if (cursor == null) {
                        CrashLogger.logError("cursor is null")
                    } else {
                        result = cursor.count > 0
                    }
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                } finally {
                    cursor?.close()
                    com.bumptech.glide.c_2.n1(db)
                }
            }
            return result
        }

        // Existence check paired with readResyncModeInfo. A false result covers both a missing row
        // and a caught SQL error.
        @JvmStatic
        fun hasResyncModeRow(): Boolean {
            var result = false

            val columns = arrayOf("rowid", "nonceresyncmode")
            val db = com.bumptech.glide.c_2.o1()
            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                var cursor: Cursor? = null
                try {
                    cursor = db.query(
                        true, "resyncmode", columns, "rowid=1",
                        null, null, null, null, null
                    )
                    if (cursor == null) {
                        CrashLogger.logError("cursor is null")
                    } else {
                        result = cursor.count > 0
                    }
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                } finally {
                    cursor?.close()
                    com.bumptech.glide.c_2.n1(db)
                }
            }
            return result
        }

        // Writes every field of ProfileListInfo back to profilelist row 1, flattening the session
        // state and UIC option into the column layout that readProfileListInfo reads. The update
        // changes nothing if row 1 does not exist yet, so insertProfileList must have created it,
        // and the affected-row count is not checked. An SQLException becomes FotaException.
        @JvmStatic
        @Throws(FotaException::class)
        fun updateProfileList(profilelist: ProfileListInfo) {
            val cv = ContentValues()

            // Break out the component values to make the code simpler
            val db = com.bumptech.glide.c_2.p1()
            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                try {
                    val sessionsavestate = profilelist.sessionState
                    val uicoption = profilelist.uicOption
                    cv.put("networkconnname", profilelist.networkConnName)
                    cv.put("proxyindex", profilelist.proxyIndex)
                    cv.put("profileindex", profilelist.profileIndex)
                    cv.put("profilename1", profilelist.profileNames[0])
                    cv.put("profilename2", profilelist.profileNames[1])
                    cv.put("sessionid", profilelist.sessionId)
                    cv.put("notievent", profilelist.notiEvent)
                    cv.put("notiopmode", profilelist.notiOpMode)
                    cv.put("notijobid", profilelist.notiJobId)
                    cv.put("destorynotitime", profilelist.destroyNotiTime)
                    cv.put("notiresyncmode", profilelist.notiResyncMode)
                    cv.put("ddfparsernodeindex", profilelist.ddfParserNodeIndex)
                    cv.put("skipdevdiscovery", profilelist.skipDevDiscovery)
                    cv.put("magicnumber", profilelist.magicNumber)
                    cv.put("sessionsavestate", sessionsavestate.state)
                    cv.put("notiuievent", sessionsavestate.uiEvent)
                    cv.put("notiretrycount", sessionsavestate.retryCount)
                    cv.put("status", uicoption.status)
                    cv.put("appid", uicoption.appId)
                    cv.put("uictype", uicoption.uicType)
                    cv.put("result", uicoption.result)
                    cv.put("number", uicoption.number)
                    cv.put("text", uicoption.text)
                    cv.put("len", uicoption.len)
                    cv.put("size", uicoption.size)
                    cv.put("wifionly", profilelist.wifiOnly)
                    cv.put("autoupdate", profilelist.autoUpdate)
                    cv.put("pushmessage", profilelist.pushMessage)
                    cv.put("savedeltafileindex", profilelist.saveDeltaFileIndex)
                    cv.put("devicereqister", profilelist.deviceRegister)
                    db.update("profilelist", cv, "rowid=1", null)
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                    throw FotaException()
                } finally {
                    com.bumptech.glide.c_2.n1(db)
                }
            }
        }

        // Overwrites the profile row with the given rowid from a ProfileInfo. URL fields are
        // written through blobFromString and credential fields through stringToBlob. Nothing is
        // written when no row has that id, and no error reports it.
        @JvmStatic
        @Throws(FotaException::class)
        fun updateProfile(index: Long, profile: ProfileInfo) {
            val cv = ContentValues()
            val where = "rowid=$index"

            val db = com.bumptech.glide.c_2.p1()
            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                try {
                    cv.put("protocol", profile.protocol)
                    cv.put("serverport", profile.serverPort)
                    cv.put("serverurl", AppHelper.blobFromString(profile.serverUrl))
                    cv.put("serverip", profile.serverIp)
                    cv.put("path", profile.path)
                    cv.put("protocol_org", profile.protocolOrg)
                    cv.put("serverport_org", profile.serverPortOrg)
                    cv.put(
                        "serverurl_org",
                        AppHelper.blobFromString(profile.serverUrlOrg)
                    )
                    cv.put("serverip_org", profile.serverIpOrg)
                    cv.put("path_org", profile.pathOrg)
                    cv.put("changedprotocol", profile.changedProtocol)
                    cv.put("obextype", profile.obexType)
                    cv.put("authtype", profile.authType)
                    cv.put("serverauthtype", profile.serverAuthType)
                    cv.put("appid", profile.appId)
                    cv.put("authlevel", profile.authLevel)
                    cv.put("serverauthlevel", profile.serverAuthLevel)
                    cv.put("prefconref", profile.prefConRef)
                    cv.put("username", AppHelper.stringToBlob(profile.userName))
                    cv.put("password", AppHelper.stringToBlob(profile.password))
                    cv.put("serverid", AppHelper.stringToBlob(profile.serverId))
                    cv.put("serverpwd", AppHelper.stringToBlob(profile.serverPwd))
                    cv.put("clientnonce", profile.clientNonce)
                    cv.put("servernonce", profile.serverNonce)
                    cv.put("servernonceformat", profile.serverNonceFormat)
                    cv.put("clientnonceformat", profile.clientNonceFormat)
                    cv.put("profilename", profile.profileName)
                    cv.put("networkconnname", profile.networkConnName)
                    cv.put("networkconnindex", profile.networkConnIndex)
                    cv.put("magicnumber", profile.magicNumber)
                    db.update("profile", cv, where, null)
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                    throw FotaException()
                } finally {
                    com.bumptech.glide.c_2.n1(db)
                }
            }
        }

        // Replaces all 42 data columns of fumo row 1 from a FumoInfo, in the same order as
        // insertFumoInfo. Keep both lists and readFumoInfo in step when adding a column. Boolean
        // fields go in through ContentValues and come back as non-zero integers.
        @JvmStatic
        @Throws(FotaException::class)
        fun updateFumoInfo(fumo: FumoInfo) {
            val cv = ContentValues()

            val db = com.bumptech.glide.c_2.p1()
            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                try {
                    cv.put("protocol", fumo.protocol)
                    cv.put("obextype", fumo.obexType)
                    cv.put("authtype", fumo.authType)
                    cv.put("serverport", fumo.serverPort)
                    cv.put("serverurl", AppHelper.blobFromString(fumo.serverUrl))
                    cv.put("serverip", fumo.serverIp)
                    cv.put("objectdownloadprotocol", fumo.objectDownloadProtocol)
                    cv.put(
                        "objectdownloadurl",
                        AppHelper.blobFromString(fumo.objectDownloadUrl)
                    )
                    cv.put("objectdownloadip", fumo.objectDownloadIp)
                    cv.put("objectdownloadport", fumo.objectDownloadPort)
                    cv.put("statusnotifyprotocol", fumo.statusNotifyProtocol)
                    cv.put(
                        "statusnotifyurl",
                        AppHelper.blobFromString(fumo.statusNotifyUrl)
                    )
                    cv.put("statusnotifyip", fumo.statusNotifyIp)
                    cv.put("statusnotifyport", fumo.statusNotifyPort)
                    cv.put("reporturi", fumo.reportUri)
                    cv.put("objectsize", fumo.objectSize)
                    cv.put("ffswritesize", fumo.ffsWriteSize)
                    cv.put("status", fumo.status)
                    cv.put("statusnodename", fumo.statusNodeName)
                    cv.put("resultcode", fumo.resultCode)
                    cv.put("updatemechanism", fumo.updateMechanism)
                    cv.put("downloadmode", fumo.downloadMode)
                    cv.put("correlator", fumo.correlator)
                    cv.put("contenttype", fumo.contentType)
                    cv.put("accepttype", fumo.acceptType)
                    cv.put("updatewait", fumo.updateWait)
                    cv.put("initiatedtype", fumo.initiatedType)
                    cv.put("description", fumo.description)
                    cv.put("optionalupdate", fumo.optionalUpdate)
                    cv.put("optionalcancel", fumo.optionalCancel)
                    cv.put("downloadResultcode", fumo.downloadResultCode)
                    cv.put("wifionlydownload", fumo.wifiOnlyDownload)
                    cv.put("checkRooting", fumo.checkRooting)
                    cv.put("currentdownloadmode", fumo.currentDownloadMode)
                    cv.put("bigDeltaDownload", fumo.bigDeltaDownload)
                    cv.put("copyretrycount", fumo.copyRetryCount)
                    cv.put("networkconntype", fumo.networkConnType)
                    cv.put("lowbatteryretrycount", fumo.lowBatteryRetryCount)
                    cv.put("objecthash", fumo.objectHash)
                    cv.put("updatefwver", fumo.updateFwVer)
                    cv.put("uimode", fumo.uiMode)
                    cv.put("dlexpdt", fumo.downloadExpirationDate)
                    db.update("fumo", cv, "rowid=1", null)
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                    throw FotaException()
                } finally {
                    com.bumptech.glide.c_2.n1(db)
                }
            }
        }

        // Writes the four fields that PostponeInfo carries and resets the other postpone columns
        // to fixed zero, false or blank values on every call, so whatever they held before is
        // lost. Row 1 must already exist.
        @JvmStatic
        @Throws(FotaException::class)
        fun updatePostpone(p: PostponeInfo) {
            val cv = ContentValues()

            val db = com.bumptech.glide.c_2.p1()
            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                try {
                    cv.put("currenttime", 0)
                    cv.put("endtime", p.endTime)
                    cv.put("afterdownloadbatterystatus", false)
                    cv.put("postponetime", 0)
                    cv.put("postponecount", 0)
                    cv.put("postponemaxcount", 0)
                    cv.put("postponedownload", p.postponeDownload)
                    cv.put("currentversion", "")
                    cv.put("autoinstall", false)
                    cv.put("force", p.force)
                    cv.put("wifipostponecount", p.wifiPostponeCount)
                    db.update("postpone", cv, "rowid=1", null)
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                    throw FotaException()
                } finally {
                    com.bumptech.glide.c_2.n1(db)
                }
            }
        }

        // Overwrites polling row 1 with every PollingInfo field. The column set matches
        // insertPolling and readPollingInfo, apart from rowid.
        @JvmStatic
        @Throws(FotaException::class)
        fun updatePolling(polling: PollingInfo) {
            val db = com.bumptech.glide.c_2.p1()
            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                try {
                    val cv = ContentValues()
                    cv.put("originalurl", polling.originalUrl)
                    cv.put("url", polling.url)
                    cv.put("periodunit", polling.periodUnit)
                    cv.put("period", polling.period)
                    cv.put("time", polling.time)
                    cv.put("range", polling.range)
                    cv.put("cycleofdeviceheartbeat", polling.cycleOfDeviceHeartbeat)
                    cv.put("serviceurl", polling.serviceUrl)
                    cv.put("nextpollingtime", polling.nextPollingTime)
                    cv.put("nextreporttime", polling.nextReportTime)
                    cv.put("versionfilename", polling.versionFileName)
                    db.update("polling", cv, "rowid=1", null)
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                    throw FotaException()
                } finally {
                    com.bumptech.glide.c_2.n1(db)
                }
            }
        }

        // Stores only the agent type in row 1. If that row is missing, nothing changes and no
        // error is raised.
        @JvmStatic
        @Throws(FotaException::class)
        fun writeDmAgentInfo(dmAgent: DmAgentInfo) {
            val cv = ContentValues()

            val db = com.bumptech.glide.c_2.p1()
            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                try {
                    cv.put("AgentType", dmAgent.agentType)
                    db.update("DmAgnetInfo", cv, "rowid=1", null)
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                    throw FotaException()
                } finally {
                    com.bumptech.glide.c_2.n1(db)
                }
            }
        }

        // Appends a new accxlistnode row. The generated row id is dropped, and an SQLException is
        // only logged, so the caller cannot tell whether a row was added.
        @JvmStatic
        fun insertAccountNode(accountNode: AccountNodeInfo) {
            val cv = ContentValues()

            val db = com.bumptech.glide.c_2.p1()
            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                try {
                    cv.put("account", accountNode.account)
                    cv.put("appaddr", accountNode.appAddr)
                    cv.put("appaddrport", accountNode.appAddrPort)
                    cv.put("clientappauth", accountNode.clientAppAuth)
                    cv.put("serverappauth", accountNode.serverAppAuth)
                    cv.put("toconref", accountNode.toConRef)
                    db.insert("accxlistnode", null, cv)
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                } finally {
                    com.bumptech.glide.c_2.n1(db)
                }
            }
        }

        // Inserts a polling row and returns its row id, or -1 when the database object is null or
        // an SQLException is caught. Repeated calls add further rows, but the readers, updaters
        // and checks address only rowid 1.
        @JvmStatic
        fun insertPolling(polling: PollingInfo): Long {
            var insertedIndex = -1L

            val db = com.bumptech.glide.c_2.p1()
            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                try {
                    val cv = ContentValues()
                    cv.put("originalurl", polling.originalUrl)
                    cv.put("url", polling.url)
                    cv.put("periodunit", polling.periodUnit)
                    cv.put("period", polling.period)
                    cv.put("time", polling.time)
                    cv.put("range", polling.range)
                    cv.put("cycleofdeviceheartbeat", polling.cycleOfDeviceHeartbeat)
                    cv.put("serviceurl", polling.serviceUrl)
                    cv.put("nextpollingtime", polling.nextPollingTime)
                    cv.put("nextreporttime", polling.nextReportTime)
                    cv.put("versionfilename", polling.versionFileName)
                    insertedIndex = db.insert("polling", null, cv)
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                } finally {
                    com.bumptech.glide.c_2.n1(db)
                }
            }
            return insertedIndex
        }

        // Insert counterpart of updateFumoInfo with the same column list. It returns the new row
        // id, or -1 for a null database or a caught SQLException; the update, read and check
        // helpers address only rowid 1.
        @JvmStatic
        fun insertFumoInfo(fumo: FumoInfo): Long {
            val cv = ContentValues()

            val db = com.bumptech.glide.c_2.p1()
            var index = -1L
            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                try {
                    cv.put("protocol", fumo.protocol)
                    cv.put("obextype", fumo.obexType)
                    cv.put("authtype", fumo.authType)
                    cv.put("serverport", fumo.serverPort)
                    cv.put("serverurl", AppHelper.blobFromString(fumo.serverUrl))
                    cv.put("serverip", fumo.serverIp)
                    cv.put("objectdownloadprotocol", fumo.objectDownloadProtocol)
                    cv.put(
                        "objectdownloadurl",
                        AppHelper.blobFromString(fumo.objectDownloadUrl)
                    )
                    cv.put("objectdownloadip", fumo.objectDownloadIp)
                    cv.put("objectdownloadport", fumo.objectDownloadPort)
                    cv.put("statusnotifyprotocol", fumo.statusNotifyProtocol)
                    cv.put(
                        "statusnotifyurl",
                        AppHelper.blobFromString(fumo.statusNotifyUrl)
                    )
                    cv.put("statusnotifyip", fumo.statusNotifyIp)
                    cv.put("statusnotifyport", fumo.statusNotifyPort)
                    cv.put("reporturi", fumo.reportUri)
                    cv.put("objectsize", fumo.objectSize)
                    cv.put("ffswritesize", fumo.ffsWriteSize)
                    cv.put("status", fumo.status)
                    cv.put("statusnodename", fumo.statusNodeName)
                    cv.put("resultcode", fumo.resultCode)
                    cv.put("updatemechanism", fumo.updateMechanism)
                    cv.put("downloadmode", fumo.downloadMode)
                    cv.put("correlator", fumo.correlator)
                    cv.put("contenttype", fumo.contentType)
                    cv.put("accepttype", fumo.acceptType)
                    cv.put("updatewait", fumo.updateWait)
                    cv.put("initiatedtype", fumo.initiatedType)
                    cv.put("description", fumo.description)
                    cv.put("optionalupdate", fumo.optionalUpdate)
                    cv.put("optionalcancel", fumo.optionalCancel)
                    cv.put("downloadResultcode", fumo.downloadResultCode)
                    cv.put("wifionlydownload", fumo.wifiOnlyDownload)
                    cv.put("checkRooting", fumo.checkRooting)
                    cv.put("currentdownloadmode", fumo.currentDownloadMode)
                    cv.put("bigDeltaDownload", fumo.bigDeltaDownload)
                    cv.put("copyretrycount", fumo.copyRetryCount)
                    cv.put("networkconntype", fumo.networkConnType)
                    cv.put("lowbatteryretrycount", fumo.lowBatteryRetryCount)
                    cv.put("objecthash", fumo.objectHash)
                    cv.put("updatefwver", fumo.updateFwVer)
                    cv.put("uimode", fumo.uiMode)
                    cv.put("dlexpdt", fumo.downloadExpirationDate)
                    index = db.insert("fumo", null, cv)
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                } finally {
                    com.bumptech.glide.c_2.n1(db)
                }
            }
            return index
        }

        // Creates a profilelist row with the same field mapping as updateProfileList and returns
        // its row id. index starts at -1, so that value is returned for a null database or a
        // caught SQLException.
        @JvmStatic
        fun insertProfileList(profilelist: ProfileListInfo): Long {
            var index: Long
            val cv = ContentValues()
            // Break out the component values to make the code simpler
            val db = com.bumptech.glide.c_2.p1()
            index = -1
            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                try {
                    val sessionsavestate = profilelist.sessionState
                    val uicoption = profilelist.uicOption
                    cv.put("networkconnname", profilelist.networkConnName)
                    cv.put("proxyindex", profilelist.proxyIndex)
                    cv.put("profileindex", profilelist.profileIndex)
                    cv.put("profilename1", profilelist.profileNames[0])
                    cv.put("profilename2", profilelist.profileNames[1])
                    cv.put("sessionid", profilelist.sessionId)
                    cv.put("notievent", profilelist.notiEvent)
                    cv.put("notiopmode", profilelist.notiOpMode)
                    cv.put("notijobid", profilelist.notiJobId)
                    cv.put("destorynotitime", profilelist.destroyNotiTime)
                    cv.put("notiresyncmode", profilelist.notiResyncMode)
                    cv.put("ddfparsernodeindex", profilelist.ddfParserNodeIndex)
                    cv.put("skipdevdiscovery", profilelist.skipDevDiscovery)
                    cv.put("magicnumber", profilelist.magicNumber)
                    cv.put("sessionsavestate", sessionsavestate.state)
                    cv.put("notiuievent", sessionsavestate.uiEvent)
                    cv.put("notiretrycount", sessionsavestate.retryCount)
                    cv.put("status", uicoption.status)
                    cv.put("appid", uicoption.appId)
                    cv.put("uictype", uicoption.uicType)
                    cv.put("result", uicoption.result)
                    cv.put("number", uicoption.number)
                    cv.put("text", uicoption.text)
                    cv.put("len", uicoption.len)
                    cv.put("size", uicoption.size)
                    cv.put("wifionly", profilelist.wifiOnly)
                    cv.put("autoupdate", profilelist.autoUpdate)
                    cv.put("pushmessage", profilelist.pushMessage)
                    cv.put("savedeltafileindex", profilelist.saveDeltaFileIndex)
                    cv.put("devicereqister", profilelist.deviceRegister)
                    index = db.insert("profilelist", null, cv)
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                } finally {
                    com.bumptech.glide.c_2.n1(db)
                }
            }
            return index
        }

        // Inserts a profile and returns its row id, the key that readProfileInfo and updateProfile
        // take. A result of -1 means nothing was inserted.
        @JvmStatic
        fun insertProfile(profile: ProfileInfo): Long {
            var index = -1L

            val cv = ContentValues()

            val db = com.bumptech.glide.c_2.p1()
            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                try {
                    cv.put("protocol", profile.protocol)
                    cv.put("serverport", profile.serverPort)
                    cv.put("serverurl", AppHelper.blobFromString(profile.serverUrl))
                    cv.put("serverip", profile.serverIp)
                    cv.put("path", profile.path)
                    cv.put("protocol_org", profile.protocolOrg)
                    cv.put("serverport_org", profile.serverPortOrg)
                    cv.put(
                        "serverurl_org",
                        AppHelper.blobFromString(profile.serverUrlOrg)
                    )
                    cv.put("serverip_org", profile.serverIpOrg)
                    cv.put("path_org", profile.pathOrg)
                    cv.put("changedprotocol", profile.changedProtocol)
                    cv.put("obextype", profile.obexType)
                    cv.put("authtype", profile.authType)
                    cv.put("serverauthtype", profile.serverAuthType)
                    cv.put("appid", profile.appId)
                    cv.put("authlevel", profile.authLevel)
                    cv.put("serverauthlevel", profile.serverAuthLevel)
                    cv.put("prefconref", profile.prefConRef)
                    cv.put("username", AppHelper.stringToBlob(profile.userName))
                    cv.put("password", AppHelper.stringToBlob(profile.password))
                    cv.put("serverid", AppHelper.stringToBlob(profile.serverId))
                    cv.put("serverpwd", AppHelper.stringToBlob(profile.serverPwd))
                    cv.put("clientnonce", profile.clientNonce)
                    cv.put("servernonce", profile.serverNonce)
                    cv.put("servernonceformat", profile.serverNonceFormat)
                    cv.put("clientnonceformat", profile.clientNonceFormat)
                    cv.put("profilename", profile.profileName)
                    cv.put("networkconnname", profile.networkConnName)
                    cv.put("networkconnindex", profile.networkConnIndex)
                    cv.put("magicnumber", profile.magicNumber)
                    index = db.insert("profile", null, cv)
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                } finally {
                    com.bumptech.glide.c_2.n1(db)
                }
            }
            return index
        }

        // Inserts a postpone row with the same fixed resets as updatePostpone and returns its row
        // id, or -1 on failure.
        @JvmStatic
        fun insertPostpone(p: PostponeInfo): Long {
            val cv = ContentValues()

            val db = com.bumptech.glide.c_2.p1()
            var index = -1L
            if (db == null) {
                CrashLogger.logError("db is null")
            } else {
                try {
                    cv.put("currenttime", 0)
                    cv.put("endtime", p.endTime)
                    cv.put("afterdownloadbatterystatus", false)
                    cv.put("postponetime", 0)
                    cv.put("postponecount", 0)
                    cv.put("postponemaxcount", 0)
                    cv.put("postponedownload", p.postponeDownload)
                    cv.put("currentversion", "")
                    cv.put("autoinstall", false)
                    cv.put("force", p.force)
                    cv.put("wifipostponecount", p.wifiPostponeCount)
                    index = db.insert("postpone", null, cv)
                } catch (e: SQLException) {
                    CrashLogger.logError(e.toString())
                } finally {
                    com.bumptech.glide.c_2.n1(db)
                }
            }
            return index
        }

        // Fills the cached feature flags from PackageManager. isWatch is queried once and then
        // kept. The cn.google feature is queried only when the device is a watch, so
        // hasCnGoogleFeature stays null on other devices. Nothing is ever cleared, so a flag that
        // has a value is not queried again.
        @JvmStatic
        fun checkWatchFeature(context: Context) {
            val pm = context.packageManager

            if (isWatch == null) {
                isWatch = pm.hasSystemFeature(PackageManager.FEATURE_WATCH)
            }

            if (isWatch == true) {
                if (hasCnGoogleFeature == null) {
                    hasCnGoogleFeature =
                        context.packageManager.hasSystemFeature("cn.google")
                }
            }
        }

        // Three-state cache: null means not yet checked; otherwise it holds the answer that
        // checkWatchFeature stored.
        @JvmField
        var isWatch: Boolean? = null
        @JvmField
        var hasCnGoogleFeature: Boolean? = null
        @JvmField
        var hasWifiFeature: Boolean? = null
        @JvmField
        var hasSamsungFeature: Boolean? = null

        // Reads the emergency flag from the app's preference file, defaulting to false when the
        // key is absent, and logs the value read.
        @JvmStatic
        fun isEmergencyFotaRunning(): Boolean {
            val isRunning = AppHelper.getBooleanPreference(
                "preference_fota_process.is_emergency",
                AppUtils.getPreferenceName(), false
            )
            CommonHelpers.logWithBoolean("getEmergencyFOTAIsRunning(): ", isRunning, "Pearl_FotaUtil")
            return isRunning
        }

        // Stores the flag under the same key and preference name that isEmergencyFotaRunning
        // reads, so the two must be kept in step.
        @JvmStatic
        fun setEmergencyFotaRunning(isRunning: Boolean) {
            AppLog.info("Pearl_FotaUtil", "setEmergencyFOTAIsRunning(): $isRunning")
            AppHelper.putPreference(
                "preference_fota_process.is_emergency",
                isRunning, AppUtils.getPreferenceName(), false
            )
        }

        // Writes false under the is_running key in the app's preference file; this method never
        // sets it to true.
        @JvmStatic
        fun clearFotaRunning() {
            AppLog.info("Pearl_FotaUtil", "setIsFOTA(): false")
            AppHelper.putPreference(
                "preference_fota_process.is_running",
                false, AppUtils.getPreferenceName(), false
            )
        }

        // Stores the given timestamp unchanged, with no unit conversion here, so readers get
        // exactly the value the caller passed.
        @JvmStatic
        fun setLastDoneTime(timeLastDone: Long) {
            AppLog.info("Pearl_FotaUtil", "setLastDoneTime(): $timeLastDone")
            AppHelper.putPreference(
                "preference_device_sw_version.last_done_time", timeLastDone,
                AppUtils.getPreferenceName(), false
            )
        }

        // Returns the flag stored under the check-update key, default false, and logs it.
        @JvmStatic
        fun isEmergencyFotaEnabled(): Boolean {
            val isEnabled = AppHelper.getBooleanPreference(
                "preference_check_fota_update",
                AppUtils.getPreferenceName(), false
            )
            CommonHelpers.logWithBoolean("getCheckFotaUpdate(): ", isEnabled, "Pearl_FotaUtil")
            return isEnabled
        }

        // Takes the id from DeviceController and removes its first five characters, but only if
        // TWID:, MEID: or IMEI: appears in it; otherwise the result is empty. Example: "IMEI:3520"
        // becomes "3520".
        @JvmStatic
        fun getDeviceIdValue(): String {
            val deviceId = DeviceController(14).getDeviceId()
            if (!deviceId.contains("TWID:") && !deviceId.contains("MEID:") && !deviceId.contains("IMEI:")) {
                return ""
            }
            return deviceId.substring(5)
        }

        // Inverse of getAuthTypeName, working from scheme keywords. Exact, case-sensitive matches
        // of BASIC, DIGEST and HMAC give 0, 1 and 2, and anything else gives -1. A compareTo
        // result of 0 here is plain string equality.
        @JvmStatic
        fun getAuthTypeCode(nAuthType: String): Int {
            return when {
                "BASIC".compareTo(nAuthType) == 0 -> 0
                "DIGEST".compareTo(nAuthType) == 0 -> 1
                "HMAC".compareTo(nAuthType) == 0 -> 2
                else -> -1
            }
        }

        // Builds the credential string for auth types 0 to 3, and each type first checks its own
        // inputs, returning null if one is missing. Type 0 encodes user:password in Base64. Type 1
        // hashes that pair with MD5, then hashes the Base64 digest together with the nonce. Types
        // 2 and 3 combine the credential digest, the nonce and a digest of the packet body. The
        // length arguments are only checked to be positive; the whole nonce and body arrays are
        // hashed.
        @JvmStatic
        fun computeAuthCredentials(
            nAuthType: Int,
            userName: String?,
            passWord: String?,
            nonce: ByteArray?,
            nonceLength: Int,
            packetBody: ByteArray?,
            bodyLength: Long
        ): String? {
            var retCred: String? = null

            // Type 0 needs only the user name and password, type 1 also needs a non-empty nonce,
            // and types 2 and 3 also need a body. Any other type is logged and rejected before
            // hashing.
            if (nAuthType == 0) {
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord)) {
                    CrashLogger.logError("userName or passWord is NULL")
                    return null
                }
            } else if (nAuthType == 1) {
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord) ||
                    nonce == null || nonceLength <= 0
                ) {
                    CrashLogger.logError("userName or passWord or nonce or nonceLength is NULL")
                    return null
                }
            } else if (nAuthType == 2 || nAuthType == 3) {
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord) || nonce == null ||
                    (nonceLength <= 0) || packetBody == null || (bodyLength <= 0)
                ) {
                    CrashLogger.logError("userName or passWord or nonce or nonceLength or packetBody or bodyLength is NULL")
                    return null
                }
            } else {
                CrashLogger.logDebug("Not Support Auth Type")
                return null
            }

            if (nAuthType == 0) {
                // Example: user "a" and password "b" give "a:b", whose Base64 without line breaks
                // is "YTpi".
                val cred = userName + ":" + passWord
                retCred = Base64.encodeToString(
                    cred.toByteArray(Charset.defaultCharset()),
                    Base64.NO_WRAP
                )
                CrashLogger.logInfo("XDM_CRED_TYPE_BASIC")
            } else if (nAuthType == 1) {
                val cred = userName + ":" + passWord
                var md5: MessageDigest? = null
                try {
                    md5 = MessageDigest.getInstance("MD5")
                    md5!!.reset()
                } catch (nsae: NoSuchAlgorithmException) {
                    CrashLogger.logError(nsae.toString())
                }
                // The first digest runs over the user:password bytes, and its Base64 text, not the
                // raw hash, is what enters the second round.
                val tempData = Base64.encodeToString(md5!!.digest(cred.toByteArray()), Base64.NO_WRAP)
                val head = "$tempData:"
                // The buffer holds the Base64 digest, a colon, then the raw nonce bytes, so the
                // nonce is hashed as bytes without being decoded. digest also resets md5, so the
                // same instance can hash again.
                val mergeData = ByteArray(nonce!!.size + head.toByteArray().size)
                System.arraycopy(
                    head.toByteArray(), 0, mergeData, 0,
                    head.toByteArray().size
                )
                System.arraycopy(
                    nonce, 0, mergeData, head
                        .toByteArray().size, nonce.size
                )
                retCred = Base64.encodeToString(
                    md5.digest(mergeData),
                    Base64.NO_WRAP
                )
                CrashLogger.logInfo(
                    "XDM_CRED_TYPE_MD5 nonce= ${String(nonce, Charset.defaultCharset())}"
                )
            } else {
                var md5c: MessageDigest? = null
                try {
                    md5c = MessageDigest.getInstance("MD5")
                } catch (nsae: NoSuchAlgorithmException) {
                    CrashLogger.logError(nsae.toString())
                }
                // If MD5 is unavailable, this branch returns null before any hashing.
                if (md5c == null) {
                    return null
                }
                val cred = userName + ":" + passWord
                md5c.reset()
                var tempData = Base64.encodeToString(md5c.digest(cred.toByteArray()), Base64.NO_WRAP)
                val tempData1 = Base64.encodeToString(md5c.digest(packetBody), Base64.NO_WRAP)
                // The string for the final digest is credDigest:nonce:bodyDigest, with both
                // digests in Base64 and the nonce decoded with the default charset. For example,
                // digests Q1 and Q2 and nonce N give "Q1:N:Q2".
                tempData = "$tempData:${String(nonce!!, Charset.defaultCharset())}:$tempData1"
                // Type 2 returns the final MD5 in Base64. Type 3 returns the same 16 digest bytes
                // decoded directly as text with the default charset.
                retCred = if (nAuthType == 2) {
                    Base64.encodeToString(
                        md5c.digest(tempData.toByteArray()), Base64.NO_WRAP
                    )
                } else {
                    String(
                        md5c.digest(
                            tempData
                                .toByteArray()
                        ), Charset.defaultCharset()
                    )
                }
            }
            return retCred
        }

        // Throws IllegalArgumentException with argument as its message when value is false. The
        // message comes first in the parameter list and the condition second.
        @JvmStatic
        fun checkArgument(argument: String, value: Boolean) {
            if (!value) {
                throw IllegalArgumentException(argument)
            }
        }

        // Throws NullPointerException with a fixed message for null and returns nothing otherwise,
        // so it is used as a statement, not as an expression.
        @JvmStatic
        fun requireNonNull(whatObject: Any?) {
            if (whatObject == null) {
                throw NullPointerException("Argument must not be null")
            }
        }

        // Runs a CollectBlock built from source and sink through NetworkUtil.runScoped, giving it
        // this coroutine's continuation. Whatever runScoped returns goes back through
        // suspendCoroutineUninterceptedOrReturn, so the call either suspends or returns at once.
        // An AbortException carrying another owner's hash propagates unchanged.
        @JvmStatic
        suspend fun runSuspendBlocking(source: FlowSource, sink: FlowSink): Any? {
            return try {
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    NetworkUtil.runScoped(CollectBlock(source, null, sink), continuation)
                }
            } catch (e: AbortException) {
                // Only an abort raised for this sink ends the run quietly
                if (e.ownerHash != sink.hashCode()) {
                    throw e
                }
                null
            }
        }

        // Creates a pending TaskImpl, passes it with the callable into the k_2 runnable that the
        // executor runs, and returns the task at once; the caller observes the outcome through the
        // task. A null executor throws before any task is created.
        @JvmStatic
        fun submitTask(executor: Executor?, callable: Callable<*>?): TaskImpl {
            if (executor == null) throw NullPointerException("Executor must not be null")

            return TaskImpl().also {
                executor.execute(k_2(it, callable, 27))
            }
        }

        // Returns a task whose result is already set, so getTaskResult on it returns value without
        // waiting.
        @JvmStatic
        fun completedTask(value: Any?): TaskImpl {
            return TaskImpl().also {
                it.setResult(value)
            }
        }

        // Blocks the calling thread until task finishes, then returns its value or throws as
        // getTaskResult decides. It refuses the main thread and takes a fast path if the task is
        // already complete. Otherwise it hooks a LatchListener into the success, failure and
        // cancel paths and waits on its latch with no time limit.
        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class)
        fun awaitTask(task: TaskImpl?): Any? {
            // This check runs before anything else, so even an already complete task cannot be
            // awaited from the main thread.
            if (Looper.getMainLooper() == Looper.myLooper()) throw IllegalStateException("Must not be called on the main application thread")

            task ?: throw NullPointerException("Task must not be null")

            // complete is read inside synchronized(task.lock), so the read is ordered with any
            // other code that synchronizes on that lock.
            val complete = synchronized(task.lock) { task.complete }
            if (complete) {
                return getTaskResult(task)
            }

            val completionLatch = LatchListener()
            val executor = TaskExecutors.immediate

            // The success listener is added through addOnSuccessListener, while the failure and
            // cancel entries are appended to listenerQueue directly. All three use
            // TaskExecutors.immediate and the same latch listener.
            task.addOnSuccessListener(executor, completionLatch)
            val queue = task.listenerQueue
            queue.add(ListenerEntry(executor, completionLatch as FailureListener))
            task.flushIfComplete()
            queue.add(ListenerEntry(executor, completionLatch as CancelListener))
            task.flushIfComplete()

            (completionLatch.latch as CountDownLatch).await()
            return getTaskResult(task)
        }

        // Registers the latch the same way as awaitTask but waits at most timeout in unit. A null
        // unit throws NullPointerException after the task null check. When the wait expires,
        // TimeoutException is thrown and the latch listener stays registered with the task.
        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        @JvmStatic
        fun awaitTaskWithTimeout(task: TaskImpl?, timeout: Long, unit: TimeUnit?): Any? {
            if (Looper.getMainLooper() == Looper.myLooper()) throw IllegalStateException("Must not be called on the main application thread")

            task ?: throw NullPointerException("Task must not be null")

            unit ?: throw NullPointerException("TimeUnit must not be null")

            val complete = synchronized(task.lock) { task.complete }
            if (complete) {
                return getTaskResult(task)
            }

            val completionLatch = LatchListener()
            val executor = TaskExecutors.immediate

            task.addOnSuccessListener(executor, completionLatch)
            val queue = task.listenerQueue
            queue.add(ListenerEntry(executor, completionLatch as FailureListener))
            task.flushIfComplete()
            queue.add(ListenerEntry(executor, completionLatch as CancelListener))
            task.flushIfComplete()

            // await returns false when the time ran out before the latch reached zero. A true
            // result means the listener was triggered, so getTaskResult can read the outcome.
            if (!(completionLatch.latch as CountDownLatch).await(timeout, unit)) {
                throw TimeoutException("Timed out waiting for Task")
            }

            return getTaskResult(task)
        }

        // Pre-dispatch for unhandled key events below API 28; on 28 and above it always returns
        // false. Each view keeps an UnhandledKeyEventManager in a view tag, created on first use,
        // which remembers the last event seen and maps key codes to weak references of the views
        // that captured them. A key with a captured receiver is consumed, and the receiver is
        // notified only while it is still attached.
        @JvmStatic
        fun preDispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
            ViewKeyCompat.viewRegistry
            if (Build.VERSION.SDK_INT < 28) {
                UnhandledKeyEventManager.viewsWithListeners
                var manager = view.getTag(androidx.core.R.id.tag_unhandled_key_event_manager) as UnhandledKeyEventManager?
                if (manager == null) {
                    manager = UnhandledKeyEventManager()
                    view.setTag(androidx.core.R.id.tag_unhandled_key_event_manager, manager)
                }
                val lastEvent = manager.lastDispatchedEvent
                // Comparing identity through the weak reference makes the same event object count
                // only once, even if dispatch reaches this view again; a repeat falls through to
                // false.
                if (lastEvent == null || lastEvent.get() !== event) {
                    manager.lastDispatchedEvent = WeakReference(event)
                    if (manager.capturedKeys == null) {
                        manager.capturedKeys = SparseArray()
                    }
                    val capturedKeys = manager.capturedKeys
                    var receiver: Reference<*>? = null
                    // On key-up, the capture for that key code is removed as it is read, so the
                    // release ends the capture. A key-down only looks the entry up and leaves it
                    // in place.
                    if (event.action == KeyEvent.ACTION_UP) {
                        val index = capturedKeys.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            receiver = capturedKeys.valueAt(index) as WeakReference<*>
                            capturedKeys.removeAt(index)
                        }
                    }
                    if (receiver == null) {
                        receiver = capturedKeys.get(event.keyCode) as WeakReference<*>?
                    }
                    if (receiver != null) {
                        val target = receiver.get() as View?
                        if (target != null && ViewAttachCompat.isAttachedToWindow(target)) {
                            UnhandledKeyEventManager.onUnhandledKeyEvent(target)
                        }
                        // Returns true whenever an entry existed, even if its view has been
                        // collected or detached, so the event is still consumed in that case.
                        return true
                    }
                }
            }
            return false
        }

        // Routes a key event for a component; a null component returns false. On API 28 and above
        // the component's super dispatch decides. For an Activity it replays user interaction,
        // menu-key handling by the action bar, window dispatch, the unhandled-key step and finally
        // KeyEvent.dispatch. For a Dialog it first offers the event to the dialog's private key
        // listener. Other callbacks try the view's unhandled-key step before the component.
        @JvmStatic
        fun dispatchKeyEvent(
            component: KeyEventComponent?,
            view: View?,
            callback: Window.Callback?,
            event: KeyEvent
        ): Boolean {
            var handled = false
            if (component == null) {
                return false
            }
            // From API 28 the framework itself delivers unhandled key events to registered
            // listeners, so the compat steps below are skipped.
            if (Build.VERSION.SDK_INT >= 28) {
                return component.superDispatchKeyEvent(event)
            }
            if (callback is Activity) {
                callback.onUserInteraction()
                val window = callback.window
                if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                    val actionBar = callback.actionBar
                    // Only the menu key is offered to the action bar, through a public
                    // onMenuKeyEvent(KeyEvent) method found by reflection on the bar's runtime
                    // class. The lookup happens once and is cached in the companion fields.
                    if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                        if (!actionBarMethodFetched) {
                            try {
                                actionBarOnMenuKeyMethod =
                                    actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                            } catch (e: NoSuchMethodException) {
                                // not available on this action bar
                            }
                            actionBarMethodFetched = true
                        }
                        val method = actionBarOnMenuKeyMethod
                        if (method != null) {
                            try {
                                // Reflection failures are ignored and leave handled false, so the
                                // event continues down the normal path; a non-null result is cast
                                // to Boolean.
                                val result = method.invoke(actionBar, event)
                                if (result != null) {
                                    handled = result as Boolean
                                }
                            } catch (e: IllegalAccessException) {
                            } catch (e: InvocationTargetException) {
                            }
                        }
                        if (handled) {
                            return true
                        }
                    }
                }
                var result = true
                // Fallback chain: the window first, then the decor view's unhandled-key handling,
                // then KeyEvent.dispatch with the activity as receiver. result stays true whenever
                // an earlier stage consumed the event.
                if (!window.superDispatchKeyEvent(event)) {
                    val decorView = window.decorView
                    if (!ViewKeyCompat.dispatchUnhandledKeyEvent(decorView, event)) {
                        result = event.dispatch(callback, decorView?.keyDispatcherState, callback)
                    }
                }
                return result
            }
            if (callback is Dialog) {
                if (!dialogKeyListenerFetched) {
                    try {
                        // The private mOnKeyListener field is read by reflection because Dialog
                        // offers no public getter for it. It is made accessible once and cached
                        // for later calls.
                        val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                        dialogKeyListenerField = field
                        field.isAccessible = true
                    } catch (e: NoSuchFieldException) {
                        // field not present on this platform
                    }
                    dialogKeyListenerFetched = true
                }
                val field = dialogKeyListenerField
                val listener: DialogInterface.OnKeyListener? = if (field != null) {
                    try {
                        field.get(callback) as DialogInterface.OnKeyListener?
                    } catch (e: IllegalAccessException) {
                        null
                    }
                } else {
                    null
                }
                var result = true
                // A listener that consumes the key ends dispatch with true; otherwise the same
                // window, decor view and KeyEvent.dispatch chain as for an Activity runs.
                if (listener == null || !listener.onKey(callback, event.keyCode, event)) {
                    val window = callback.window
                    if (!window.superDispatchKeyEvent(event)) {
                        val decorView = window.decorView
                        if (!ViewKeyCompat.dispatchUnhandledKeyEvent(decorView, event)) {
                            result = event.dispatch(callback, decorView?.keyDispatcherState, callback)
                        }
                    }
                }
                return result
            }
            // The view's unhandled-key handling runs first when a view is given, then the
            // component's super dispatch; the || stops at the first one that consumes the event.
            return view != null && ViewKeyCompat.dispatchUnhandledKeyEvent(view, event) ||
                component.superDispatchKeyEvent(event)
        }

        // Finds an attribute by name on the parser's current tag and returns its integer value,
        // with WidgetSize.DEFAULT_VALUE as the fallback passed to getAttributeIntValue. It returns
        // null when no attribute has that name. The parser must already sit on a start tag, which
        // getWidgetSize arranges before calling.
        @JvmStatic
        fun getIntAttribute(resourceParser: XmlResourceParser, localName: String?): Int? {
            val attrs: AttributeSet = Xml.asAttributeSet(resourceParser) ?: return null
            val index = (0 until attrs.attributeCount).firstOrNull { index ->
                attrs.getAttributeName(index) == localName
            }

            return if (index == null) {
                null
            } else {
                attrs.getAttributeIntValue(index, WidgetSize.DEFAULT_VALUE)
            }
        }

        // Opens the provider's XML meta-data stored under android.appwidget.provider, or returns
        // null when the info has no activityInfo or no such entry. If loading throws, the
        // exception is logged and the lookup is repeated on the installed provider whose package
        // and class names match, which may also give null. The caller must close the returned
        // parser.
        @JvmStatic
        fun loadWidgetXmlMetaData(appWidgetProviderInfo: AppWidgetProviderInfo, context: Context): XmlResourceParser? {
            val packageManager = context.packageManager
            var parser: XmlResourceParser? = null
            return try {
                val activityInfo = appWidgetProviderInfo.activityInfo
                if (activityInfo != null) {
                    val loaded = activityInfo.loadXmlMetaData(packageManager, "android.appwidget.provider")
                    if (loaded != null) {
                        parser = loaded
                    }
                }
                parser
            } catch (e: Exception) {
                val provider = appWidgetProviderInfo.provider
                Log.d("AppWidgetProviderInfoKt", "Exception $e occurred during parsing $provider meta data")
                val manager = AppWidgetManager.getInstance(context)
                val match = UiUtils.getInstalledProviders(manager).firstOrNull {
                    it.provider.className == appWidgetProviderInfo.provider.className &&
                        it.provider.packageName == appWidgetProviderInfo.provider.packageName
                }
                match?.activityInfo?.loadXmlMetaData(packageManager, "android.appwidget.provider")
            }
        }

        // Computes a size bit mask for a widget provider from its XML metadata on API 31 and
        // above; below that both inputs are 0 and the result is 0. widgetSize falls back to
        // WidgetSize.DEFAULT_VALUE when its attribute is absent, and previewSize falls back to 0.
        // Each attribute opens its own parser, which use closes.
        @JvmStatic
        fun getWidgetSize(appWidgetProviderInfo: AppWidgetProviderInfo, context: Context): Int {
            val sdkVersion = Build.VERSION.SDK_INT

            val size: Int = if (sdkVersion >= 31) {
                val metaData = loadWidgetXmlMetaData(appWidgetProviderInfo, context)
                if (metaData != null) {
                    metaData.use {
                        var next: Int
                        // Advances to the first start tag or the end of the document, so the
                        // attribute lookup sees the root element instead of the document start.
                        do {
                            next = it.next()
                        } while (next != XmlPullParser.END_DOCUMENT && next != XmlPullParser.START_TAG)

                        getIntAttribute(it, "widgetSize") ?: WidgetSize.DEFAULT_VALUE
                    }
                } else {
                    0
                }
            } else {
                0
            }
            val previewSize: Int = if (sdkVersion >= 31) {
                val metaData = loadWidgetXmlMetaData(appWidgetProviderInfo, context)
                if (metaData != null) {
                    metaData.use {
                        var next: Int
                        do {
                            next = it.next()
                        } while (next != XmlPullParser.END_DOCUMENT && next != XmlPullParser.START_TAG)

                        getIntAttribute(it, "previewSize") ?: 0
                    }
                } else {
                    0
                }
            } else {
                0
            }
            
            val arrayList = ArrayList<WidgetSize>()
            val copy = WidgetSize.fromMask(size)
            val copy2 = WidgetSize.fromMask(previewSize)

            Log.d(
                "AppWidgetProviderInfoKt",
                "filtering widgetSize : $copy / previewSize : $copy2"
            )

            // Without preview sizes, declared entries with a value below 32 are kept and the rest
            // dropped. With preview sizes, 32 is skipped and every other preview value is kept
            // only if the declared mask contains it, with 64 tested as 32. Example: declared mask
            // 34 with preview values 2 and 64 gives 2|34 == 34 and 32|34 == 34, so both stay and
            // the result is 66.
            if (copy2.isEmpty()) {
                val arrayList2 = ArrayList<WidgetSize>()
                for (next in copy) {
                    if (next.value < 32) {
                        arrayList2.add(next)
                    }
                }
                arrayList.addAll(arrayList2)
            } else {
                for (next2 in copy2) {
                    val a = next2.value
                    if (a != 32) {
                        // 64 is checked against the declared sizes as 32
                        val metaData = if (a == 64) 32 else a
                        if ((metaData or size) == size) {
                            arrayList.add(WidgetSize(a))
                        }
                    }
                }
            }
            
            // The kept entries are ORed back into one mask; an empty list yields 0.
            var r7 = 0
            for (next3 in arrayList) {
                r7 = r7 or next3.value
            }
            return r7
        }

        // Instantiates the receiver class by name through its no-argument constructor and returns
        // its GlanceAppWidget. It gives null when the object is not a GlanceAppWidgetReceiver, and
        // runCatching turns any failure in class loading, construction or the casts into null as
        // well.
        @JvmStatic
        fun createGlanceTemplate(glanceTemplateReceiver: Class<*>): TemplateWidget? {
            return runCatching {
                val receiver = Class.forName(glanceTemplateReceiver.name).newInstance()
                if (receiver is WidgetReceiver && (receiver as TemplateReceiver).glanceAppWidget is TemplateWidget) {
                    (receiver as TemplateReceiver).glanceAppWidget as TemplateWidget
                } else {
                    null
                }
            }.getOrNull()
        }

        // Returns this app's AppWidgetProviderInfo whose class name equals the receiver's, using
        // the provider list shared in WidgetProviderCache. The list is read or filled under
        // WidgetProviderCache.lock, and a null or empty cache triggers a query of AppWidgetManager
        // whose result is stored. An empty installed list is therefore queried again on every
        // call. The result is null when nothing matches.
        @JvmStatic
        fun findProviderInfo(context: Context, receiver: Class<*>): AppWidgetProviderInfo? {
            WidgetProviderCache(context)
            val providers: List<AppWidgetProviderInfo> = synchronized(WidgetProviderCache.lock) {
                val cached = WidgetProviderCache.providers
                if (cached != null && !cached.isEmpty()) {
                    WidgetProviderCache.providers ?: emptyList()
                } else {
                    val installed = UiUtils.getInstalledProviders(AppWidgetManager.getInstance(context))
                    WidgetProviderCache.providers = installed
                    installed
                }
            }
            // Both package and class must match, so a receiver with the same class name in another
            // package is ignored.
            return providers.firstOrNull {
                it.provider.packageName == context.packageName && it.provider.className == receiver.name
            }
        }
    }
}
