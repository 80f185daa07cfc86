/*
 * Builds the whole engine in its constructor. It starts a worker thread, creates the helpers
 * (several of them share the one serial connection manager) and registers five receivers, then
 * queues a task that connects once the Bluetooth manager is up. createMessage turns each frame
 * from the link into a typed message by the opcode at index 3. onSppMessage writes status into the
 * shared state object, broadcasts it, and passes the message on to the message handler and to a
 * snapshot of the listeners. Connect and disconnect requests are posted to the worker so they run
 * one at a time in the order asked.
 */
package pearl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import app.bluetooth3.BluetoothManager;
import bluetooth.filter.GameModeManager;
import app.connection.ConnectionReceiverRegistrar;
import app.consent.AddressUtils;
import app.consent.ResponseTimer;
import app.device.DeviceInfo;
import app.device.DeviceSettings;
import app.hotcommand.HotCommandSession;
import app.listeners.AppHelper;
import app.message.AdaptiveEqStatusMessage;
import app.message.BaseMessage;
import app.message.CradleSerialNumberMessage;
import app.message.DataMessage;
import app.message.DualFlagStatus;
import app.message.FlagMsg;
import app.message.FotaBinaryInfo;
import app.message.FotaControl;
import app.message.FotaDownloadData;
import app.message.FotaUpdateStatus;
import app.message.FlagResponse;
import app.message.FlagStatus;
import app.message.FmmConfig;
import app.message.LongVersionInfo;
import app.message.MsgBooleanStatus;
import app.message.MsgExtendedStatusUpdated;
import app.message.NoiseControlsMsg;
import app.message.SelfDiagnosticsResult;
import app.message.SkuInfoMessage;
import app.message.StatusUpdatedMessage;
import app.message.TwoByteMessage;
import app.message.UsageReportMessage;
import app.notification.MultiTaskRunnable;
import findmy.FmmStatus;
import util.AppUtils;

import com.bumptech.glide.d_2;
import com.samsung.accessory.hearablemgr.core.service.message.MsgTouchPadOther;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.obsato.core.service.FotaManager;
import com.samsung.accessory.obsato.core.service.SpatialSensorManager;
import com.samsung.accessory.obsato.core.service.message.MsgLogSessionClose;
import com.samsung.accessory.obsato.core.service.message.MsgLogSessionOpen;
import com.samsung.accessory.obsato.core.service.util.App2AppUtil;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The earbud engine: owns the serial link to the selected earbuds, turns the frames read from it
 * into messages, keeps the earbuds' state (one EarBudsInfo, which the main family reads as
 * DeviceSettings under several names) and tells the screens through the CoreService.ACTION_*
 * broadcasts. Built once by Application.onCreate; its jobs run on the worker thread.
 */
public class CoreService {
    /**
     * Every broadcast action is this prefix followed by a name, such as ACTION_PREFIX +
     * "ACTION_DEVICE_CONNECTED", so a receiver must match the whole string.
     */
    public static final String ACTION_PREFIX = "com.samsung.accessory.obsato.core.service.CoreService.";
    /**
     * Opcodes of the two status reports the earbuds send unasked (and on request).
     */
    public static final byte MSG_ID_STATUS_UPDATED = 96;
    /**
     * createMessage switches on these constants, so changing one changes which frames become
     * status messages.
     */
    public static final byte MSG_ID_EXTENDED_STATUS_UPDATED = 97;
    /**
     * The earbuds were touched and held where that gesture is set to open another app; the
     * payload's first byte is 1 for the left earbud, 2 for the right.
     */
    public static final byte MSG_ID_TOUCHPAD_OTHER_OPTION = 98;
    /**
     * Opcodes whose traffic is not written to the log.
     */
    public static final HashSet SILENT_MSG_IDS = new HashSet();

