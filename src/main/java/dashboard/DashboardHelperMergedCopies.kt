/*
 * An abstract base whose subclasses fill in action-bar, menu, future and starter hooks. Its
 * execute runs the device-management start sequence: network check, resume attempt, canStart,
 * launch of a screen task, then the one-time writing of the boot and session logs kept in
 * DmLogState. The companion object holds process-wide caches, such as the language and country
 * codes, group keys and a shared empty array. It also holds static helpers: dashboard device
 * queries, collection-to-array copying, coroutine timeout, delay and flow helpers, zip writing, a
 * byte-option trie builder, layout and width calculations, and the dispatch of the stored update
 * state to UI and engine events.
 */
package dashboard

import android.app.UiModeManager
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import androidx.emoji2.text.q_2
import btaddr.BudsAddress
import buildinfo.BuildInfo
import bytes.AsyncDeadline
import bytes.ByteSeq
import bytes.DataBuffer
import bytes.OptionSet
import bytes.SegmentedBytes
import channels.ChannelDefaults
import channels.ClosedMarker
import channels.OverflowPolicy
import channels.ReceiveEndpoint
import channels.ReceiveResult
import com.samsung.accessory.obsato.Application
import comparison.EquivalenceCheck
import composeruntime.GroupKey
import composeruntime.LocationEntry
import composeruntime.NodeLifecycleCallback
import composeruntime.RecomposeScopeEntry
import composeruntime.RememberTracker
import composeruntime.RememberedObserver
import composeruntime.RuntimeStateError
import composeruntime.SelectorComparator
import composeruntime.SlotDataIterator
import composeruntime.SlotTableWriter
import contextkeys.ElementKey
import coroutineutil.ContextHelpers
import devicedata.DashboardContract
import devicedata.DashboardDevice
import dmlog.DmLogState
import dmlog.DmSession
import download.DownloadReset
import events.EventDispatcher
import flowinternal.AbortSignal
import flowinternal.ChannelFlowBase
import flowinternal.FrameContinuation
import flowinternal.LatestMappingFlow
import flowinternal.NoOpCollector
import flows.SourceFlow
import flowshare.SharingSetup
import fotacore.FotaGlobals
import fotaevent.DmUiEvent
import fotaevent.EngineEvent
import fotaevent.InitType
import fotaevent.UiEvent
import app.crash.CrashLogger
import fotautil.FotaUtils
import futures.FutureBase
import futures.ListenerNode
import futures.WaiterNode
import images.DeviceImages
import initstate.InitRegistry
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.StringWriter
import java.nio.charset.Charset
import java.util.Collections
import java.util.Locale
import java.util.StringTokenizer
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import layoutsolver.Widget
import layoutsolver.WidgetContainer
import logutil.LogUtil
import modecallback.ModeCallback
import modeui.ModeController
import netstate.NetworkAvailable
import netstate.NetworkMonitor
import netstate.NetworkState
import netstate.NetworkUiType
import platform.PlatformUtils
import privacy.AddressMasker
import registry.RegistryDevice
import registrydb.RegistryStore
import res.Strings
import resume.ResumeType
import runner.StarterRunner
import rxcallable.SchedulerCallable
import rxcore.TaskScheduler
import rxerrors.ErrorPropagation
import rxexceptions.BackpressureFailure
import rxexceptions.UnsupportedErrorHandling
import rxwrap.UndeliverableError
import screens.ScreenStatus
import screens.ScreenTask
import session.SessionHandle
import sharestart.StartPolicies
import solverengine.EquationSystem
import starter.StarterConfig
import starter.StarterLock
import support.DefaultLambdas
import text.StringUtils
import tasks.TaskHandle
import textjoin.TextJoin
import toast.ToastHelper
import ziplog.ZipLog

/**
 * The other members merged into DashboardHelper (library internals: appcompat action bar, futures, coroutines,
 * compose slot table, okio, constraint solver; and the device-management starter). Moved out of
 * DashboardHelper unchanged; not built (README).
 */
abstract class DashboardHelperMergedCopies {
    constructor()

    constructor(variant: Int)

    abstract fun showBar()
    abstract fun resetState()
    /**
     * The open hooks do nothing, return false or return null by default, so a subclass overrides
     * only the ones it uses.
     */
    open fun onAttached() {}
    open fun onDetached() {}
    open fun onStarterStopped() {}
    abstract fun setMenuVisible(visible: Boolean)
    open fun openMenu(): Boolean {
        return false
    }
    open fun collapseExpandedView(): Boolean {
        return false
    }
    /**
     * execute calls prepareStarter before any check and canStart after the network and resume
     * checks.
     */
    abstract fun prepareStarter()
    abstract fun getDisplayFlags(): Int
    open fun onMenuKeyEvent(keyevent: KeyEvent): Boolean {
        return false
    }
    abstract fun hideBar()
    abstract fun isReady(): Boolean
    abstract fun canStart(): Boolean
    abstract fun casValue(future: FutureBase, expect: Any?, update: Any?): Boolean
    abstract fun setTitleText(s: String)
    abstract fun setTitle(c: CharSequence)
    abstract fun setHomeEnabledByDefault(b: Boolean)
    abstract fun setHomeAsUpEnabled(b: Boolean)
    abstract fun setAnimationsEnabled(b: Boolean)
    abstract fun onShortcutKey(i: Int, keyevent: KeyEvent): Boolean
    abstract fun setHomeIndicator(d: Drawable)
    abstract fun putThread(waiter: WaiterNode, thread: Thread)
    abstract fun putNext(waiter: WaiterNode, next: WaiterNode)
    abstract fun getBarContext(): Context
    abstract fun onError(throwable: Throwable)
    abstract fun reportEvent(str: String, str2: String, str3: String)
    abstract fun applyScreenStatus(status: ScreenStatus)
    abstract fun casWaiters(
        future: FutureBase,
        expect: WaiterNode,
        update: WaiterNode
    ): Boolean

    abstract fun casListeners(
        future: FutureBase,
        expect: ListenerNode,
        update: ListenerNode
    ): Boolean

    open fun closeMenu(): Boolean {
        return false
    }

    open fun showNetworkState(state: NetworkState) {
        CrashLogger.debug("$state not Show anything in background mode")
    }

    /**
     * null means no mode session was started, so callers have to handle a null controller.
     */
    open fun startModeSession(callback: ModeCallback): ModeController? {
        return null
    }

    /**
     * Runs the starter steps in order: prepareStarter, then the network check, then a resume
     * attempt, then canStart. Each failed check ends the call before any session state is touched.
     */
    fun execute() {
        CrashLogger.debug("DM Execute Starter : " + javaClass.simpleName)
        // prepareStarter runs even when the network check right after it ends the call.
        prepareStarter()
        // Any state type other than NetworkAvailable counts as offline here.
        val state: NetworkState = NetworkMonitor.getInstance().getState()
        if (state !is NetworkAvailable) {
            // Without a network the subclass only shows the state. In background mode that is a
            // log line, through the default showNetworkState.
            showNetworkState(state)
            return
        }
        // This return, like the two around it, skips the final reset, so bootLoggingEnabled stays
        // set and a later successful call still writes the boot log.
        if (ResumeType.USERINIT_RESUME.tryResume()) {
            CrashLogger.debug("resume successfully")
            return
        }
        // A false canStart ends the call before the session flags are read or any task is
        // launched.
        if (!canStart()) {
            CrashLogger.debug("can not start")
            return
        }
        var fos: FileOutputStream? = null
        val sharedPreferences = FotaGlobals.appContext.getSharedPreferences("flag", Context.MODE_PRIVATE)
        // Session index and running flag come from the "flag" preferences; an absent index is 1.
        // They are loaded before the screen task starts, so it sees them.
        DmLogState.sessionIndex = sharedPreferences.getInt("index", 1)
        val isRunning = sharedPreferences.getBoolean("runing", false)
        DmLogState.isSessionRunning = isRunning
        val screen = ScreenTask(15, this)
        val params = ""
        CrashLogger.debug(params)
        // The screen task is launched before the boot and session log files below are written.
        StarterRunner(screen).launch()

        if (DmLogState.bootLoggingEnabled) {
            val mContext = FotaGlobals.appContext
            // Without an application context nothing is written, but the boot flag is still
            // cleared at the end.
            if (mContext != null) {
                try {
                    // getDir creates the private directory if it is missing, so the exists check
                    // fails only if creation failed.
                    val mainDir = mContext.getDir("log", Context.MODE_PRIVATE)
                    if (mainDir != null && mainDir.exists()) {
                        val logmaindir = mainDir.path
                        val filename = "$logmaindir/dm_booting.log"
                        val file = File(filename)
                        // An old boot log is removed so the append below starts from an empty
                        // file. If deletion fails, execute ends here and bootLoggingEnabled stays
                        // set.
                        if (file.exists()) if (!file.delete()) return
                        // With no buffered boot output no boot log is written, but the session log
                        // may still be opened below.
                        if (DmLogState.bootLogBuffer != null) {
                            // Opened for append, but the old file was deleted above, so the file
                            // holds only this run's boot output.
                            fos = FileOutputStream("$logmaindir/dm_booting.log", true)
                            val bytearray =
                                (String.format(
                                    "Release Version : %s%n",
                                    BuildInfo.getReleaseVersion()
                                )).toByteArray(Charset.defaultCharset())
                            // The release version line is appended to the buffered boot output
                            // before the buffer is written out. The buffer is closed after, so it
                            // is written once.
                            DmLogState.bootLogBuffer!!.write(
                                bytearray
                            )
                            fos.write(DmLogState.bootLogBuffer!!.toByteArray())
                            DmLogState.bootLogBuffer!!.close()
                            fos.close()
                        }
                        if (DmLogState.isSessionRunning) {
                            // The session log name carries the index. Example: index 3 gives
                            // dm_session3.log in the log directory, opened for append.
                            val path = String.format(
                                Locale.US,
                                "%s%d.log",
                                "$logmaindir/dm_session",
                                DmLogState.sessionIndex
                            )
                            // This stream stays open in DmLogState for later session writes;
                            // nothing in this method closes it.
                            DmLogState.sessionLogStream = FileOutputStream(
                                path,
                                true
                            )
                        }
                    } else {
                        CrashLogger.debug("logmaindir is null")
                    }
                } catch (e: Exception) {
                    // Any I/O failure is logged, and the method still goes on to clear the boot
                    // flag.
                    CrashLogger.error(e.toString())
                } finally {
                    // fos is closed again here so an exception between opening and close does not
                    // leave the file open. A second close on a FileOutputStream does nothing.
                    try {
                        fos?.close()
                    } catch (e: Exception) {
                        CrashLogger.error(e.toString())
                    }
                }
            }
        }
        // Cleared on every path that reaches here, so only the first such call writes the boot
        // log.
        DmLogState.bootLoggingEnabled = false
    }

