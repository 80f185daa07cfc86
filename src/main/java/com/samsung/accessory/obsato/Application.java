/*
 * Starts and stops the app's process-wide machinery. onCreate stores the Application as the shared
 * static instance, initializes the cloud SDK, starts and binds MainService, and sets up the
 * Bluetooth profile helpers. It then builds the managers that other code reaches through static
 * fields and getters. onTerminate tears those same objects down in one nested chain that ends with
 * an exception at the first required component it finds null. The static manager fields are null
 * until onCreate fills them, and only getAomManager fills its field lazily. isEmulator and
 * isDebuggable are computed once, when the class loads, from Build fields and a system property.
 */
package com.samsung.accessory.obsato;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.compose.ui.platform.w2_2;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.samsung.accessory.obsato.core.service.MainService;
import com.samsung.accessory.obsato.module.setupwizard.util.PrivacyNoticeInfoUtil;
import com.samsung.android.fotaprovider.FotaProviderInitializer;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.wearable.cloudhelper.CloudHelper;

import app.appwidget.WallpaperColorsListener;
import app.appwidget.WidgetManager;
import binding.RpcResponse;
import welnetix.AomManager;
import app.bluetooth.BtOperationMode;
import app.bluetooth.PlatformHelper;
import app.bluetooth.ProfileActionFilter;
import app.bluetooth.ProfileProxyRequester;
import app.bluetooth.SharedCallbacks;
import app.bluetooth3.BluetoothManager;
import app.bluetooth3.DispatchingReceiver;
import app.noise.BudsLogWriter;
import app.listeners.AppHelper;
import appcontext.AppContextHolder;
import util.CommonUtil;
import compat.ForegroundServiceCompat;
import app.connection.ConnectionReceiverRegistrar;
import app.consent.RegisteredReceiver;
import app.consent.SamsungAccountUtil;
import app.consent.WorkerHandler;
import app.constants.Constants;
import app.core.AppComponents;
import app.crash.CrashLogger;
import app.database.BluetoothCacheReset;
import app.receiver.ReceiverDispatcher;
import findmy.FmmStatus;
import app.fmm2.RingManager;
import bluetooth.filter.GameModeManager;
import app.persistence.TaggedHolder;
import holder.TripleHolder;
import app.persistence.TypedHolder;
import app.hotcommand.HotCommandSession;

import java.util.Set;

import app.bluetooth2.DeviceStateMap;
import app.bluetooth2.LeAudioProfile;
import app.bluetooth2.LeAudioStateManager;
import logging.AppLog;
import logutil.LogUtil;
import app.notification.NotificationCoreService;
import app.notification.NotificationTtsCore;
import app.observable.SearchUtil;

import oreocompat.InstantForegroundService;

import pearl.ActionReceiver;
import pearl.AmbientSoundRegistrar;
import pearl.BgSwitchingManager;
import pearl.BudsLogManager;
import pearl.CoreService;
import pearl.DeviceLogManager;
import pearl.EarBudsUsageReporter;
import pearl.FotaController;
import pearl.NeckManagerImpl;
import pearl.NeckReceiver;
import pearl.RetailExperienceAppSupport;
import pearl.SppConnectionManager;
import pearl.ThirdPartyAppSupport;

import com.samsung.sensor.hptlib.NeckPostureTracking;
import compat.NotificationDefaults;
import sdk.SdkInitializer;
import service.ServiceController;
import com.samsung.sensor.hptlib.NeckPostureTrackingImpl;
import util.AppUtils;
import com.samsung.accessory.obsato.core.uhmdb.UhmDatabase;

/**
 * Android creates one instance of this class per process, before any activity, service or receiver
 * of the app runs. That is why its static fields can act as the process-wide registry the rest of
 * the app reads.
 */
public class Application extends android.app.Application {
    /**
     * Set in onCreate. getCoreService and onTerminate read it without a null check, so code that
     * runs before onCreate sees null.
     */
    public static CoreService coreService;
    /**
     * Assigned as the first step of onCreate. Until then getContext returns null and getAomManager
     * would pass null to AomManager.
     */
    public static Application instance;