    /**
     * The context passed to the constructor; broadcasts and most helper managers are built from
     * it.
     */
    public final Context context;
    public final EarBudsInfo earBudsInfo = new EarBudsInfo();
    /**
     * One state object; the callers read it under all of these names.
     */
    public final DeviceSettings deviceStatus = earBudsInfo;
    /**
     * onSppMessage writes through deviceStatus, and a reader using settings or earbudsState sees
     * the same values at once, because no copy is made.
     */
    public final DeviceSettings deviceSettings = earBudsInfo;
    public final DeviceSettings settings = earBudsInfo;
    public final DeviceSettings earbudsState = earBudsInfo;
    public final DeviceSettings deviceState = earBudsInfo;
    /** The colour theme the touch-and-hold option rows are drawn in (0: the default). */
    public int colorTheme;
    public final DeviceSettings earbudsStatus = earBudsInfo;
    public final DeviceSettings eqSettings = earBudsInfo;
    public final DeviceSettings gearManager = earBudsInfo;
    public final DeviceSettings device = earBudsInfo;
    public final EarBudsInfo earBudsStatus = earBudsInfo;
    /**
     * sppInfo and deviceInfo are one object; on connect, updateConnectionState gives it the same
     * address as earBudsInfo.
     */
    public final DeviceInfo sppInfo = new DeviceInfo();
    public final DeviceInfo deviceInfo = sppInfo;

    public final Worker worker;
    public final ResponseTimer responseTimer;
    public final SppMessageHandler messageHandler;
    public SppConnectionManager sppConnectionManager;
    public final MultiTaskRunnable reconnectRunnable;
    /**
     * Guarded by this object's lock. addListener and removeListener are synchronized, and
     * onSppMessage copies the list under the lock before calling out.
     */
    public final ArrayList<PostponeInfo> listeners = new ArrayList<>();
    public BluetoothDevice connectedDevice;
    /**
     * The link state: 0 disconnected, 1 connecting, 2 connected, and any other value is broadcast
     * as disconnecting. It starts at 0.
     */
    public int connectionState;
    /**
     * Cleared on disconnect; isExtendedStatusReady needs it true together with state 2.
     */
    public boolean wasConnected;
    /**
     * Set when an extended status arrives or on emulation, and cleared on disconnect.
     */
    public boolean ready;

    /**
     * The five receivers are CoreReceivers told apart by the number 0 to 4 given to each; all are
     * registered in the constructor.
     */
    public final CoreReceiver fotaListener;
    public final CoreReceiver bluetoothStateListener;
    public final CoreReceiver deviceListener;
    public final CoreReceiver bluetoothManagerReadyListener;
    public final CoreReceiver bluetoothEventListener;

    public RetailExperienceAppSupport retailExperienceAppSupport;
    public ThirdPartyAppSupport thirdPartyAppSupport;
    public AmbientSoundRegistrar coreHandler;
    public BgSwitchingManager accessoryHelper;
    public NeckManagerHolder neckPostureManager;
    public SpatialSensorManager spatialSensorManager;
    public EarBudsUsageReporter dataSender;
    public FotaController fotaManager;
    public HotCommandSession hotCommandManager;
    public ConnectionReceiverRegistrar deviceDataManager;
    public GameModeManager gameModeManager;
    public DeviceLogManager deviceLogManager;
    public FmmStatus touchCalibrationManager;

