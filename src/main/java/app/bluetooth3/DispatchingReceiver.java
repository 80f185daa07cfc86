/*
 * Routes broadcasts by a fixed type code: register adds the intent actions for that type, and
 * onReceive casts target to the object that type works with and updates it. The types cover
 * Bluetooth adapter on and off for a BluetoothManager, forwarding to a DeviceTargetFilter's
 * receivers, and notification-service activation on device connect or disconnect. Others cover
 * logging, tracking devices through re-pair and bonding, and refreshing the ambient-during-calls
 * and in-ear-detection screens on call updates. register and onReceive must agree on type, since
 * each onReceive branch checks only the actions register subscribed to.
 */
package app.bluetooth3;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.appcompat.widget.SeslSwitchBar;

import app.consent.AddressUtils;
import app.consent.RegisteredReceiver;
import app.core.CommonHelpers;
import app.database.BluetoothCacheReset;
import app.listeners.AppHelper;
import app.noise.BudsLogWriter;
import app.persistence.TaggedHolder;
import bluetooth.filter.DeviceTargetFilter;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.notification.NotificationListener;
import com.samsung.accessory.obsato.module.mainmenu.AmbientDuringCallsActivity;
import com.samsung.accessory.obsato.module.mainmenu.InEarDetectionActivity;
import logging.AppLog;
import res.IdRes;
import util.AppUtils;

import java.util.HashSet;

public final class DispatchingReceiver extends RegisteredReceiver {
    /**
     * Selects both the subscribed actions and the handling branch; any value other than 0 to 5
     * falls to the default, in-ear-detection, branch in both methods.
     */
    public final int type;
    /**
     * Object the handler acts on, with its class depending on type: BluetoothManager for 0,
     * DeviceTargetFilter for 1 and 4, TaggedHolder for 2, AmbientDuringCallsActivity for 5 and
     * InEarDetectionActivity otherwise. A mismatch throws ClassCastException when a matching
     * broadcast arrives, and type 3 never reads it.
     */
    public final Object target;