    /**
     * True only when the ro.debuggable property reads as exactly 1. It is evaluated once at class
     * load and never refreshed.
     */
    public static final boolean isDebuggable = AppUtils.getIntProperty("ro.debuggable") == 1;
    /**
     * Final but assigned in the static block below, which Java runs after isDebuggable's
     * initializer because it comes later in the text.
     */
    public static final boolean isEmulator;
    /**
     * These four static managers are created in onCreate. onTerminate reads each of them without a
     * null check, so they must exist before the process is torn down.
     */
    public static BluetoothCacheReset routineReceiverManager;
    /**
     * Unlike the other managers, this one can be created by getAomManager before onCreate runs,
     * and onTerminate checks it for null before unregistering its receivers.
     */
    public static AomManager aomManager;
    public static BluetoothManager bluetoothManager;
    public static WidgetManager themeColorManager;
    public static NotificationCoreService notificationCoreService;
    /**
     * Built in onCreate and torn down in onTerminate. There its valueA is cast to a Context and
     * its valueB to the BroadcastReceiver to unregister.
     */
    public TypedHolder routineReceiver;
    /**
     * Created with the object itself, so it exists before onCreate. The same object is passed to
     * bindService in onCreate and to unbindService in onTerminate, and unbinding needs that
     * identical connection.
     */
    public final RpcResponse serviceConnection = new RpcResponse(2, this);

    /**
     * Lazily creates the manager from instance on first use. There is no locking, so two threads
     * calling this at once on first use can each build one. onCreate later replaces whatever is
     * stored here.
     */
    public static AomManager getAomManager() {
        if (aomManager == null) {
            Application context = instance;
            aomManager = new AomManager(context);
        }
        return aomManager;
    }