    companion object {
        /**
         * cachedLanguageCode and cachedCountryCode are filled on first use by the synchronized
         * getLanguageCode and getCountryCode, and nothing here resets them.
         */
        @JvmField
        var cachedLanguageCode: String? = null

        @JvmField
        var cachedUtilValue1: String? = null

        @JvmField
        var cachedUtilValue2: String? = null

        @JvmField
        var cachedUtilValue3: String? = null

        @JvmField
        var cachedUtilValue4: String? = null

        @JvmField
        var cachedUtilValue5: String? = null

        @JvmField
        var cachedUtilValue6: String? = null

        @JvmField
        var cachedCountryCode: String? = null

        @JvmField
        var cachedUtilValue7: String? = null

        @JvmField
        var storedValue: Int = 0

        @JvmField
        var activeSession: SessionHandle? = null

        @JvmField
        var activeJob: TaskHandle? = null

        const val DEFAULT_STATE = 0

        @JvmField
        val stateFlags = BooleanArray(3)

        /**
         * providerKey and providerGroupKey are separate GroupKey objects built with the same name.
         */
        @JvmField
        val providerKey = GroupKey("provider")

        @JvmField
        val providerGroupKey = GroupKey("provider")

        @JvmField
        val compositionLocalMapKey = GroupKey("compositionLocalMap")

        @JvmField
        val providerValuesKey = GroupKey("providerValues")

        @JvmField
        val providersKey = GroupKey("providers")

        @JvmField
        val referenceKey = GroupKey("reference")

        @JvmField
        val elementKey = ElementKey()

        @JvmField
        val conditionFalse = kotlinx.coroutines.internal.t_2("CONDITION_FALSE")

        /**
         * Shared result of toArrayOf for empty collections. Its length is 0, so nothing can be
         * stored into it.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

        @JvmField
        val emojiHelper = q_2(2)

        /**
         * Binary search over items, which must be sorted by location ascending. It returns the
         * matching index, or -(insertion point + 1) when there is no match. Example: locations 2,
         * 5, 9 and offset 6 end with low 2, so the result is -3.
         */
        @JvmStatic
        fun binarySearchByOffset(textOffset: Int, items: List<LocationEntry>): Int {
            var low = 0
            var high = items.size - 1
            while (low <= high) {
                // ushr keeps the midpoint correct even when low + high overflows Int.
                val mid = (low + high) ushr 1
                val comparison = items[mid].location.compareTo(textOffset)
                if (comparison < 0) {
                    low = mid + 1
                } else if (comparison > 0) {
                    high = mid - 1
                } else {
                    return mid // key found
                }
            }
            return -(low + 1) // key not found
        }

        /**
         * Removes every entry with start <= location < end from the sorted list. Example:
         * locations 2, 5, 9 with start 5 and end 9 remove only the 5, then stop at 9.
         */
        @JvmStatic
        fun removeEntriesInRange(start: Int, end: Int, items: ArrayList<LocationEntry>) {
            // When start itself is absent, the decoded insertion point is the first entry after
            // start.
            var index = binarySearchByOffset(start, items)
            if (index < 0) {
                index = -(index + 1)
            }
            while (index < items.size && items[index].location < end) {
                items.removeAt(index)
            }
        }

        /**
         * Collects flow and returns the value the collector stored in result. If the collection
         * ends with result still holding FotaGlobals.nullSymbol, no element came and
         * NoSuchElementException is thrown.
         */
        @JvmStatic
        suspend fun firstValue(flow: kotlinx.coroutines.flow.f_2): Any? {
            val result = Ref.ObjectRef<Any?>()
            // nullSymbol marks that nothing was stored, so a null element can still be told apart
            // from no element at all.
            result.element = FotaGlobals.nullSymbol
            val collector = kotlinx.coroutines.flow.n_2(result)
            try {
                flow.a(collector)
            } catch (e: AbortSignal) {
                // Only the abort raised by this collector ends the collection normally.
                if (e.owner !== collector) throw e
            }
            val value = result.element
            if (value === FotaGlobals.nullSymbol) throw NoSuchElementException("Expected at least one element")
            return value
        }

        /**
         * Works like firstValue, but passes predicate to the collector, and the error message
         * names the predicate.
         */
        @JvmStatic
        suspend fun firstMatching(flow: kotlinx.coroutines.flow.f_2, predicate: Function2<Any?, Any?, Any?>): Any? {
            val result = Ref.ObjectRef<Any?>()
            result.element = FotaGlobals.nullSymbol
            val collector = kotlinx.coroutines.flow.p_2(predicate, result)
            try {
                flow.a(collector)
            } catch (e: AbortSignal) {
                // An AbortSignal raised for another collector, for example a nested call, keeps
                // propagating.
                if (e.owner !== collector) throw e
            }
            val value = result.element
            if (value === FotaGlobals.nullSymbol) {
                throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
            }
            return value
        }

        /**
         * Builds a DashboardDevice for the address BudsAddress gives. The name, alias and address
         * come from the Bluetooth adapter's remote device, and the type from the core service.
         */
        @JvmStatic
        val defaultDeviceInfo: DashboardDevice
            get() {
                // getRemoteDevice throws IllegalArgumentException if the address is not a valid
                // Bluetooth address.
                val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BudsAddress.getAddress())
                val deviceName = device.name
                val aliasName = device.alias
                val deviceId = device.address
                val deviceType = Application.coreService.getDeviceType()
                return DashboardDevice(deviceType, deviceName, aliasName, deviceId)
            }