    public CoreService(Context context) {
        Log.i("Pearl_CoreService", "onCreate()");
        this.context = context;
        HandlerThread thread = new HandlerThread("Pearl_CoreService");
        // The thread is started before Worker is built, since a HandlerThread has a looper only
        // once it runs.
        thread.start();
        this.worker = new Worker(thread);
        this.responseTimer = new ResponseTimer(new CallbackHandler(this));
        this.messageHandler = new SppMessageHandler(this);
        // The spatial sensor and neck managers below are given this same connection manager, so it
        // has to exist before them.
        this.sppConnectionManager = new SppConnectionManager(messageHandler);
        this.reconnectRunnable = new MultiTaskRunnable(this);
        this.fotaListener = new CoreReceiver(this, 0);
        this.bluetoothStateListener = new CoreReceiver(this, 1);
        this.deviceListener = new CoreReceiver(this, 2);
        this.bluetoothManagerReadyListener = new CoreReceiver(this, 3);
        this.bluetoothEventListener = new CoreReceiver(this, 4);
        d_2.V0(context, fotaListener, 2);
        d_2.V0(context, bluetoothStateListener, 2);
        d_2.V0(context, deviceListener, 2);
        d_2.V0(context, bluetoothManagerReadyListener, 2);
        d_2.V0(context, bluetoothEventListener, 2);
        this.retailExperienceAppSupport = new RetailExperienceAppSupport(context);
        this.thirdPartyAppSupport = new ThirdPartyAppSupport(context);
        this.coreHandler = new AmbientSoundRegistrar(this);
        this.accessoryHelper = new BgSwitchingManager(context);
        // Built after sppConnectionManager because it takes that manager as an argument.
        this.spatialSensorManager = new SpatialSensorManager(context, this, sppConnectionManager);
        this.neckPostureManager = new NeckManagerHolder(context, this, sppConnectionManager);
        this.dataSender = new EarBudsUsageReporter(this);
        this.fotaManager = new FotaManager(this, context);
        this.hotCommandManager = new HotCommandSession(this, context);
        this.deviceDataManager = new ConnectionReceiverRegistrar(context);
        this.gameModeManager = new GameModeManager(context);
        this.deviceLogManager = new DeviceLogManager(this);
        this.touchCalibrationManager = new FmmStatus(context);
        // The manager may already be up; otherwise its ACTION_READY arrives at
        // bluetoothManagerReadyListener.
        worker.post(new CoreTask(this, 1));
        Log.i("Pearl_CoreService", "onCreate()_end");
    }

    /**
     * The frame read from the earbuds as the message class its opcode carries.
     */
    public static BaseMessage createMessage(byte[] frame) {
        // The opcode sits at index 3, so a frame shorter than four bytes throws
        // ArrayIndexOutOfBoundsException. Opcodes are signed bytes, so values above 127 appear as
        // negatives such as -98.
        byte opcode = frame[3];
        switch (opcode) {
            case MSG_ID_STATUS_UPDATED:
                return new StatusUpdatedMessage(frame);
            case MSG_ID_EXTENDED_STATUS_UPDATED:
                return new MsgExtendedStatusUpdated(frame);
            case 64:
                return new UsageReportMessage(frame);
            case MSG_ID_TOUCHPAD_OTHER_OPTION:
                return new MsgTouchPadOther(frame);
            case -98:
                return new TwoByteMessage(frame);
            case -37:
                return new AdaptiveEqStatusMessage(frame);
            case 34:
                return new SkuInfoMessage(frame);
            case 41:
                return new LongVersionInfo(frame);
            case -51:
                return new CradleSerialNumberMessage(frame);
            case -83:
                return new DataMessage(frame);
            case -84:
                return new FmmConfig(frame);
            case 119:
                return new NoiseControlsMsg(frame);
            case -101:
                return new FlagStatus(frame);
            case -100:
                return new DualFlagStatus(frame);
            case -102:
                return new FlagResponse(frame);
            case -74:
                return new MsgBooleanStatus(frame);
            case -73:
                return new FlagMsg(frame);
            case -22:
            case -4:
            case -6:
            case -5:
            case -23:
            case 45:
                // Six opcodes share one class, which is given the opcode to tell them apart.
                return new SelfDiagnosticsResult(opcode, frame);
            case 58:
                return new MsgLogSessionOpen(frame);
            case 59:
                return new MsgLogSessionClose(frame);
            case -69:
                return new FotaBinaryInfo(frame);
            case -68:
                return new FotaControl(frame);
            case -67:
                return new FotaDownloadData(frame);
            case -66:
                return new FotaUpdateStatus(frame);
            default:
                // An unknown opcode still yields a BaseMessage, which onSppMessage passes on to
                // the message handler.
                return new BaseMessage(frame);
        }
    }