    static {
        // Any single match marks an emulator. For example, a fingerprint beginning with "generic",
        // or a model containing "Emulator", sets isEmulator true. A generic brand counts only
        // together with a generic device.
        String fingerprint = Build.FINGERPRINT;
        String str = Build.MODEL;
        isEmulator = fingerprint.startsWith("generic") || fingerprint.startsWith("unknown") || str.startsWith("sdk_gphone") || str.contains("google_sdk") || str.contains("Emulator") || str.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion") || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * Returns the stored instance rather than a fresh application context, so it is null until
     * onCreate has run.
     */
    public static Context getContext() {
        return instance;
    }

    public static CoreService getCoreService() {
        return coreService;
    }

    /** The device registry as the screens read it, over routineReceiverManager. */
    public static UhmDatabase getUhmDatabase() {
        // Builds a new UhmDatabase on every call around whatever routineReceiverManager holds at
        // that moment. Nothing is cached, so two calls return different objects, and calls before
        // onCreate wrap null.
        return new UhmDatabase(routineReceiverManager);
    }

    public static NotificationCoreService getNotificationCoreService() {
        return notificationCoreService;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Logs, lets the platform apply the new configuration through super, and then repeats the
        // e_2.p0 call that onCreate also makes.
        Log.i("Pearl_Application", "onConfigurationChanged()");
        super.onConfigurationChanged(newConfig);
        e_2.p0(this);
    }

    @Override
    public final void onCreate() {
        Log.i("Pearl_Application", "onCreate()");
        // Set before super.onCreate and everything else, because getContext, getAomManager
        // and the code below read instance rather than this.
        Application.instance = this;
        super.onCreate();
        // The manifest's application theme is only the activities' default; the dialogs built on
        // this context (the fit test's) need it too.
        setTheme(getApplicationInfo().theme);
        // Set before any AppLog call in this method, so later AppLog output uses the new prefix.
        AppLog.tagPrefix = "Pearl_";
        // Registers the context with the holder before the cloud and service setup below runs.
        AppContextHolder.set(this);
        // The cloud SDK and the privacy notice it keeps up to date from the server.
        try {
            // If initialize throws ScspException, the privacy notice update is skipped too.
            // onCreate logs the error and goes on, so the rest of startup never depends on the
            // cloud SDK.
            CloudHelper.initialize(this, SamsungAccountUtil.getAppId(this));
            PrivacyNoticeInfoUtil.INSTANCE.updatePrivacyNotice(this);
        } catch (ScspException e) {
            Log.e("Pearl_Application", "CloudHelper.initialize() : " + e);
        }
        int defaultFlags = MainService.DEFAULT_FLAGS;
        // Built with instance, which already equals this here. context on the next lines is the
        // same object.
        Intent intent = new Intent(instance, MainService.class);
        Context context = instance;
        StringBuilder sb = new StringBuilder("startService() : ");
        sb.append(intent);
        AppLog.logDebug("Pearl_OreoCompatUtil", sb.toString());
        // Probes whether a plain startService call is allowed. Since Android O, a background app's
        // startService throws IllegalStateException. The probe catches any Exception, so a failure
        // of any kind falls back to startForegroundService.
        boolean canStartService = false;
        try {
            Intent intent2 = new Intent(context, InstantForegroundService.class);
            context.startService(intent2);
            canStartService = true;
        } catch (Exception e) {
            Log.w("Pearl_OreoCompatUtil", "canStartService() : IllegalStateException !!!");
        }
        // The probe passed: MainService is started normally. If that call still throws
        // IllegalStateException, it retries as a foreground service. Other exception types are not
        // caught here and would end onCreate.
        if (canStartService) {
            try {
                context.startService(intent);
            } catch (IllegalStateException unused) {
                Log.w("Pearl_OreoCompatUtil", "startService() : IllegalStateException !!!");
                ForegroundServiceCompat.startForegroundService(context, intent);
            }
        } else {
            // The probe failed, so MainService is started as a foreground service directly, with
            // no plain attempt first.
            ForegroundServiceCompat.startForegroundService(context, intent);
        }
        Log.i("Pearl_Application", "bindMainService()");
        Intent intent3 = new Intent(this, MainService.class);
        RpcResponse rpcResponse = this.serviceConnection;
        // 65 is BIND_AUTO_CREATE (1) plus BIND_IMPORTANT (64). The service is created if needed
        // and is treated as important to this client. The startService calls above keep it running
        // apart from this binding.
        bindService(intent3, rpcResponse, 65);
        // Each helper's static context is set before its requester is created and request is
        // called, all inside that helper's lock. Code that takes the same lock cannot see a
        // requester without its context.
        synchronized (SharedCallbacks.class) {
            Log.i("Pearl_BluetoothHeadsetStatic", "initialize()");
            SharedCallbacks.context = this;
            (SharedCallbacks.proxyRequester = new ProfileProxyRequester(this, SharedCallbacks.serviceListener, 1)).request();
        }
        synchronized (PlatformHelper.lock) {
            Log.i("Pearl_BluetoothHeadsetStatic", "initialize()");
            PlatformHelper.context = this;
            (PlatformHelper.proxyRequester = new ProfileProxyRequester(this, PlatformHelper.serviceListener, 2)).request();
        }
        synchronized (LeAudioProfile.class) {
            Log.i("Pearl_BluetoothLeAudioStatic", "initialize()");
            LeAudioProfile.context = this;
            // The LE Audio requester is created only on API 33 and above. On older devices
            // proxyRequester keeps whatever value it had, and only the context is set.
            if (Build.VERSION.SDK_INT >= 33) {
                (LeAudioProfile.proxyRequester = new ProfileProxyRequester(LeAudioProfile.context, LeAudioProfile.serviceListener, 22)).request();
            }
        }
        // The context is set before the receiver is registered. A new DeviceStateMap then replaces
        // any earlier map, so state from before this call is not carried over.
        LeAudioStateManager.context = this;
        NotificationDefaults.register(this, LeAudioStateManager.receiver, new ProfileActionFilter(1), null, 2);
        LeAudioStateManager.deviceStates = new DeviceStateMap();
        BtOperationMode operationMode = BtOperationMode.INSTANCE;
        // Same pattern as the headset helpers: context and receiver registration are done together
        // under the class lock.
        synchronized (BtOperationMode.class) {
            Log.i("Pearl_BluetoothOperationMode", "initialize()");
            BtOperationMode.context = this;
            NotificationDefaults.register(this, BtOperationMode.receiver, new ProfileActionFilter(0), null, 2);
        }
        // Creates the managers that onTerminate later tears down through the static fields and
        // routineReceiver. These must stay in step with that teardown chain.
        bluetoothManager = new BluetoothManager(this);
        coreService = new CoreService(this);
        notificationCoreService = new NotificationCoreService(this);
        routineReceiverManager = new BluetoothCacheReset(this);
        this.routineReceiver = new TypedHolder(this, 22);
        themeColorManager = new WidgetManager(this);
        // Replaces any registry that getAomManager created lazily earlier, so a caller that
        // kept the old one holds a different object.
        aomManager = new AomManager(this);
        Handler debugHandler = RingManager.handler;
        // The actions come from CoreService's namespace; the comment below the filter says which
        // component receives them.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_FIND_MY_EARBUDS_STOP");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        // RingManager.receiver listens for CoreService's call state, SCO, find-my-earbuds stop and
        // disconnect actions. onTerminate unregisters it from this context.
        NotificationDefaults.register(this, RingManager.receiver, filter, null, 4);
        // e_2.p0 is called once here and again on every configuration change.
        e_2.p0(this);
        d_2.s0(this);
        // SDK, buds log and FOTA provider setup run after all managers exist. The result of
        // getLogManager is discarded, so the call matters only for what it does when run.
        SdkInitializer.initialize(this);
        String budsLogTag = BudsLogManager.TAG;
        BudsLogWriter.getLogManager();
        FotaProviderInitializer.initialize(this);
        AppLog.logDebug("Pearl_BudsControllerMessengerManager", "sendBroadcastReady()");
        // Sent with a permission, so only receivers that hold that permission get the
        // messenger-ready broadcast. It is the last step, after everything above is set up.
        Intent intent4 = new Intent("com.samsung.accessory.obsato.ACTION_MESSENGER_READY");
        instance.sendBroadcast(intent4, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
        Log.i("Pearl_Application", "onCreate()_end");
    }

    @Override // android.app.Application, android.content.ComponentCallbacks
    public final void onLowMemory() {
        Log.i("Pearl_Application", "onLowMemory()");
        super.onLowMemory();
    }

    @Override // android.app.Application
    public final void onTerminate() {
        Log.i("Pearl_Application", "onTerminate()");
        // Reads the static field with no null check. The getClass call fails fast with
        // NullPointerException if onCreate never set it.
        CoreService coreService2 = coreService;
        coreService2.getClass();
        Log.i("Pearl_CoreService", "onDestroy()");
        // The worker is stopped before any listener is detached, so it does not act on components
        // that are being released.
        coreService2.getWorker().stop();
        d_2.C1(coreService2.context, coreService2.bluetoothManagerReadyListener);
        d_2.C1(coreService2.context, coreService2.bluetoothStateListener);
        d_2.C1(coreService2.context, coreService2.fotaListener);
        d_2.C1(coreService2.context, coreService2.deviceListener);
        d_2.C1(coreService2.context, coreService2.bluetoothEventListener);
        d_2.C1(coreService2.context, SearchUtil.dbExecutor);
        coreService2.removeListener(null);
        RetailExperienceAppSupport retailExperienceAppSupport = coreService2.retailExperienceAppSupport;
        // Null here throws through throwLateinitError. The same pattern repeats for each required
        // component below, which is why the successful path sits at the deepest nesting.
        if (retailExperienceAppSupport != null) {
            ActionReceiver actionReceiver = retailExperienceAppSupport.receiver;
            d_2.C1(retailExperienceAppSupport.context, actionReceiver);
            ThirdPartyAppSupport thirdPartyAppSupport = coreService2.thirdPartyAppSupport;
            if (thirdPartyAppSupport != null) {
                Context context = thirdPartyAppSupport.context;
                if (context != null) {
                    d_2.C1(context, thirdPartyAppSupport.receiver);
                }
                // Only checked for presence. A missing spatial sensor manager aborts teardown,
                // although nothing else is done with it here.
                if (coreService2.getSpatialSensorManager().mSpatialSensorManagerImpl == null) {
                    AppHelper.throwLateinitError("mSpatialSensorManagerImpl");
                    // throwLateinitError is expected to throw. If it ever returns, throw null
                    // still ends the method, since Java throws NullPointerException for a null
                    // throw.
                    throw null;
                }
                NeckManagerImpl neckManagerImpl = coreService2.getNeckPostureManager().neckManager;
                if (neckManagerImpl == null) {
                    AppHelper.throwLateinitError("mNeckPostureManagerImpl");
                    throw null;
                }
                Context context2 = neckManagerImpl.context;
                NeckReceiver neckReceiver = neckManagerImpl.statusReceiver;
                // Context.unregisterReceiver throws IllegalArgumentException for a receiver that
                // is not registered. These two must still be registered when teardown reaches
                // them.
                context2.unregisterReceiver(neckReceiver);
                context2.unregisterReceiver(neckManagerImpl.neckContextReceiver);
                neckManagerImpl.cancelNeckNotification();
                NeckPostureTracking searchDatabase = neckManagerImpl.neckPosture;
                searchDatabase.getClass();
                CommonUtil.logWithVersion("hpt_NeckPostureTracking", "onDestroy()");
                NeckPostureTrackingImpl neckPostureTracker = searchDatabase.nptImpl;
                neckPostureTracker.getClass();
                CommonUtil.logWithVersion("NeckPostureTrackingImpl", "onDestroy()");
                Handler handler = neckPostureTracker.mHandler;
                // The tracker's handler may be null. Message 16 is sent only when a handler
                // exists.
                if (handler != null) {
                    handler.obtainMessage(16).sendToTarget();
                }
                // quitSafely lets messages already due run and then ends the looper. The field is
                // cleared afterwards so the ended thread is not referenced again.
                if (neckPostureTracker.calibratorThread != null) {
                    neckPostureTracker.calibratorThread.quitSafely();
                    neckPostureTracker.calibratorThread = null;
                }
                if (neckPostureTracker.mMobileContextMonitorThread != null) {
                    neckPostureTracker.mMobileContextMonitorThread.quitSafely();
                    neckPostureTracker.mMobileContextMonitorThread = null;
                }
                // The ambient receiver is removed through the coreService that registered it, not
                // through coreService2.
                AmbientSoundRegistrar ambientSoundRegistrar = coreService2.coreHandler;
                if (ambientSoundRegistrar == null) {
                    AppHelper.throwLateinitError("mAmbientDuringCallNotiReceiver");
                    throw null;
                }
                ambientSoundRegistrar.coreService.removeListener(ambientSoundRegistrar.ambientReceiver);
                BgSwitchingManager bgSwitchingManager = coreService2.accessoryHelper;
                if (bgSwitchingManager == null) {
                    AppHelper.throwLateinitError("mBgSwitchingManager");
                    throw null;
                }
                // The device set is cleared while the manager's own lock is held, so code that
                // holds the same lock never sees a half-destroyed manager.
                synchronized (bgSwitchingManager) {
                    AppLog.logDebug("Pearl_BgSwitchingManager", "destroy()");
                    d_2.C1(bgSwitchingManager.context, bgSwitchingManager.bgSwitchCallback);
                    bgSwitchingManager.connectedDevices.clear();
                }
                FotaController fotaController = coreService2.fotaManager;
                // Unlike the lateinit checks above, these use checkNotNullNpe for the FOTA, hot
                // command and device data components before calling into them.
                AppHelper.checkNotNullNpe(fotaController);
                fotaController.destroy();
                HotCommandSession hotCommandSession = coreService2.hotCommandManager;
                AppHelper.checkNotNullNpe(hotCommandSession);
                DispatchingReceiver dispatchingReceiver = hotCommandSession.dispatchingReceiver;
                d_2.C1(hotCommandSession.context, dispatchingReceiver);
                ConnectionReceiverRegistrar connectionReceiverRegistrar = coreService2.deviceDataManager;
                AppHelper.checkNotNullNpe(connectionReceiverRegistrar);
                Log.i(connectionReceiverRegistrar.tag, "destroy()");
                SppConnectionManager sppConnectionManager = coreService2.sppConnectionManager;
                if (sppConnectionManager != null) {
                    // Under the manager's lock, its helper is released first. Then
                    // removeCallbacksAndMessages(null) drops every pending callback and message on
                    // its handler, so nothing queued runs after destroy.
                    synchronized (sppConnectionManager) {
                        AppLog.logDebug("Pearl_SppConnectionManager", "destroy()");
                        sppConnectionManager.helper.release();
                        sppConnectionManager.handler.removeCallbacksAndMessages(null);
                    }
                    DeviceLogManager deviceLogInfo = coreService2.getDeviceLogInfo();
                    AppLog.logDebug("Pearl_DeviceLogMgr", "destroy()");
                    CoreService coreService3 = deviceLogInfo.coreService;
                    if (coreService3 == null) {
                        AppHelper.throwLateinitError("mCoreService");
                        throw null;
                    }
                    coreService3.removeListener(deviceLogInfo.listener);
                    // Four receivers are unregistered from instance, and state is reset to 0
                    // afterwards.
                    instance.unregisterReceiver(deviceLogInfo.receiver1);
                    instance.unregisterReceiver(deviceLogInfo.receiver2);
                    instance.unregisterReceiver(deviceLogInfo.receiver3);
                    instance.unregisterReceiver(deviceLogInfo.receiver4);
                    deviceLogInfo.state = 0;
                    GameModeManager gameModeManager = coreService2.gameModeManager;
                    if (gameModeManager != null) {
                        AppLog.logDebug("Pearl_GameModeManager", "destroy()");
                        gameModeManager.featureState.release();
                        // The registry's receiver is unregistered before its set is cleared and
                        // its context nulled. Clearing the context first would make the cast fail.
                        TripleHolder receiverRegistry2 = gameModeManager.registry;
                        ((Context) receiverRegistry2.context).unregisterReceiver((BroadcastReceiver) receiverRegistry2.receiver);
                        ((Set) receiverRegistry2.receivers).clear();
                        receiverRegistry2.context = null;
                        gameModeManager.releaseResources();
                        instance.unregisterReceiver(gameModeManager.settingReceiver);
                        instance.unregisterReceiver(gameModeManager.disconnectReceiver);
                        // The reporter removes itself as a listener from its own coreService
                        // reference.
                        EarBudsUsageReporter earBudsUsageReporter = coreService2.dataSender;
                        if (earBudsUsageReporter == null) {
                            AppHelper.throwLateinitError("mEarBudsUsageReporter");
                            throw null;
                        }
                        earBudsUsageReporter.coreService.removeListener(earBudsUsageReporter);
                        // The three receivers are unregistered from fmmStatus's own context. The
                        // response timer is cancelled after them.
                        FmmStatus fmmStatus = coreService2.touchCalibrationManager;
                        if (fmmStatus != null) {
                            ReceiverDispatcher receiverDispatcher = fmmStatus.dispatcher;
                            Context context3 = fmmStatus.context;
                            context3.unregisterReceiver(receiverDispatcher);
                            context3.unregisterReceiver(fmmStatus.configReceiver);
                            context3.unregisterReceiver(fmmStatus.bondReceiver);
                            coreService2.getResponseTimer().cancel();
                            int defaultMode = Constants.DEFAULT_MODE;
                            AppHelper.checkParamNotNull(coreService2.context, "mContext");
                            // Flushes buffered log output before CoreService's end marker and the
                            // teardown of the other managers.
                            AppLog.flush();
                            Log.i("Pearl_CoreService", "onDestroy()_end");
                            // The manager's receiver goes first. Then its profiles are
                            // disconnected before they are released, and only then are the shared
                            // Bluetooth resources released.
                            BluetoothManager bluetoothManager2 = bluetoothManager;
                            bluetoothManager2.getClass();
                            AppLog.logDebug("Pearl_BluetoothManager", "destroy()");
                            int defaultState = app.bluetooth3.Constants.DEFAULT_STATE;
                            DispatchingReceiver dispatchingReceiver2 = bluetoothManager2.dispatchingReceiver;
                            d_2.C1(bluetoothManager2.context, dispatchingReceiver2);
                            bluetoothManager2.disconnectProfiles();
                            bluetoothManager2.releaseProfiles();
                            AppHelper.releaseBluetoothResources();
                            NotificationCoreService notificationCoreService2 = notificationCoreService;
                            notificationCoreService2.getClass();
                            AppLog.logDebug("Pearl_NotificationCoreService", "onDestroy()");
                            // Six receivers and two content observers are removed from the same
                            // context before the service is stopped.
                            Context context4 = notificationCoreService2.context;
                            context4.unregisterReceiver(notificationCoreService2.eventReceiver);
                            context4.unregisterReceiver(notificationCoreService2.phoneStateReceiver);
                            context4.unregisterReceiver(notificationCoreService2.audioLinkReceiver);
                            context4.unregisterReceiver(notificationCoreService2.screenReceiver);
                            context4.unregisterReceiver(notificationCoreService2.localeReceiver);
                            context4.unregisterReceiver(notificationCoreService2.disconnectReceiver);
                            context4.getContentResolver().unregisterContentObserver(notificationCoreService2.listenerAccessObserver);
                            context4.getContentResolver().unregisterContentObserver(notificationCoreService2.ttsEngineObserver);
                            ServiceController.stopService(context4);
                            notificationCoreService2.sensorManager.unregisterListener(notificationCoreService2.sensorListener);
                            notificationCoreService2.lockHelper.release();
                            // The TTS engine is shut down only if one exists. The field is cleared
                            // in both cases so no later code reuses a shut-down engine.
                            NotificationTtsCore notificationTtsCore = notificationCoreService2.ttsCore;
                            if (notificationTtsCore != null) {
                                notificationTtsCore.shutdown();
                            }
                            notificationCoreService2.ttsCore = null;
                            TaggedHolder taggedHolder = notificationCoreService2.taggedHolder;
                            d_2.C1((Context) taggedHolder.primary, (RegisteredReceiver) taggedHolder.secondary);
                            // Its helpers are released, and its observer and receiver are removed
                            // from its own context.
                            BluetoothCacheReset bluetoothCacheReset = routineReceiverManager;
                            bluetoothCacheReset.cacheHelper.release();
                            bluetoothCacheReset.context.getContentResolver().unregisterContentObserver(bluetoothCacheReset.contentObserver);
                            bluetoothCacheReset.context.unregisterReceiver(bluetoothCacheReset.receiver);
                            bluetoothCacheReset.helper.release();
                            TypedHolder typedHolder = this.routineReceiver;
                            AppLog.logDebug("Pearl_RoutineReceiverManager", "onDestroy()");
                            ((Context) typedHolder.valueA).unregisterReceiver((BroadcastReceiver) typedHolder.valueB);
                            WidgetManager widgetManager = themeColorManager;
                            Context context5 = widgetManager.context;
                            context5.unregisterReceiver(widgetManager.receiver);
                            // Exactly one of the two color sources is removed. When
                            // shouldUseDarkFontObserver is false and the API is below 27, nothing
                            // is removed, and WallpaperManager's color listeners only exist from
                            // API 27.
                            if (AppUtils.shouldUseDarkFontObserver()) {
                                ContentResolver contentResolver = context5.getContentResolver();
                                w2_2 darkFontObserver = widgetManager.darkFontObserver;
                                AppHelper.checkNotNullNpe(darkFontObserver);
                                contentResolver.unregisterContentObserver(darkFontObserver);
                            } else if (Build.VERSION.SDK_INT >= 27) {
                                WallpaperManager wallpaperManager = WallpaperManager.getInstance(context5);
                                WallpaperColorsListener wallpaperColorsListener = widgetManager.wallpaperListener;
                                AppHelper.checkNotNullNpe(wallpaperColorsListener);
                                wallpaperManager.removeOnColorsChangedListener(wallpaperColorsListener);
                            }
                            AomManager manager = aomManager;
                            // The only static manager that is null-checked. It may be a lazily
                            // built one or the one onCreate replaced it with.
                            if (manager != null) {
                                manager.context.unregisterReceiver(manager.welnetixReceiver);
                                manager.context.unregisterReceiver(manager.packageReceiver);
                                manager.context.unregisterReceiver(manager.bondReceiver);
                            }
                            // Undoes the registration of RingManager.receiver that onCreate made
                            // on this context.
                            unregisterReceiver(RingManager.receiver);
                            Log.i("Pearl_Application", "unbindMainService()");
                            // Must be the same serviceConnection object passed to bindService in
                            // onCreate.
                            unbindService(this.serviceConnection);
                            String budsLogTag = BudsLogManager.TAG;
                            // Fetches the manager again to release its queue and receiver, then
                            // clears the static instance.
                            BudsLogManager budsLogManager = BudsLogWriter.getLogManager();
                            budsLogManager.getClass();
                            AppLog.logDebug("Pearl_BudsLogManager", "destroy()");
                            WorkerHandler workerHandler = budsLogManager.logQueue;
                            AppHelper.checkNotNullNpe(workerHandler);
                            workerHandler.release();
                            instance.unregisterReceiver(budsLogManager.bondReceiver);
                            // The destroyed manager (released queue, receiver gone) is not the one to hand out again.
                            BudsLogManager.instance = null;
                            AppLog.logDebug("Pearl_FotaProviderApplication", "terminate()");
                            // On an emulator, the crash log and component shutdown are skipped.
                            // super.onTerminate still runs on every path that gets this far.
                            if (!isEmulator) {
                                CrashLogger.log("app is terminated");
                                AppComponents.instance.component.shutdown();
                            }
                            super.onTerminate();
                            return;
                        }
                        // Reached when touchCalibrationManager is null. The error-throwing tails
                        // that follow belong to the enclosing checks, from the innermost outward.
                        AppHelper.throwLateinitError("mFmmDeviceStatusReceiver");
                        throw null;
                    }
                    AppHelper.throwLateinitError("mGameModeManager");
                    throw null;
                }
                AppHelper.throwLateinitError("mSppConnectionManager");
                throw null;
            }
            AppHelper.throwLateinitError("mThirdPartyAppSupport");
            throw null;
        }
        AppHelper.throwLateinitError("mRetailExperienceAppSupport");
        throw null;
    }

    @Override // android.app.Application, android.content.ComponentCallbacks
    public final void onTrimMemory(int level) {
        // Logs every level, but only level 15, TRIM_MEMORY_RUNNING_CRITICAL, also asks the VM for
        // a garbage collection. System.gc is only a request, and the platform handling in super
        // runs for every level.
        LogUtil.logWithLevel("onTrimMemory() : level=", level, "Pearl_Application");
        if (level == 15) {
            Log.i("Pearl_Application", "onTrimMemory() : System.gc()");
            System.gc();
        }
        super.onTrimMemory(level);
    }
}