    public DispatchingReceiver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void register(IntentFilter intentFilter) {
        switch (this.type) {
            case 0:
                intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                break;
            case 1:
                intentFilter.addAction("com.samsung.bluetooth.a2dp.intent.action.DUAL_PLAY_MODE_ENABLED");
                intentFilter.addAction("com.samsung.android.bluetooth.audiocast.action.device.AUDIO_SHARING_MODE_CHANGED");
                intentFilter.addAction("com.samsung.android.bluetooth.audiocast.action.device.CONNECTION_STATE_CHANGED");
                break;
            case 2:
                intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED");
                intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
                break;
            case 3:
                intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY");
                intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
                break;
            case 4:
                intentFilter.addAction("com.samsung.bluetooth.device.action.RE_PAIR_FOR_LEAUDIO");
                intentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
                break;
            case 5:
                intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
                intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
                intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SIDETONE_UPDATE");
                break;
            default:
                intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
                intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
                intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_PATH_CONTROL_UPDATE");
                intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.MSG_ID_MULTYPOINT_INFO");
                break;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Fallback text used in the type 1 log line when the intent or its action is null.
        String str = "null";
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                String actionChecked = CommonHelpers.getActionChecked(context, "context", intent, "intent");
                if (actionChecked == null) {
                    actionChecked = "null";
                }
                AppLog.debug("Pearl_BluetoothManager", "onReceive() : " + actionChecked);
                String action = intent.getAction();
                // A null action is compared as the text "null", so it never matches and the
                // broadcast is only logged.
                if (AppHelper.equalsNullSafe(action != null ? action : "null", "android.bluetooth.adapter.action.STATE_CHANGED")) {
                    int intExtra = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1);
                    int intExtra2 = intent.getIntExtra("android.bluetooth.adapter.extra.PREVIOUS_STATE", -1);
                    AppLog.debug("Pearl_BluetoothManager", "BluetoothAdapter.ACTION_STATE_CHANGED : "
                            + AddressUtils.bluetoothStateName(intExtra) + " (from "
                            + AddressUtils.bluetoothStateName(intExtra2) + ")");
                    // State values follow BluetoothAdapter: 10 is STATE_OFF and 12 is STATE_ON.
                    // Intermediate states such as turning on or off, and -1 when the extra is
                    // absent, are only logged. Each handled state runs its handle step before its
                    // notify step.
                    if (intExtra != 10) {
                        if (intExtra == 12) {
                            BluetoothManager bluetoothManager = (BluetoothManager) obj;
                            bluetoothManager.handleStateOn();
                            bluetoothManager.notifyStateOn();
                            break;
                        }
                    } else {
                        BluetoothManager bluetoothManager2 = (BluetoothManager) obj;
                        bluetoothManager2.handleStateOff();
                        bluetoothManager2.notifyStateOff();
                        return;
                    }
                }
                break;
            case 1:
                // Unlike the other types, this one tolerates a null intent, both in the log line
                // and by passing it on unchanged to the receivers.
                if (intent != null) {
                    String action2 = intent.getAction();
                    if (action2 != null) {
                        str = action2;
                    }
                }
                AppLog.debug("Pearl_MaxBufferReceiver", "_onReceive() : " + str);
                DeviceTargetFilter deviceTargetFilter = (DeviceTargetFilter) obj;
                // Every receiver in the filter's targets set gets the same context and intent, in
                // the set's iteration order, which HashSet does not fix.
                for (BroadcastReceiver receiver : (HashSet<BroadcastReceiver>) (HashSet) deviceTargetFilter.targets) {
                    receiver.onReceive(context, intent);
                }
                break;
            case 2:
                AppLog.debug("Pearl_NotificationListenerBindManagerV2", "onReceive() : " + intent.getAction());
                String action4 = intent.getAction();
                // Calling getClass() on the action makes a null action throw NullPointerException
                // here instead of falling through.
                action4.getClass();
                if (!action4.equals("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED")) {
                    if (action4.equals("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED")) {
                        TaggedHolder taggedHolder = (TaggedHolder) obj;
                        // Activates on connect only if NotificationListener is not already
                        // connected, and deactivates on disconnect only if it is, so repeated
                        // broadcasts do not repeat the action.
                        if (!NotificationListener.isConnected()) {
                            taggedHolder.activateNotificationService();
                        }
                        break;
                    }
                } else {
                    TaggedHolder taggedHolder = (TaggedHolder) obj;
                    taggedHolder.getClass();
                    if (NotificationListener.isConnected()) {
                        TaggedHolder.deactivateNotificationService();
                    }
                    break;
                }
                break;
            case 3:
                // Checks that context and intent are non-null and only writes the action to the
                // log; target is not used for this type.
                AppHelper.checkParamNotNull(context, "context");
                AppHelper.checkParamNotNull(intent, "intent");
                BudsLogWriter.log("Pearl_HotCommandManager", "onReceive() : " + intent.getAction());
                break;
            case 4:
                try {
                    AppLog.info("Pearl_ExceptionToIgnoreDeleteDevice", "onReceive() : " + intent.getAction());
                    // A missing device extra leaves this null; the getAddress call below then
                    // throws inside the inner try, and the device counts as not a plugin device.
                    BluetoothDevice bluetoothDevice3 = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    boolean zIsPluginDevice;
                    try {
                        // Looks the address up in the device registry and tests its package name;
                        // a failed lookup or a null result is logged and treated as not a plugin
                        // device, so nothing changes.
                        zIsPluginDevice = BluetoothCacheReset.isPluginDevice(
                                Application.routineReceiverManager.queryDeviceByAddress(bluetoothDevice3.getAddress()).packageName);
                    } catch (Throwable th5) {
                        Log.e("Pearl_ExceptionToIgnoreDeleteDevice", "isPluginDevice() : Exception : " + th5.getMessage());
                        zIsPluginDevice = false;
                    }
                    if (zIsPluginDevice) {
                        String action5 = intent.getAction();
                        // Each hash check is followed by equals on the full action, so only the
                        // two exact actions can pick a branch.
                        int iHashCode = action5.hashCode();
                        // 0: re-pair for LE audio, 1: bond state changed, -1: anything else
                        int actionIndex = -1;
                        if (iHashCode == -1283845459) {
                            if (action5.equals("com.samsung.bluetooth.device.action.RE_PAIR_FOR_LEAUDIO")) {
                                actionIndex = 0;
                            }
                        } else if (iHashCode == 2116862345 && action5.equals("android.bluetooth.device.action.BOND_STATE_CHANGED")) {
                            actionIndex = 1;
                        }
                        if (actionIndex != 0) {
                            if (actionIndex == 1) {
                                // Integer.MIN_VALUE is the default when the extra is missing, so
                                // such a broadcast never matches 12, which BluetoothDevice defines
                                // as BOND_BONDED.
                                int intExtra3 = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", Integer.MIN_VALUE);
                                DeviceTargetFilter deviceTargetFilter2 = (DeviceTargetFilter) obj;
                                // Removes the device from the filter only after it has finished
                                // bonding and only if it was being tracked; together with the
                                // re-pair branch, a device stays in the filter from the re-pair
                                // request until bonding completes.
                                if (deviceTargetFilter2.isTargetDevice2(bluetoothDevice3.getAddress()) && intExtra3 == 12) {
                                    DeviceTargetFilter.removeTarget2(deviceTargetFilter2, bluetoothDevice3);
                                    break;
                                }
                            }
                        } else {
                            DeviceTargetFilter.addTarget2((DeviceTargetFilter) obj, bluetoothDevice3);
                            break;
                        }
                    }
                } catch (Throwable th6) {
                    // Any other failure in this branch is logged and swallowed, so it does not
                    // escape onReceive.
                    Log.e("Pearl_ExceptionToIgnoreDeleteDevice", "onReceive() : Exception : " + th6.getMessage());
                }
                break;
            case 5:
                AppLog.debug("Pearl_AmbientDuringCallsActivity", "fragment onReceive : " + intent.getAction());
                String action6 = intent.getAction();
                // Makes a null action fail here, before the string switch, which would also throw
                // NullPointerException on null.
                action6.getClass();
                switch (action6) {
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
                        AmbientDuringCallsActivity ambientDuringCallsActivity = (AmbientDuringCallsActivity) obj;
                        // The switch bar and the description layout each get
                        // !AppUtils.isCallActive(), computed separately for each N0 call.
                        com.bumptech.glide.c_2.N0(ambientDuringCallsActivity.switchBar, !AppUtils.isCallActive());
                        com.bumptech.glide.c_2.N0(ambientDuringCallsActivity.findViewById(IdRes.layout_ambient_during_calls_desc), !AppUtils.isCallActive());
                        break;
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SIDETONE_UPDATE":
                        AmbientDuringCallsActivity ambientDuringCallsActivity2 = (AmbientDuringCallsActivity) obj;
                        // The switch is changed only when its b() value differs from
                        // settings.sideToneOn; updating is set just before setChecked and is not
                        // cleared by this receiver.
                        if (ambientDuringCallsActivity2.switchBar.b() != ambientDuringCallsActivity2.settings.sideToneOn) {
                            ambientDuringCallsActivity2.updating = true;
                            ambientDuringCallsActivity2.switchBar.setChecked(ambientDuringCallsActivity2.settings.sideToneOn);
                            break;
                        }
                        break;
                }
                break;
            default:
                // Default type: the same call-state handling for the in-ear-detection screen, plus
                // syncing the switch with callPathControl.
                AppLog.debug("Pearl_InEarDetectionActivity", "fragment onReceive : " + intent.getAction());
                String action7 = intent.getAction();
                action7.getClass();
                switch (action7) {
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
                        InEarDetectionActivity inEarDetectionActivity = (InEarDetectionActivity) obj;
                        com.bumptech.glide.c_2.N0(inEarDetectionActivity.switchBar, !AppUtils.isCallActive());
                        com.bumptech.glide.c_2.N0(inEarDetectionActivity.findViewById(IdRes.layout_in_ear_desc), !AppUtils.isCallActive());
                        break;
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_PATH_CONTROL_UPDATE":
                        InEarDetectionActivity inEarDetectionActivity2 = (InEarDetectionActivity) obj;
                        SeslSwitchBar seslSwitchBar = inEarDetectionActivity2.switchBar;
                        // Only this branch checks switchBar for null; the call-state branch
                        // above uses it directly.
                        if (seslSwitchBar != null && seslSwitchBar.b() != inEarDetectionActivity2.settings.callPathControl) {
                            inEarDetectionActivity2.updating = true;
                            inEarDetectionActivity2.switchBar.setChecked(inEarDetectionActivity2.settings.callPathControl);
                            break;
                        }
                        break;
                    case "com.samsung.accessory.obsato.core.service.CoreService.MSG_ID_MULTYPOINT_INFO":
                        break;
                }
                break;
        }
    }
}