    public static BluetoothManager getBluetoothManager() {
        return Application.bluetoothManager;
    }

    /**
     * Reconnect only to the selected earbuds, and only while the phone's audio profiles are up.
     */
    public static boolean isAutoReconnectSppCondition(CoreService coreService, BluetoothDevice device) {
        // A null device, or one whose address differs from the saved one, is refused before the
        // Bluetooth manager is asked.
        if (device == null || !AppUtils.isSameAddress(device.getAddress(), AppUtils.getSavedAddress())) {
            return false;
        }
        BluetoothManager bluetoothManager = getBluetoothManager();
        // A manager that isn't ready refuses. Otherwise either profile at state 2 is enough, the
        // same value checkHeadsetA2dpDisconnected treats as up.
        return bluetoothManager.isReady() && (bluetoothManager.getHeadsetState(device) == 2 || bluetoothManager.getA2dpState(device) == 2);
    }

    public final Worker getWorker() {
        return worker;
    }

    public final ResponseTimer getResponseTimer() {
        return responseTimer;
    }

    public final EarBudsInfo getEarBudsInfo() {
        return earBudsInfo;
    }

    public final SpatialSensorManager getSpatialSensorManager() {
        return spatialSensorManager;
    }

    public final NeckManagerHolder getNeckPostureManager() {
        return neckPostureManager;
    }

    public final DeviceLogManager getDeviceLogManager() {
        return deviceLogManager;
    }

    public final DeviceLogManager getDeviceLogInfo() {
        return deviceLogManager;
    }

    public final DeviceLogManager getDeviceController() {
        return deviceLogManager;
    }

    /** The earbuds' log is being extracted (the verification screen's dump). */
    public final boolean isDeviceLogExtractionWorking() {
        // Any non-zero extraction state counts as working.
        return deviceLogManager.extractionState != 0;
    }

    public final Context getAppContext() {
        return context;
    }