        /**
         * Reads every row of DashboardContract.CONTENT_URI and keeps the rows whose
         * connection_status is 2, in cursor order. A failed query, a null cursor or a missing
         * column gives an empty list.
         */
        @JvmStatic
        fun getConnectedDeviceData2(ctx: Context): ArrayList<DashboardDevice> {
            val listData = ArrayList<DashboardDevice>()
            var cursor: Cursor?
            try {
                // No projection or selection is given, so every column of every row comes back and
                // the filtering is done below.
                cursor = ctx.contentResolver.query(
                    DashboardContract.CONTENT_URI,
                    null,
                    null,
                    null,
                    null
                )
            } catch (e: Exception) {
                Log.i("Pearl_DashboardHelper", "getConnectedDeviceData() : Exception = $e")
                cursor = null
            }
            Log.i(
                "Pearl_DashboardHelper",
                "getConnectedDeviceData() : cursor = " + (if (cursor != null) cursor.count else "Null")
            )
            if (cursor != null) {
                val idx = cursor.getColumnIndex("connection_status")
                // getColumnIndex gives -1 for an absent column; then no row is read, but the
                // cursor is still closed.
                if (idx >= 0 && cursor.moveToFirst()) {
                    do {
                        if (cursor.getInt(idx) == 2) { // CONNECTED
                            val data = DashboardDevice(cursor)
                            Log.i(
                                "Pearl_DashboardHelper",
                                "getConnectedDeviceData() : device = " + AddressMasker.mask(data.deviceId)
                            )
                            listData.add(data)
                        }
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
            Log.i("Pearl_DashboardHelper", "getConnectedDeviceData() : size = " + listData.size)
            return listData
        }

        /**
         * Builds the dashboard list. It takes the connected devices, adds the launch device when
         * it is missing, and keeps only the launch device and devices with a non-empty image.
         * Duplicates are dropped, and the result is sorted with SelectorComparator(12).
         */
        @JvmStatic
        fun getConnectedDeviceListWithImage2(
            ctx: Context,
            launchDeviceId: String
        ): ArrayList<DashboardDevice> {
            Log.i(
                "Pearl_DashboardHelper",
                "getConnectedDeviceListWithImage(): launch device = " + AddressMasker.mask(launchDeviceId)
            )
            val listData = ArrayList<DashboardDevice>()
            // isOldSort is reset on each call and becomes true when any kept device has a revision
            // other than 2.
            isOldSort = false
            try {
                // Devices found below are appended to this connected list, so they take part in
                // the filtering loop.
                val listData2 = getConnectedDeviceData2(ctx)
                var isExist = false
                for (data in listData2) {
                    if (data.deviceId == launchDeviceId) {
                        isExist = true
                        break
                    }
                }
                Log.i("Pearl_DashboardHelper", "getConnectedDeviceListWithImage(): isExist = $isExist")
                if (!isExist) {
                    // A launch device missing from the connected list is taken from the dashboard
                    // table first. Only if that has no row is it taken from the registry, with
                    // pairing time set to now.
                    val dbSaved = getDeviceByDeviceId(ctx, launchDeviceId)
                    Log.i(
                        "Pearl_DashboardHelper",
                        "getConnectedDeviceListWithImage(): size dashboard = " + dbSaved.size
                    )
                    if (dbSaved.isEmpty()) {
                        val launchDevice = RegistryStore.getDevices(launchDeviceId)
                        Log.i(
                            "Pearl_DashboardHelper",
                            "getConnectedDeviceListWithImage(): size RegistryData = " + launchDevice.size
                        )
                        if (launchDevice.isNotEmpty()) {
                            // Only the first registry entry is used, cast to RegistryDevice.
                            val deviceData = DashboardDevice(launchDevice[0] as RegistryDevice)
                            deviceData.pairingTime = System.currentTimeMillis()
                            listData2.add(deviceData)
                        }
                    } else {
                        val deviceData = dbSaved[0]
                        listData2.add(deviceData)
                    }
                }
                for (deviceData in listData2) {
                    try {
                        // The launch device is matched ignoring case here, but the isExist check
                        // above compares exactly.
                        val isLaunchDevice = deviceData.deviceId.equals(launchDeviceId, true)
                        // A device with an empty image is dropped unless it is the launch device.
                        if (isLaunchDevice || deviceData.image.isNotEmpty()) {
                            // Duplicates are skipped by DashboardDevice equality, so the first
                            // occurrence keeps its place.
                            val isContain =
                                listData.contains(deviceData)
                            val deviceId = deviceData.deviceId
                            if (!isContain) {
                                listData.add(deviceData)
                                Log.i(
                                    "Pearl_DashboardHelper",
                                    "getConnectedDeviceListWithImage(): " + AddressMasker.mask(deviceId) + " added"
                                )
                            } else {
                                Log.i(
                                    "Pearl_DashboardHelper",
                                    "getConnectedDeviceListWithImage(): " + AddressMasker.mask(deviceId) + " NOT added => Contain"
                                )
                            }
                            // Once set, isOldSort stays true for the rest of the call, whatever
                            // revisions follow.
                            if (!isOldSort && deviceData.revision != 2) {
                                isOldSort = true
                            }
                            Log.i(
                                "Pearl_DashboardHelper",
                                ("getConnectedDeviceListWithImage() - deviceId: "
                                        + AddressMasker.mask(deviceId)
                                        + " revision: "
                                        + deviceData.revision
                                        + " isOldSort: "
                                        + isOldSort)
                            )
                        } // if
                    } catch (e: Exception) {
                        Log.i("Pearl_DashboardHelper", "getConnectedDeviceListWithImage(): Exception = $e")
                        // A failure on one device stops the loop. Devices added before it are
                        // still returned.
                        break
                    }
                } // for
            } catch (e: Exception) {
                // A failure outside the per-device loop, such as in the lookups, is only logged,
                // and whatever was added so far is still sorted and returned.
                Log.i("Pearl_DashboardHelper", "getConnectedDeviceListWithImage(): Exception = $e")
            }
            Log.i("Pearl_DashboardHelper", "getConnectedDeviceListWithImage(): size = " + listData.size)
            // Sorting runs on every path, including after either exception.
            listData.sortWith(SelectorComparator(12))
            return listData
        }

        /**
         * Returns the network country ISO from TelephonyManager and caches it after the first
         * call. A null answer is stored as an empty string, so the cache counts as filled and the
         * lookup is not repeated.
         */
        @JvmStatic
        @Synchronized
        fun getCountryCode(context: Context): String? {
            val cached = cachedCountryCode
            if (cached != null) {
                return cached
            }
            // networkCountryIso is empty when no network is registered, and that empty value is
            // cached too for the life of the process.
            cachedCountryCode = (context.getSystemService("phone") as TelephonyManager).networkCountryIso
            if (cachedCountryCode == null) {
                cachedCountryCode = ""
            }
            PlatformUtils.log("Util", "countryCode : $cachedCountryCode")
            return cachedCountryCode
        }

        /**
         * Runs [block] inside the timeout [coroutine] and returns its result,
         * or the suspension marker while it is still running.
         */
        @JvmStatic
        fun setupTimeout(coroutine: kotlinx.coroutines.b2_2, block: Function2<Any?, Any?, Any?>): Any? {
            val element = coroutine.x.context.get(ElementKey.INTERCEPTOR)
            val delay = element as? kotlinx.coroutines.h0_2
            val handle = (delay ?: kotlinx.coroutines.e0_2.a).O(coroutine.y, coroutine, coroutine.w)
            coroutine.b0(kotlinx.coroutines.n0_2(0, handle))
            // A throwable from block is caught so that it takes the same completion path as a
            // returned value.
            var result: Any? = try {
                block.invoke(coroutine, coroutine)
            } catch (e: Throwable) {
                kotlinx.coroutines.v_2(e, false)
            }
            // COROUTINE_SUSPENDED is returned when block suspended, or when completion gives
            // completingWaitingChildren. The enclosing suspendCoroutineUninterceptedOrReturn then
            // suspends.
            var out: Any? = COROUTINE_SUSPENDED
            if (result !== out) {
                val state = coroutine.O(result)
                if (state !== FotaGlobals.completingWaitingChildren) {
                    if (state is kotlinx.coroutines.v_2) {
                        val cause = state.a
                        // A cause other than an a2_2 whose v is this very coroutine is rethrown
                        // unchanged.
                        if (cause !is kotlinx.coroutines.a2_2 || cause.v !== coroutine) {
                            throw cause
                        }
                        // For this coroutine's own timeout, an exception caught from block is
                        // thrown; a value block returned is passed back as the result.
                        if (result is kotlinx.coroutines.v_2) {
                            throw result.a
                        }
                    } else {
                        // Any other state is unboxed by FotaGlobals.unboxState and becomes the
                        // return value.
                        result = FotaGlobals.unboxState(state)
                    }
                    out = result
                }
            }
            return out
        }

        /**
         * Only logs which way the confirm would go. An optional update of type 1, or a missing
         * Wi-Fi connection, logs its reason and returns early; otherwise it logs that auto
         * download is off. No path does anything but log.
         */
        @JvmStatic
        fun showUpdateConfirm(type: Int) {
            if (type == 1 && PlatformUtils.isOptionalUpdate()) {
                CrashLogger.debug("Optional update: show confirm")
                return
            }
            if (!FotaUtils.isWifiConnected(FotaGlobals.appContext)) {
                CrashLogger.debug("Wi-Fi is disconnected: show confirm")
                return
            }
            CrashLogger.debug("Wifi_Auto_Download_flag : false")
            CrashLogger.debug("show confirm")
        }

        /**
         * Maps a primitive KClass to its wrapper class, for example Int::class, whose Java class
         * is int, to java.lang.Integer. Non-primitive classes come back unchanged. A KClass that
         * is not a ClassBasedDeclarationContainer makes the cast throw ClassCastException.
         */
        @JvmStatic
        fun toBoxedClass(b: KClass<*>): Class<*> {
            val clazz = (b as ClassBasedDeclarationContainer).jClass
            if (!clazz.isPrimitive) { return clazz }
            return when (clazz.name) {
                "int" -> Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "boolean" -> java.lang.Boolean::class.java
                "char" -> Character::class.java
                "short" -> java.lang.Short::class.java
                "long" -> java.lang.Long::class.java
                "float" -> java.lang.Float::class.java
                "double" -> java.lang.Double::class.java
                "void" -> java.lang.Void::class.java
                else -> clazz
            }
        }

        /**
         * @return system language, cut to at most five characters.
         */
        @JvmStatic
        @Synchronized
        fun getLanguageCode(): String? {
            val cached = cachedLanguageCode
            if (cached != null) {
                return cached
            }
            // Locale.toString gives language_COUNTRY plus any variant or script, for example
            // en_US. A value such as zh_CN_#Hans is cut to zh_CN below. The first value is kept,
            // so a later change of the default locale is not seen.
            cachedLanguageCode = Locale.getDefault().toString()
            PlatformUtils.log("Util", "LangCodeBefore : $cachedLanguageCode")
            val code = cachedLanguageCode
            if (code != null && code.length > 5) {
                cachedLanguageCode = code.substring(0, 5)
            }
            PlatformUtils.log("Util", "LangCodeAfter : $cachedLanguageCode")
            return cachedLanguageCode
        }

        /**
         * A delegate that is not a d_2 gets a new l_2 in mode 1. For a d_2, the continuation from
         * h() is reused only when its y() is true; otherwise a new l_2 is made in mode 2.
         */
        @JvmStatic
        fun cancellableContinuationOf(delegate: Continuation<Any?>): kotlinx.coroutines.l_2 {
            if (delegate !is kotlinx.coroutines.internal.d_2) {
                return kotlinx.coroutines.l_2(1, delegate)
            }
            var reusable = delegate.h()
            if (reusable != null) {
                if (!reusable.y()) {
                    reusable = null
                }
                if (reusable != null) {
                    return reusable
                }
            }
            return kotlinx.coroutines.l_2(2, delegate)
        }

        /**
         * Runs block at once in the calling thread, with a throw caught into a v_2. If block did
         * not suspend, its result goes to coroutine.O. Unlike setupTimeout, every exceptional
         * state is thrown here. Any other state is unboxed and returned, and
         * completingWaitingChildren leaves the call suspended.
         */
        @JvmStatic
        fun startUndispatchedOrReturn(
            coroutine: kotlinx.coroutines.internal.r_2,
            receiver: kotlinx.coroutines.internal.r_2,
            block: Function2<Any?, Any?, Any?>
        ): Any? {
            val result: Any? = try {
                block.invoke(receiver, coroutine)
            } catch (e: Throwable) {
                kotlinx.coroutines.v_2(e, false)
            }
            var out: Any? = COROUTINE_SUSPENDED
            if (result !== out) {
                val state = coroutine.O(result)
                if (state !== FotaGlobals.completingWaitingChildren) {
                    if (state is kotlinx.coroutines.v_2) {
                        throw state.a
                    }
                    out = FotaGlobals.unboxState(state)
                }
            }
            return out
        }

        /**
         * Starts a coroutine in scope that feeds upstream into a new state flow created with
         * initialValue, and returns that state wrapped in a w_2.
         */
        @JvmStatic
        fun launchStateSharing(
            upstream: SourceFlow,
            scope: kotlinx.coroutines.internal.c_2,
            started: kotlinx.coroutines.flow.i0_2,
            initialValue: Float?
        ): kotlinx.coroutines.flow.w_2 {
            val defaultCapacity = ChannelDefaults.defaultCapacity
            // The default buffer is defaultCapacity - 1 and never below 0. Example: 64 gives 63,
            // while 1 or 0 give 0.
            var bufferCapacity = (if (1 >= defaultCapacity) 1 else defaultCapacity) - 1
            val suspendPolicy = OverflowPolicy.SUSPEND
            var config: SharingSetup? = null
            // A channel flow without extra operators is shared directly with its own buffer settings.
            if ((upstream as Any) is ChannelFlowBase) {
                val channelFlow = (upstream as Any) as ChannelFlowBase
                // A null from dropOperators leaves config null, so the whole upstream is shared
                // with the default buffer and SUSPEND.
                val dropped = channelFlow.dropOperators()
                if (dropped != null) {
                    val overflow = channelFlow.overflow
                    val capacity = channelFlow.capacity
                    // Capacities -3, -2 and 0 are not taken as is. For them the buffer drops to 0
                    // when overflow is not SUSPEND or capacity is 0, and keeps the default
                    // otherwise.
                    if (capacity != -3 && capacity != -2 && capacity != 0) {
                        bufferCapacity = capacity
                    } else if (overflow != suspendPolicy || capacity == 0) {
                        bufferCapacity = 0
                    }
                    config = SharingSetup(bufferCapacity, channelFlow.context, overflow, dropped)
                }
            }
            if (config == null) {
                config = SharingSetup(bufferCapacity, EmptyCoroutineContext, suspendPolicy, upstream)
            }
            // The state is created before the coroutine starts, so the returned flow already holds
            // initialValue.
            val state = FotaUtils.createStateFlow(initialValue)
            val context = config.context as CoroutineContext
            val sharedUpstream = config.upstream as kotlinx.coroutines.flow.f_2
            // Start mode is 1 when started is StartPolicies.eager, and 4 for any other policy.
            val start = if (started == StartPolicies.eager) 1 else 4
            val block = kotlinx.coroutines.flow.u_2(started, sharedUpstream, state, initialValue, null)
            val coroutineContext = ContextHelpers.newCoroutineContext(scope, context)
            val coroutine: kotlinx.coroutines.a_2 = if (start == 2) {
                kotlinx.coroutines.n1_2(coroutineContext, block)
            } else {
                kotlinx.coroutines.v1_2(coroutineContext, true)
            }
            coroutine.g0(start, coroutine, block)
            return kotlinx.coroutines.flow.w_2(state)
        }

        @JvmStatic
        fun buildXPath(depth: Int, types: IntArray, names: Array<String?>): String {
            val result = StringBuilder()
            // types and names need at least depth entries, or the loop throws
            // ArrayIndexOutOfBoundsException.
            for (i in 0 until depth) {
                when (types[i]) {
                    3 -> {
                        result.append('/')
                        if (names[i] != null) {
                            result.append(names[i])
                        }
                    }
                    4 -> if (names[i] != null) {
                        result.append("[@")
                        result.append(names[i])
                        result.append(']')
                    }
                    5 -> {
                        result.append('/')
                        if (names[i] != null) {
                            result.append(names[i])
                            if (i == depth - 1) {
                                result.append("/text()")
                            }
                        }
                    }
                }
            }
            if (result.isEmpty()) {
                result.append("/")
            }
            return result.toString()
        }

        /**
         * Copies a collection into a new Object array. It copes with a collection whose size
         * changes while it is iterated, and an empty collection gives the shared EMPTY_ARRAY.
         */
        @JvmStatic
        fun toArrayOf(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            var result: Array<Any?> = EMPTY_ARRAY
            if (size != 0) {
                val iterator = collection.iterator()
                // If size was non-zero but the iterator yields nothing, EMPTY_ARRAY is returned.
                if (iterator.hasNext()) {
                    result = arrayOfNulls(size)
                    var count = 0
                    while (true) {
                        result[count++] = iterator.next()
                        if (count >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // The collection grew while copying: enlarge by half.
                            var newSize = (count * 3 + 1) ushr 1
                            // newSize <= count only when count * 3 + 1 overflowed Int. The size is
                            // then capped at 2147483645. Failing at the cap ends in
                            // OutOfMemoryError.
                            if (newSize <= count) {
                                newSize = 2147483645
                                if (count >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            // Example: a full array of 10 grows to (10 * 3 + 1) ushr 1 = 15, and
                            // filling goes on from index 10.
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            // The collection yielded fewer elements than size reported, so the
                            // array is trimmed to what was read.
                            return result.copyOf(count)
                        }
                    }
                }
            }
            return result
        }

        /**
         * Maps request numbers 103 to 108 and 112 to fixed intent action strings. 109 to 111 and
         * every other number give an empty string.
         */
        @JvmStatic
        fun getSignInActionForRequest(requestNumber: Int): String {
            when (requestNumber) {
                103 -> return "com.samsung.android.samsungaccount.action.REQUEST_SIGN_UP_FROM_WEB_SDK"
                104 -> return "com.samsung.android.samsungaccount.action.REQUEST_SIGN_UP_WITH_PARTNER_ACCOUNT_FROM_WEB_SDK"
                105 -> return "com.samsung.android.samsungaccount.action.REQUEST_SIGN_IN_FROM_WEB_SDK"
                106 -> return "com.samsung.android.samsungaccount.action.REQUEST_CONFIRM_PASSWORD_FROM_WEB_SDK"
                107 -> return "com.samsung.android.samsungaccount.action.REQUEST_SIGN_OUT_FROM_WEB_SDK"
                108 -> return "com.samsung.android.samsungaccount.action.REQUEST_CHANGE_PASSWORD_FROM_WEB_SDK"
                112 -> return "com.samsung.android.mobileservice.action.ACTION_WEBVIEW_WITH_PASSWORD_EXTERNAL"
                else -> return ""
            }
        }

        /**
         * Fills the caller's array when it is large enough, otherwise a new array of the same
         * component type. An array with room left gets null right after the last element. The
         * array comes back unchanged in content beyond that slot.
         */
        @JvmStatic
        fun toArrayInto(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                // An empty collection only nulls the first slot of the given array and returns
                // that array.
                if (array.size > 0) {
                    array[0] = null
                }
                return array
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                if (array.size > 0) {
                    array[0] = null
                }
                return array
            }
            @Suppress("UNCHECKED_CAST")
            var result: Array<Any?> = if (size <= array.size) {
                array
            } else {
                // The new array has the caller's component type and the collection's size, and the
                // caller's array is left untouched.
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }
            var count = 0
            while (true) {
                result[count++] = iterator.next()
                if (count >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // Same growth and overflow cap as toArrayOf, used when the collection grows
                    // during iteration.
                    var newSize = (count * 3 + 1) ushr 1
                    if (newSize <= count) {
                        newSize = 2147483645
                        if (count >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // Example: 2 elements put into an array of length 5 fill slots 0 and 1, set
                    // slot 2 to null and return the same array.
                    if (result === array) {
                        array[count] = null
                        return array
                    }
                    // A new array that received fewer elements than size is trimmed to count.
                    return result.copyOf(count)
                }
            }
        }

        /**
         * True only when the sign-in package is installed and its application meta-data holds
         * SupportStandAlone set to true. A missing package, missing meta-data or missing key gives
         * false.
         */
        @JvmStatic
        fun isStandAloneSupported(context: Context): Boolean {
            var appInfo: ApplicationInfo? = null
            val pm = context.packageManager

            try {
                // GET_META_DATA is what makes metaData filled in; without it the field is null.
                appInfo = pm.getApplicationInfo("com.sybebex.app.signin", PackageManager.GET_META_DATA)
            } catch (e: PackageManager.NameNotFoundException) {
                PlatformUtils.log("Util", "Stand alone client package is not installed")
            }

            var isSupport = false

            if (appInfo != null && appInfo.metaData != null) {
                isSupport = appInfo.metaData.getBoolean("SupportStandAlone", false)
            }

            PlatformUtils.log("Util", "getSupportStandAloneFromMetaData : $isSupport")

            return isSupport
        }

        /**
         * Keeps only the first entry in iteration order, as an immutable one-entry map. An empty
         * map makes next() throw NoSuchElementException.
         */
        @JvmStatic
        fun toSingletonMap(map: LinkedHashMap<*, *>): Map<*, *> {
            val entry = map.entries.iterator().next()
            return Collections.singletonMap(entry.key, entry.value)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getXmlEventName(event: Int, stack: IntArray): String {
            // The state read is stack[event - 1], so event is the stack depth, with 1 for the
            // bottom entry. State 2 and any other unlisted value throw IOException.
            return when (stack[event - 1]) {
                0 -> "EMPTY_DOCUMENT"
                1 -> "NONEMPTY_DOCUMENT"
                3 -> "ELEMENT_OPENING"
                4 -> "ELEMENT_ATTRIBUTE"
                5 -> "ELEMENT_CONTENT"
                6 -> "CLOSED"
                else -> throw IOException("Unexpected token on top of the stack. Was " + stack[event - 1])
            }
        }

        /**
         * Strips a | margin. A blank first or last line is dropped. In every other line, leading
         * whitespace up to and including a first | is removed, and lines without one stay as they
         * are. Example: lines '', '  |a', ' b', '' give 'a' and ' b' joined by a newline.
         */
        @JvmStatic
        fun trimMarginText(text: String): String {
            val marginPrefix = "|"
            require(!marginPrefix.isBlank()) { "marginPrefix must be non-blank string." }
            val lines = text.lineSequence().toList()
            val resultSize = text.length + lines.size * 0
            val indentAddFunction: (String) -> String? = { line -> line }
            val lastIndex = lines.lastIndex
            val result = ArrayList<String>()
            for ((index, value) in lines.withIndex()) {
                var line: String? = null
                // Middle lines are always kept, even when blank, because a blank line has no | and
                // falls back to its own value.
                if ((index != 0 && index != lastIndex) || !value.isBlank()) {
                    var firstNonWhitespaceIndex = 0
                    val length = value.length
                    while (true) {
                        if (firstNonWhitespaceIndex >= length) {
                            firstNonWhitespaceIndex = -1
                            break
                        }
                        if (!value[firstNonWhitespaceIndex].isWhitespace()) {
                            break
                        }
                        firstNonWhitespaceIndex++
                    }
                    if (firstNonWhitespaceIndex != -1 && value.startsWith(marginPrefix, firstNonWhitespaceIndex)) {
                        line = value.substring(marginPrefix.length + firstNonWhitespaceIndex)
                    }
                    line = if (line == null) value else indentAddFunction(line) ?: value
                }
                if (line != null) {
                    result.add(line)
                }
            }
            // resultSize, the input length, only presizes the builder.
            val builder = StringBuilder(resultSize)
            result.joinTo(builder, "\n")
            return builder.toString()
        }

        /**
         * Returns N when UiModeManager reports MODE_NIGHT_YES and C otherwise. MODE_NIGHT_AUTO and
         * MODE_NIGHT_CUSTOM therefore also give C.
         */
        @JvmStatic
        fun getUiModeForWebView(context: Context): String {
            var uiMode = "C"

            val mgr = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

            if (mgr.getNightMode() == UiModeManager.MODE_NIGHT_YES) {
                uiMode = "N"
            }

            PlatformUtils.log("Util", "getUiModeForWebView ? $uiMode")

            return uiMode
        }

        /**
         * Writes connection_status for the first stored device with deviceId, and only when its
         * current status differs. An unknown device changes nothing.
         */
        @JvmStatic
        fun updateConnectionStatusByDeviceId(status: Int, context: Context, deviceId: String) {
            Log.i("Pearl_DashboardHelper", "updateConnectionStatusByDeviceId() : " + AddressMasker.mask(deviceId))
            val listData = getDeviceByDeviceId(context, deviceId)
            if (listData.isEmpty()) {
                return
            }
            val values = ContentValues()
            val deviceData = listData[0]
            if (deviceData.connectionStatus != status) {
                Log.i(
                    "Pearl_DashboardHelper",
                    "updateConnectionStatusByDeviceId() : " + AddressMasker.mask(deviceId) + " " +
                            deviceData.connectionStatus + " -> " + status
                )
                values.put("connection_status", status)
                updateDeviceData(context, deviceId, values, "updateConnectionStatusByDeviceId()")
            } else {
                Log.i("Pearl_DashboardHelper", "updateConnectionStatusByDeviceId() : state is not changed")
            }
        }

        /**
         * Runs block in the current thread with context's thread-local elements installed, passing
         * it a FrameContinuation over the caller's continuation. The previous thread state is
         * restored in finally, whether block returns, suspends or throws. Whatever block returns,
         * including COROUTINE_SUSPENDED, becomes the call's result.
         */
        @JvmStatic
        suspend fun withContextUndispatched(
            context: CoroutineContext,
            value: Any?,
            countOrElement: Any?,
            block: Function2<Any?, Any?, Any?>
        ): Any? = suspendCoroutineUninterceptedOrReturn { uCont ->
            val oldState = PlatformUtils.updateThreadContext(context, countOrElement)
            try {
                val frame = FrameContinuation(uCont, context)
                block.invoke(value, frame)
            } finally {
                PlatformUtils.restoreThreadContext(context, oldState)
            }
        }

        /**
         * True only if the sign-in package is installed with versionCode 220267000 or higher. A
         * missing package gives false.
         */
        @JvmStatic
        fun isIotSaAppInstalled(context: Context): Boolean {
            var packageInfo: PackageInfo? = null
            val pm = context.packageManager

            // check sa package installation
            try {
                packageInfo = pm.getPackageInfo("com.sybebex.app.signin", 0)
                PlatformUtils.log("Util", "SA does exist")
            } catch (e: PackageManager.NameNotFoundException) {
                PlatformUtils.log("Util", "SA doesn't exist")
            }

            // check sa version
            var isIot = false
            if (packageInfo != null) {
                PlatformUtils.log("Util", "SA version = " + packageInfo.versionCode)
                // Only installed versions at or above this version code count.
                if (packageInfo.versionCode >= 220267000) {
                    PlatformUtils.log("Util", "iot SA version")
                    isIot = true
                } else {
                    PlatformUtils.log("Util", "old SA version")
                }
            }

            PlatformUtils.log("Util", "isIotSaAppInstalled ? $isIot")

            return isIot
        }

        /**
         * Runs block under a limit of timeMillis through setupTimeout. Running out of time
         * surfaces as the same a2_2 exception type that an immediate timeout throws here.
         */
        @JvmStatic
        suspend fun withTimeoutOrThrow(timeMillis: Long, block: Function2<Any?, Any?, Any?>): Any? {
            // A timeout of zero or less fails at once without running block.
            if (timeMillis <= 0L) {
                throw kotlinx.coroutines.a2_2("Timed out immediately", null)
            }
            return suspendCoroutineUninterceptedOrReturn { uCont ->
                setupTimeout(kotlinx.coroutines.b2_2(timeMillis, uCont), block)
            }
        }

        @JvmStatic
        fun newJob(): kotlinx.coroutines.w1_2 {
            return kotlinx.coroutines.w1_2(null)
        }

        /**
         * Gives the same answer as isStandAloneSupported, with one more log line.
         */
        @JvmStatic
        fun isStandAloneSaAppInstalled(context: Context): Boolean {
            val isInstalled = isStandAloneSupported(context)
            PlatformUtils.log("Util", "isStandAloneSaAppInstalled ? $isInstalled")
            return isInstalled
        }

        @JvmStatic
        suspend fun withTimeoutOrNullValue(timeMillis: Long, block: Function2<Any?, Any?, Any?>): Any? {
            // A timeout of zero or less returns null without running block.
            if (timeMillis <= 0L) {
                return null
            }
            // Holds the coroutine of this call, so the catch below can tell its own timeout from
            // one raised by a nested timeout.
            var timeoutCoroutine: kotlinx.coroutines.b2_2? = null
            try {
                return suspendCoroutineUninterceptedOrReturn { uCont ->
                    val coroutine = kotlinx.coroutines.b2_2(timeMillis, uCont)
                    timeoutCoroutine = coroutine
                    // timeoutCoroutine is set before setupTimeout runs, so an a2_2 thrown from
                    // inside it can already be matched in the catch.
                    setupTimeout(coroutine, block)
                }
            } catch (e: kotlinx.coroutines.a2_2) {
                // Only the timeout of this call turns into a null result.
                if (e.v !== timeoutCoroutine) {
                    throw e
                }
                return null
            }
        }

        /**
         * Writes srcPath, a single file or a whole directory tree, as one zip at dstPath with
         * compression level 8. A path that is neither throws Exception("not found") before dstPath
         * is created.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun zipFileOrDirectory(srcPath: String, dstPath: String) {
            val file = File(srcPath)
            if (!file.isFile && !file.isDirectory) {
                throw Exception("not found")
            }

            var fileOutputStream: FileOutputStream? = null
            var bos: OutputStream? = null
            var out: ZipOutputStream? = null

            try {
                fileOutputStream = FileOutputStream(dstPath)
                bos = BufferedOutputStream(fileOutputStream)
                out = ZipOutputStream(bos)
                out.setLevel(8)
                addFileToZip(file, out)
                // finish writes the zip's central directory while the streams are still open. On
                // any failure the streams are closed and the error rethrown, and the partial file
                // at dstPath is not removed.
                out.finish()
            } catch (e: Throwable) {
                out?.close()
                bos?.close()
                fileOutputStream?.close()
                throw e
            }
            // Closing out closes the streams beneath it, so the two closes after it find them
            // already closed.
            out.close()
            bos.close()
            fileOutputStream.close()
        }

        /**
         * Appends element the way joinToString does. With a transform, its result is appended and
         * must be a CharSequence or null. Otherwise a CharSequence is appended as it is, null as
         * the text null, a Char as the character, and anything else through toString.
         */
        @JvmStatic
        fun appendElement(builder: StringBuilder, element: Any?, transform: Function1<Any?, Any?>?) {
            if (transform != null) {
                builder.append(transform.invoke(element) as CharSequence?)
            } else if (element == null || element is CharSequence) {
                builder.append(element as CharSequence?)
            } else if (element is Char) {
                builder.append(element)
            } else {
                builder.append(element.toString() as CharSequence)
            }
        }

        @JvmStatic
        fun lazyValue(initializer: () -> Any?): Lazy<Any?> {
            // lazy without a mode is synchronized, so the initializer runs once even with several
            // threads.
            return lazy(initializer)
        }

        /**
         * Adds a file to out, or every file under a directory, recursively. Directories named
         * .metadata in any letter case are skipped with their contents. Directories get no entries
         * of their own, so empty ones do not appear in the archive.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun addFileToZip(file: File, out: ZipOutputStream) {
            if (file.isDirectory) {
                if (file.name.equals(".metadata", ignoreCase = true)) {
                    return
                }
                val children = file.listFiles()
                // listFiles gives null when the directory cannot be read, and the !! then throws
                // NullPointerException.
                for (child in children!!) {
                    addFileToZip(child, out)
                }
            } else {
                var input: BufferedInputStream? = null
                try {
                    Log.d(ZipLog.TAG, file.path)
                    // Entries are named by the last path segment only, so the archive is flat. Two
                    // files with the same name make putNextEntry throw ZipException.
                    val number = StringTokenizer(file.path, "/")
                    var count = number.countTokens()
                    var name = number.toString()
                    // Example: the path /data/log/a.txt has the tokens data, log and a.txt, so
                    // name ends as a.txt.
                    while (count != 0) {
                        count--
                        name = number.nextToken()
                    }
                    input = BufferedInputStream(FileInputStream(file))
                    val entry = ZipEntry(name)
                    // The entry keeps the file's last-modified time.
                    entry.time = file.lastModified()
                    out.putNextEntry(entry)
                    val bufferSize = 2048
                    val data = ByteArray(bufferSize)

                    // The file is copied in 2048-byte chunks until read returns -1.
                    var count2 = input.read(data, 0, bufferSize)
                    while (count2 != -1) {
                        out.write(data, 0, count2)
                        count2 = input.read(data, 0, bufferSize)
                    }
                    out.closeEntry()
                } finally {
                    // The input file is closed even when reading or writing fails.
                    input?.close()
                }
            }
        }

        @JvmStatic
        fun newArrayOfCapacity(capacity: Int): Array<Any?> {
            // A negative capacity throws IllegalArgumentException.
            require(capacity >= 0) { "capacity must be non-negative." }
            return arrayOfNulls(capacity)
        }

        /**
         * Initial hash map capacity for expectedSize entries at load factor 0.75. Sizes under 3
         * add 1, and sizes up to 2^30 are divided by 0.75 before 1 is added. From 2^30 up the
         * result is Int.MAX_VALUE. Example: 10 gives 10 / 0.75 + 1 = 14.33, truncated to 14.
         */
        @JvmStatic
        fun hashCapacity(expectedSize: Int): Int {
            if (expectedSize < 0) {
                // A negative size comes back unchanged.
                return expectedSize
            }
            return when {
                expectedSize < 3 -> {
                    expectedSize + 1
                }

                expectedSize < 1073741824 -> {
                    (expectedSize / 0.75F + 1.0F).toInt()
                }

                else -> Int.MAX_VALUE
            }
        }

        /**
         * Removes and returns the node at the head of the timeout queue once it expired,
         * or waits for it; the caller holds the class lock.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): AsyncDeadline? {
            val head = AsyncDeadline.head!!
            val node = head.next
            // With an empty queue it waits up to idleTimeoutMillis. It returns the head node
            // itself only if the queue stayed empty for the whole idle time. That tells the caller
            // the queue went idle.
            if (node == null) {
                val startNanos = System.nanoTime()
                (AsyncDeadline::class.java as java.lang.Object).wait(AsyncDeadline.idleTimeoutMillis)
                val current = AsyncDeadline.head!!
                return if (current.next == null && System.nanoTime() - startNanos >= AsyncDeadline.idleTimeoutNanos) {
                    AsyncDeadline.head
                } else {
                    null
                }
            }
            val nowNanos = System.nanoTime()
            val waitNanos = node.timeoutAt - nowNanos
            if (waitNanos > 0L) {
                // Object.wait takes milliseconds plus leftover nanoseconds. Example: 2,500,000 ns
                // waits 2 ms and 500000 ns.
                val waitMillis = waitNanos / 1000000L
                (AsyncDeadline::class.java as java.lang.Object).wait(waitMillis, (waitNanos - 1000000L * waitMillis).toInt())
                // The wait may end early on notify, so the head is not removed here. The next call
                // checks it again.
                return null
            }
            // The node is unlinked only once its deadline has passed. Its next is cleared so it
            // holds no queue references.
            val currentHead = AsyncDeadline.head!!
            currentHead.next = node.next
            node.next = null
            return node
        }

        /**
         * Makes an immutable one-entry map from the pair; a null first or second is allowed.
         */
        @JvmStatic
        fun mapOfPair(pair: Pair<*, *>): Map<*, *> {
            return Collections.singletonMap(pair.first, pair.second)
        }

        /**
         * Writes the trie node for terms[fromIndex, toIndex) at [byteIndex]: a select node when
         * the terms differ at that byte, otherwise a scan node over their common bytes.
         */
        @JvmStatic
        fun buildTrieNode(
            nodeOffset: Long,
            node: DataBuffer,
            byteIndex: Int,
            terms: ArrayList<ByteSeq>,
            fromIndex: Int,
            toIndex: Int,
            indexes: ArrayList<Int>
        ) {
            // require throws IllegalArgumentException for an empty range or for a term shorter
            // than byteIndex.
            require(fromIndex < toIndex)
            for (i in fromIndex until toIndex) {
                require(terms[i].size() >= byteIndex)
            }

            var startIndex = fromIndex
            var from: ByteSeq = terms[startIndex]
            val to: ByteSeq = terms[toIndex - 1]
            val prefixIndex: Int
            // A term that ends exactly at byteIndex matches before any longer term, so it becomes
            // the node's prefixIndex and leaves the range. With no such term, prefixIndex is -1.
            if (byteIndex == from.size()) {
                prefixIndex = indexes[startIndex]
                startIndex++
                from = terms[startIndex]
            } else {
                prefixIndex = -1
            }

            if (from.getByte(byteIndex) != to.getByte(byteIndex)) {
                var selectChoiceCount = 1
                for (i in startIndex + 1 until toIndex) {
                    if (terms[i - 1].getByte(byteIndex) != terms[i].getByte(byteIndex)) {
                        selectChoiceCount++
                    }
                }
                // Child nodes start right after this node. That is the ints already in node, plus
                // the 2 header ints, plus one byte and one ref per choice. Example: 2 choices and
                // an empty node at offset 0 put the children at 0 + 2 + 2 * 2 = 6.
                val childNodesOffset = selectChoiceCount * 2 + (node.size / 4 + nodeOffset + 2)
                // A select node is laid out as the choice count, prefixIndex, the distinct bytes
                // in order, then one ref per byte.
                node.writeInt(selectChoiceCount)
                node.writeInt(prefixIndex)
                for (i in startIndex until toIndex) {
                    val rangeByte = terms[i].getByte(byteIndex)
                    if (i == startIndex || rangeByte != terms[i - 1].getByte(byteIndex)) {
                        // Bytes are stored as ints from 0 to 255, so a negative byte value does
                        // not leak into the trie.
                        node.writeInt(rangeByte.toInt() and 0xff)
                    }
                }
                val childNodes = DataBuffer()
                var rangeStart = startIndex
                while (rangeStart < toIndex) {
                    val rangeByte = terms[rangeStart].getByte(byteIndex)
                    var rangeEnd = toIndex
                    for (i in rangeStart + 1 until toIndex) {
                        if (rangeByte != terms[i].getByte(byteIndex)) {
                            rangeEnd = i
                            break
                        }
                    }
                    // A run holding one term that ends at the next byte needs no child node, so
                    // its ref is the term's index itself.
                    if (rangeStart + 1 == rangeEnd && byteIndex + 1 == terms[rangeStart].size()) {
                        node.writeInt(indexes[rangeStart])
                    } else {
                        // The child offset is taken before the recursive call appends the child,
                        // so each ref points at where its child will land in childNodes.
                        node.writeInt((childNodes.size / 4 + childNodesOffset).toInt() * -1)
                        buildTrieNode(childNodesOffset, childNodes, byteIndex + 1, terms, rangeStart, rangeEnd, indexes)
                    }
                    rangeStart = rangeEnd
                }
                // Children are appended only after all refs are written, which keeps the layout
                // the offsets above assumed.
                node.writeAll(childNodes)
            } else {
                // All terms share the byte at byteIndex, so a scan node consumes every byte the
                // first and last term share. The terms are sorted, so the middle terms share them
                // too. Example: "ab" and "ac" at byteIndex 0 give scanByteCount 1.
                val min = Math.min(from.size(), to.size())
                var scanByteCount = 0
                var i = byteIndex
                while (i < min && from.getByte(i) == to.getByte(i)) {
                    scanByteCount++
                    i++
                }
                // The scan node takes 2 header ints, scanByteCount bytes and 1 ref. Example: "ab"
                // and "ac" at offset 0 give 0 + 2 + 1 + 1 = 4, so the ref written is -4. The
                // select node for 'b'/'c' follows at offset 4.
                val childNodesOffset = node.size / 4 + nodeOffset + 2 + scanByteCount + 1L
                // A scan node starts with minus its byte count, while a select node starts with a
                // positive choice count, so the first int tells the two kinds apart.
                node.writeInt(-scanByteCount)
                node.writeInt(prefixIndex)
                val scanEnd = byteIndex + scanByteCount
                for (k in byteIndex until scanEnd) {
                    node.writeInt(from.getByte(k).toInt() and 0xff)
                }
                if (startIndex + 1 == toIndex) {
                    // A lone term left after the scan must end exactly where the scan stopped, or
                    // its index could not be the final ref.
                    check(scanEnd == terms[startIndex].size())
                    node.writeInt(indexes[startIndex])
                } else {
                    val childNodes = DataBuffer()
                    node.writeInt((childNodes.size / 4 + childNodesOffset).toInt() * -1)
                    buildTrieNode(childNodesOffset, childNodes, scanEnd, terms, startIndex, toIndex, indexes)
                    node.writeAll(childNodes)
                }
            }
        }

        @JvmStatic
        fun optionsOf(vararg byteStrings: ByteSeq): OptionSet {
            // No options give a select node with zero choices and no prefix index.
            if (byteStrings.isEmpty()) {
                return OptionSet(arrayOf<ByteSeq>(), intArrayOf(0, -1))
            }

            // The trie is built over a sorted copy. The result still holds the options in the
            // caller's order, so the trie refs are original positions.
            val byteStringsList = ArrayList<ByteSeq>(byteStrings.asList())
            if (byteStringsList.size > 1) {
                // Sorting uses ByteSeq's natural order, which puts every option right before the
                // longer options it prefixes.
                byteStringsList.sort()
            }

            val initialIndices = ArrayList<Int>(byteStrings.size)
            for (byteString in byteStrings) {
                initialIndices.add(-1)
            }
            // listOfIndices[i] is the caller's position of the i-th sorted option.
            val listOfIndices = arrayListOf(*initialIndices.toTypedArray())
            var originalIndex = 0
            for (byteString in byteStrings) {
                // With equal options this search lands on one of them. The duplicate check below
                // then rejects the input.
                listOfIndices[byteStringsList.binarySearch(byteString)] = originalIndex
                originalIndex++
            }

            // After sorting, an empty option can only sit at position 0, so checking the first
            // entry covers all.
            require(byteStringsList[0].size() > 0) { "the empty byte string is not a supported option" }

            // Removes options that can never win. If a shorter option comes earlier in the
            // caller's order, any longer option it prefixes would always lose to it.
            var a = 0
            while (a < byteStringsList.size) {
                val prefix: ByteSeq = byteStringsList[a]

                var b = a + 1
                while (b < byteStringsList.size) {
                    val byteString = byteStringsList[b]

                    if (!byteString.startsWithPrefix(prefix, prefix.size())) {
                        break // It does not start with the prefix.
                    }

                    // Same bytes and same length means the same option twice, which is rejected
                    // with IllegalArgumentException.
                    require(byteString.size() != prefix.size()) { "duplicate option: $byteString" }

                    // When the longer option comes first in the caller's order, both stay. The
                    // trie then records the shorter one as a prefixIndex.
                    if (listOfIndices[b] > listOfIndices[a]) {
                        // The first item (in original order) is a prefix of the second; remove the second.
                        byteStringsList.removeAt(b)
                        listOfIndices.removeAt(b)
                    } else {
                        b++
                    }
                }
                a++
            }

            val trieBytes = DataBuffer()
            // The root node is written at offset 0, so every child offset counts ints from the
            // start of the trie.
            buildTrieNode(0L, trieBytes, 0, byteStringsList, 0, byteStringsList.size, listOfIndices)

            // DataBuffer holds whole ints only, so size / 4 is the int count.
            val trie = IntArray((trieBytes.size / 4).toInt())
            var i = 0
            while (!trieBytes.exhausted()) {
                trie[i] = trieBytes.readInt()
                i++
            }
            @Suppress("UNCHECKED_CAST")
            return OptionSet(byteStrings.copyOf() as Array<ByteSeq>, trie)
        }

        /**
         * Returns a content width in pixels. It starts from the screen width in dp times
         * densityDpi / 160. From 960 dp wide it takes 75% of that, and from 589 dp wide with a
         * height over 411 dp it takes 86%. Otherwise it takes the full width minus c_2.c(20.0f).
         * Example: 1000 dp at 320 dpi gives 1000 * 75 / 100 * 2 = 1500.
         */
        @JvmStatic
        fun calcResponsiveWidth2(cfg: Configuration): Int {
            val screenWidthDp: Int = cfg.screenWidthDp
            val screenHeightDp: Int = cfg.screenHeightDp
            val densityDpi: Int = cfg.densityDpi
            val width = screenWidthDp.toFloat()
            val percentBase = 100f
            val density = densityDpi.toFloat()
            val baseDensity = 160f
            // The full-width value is computed first and then replaced when one of the wide-screen
            // branches applies.
            var result = (100.0f * width / percentBase * density / baseDensity).toInt() -
                    com.bumptech.glide.c_2.c(20.0f).toInt()
            if (screenWidthDp >= 960) {
                result = (width * 75.0f / percentBase * density / baseDensity).toInt()
            } else if (screenWidthDp >= 589 && screenHeightDp > 411) {
                result = (width * 86.0f / percentBase * density / baseDensity).toInt()
            }
            StringUtils.appendAndLog(
                LogUtil.concat("calcResponsiveWidth() : screenWidthDp = ", screenWidthDp, " (", densityDpi, "), result = "),
                result, "Pearl_ResponsiveWidthUtil"
            )
            return result
        }

        /**
         * Calls callable and returns its result as a TaskScheduler. A null result is turned into
         * NullPointerException inside the try. That and any other throwable, including a failed
         * cast, go through ErrorPropagation.propagate before being thrown.
         */
        @JvmStatic
        fun requireSchedulerResult(callable: SchedulerCallable): TaskScheduler {
            try {
                val result = callable.call() ?: throw NullPointerException("Scheduler Callable result can't be null")
                return result as TaskScheduler
            } catch (e: Throwable) {
                throw ErrorPropagation.propagate(e)
            }
        }

        @JvmStatic
        fun canStartNewSession(): Boolean {
            // State 60 is logged elsewhere as update in progress; only that state blocks a new
            // session.
            val isUpdateInProgress = 60 == PlatformUtils.getUpdateState()
            CrashLogger.debug("update in progress: $isUpdateInProgress")
            val ret = !isUpdateInProgress
            CrashLogger.debug("can start new session : $ret")
            return ret
        }

        /**
         * Hands the error to the current thread's uncaught exception handler.
         * IllegalStateException, NullPointerException, IllegalArgumentException,
         * UnsupportedErrorHandling and BackpressureFailure pass as they are; any other throwable
         * is wrapped in UndeliverableError first.
         */
        @JvmStatic
        fun reportUncaughtError(error: Throwable) {
            var reported = error
            if (!(reported is UnsupportedErrorHandling || reported is IllegalStateException ||
                        reported is NullPointerException || reported is IllegalArgumentException ||
                        reported is BackpressureFailure)
            ) {
                reported = UndeliverableError(reported)
            }
            reported.printStackTrace()
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
        }

        /**
         * Fixes a widget whose dimension behaviour is 4 to fill its container between its margins,
         * horizontally and vertically, each only when the container's behaviour on that axis is
         * not 2. Both resolutions start at -1 and become 2 for each axis that is fixed.
         */
        @JvmStatic
        fun applyMatchParentConstraints(container: WidgetContainer, system: EquationSystem, widget: Widget) {
            widget.horizontalResolution = -1
            widget.verticalResolution = -1
            val behaviors = widget.dimensionBehaviors
            if (container.dimensionBehaviors[0] != 2 && behaviors[0] == 4) {
                val left = widget.leftAnchor
                val leftMargin = left.margin
                val containerWidth = container.getWidth()
                val right = widget.rightAnchor
                val rightEdge = containerWidth - right.margin
                left.solverVariable = system.createObjectVariable(left)
                right.solverVariable = system.createObjectVariable(right)
                system.addEquality(left.solverVariable, leftMargin)
                system.addEquality(right.solverVariable, rightEdge)
                widget.horizontalResolution = 2
                widget.x = leftMargin
                // Example: a container width of 300 with margins 10 and 20 gives x 10 and width
                // 270, raised to minWidth if smaller.
                widget.width = rightEdge - leftMargin
                val minWidth = widget.minWidth
                if (widget.width < minWidth) {
                    widget.width = minWidth
                }
            }
            if (container.dimensionBehaviors[1] != 2 && behaviors[1] == 4) {
                val top = widget.topAnchor
                val topMargin = top.margin
                val containerHeight = container.getHeight()
                val bottom = widget.bottomAnchor
                val bottomEdge = containerHeight - bottom.margin
                top.solverVariable = system.createObjectVariable(top)
                bottom.solverVariable = system.createObjectVariable(bottom)
                system.addEquality(top.solverVariable, topMargin)
                system.addEquality(bottom.solverVariable, bottomEdge)
                // The baseline is fixed at topMargin + baselineDistance when the widget has a
                // baseline or its visibility is 8.
                if (widget.baselineDistance > 0 || widget.visibility == 8) {
                    val baseline = widget.baselineAnchor
                    baseline.solverVariable = system.createObjectVariable(baseline)
                    system.addEquality(baseline.solverVariable, widget.baselineDistance + topMargin)
                }
                widget.verticalResolution = 2
                widget.y = topMargin
                widget.height = bottomEdge - topMargin
                val minHeight = widget.minHeight
                if (widget.height < minHeight) {
                    widget.height = minHeight
                }
            }
        }

        @JvmStatic
        fun requireRunnable(run: Runnable?) {
            if (run == null) {
                throw NullPointerException("run is null")
            }
        }

        /**
         * Collects flow and runs action on each value through a LatestMappingFlow built from
         * action and fused with buffer 0 and SUSPEND. Anything it emits is dropped by
         * NoOpCollector, and the call returns when collection ends.
         */
        @JvmStatic
        suspend fun collectLatestValues(flow: kotlinx.coroutines.flow.f_2, action: Function2<Any?, Any?, Any?>) {
            val transform = kotlinx.coroutines.flow.l_2(action, null)
            val context = EmptyCoroutineContext
            val overflow = OverflowPolicy.SUSPEND
            LatestMappingFlow(transform, flow, context, -2, overflow)
                .fuse(context, 0, overflow)
                .a(NoOpCollector.INSTANCE)
        }

        @JvmStatic
        fun composeRuntimeError(message: String): Nothing {
            throw RuntimeStateError(
                TextJoin.joinText(
                    "Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API (",
                    message,
                    "). Please report to Google or use https://goo.gle/compose-feedback"
                )
            )
        }

        /**
         * Suspends for timeMillis; zero or less returns at once. With Long.MAX_VALUE nothing is
         * scheduled to resume the continuation.
         */
        @JvmStatic
        suspend fun delayFor(timeMillis: Long) {
            if (timeMillis <= 0L) {
                return
            }
            suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
                val continuation = kotlinx.coroutines.l_2(1, uCont.intercepted())
                continuation.r()
                if (timeMillis < Long.MAX_VALUE) {
                    val element = continuation.z.get(ElementKey.INTERCEPTOR)
                    val delay = element as? kotlinx.coroutines.h0_2
                    (delay ?: kotlinx.coroutines.e0_2.a).R(timeMillis, continuation)
                }
                continuation.q()
            }
        }

        /**
         * Reads the reader to its end in 8192-char chunks and returns the text; the reader is left
         * open.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFully(reader: BufferedReader): String {
            val writer = StringWriter()
            val buffer = CharArray(8192)
            var read = reader.read(buffer)
            while (read >= 0) {
                writer.write(buffer, 0, read)
                read = reader.read(buffer)
            }
            return writer.toString()
        }

        /**
         * Before removing the writer's current group, walks every slot of that group. Lifecycle
         * callbacks are queued on rememberManager.deactivating, and remembered observers are
         * forgotten. Recompose scopes are released from their owner and cleared.
         */
        @JvmStatic
        fun removeCurrentGroup(writer: SlotTableWriter, rememberManager: RememberTracker) {
            val groups = writer.groups
            val start = writer.dataIndex(writer.groupIndexToAddress(writer.currentGroup), groups)
            val groupsAgain = writer.groups
            val current = writer.currentGroup
            // The end is the data index of the group right after this one, at current plus its
            // group size.
            val end = writer.dataIndex(writer.groupIndexToAddress(writer.groupSize(current) + current), groupsAgain)
            val iterator = SlotDataIterator(start, end, writer)
            while (iterator.hasNext()) {
                val slot = iterator.next()
                if (slot is NodeLifecycleCallback) {
                    var deactivating = rememberManager.deactivating
                    if (deactivating == null) {
                        // The deactivating list is created only when the first callback needs it.
                        deactivating = ArrayList()
                        rememberManager.deactivating = deactivating
                    }
                    deactivating.add(slot)
                }
                if (slot is RememberedObserver) {
                    rememberManager.forget(slot)
                }
                if (slot is RecomposeScopeEntry) {
                    val owner = slot.owner
                    owner?.scopeReleased(slot)
                    slot.owner = null
                    slot.trackedInstances = null
                    slot.trackedDependencies = null
                }
            }
            // The group is removed only after the walk has read all its slot data.
            writer.removeGroup()
        }

        @JvmStatic
        fun distinctFlow(flow: kotlinx.coroutines.flow.f_2): kotlinx.coroutines.flow.f_2 {
            var result = flow
            // A flow of type j0_2 is returned unchanged. So is an e_2 that already uses the
            // default key selector and equivalence, which avoids wrapping it twice.
            if (flow !is kotlinx.coroutines.flow.j0_2) {
                val keySelector = DefaultLambdas.keySelector
                val equivalence = EquivalenceCheck.DEFAULT
                if (flow is kotlinx.coroutines.flow.e_2) {
                    if (flow.w === keySelector && flow.x === equivalence) {
                        return flow
                    }
                }
                result = kotlinx.coroutines.flow.e_2(flow)
            }
            return result
        }

        /**
         * Sets array from fromIndex up to, but not including, toIndex to null; an empty range
         * changes nothing.
         */
        @JvmStatic
        fun fillNullRange(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
            for (i in fromIndex until toIndex) {
                array[i] = null
            }
        }

        /**
         * Acts on the stored update state and returns true for every state listed below; any other
         * state returns false without doing anything.
         */
        @JvmStatic
        fun handleUpdateStatus(): Boolean {
            val statusPrefs = PlatformUtils.getUpdateState()
            when (statusPrefs) {
                // For 10, 30, 40 and 200, a missing network only shows the blocking network UI.
                10, 30, 40, 200 -> {
                    CrashLogger.debug("")
                    val state: NetworkState = NetworkMonitor.getInstance().getState()
                    if (state !is NetworkAvailable) {
                        CrashLogger.debug("network isn't available")
                        state.showUi(NetworkUiType.GENERAL_NETWORK_UI_BLOCK)
                    } else if (statusPrefs != 10 && statusPrefs != 30 && statusPrefs != 40) {
                        if (statusPrefs == 200) {
                            DownloadReset.reset()
                            showUpdateConfirm(1)
                            EventDispatcher.sendUiEvent(UiEvent.XUI_DL_DOWNLOAD_START_CONFIRM, null)
                        }
                    } else if (FotaUtils.isDownloadInProgress()) {
                        EventDispatcher.sendUiEvent(UiEvent.XUI_DL_DOWNLOAD_IN_PROGRESS, null)
                    } else if (DmSession.getConnectionState() != 0) {
                        ToastHelper.show(
                            0,
                            String.format(
                                "%s%n%s",
                                FotaGlobals.appContext.getString(Strings.STR_DM_CONNECTING_SERVER),
                                FotaGlobals.appContext.getString(Strings.STR_COMMON_PLEASE_WAIT)
                            )
                        )
                    } else {
                        showUpdateConfirm(2)
                        EventDispatcher.sendUiEvent(UiEvent.XUI_DL_DOWNLOAD_RETRY_CONFIRM, null)
                    }
                    return true
                }

                20, 65, 80, 100, 230, 240, 241 -> {
                    CrashLogger.debug("")
                    // In this group a connection state other than 0 only shows the please-wait
                    // toast, whatever the update state.
                    if (DmSession.getConnectionState() != 0) {
                        ToastHelper.show(
                            0,
                            String.format(
                                "%s%n%s",
                                FotaGlobals.appContext.getString(Strings.STR_DM_CONNECTING_SERVER),
                                FotaGlobals.appContext.getString(Strings.STR_COMMON_PLEASE_WAIT)
                            )
                        )
                    } else {
                        // State 20 and state 230 both fall through to the download connect event.
                        // States 240 and 241 send the DM connect event. Other states in this group
                        // only return.
                        if (statusPrefs != 20) {
                            if (statusPrefs == 65 || statusPrefs == 80 || statusPrefs == 100) {
                                // 65, 80 and 100 call c_2.l1 and stop there.
                                com.bumptech.glide.c_2.l1()
                                return true
                            }
                            if (statusPrefs != 230) {
                                if (statusPrefs != 240 && statusPrefs != 241) {
                                    return true
                                }
                                EventDispatcher.sendEngineEvent(EngineEvent.XEVENT_DM_CONNECT, null)
                                return true
                            }
                        }
                        EventDispatcher.sendEngineEvent(EngineEvent.XEVENT_DL_CONNECT, null)
                    }
                    return true
                }

                50, 220, 251 -> {
                    // 50, 220 and 251 all send the update confirm without any network or
                    // connection check.
                    EventDispatcher.sendUiEvent(UiEvent.XUI_DL_UPDATE_CONFIRM, null)
                    return true
                }

                60 -> {
                    CrashLogger.debug("UPDATE_IN_PROGRESS")
                    return true
                }

                250 -> {
                    CrashLogger.debug("Resume Copy Event Send")
                    CrashLogger.trace("m_bDrawingCopyPercentageStates = " + FotaUtils.drawingCopyPercentageState)
                    // isCopyInProgress decides between the copy progress screen and the copy retry
                    // confirm.
                    if (FotaUtils.isCopyInProgress) {
                        EventDispatcher.sendUiEvent(UiEvent.XUI_DL_COPY_IN_PROGRESS, null)
                    } else {
                        EventDispatcher.sendUiEvent(DmUiEvent.XUI_DM_ACCESSORY_COPY_RETRY_CONFIRM, null)
                    }
                    return true
                }

                else -> {
                    return false
                }
            }
        }

        @JvmStatic
        fun runtimeCheck(value: Boolean) {
            if (!value) {
                composeRuntimeError("Check failed")
            }
        }

        @JvmStatic
        suspend fun emitAllFromChannel(
            collector: kotlinx.coroutines.flow.g_2,
            channel: ReceiveEndpoint,
            consume: Boolean
        ) {
            // On any failure, cause keeps the throwable so a consumed channel is cancelled with
            // it. A normal end cancels with null.
            var cause: Throwable? = null
            try {
                while (true) {
                    val holder = channel.receiveResult()
                    // A channel closed with a cause rethrows it to the collector. A channel closed
                    // without a cause just ends the loop.
                    if (holder is ClosedMarker) {
                        val closeCause = holder.cause
                        if (closeCause != null) {
                            throw closeCause
                        }
                        break
                    }
                    ReceiveResult.checkValue(holder)
                    collector.f(holder)
                }
            } catch (e: Throwable) {
                cause = e
                throw e
            } finally {
                if (consume) {
                    // With consume false the channel is left open after the loop ends or fails.
                    ContextHelpers.cancelConsumed(channel, cause)
                }
            }
        }

        /**
         * Finds the segment holding byte pos by binary search for pos + 1 in the directory. An
         * entry equal to pos + 1 picks that segment, or else the first entry above it. Example:
         * entries 4 and 10 with pos 5 search for 6, miss with low 1, and return segment 1; pos 3
         * matches entry 4 and returns segment 0.
         */
        @JvmStatic
        fun segmentIndex(bytes: SegmentedBytes, pos: Int): Int {
            val key = pos + 1
            val size = bytes.segments.size
            val directory = bytes.directory
            var low = 0
            var high = size - 1
            var found = 0
            while (true) {
                if (low > high) {
                    found = -low - 1
                    break
                }
                val mid = (low + high) ushr 1
                val value = directory[mid]
                if (value < key) {
                    low = mid + 1
                } else if (value > key) {
                    high = mid - 1
                } else {
                    found = mid
                    break
                }
            }
            // found is -low - 1 when missing, so found.inv() is low.
            return if (found < 0) found.inv() else found
        }

        @JvmStatic
        fun hasFlag(options: Int, flag: Int): Boolean {
            return options and flag == flag
        }

    }
}