    public final synchronized void addListener(PostponeInfo listener) {
        // A duplicate is ignored, so a listener added twice still gets each message once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * A null listener removes every listener.
     */
    public final synchronized void removeListener(PostponeInfo listener) {
        if (listener == null) {
            listeners.clear();
        } else {
            // Removing a listener that isn't in the list changes nothing.
            listeners.remove(listener);
        }
    }

    public final void sendIntent(Intent intent) {
        AppUtils.sendBroadcast(context, intent);
    }

    public final boolean sendSppMessage(BaseMessage message) {
        // The field is read once into a local, so the null check and the send use the same
        // manager. The result is false when there is no manager or it refuses the message.
        SppConnectionManager manager = sppConnectionManager;
        return manager != null && manager.sendMessage(message);
    }

    public final boolean sendMessage(BaseMessage message) {
        return sendSppMessage(message);
    }

    public final boolean sendRequest(BaseMessage message) {
        return sendSppMessage(message);
    }

    public final int getConnectionState() {
        return connectionState;
    }

    public final int getConnectionStateValue() {
        return connectionState;
    }

    public final int getState() {
        return connectionState;
    }

    public final boolean isConnected() {
        // Only state 2 counts; connecting (1) is not connected.
        return connectionState == 2;
    }

    /** Connected, to the earbuds with this address. */
    public final boolean isConnected(String address) {
        // Addresses are compared with AppUtils.isSameAddress rather than equals. The result is
        // false while no device is kept.
        return isConnected() && connectedDevice != null && AppUtils.isSameAddress(connectedDevice.getAddress(), address);
    }

    public final boolean isDeviceConnected() {
        return connectionState == 2;
    }

    /**
     * Connected and the extended status has been read.
     */
    public final boolean isExtendedStatusReady() {
        return connectionState == 2 && wasConnected;
    }

    public final boolean isDeviceReady() {
        return isExtendedStatusReady();
    }

    public final BluetoothDevice getConnectedDevice() {
        return connectedDevice;
    }

    public final BluetoothDevice getDevice() {
        return connectedDevice;
    }

    public final boolean hasDeviceAddress() {
        // Only the saved address is checked; the connection state plays no part.
        return AppUtils.getSavedAddress() != null;
    }

    /**
     * Connects to the selected earbuds on the worker (CoreTask 0), once their audio profiles are
     * up.
     */
    public final void connectToDevice() {
        Log.i("Pearl_CoreService", "connectToDevice()");
        // The worker runs one job at a time, so a connect posted here runs after any disconnect
        // asked for earlier.
        worker.post(new CoreTask(this, 0));
    }

    public final void connectDevice() {
        connectToDevice();
    }

    public final void requestConnection() {
        connectToDevice();
    }

    public final void disconnectToDevice() {
        // CoreTask 3 goes on the same worker, so it runs after any connect posted before it.
        worker.post(new CoreTask(this, 3));
    }

    public final void connectSppByProfile(BluetoothDevice device) {
        // device must not be null; its address is masked before it is logged.
        Log.i("Pearl_CoreService", "connectSppByProfile() : " + AddressUtils.maskAddress(device.getAddress()));
        // Connects at once on the calling thread, skipping both the worker and the checks of
        // isAutoReconnectSppCondition.
        sppConnectionManager.connect(device);
    }

    public final void disconnectSpp() {
        Log.i("Pearl_CoreService", "disconnectSpp()");
        // The current manager is passed to the static disconnect.
        SppConnectionManager.disconnect(sppConnectionManager);
    }

    /**
     * The phone's headset or A2DP link to the connected earbuds went down: the serial link goes
     * with it.
     */
    public final void checkHeadsetA2dpDisconnected(BluetoothDevice device) {
        BluetoothManager bluetoothManager = getBluetoothManager();
        // Acts only for the connected earbuds and only when both headset and A2DP are down; while
        // either profile is up, the serial link stays.
        if (device.equals(connectedDevice) && bluetoothManager.getHeadsetState(device) != 2 && bluetoothManager.getA2dpState(device) != 2) {
            disconnectSpp();
        }
    }

    /**
     * Called once the Bluetooth manager is ready: connect to the selected earbuds.
     */
    public final void onBluetoothManagerReady() {
        Log.i("Pearl_CoreService", "onBluetoothManagerReady()");
        // Without a saved address there is nothing to connect to, so nothing is posted.
        if (hasDeviceAddress()) {
            connectToDevice();
        }
    }

    /**
     * Keeps the new serial link state and broadcasts it. On connect the session requests go out;
     * on disconnect the extended status has to be read again.
     */
    public final void updateConnectionState(BluetoothDevice device, int state) {
        // A repeated state returns here, so no duplicate broadcast goes out and the initial
        // requests are sent once per connect.
        if (connectionState == state) {
            return;
        }
        connectionState = state;
        switch (state) {
            case 0:
                // Clearing both flags means the next connection waits for a fresh extended status
                // before it counts as ready.
                wasConnected = false;
                ready = false;
                sendIntent(new Intent(ACTION_PREFIX + "ACTION_DEVICE_DISCONNECTED"));
                return;
            case 1:
                sendIntent(new Intent(ACTION_PREFIX + "ACTION_DEVICE_CONNECTING"));
                return;
            case 2:
                connectedDevice = device;
                // Both the state object and the device info take the address, so device must not
                // be null when the state is 2.
                earBudsInfo.address = sppInfo.address = device.getAddress();
                sendIntent(new Intent(ACTION_PREFIX + "ACTION_DEVICE_CONNECTED"));
                // The requests go out after the connected broadcast, so the screens learn of the
                // link before any replies arrive.
                messageHandler.sendInitialRequests();
                return;
            default:
                // Any state other than 0, 1 or 2, for example 3, is broadcast as disconnecting.
                sendIntent(new Intent(ACTION_PREFIX + "ACTION_DEVICE_DISCONNECTING"));
        }
    }

    /**
     * One message from the earbuds: the status reports update the state and are broadcast, the
     * first extended status makes the device ready, then the message handler and every listener
     * get it.
     */
    public final void onSppMessage(BaseMessage message) {
        // Opcodes in SILENT_MSG_IDS skip only this log line; the message is still handled and
        // passed on.
        if (!SILENT_MSG_IDS.contains(message.opcode)) {
            Log.d("Pearl_CoreService", "onSppMessage() : " + message.opcode);
        }
        if (message instanceof StatusUpdatedMessage) {
            ((StatusUpdatedMessage) message).copyTo(deviceStatus);
            sendIntent(new Intent(ACTION_PREFIX + "ACTION_MSG_ID_STATUS_UPDATED"));
        } else if (message instanceof MsgExtendedStatusUpdated) {
            ((MsgExtendedStatusUpdated) message).applyTo(deviceStatus);
            // ready is set before the broadcast, so a screen reacting to it already sees the
            // device as ready.
            ready = true;
            sendIntent(new Intent(ACTION_PREFIX + "ACTION_MSG_ID_EXTENDED_STATUS_UPDATED"));
            // CoreTask 2 runs here on the calling thread rather than being posted to the worker.
            new CoreTask(this, 2).run();
        } else if (message instanceof MsgTouchPadOther) {
            // A value of 1 picks left; any other value is treated as right.
            String side = ((MsgTouchPadOther) message).touchpadOtherOptionValue == 1 ? "left" : "right";
            String packageName = AppHelper.getStringForCurrentDevice("preference_touchpad_other_option_" + side + ".package_name", "");
            // An empty preference means no app was chosen for that side, so no event is sent.
            if (!packageName.isEmpty()) {
                App2AppUtil.sendPUIEventTo(packageName);
            }
        } else {
            // Only messages of other classes reach the message handler; the three kinds above are
            // dealt with here. Listeners below still get every message.
            messageHandler.handleMessage(message, deviceStatus);
        }
        ArrayList<PostponeInfo> copy;
        synchronized (this) {
            // The copy is taken under the lock and the listeners are called outside it, so a
            // listener that adds or removes listeners does not change the list being walked.
            copy = new ArrayList<>(listeners);
        }
        for (PostponeInfo listener : copy) {
            listener.onSppMessage4(message);
        }
    }

    /**
     * On an emulator there are no earbuds: the service reports them connected and ready, so the
     * screens can be shown.
     */
    public final void emulateConnected() {
        Log.i("Pearl_CoreService", "emulateConnected()");
        // Sets the state directly instead of through updateConnectionState. No initial requests go
        // out and connectedDevice stays as it was.
        connectionState = 2;
        ready = true;
        sendIntent(new Intent(ACTION_PREFIX + "ACTION_DEVICE_CONNECTED"));
        // Runs the same CoreTask 2 as a real extended status does, on the calling thread.
        new CoreTask(this, 2).run();
    }

    /**
     * A busy device is in the middle of a session the user started (connecting or connected).
     */
    public final boolean isBusy() {
        // Disconnected (0) and the disconnecting state 3 are not busy.
        return connectionState == 1 || connectionState == 2;
    }

    /**
     * The worker thread of the service: every job of CoreService runs here in order.
     */
    public static final class Worker extends Handler {
        /**
         * Kept so that stop can end the thread the looper runs on.
         */
        public final HandlerThread thread;

        public Worker(HandlerThread thread) {
            super(thread.getLooper());
            this.thread = thread;
        }

        public final void stop() {
            // Queued jobs are dropped first, so quitSafely has nothing left to run and no job
            // starts after stop.
            removeCallbacksAndMessages(null);
            thread.quitSafely();
        }
    }
}
