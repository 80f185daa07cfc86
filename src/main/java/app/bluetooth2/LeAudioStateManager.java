/*
 * Merges the LE Audio connection state of a device with that of its pair device into one
 * integrated state, and broadcasts it when it differs from the value last recorded.
 * getIntegratedState returns 0 for a device that is not in the connected LE Audio list, and
 * otherwise queries the proxy and integrates. handleConnectionStateChanged picks a headset-class
 * target, integrates the incoming state, and compares the result with deviceStates, keyed by the
 * target's address. On a change it sends an internal broadcast, then removes the entry for state 0
 * or stores the new state. deviceStates and context are not assigned here and must be set before
 * events arrive.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.consent.AddressUtils;
import app.core.CommonHelpers;
import app.listeners.AppHelper;
import util.AppUtils;

import com.samsung.accessory.obsato.common.bluetooth.BluetoothDeviceUtil;
import com.bumptech.glide.e_2;

import app.bluetooth.ProfileStateReceiver;

import text.StringUtils;

import logutil.LogUtil;

import com.samsung.accessory.obsato.common.util.SendBroadcastUtil;

import logging.AppLog;

public abstract class LeAudioStateManager {
    // Combined state, indexed by [device state][pair device state]
    public static final int[][] stateTable = {new int[]{0, 1, 2, 3}, new int[]{1, 1, 2, 1}, new int[]{2, 2, 2, 2}, new int[]{3, 1, 2, 3}};
    
    /**
     * Maps a target address to the last integrated state broadcast for it. A state of 0 is kept as
     * a missing entry, not as a stored 0.
     */
    public static DeviceStateMap deviceStates;
    public static final ProfileStateReceiver receiver = new ProfileStateReceiver(1);
    public static Context context;

    public static final int getIntegratedState(BluetoothDevice bluetoothDevice) {
        // A null device, or one not currently connected, yields 0 without querying the proxy.
        if (bluetoothDevice == null || !AppUtils.getConnectedLeAudioDevices().contains(bluetoothDevice)) {
            return 0;
        }
        return integrateConnectionState2(bluetoothDevice, LeAudioProfile.getConnectionState(bluetoothDevice));
    }

    public static final int integrateConnectionState2(BluetoothDevice bluetoothDevice, int state) {
        int integratedState;
        Integer pairState;
        AppHelper.checkParamNotNull(bluetoothDevice, "device");
        // With no pair device, the device's own state is returned unchanged.
        BluetoothDevice pairDevice = AppUtils.findPairDevice(bluetoothDevice);
        if (pairDevice != null) {
            pairState = Integer.valueOf(LeAudioProfile.getConnectionState(pairDevice));
        } else {
            pairState = null;
        }
        if (pairState != null) {
            int intValue = pairState.intValue();
            try {
                // A state outside 0 to 3 (for example 5) throws ArrayIndexOutOfBoundsException;
                // this is caught and logged, and the result becomes 2.
                integratedState = stateTable[state][intValue];
            } catch (Throwable e) {
                String message = e.getMessage();
                Log.e("Pearl_BluetoothLeAudioDevice", LogUtil.build("calcIntegratedState(", state, ", ", intValue, ") : Exception : ").append(message).toString());
                integratedState = 2;
            }
        } else {
            integratedState = state;
        }
        // Everything from here to the return only builds the debug log line; the result is already
        // fixed.
        String stateText = e_2.D0(state);
        String deviceText = AddressUtils.toLogString(bluetoothDevice);
        String pairStateText = e_2.D0(pairState);
        String pairText = AddressUtils.toLogString(pairDevice);
        String integratedText = e_2.D0(Integer.valueOf(integratedState));
        StringBuilder builder = CommonHelpers.concatFive("integrateConnectionState() : state=", stateText, " (", deviceText, ") + pairState=");
        StringUtils.appendFour(builder, pairStateText, " (", pairText, ") -> ");
        AppLog.debug("Pearl_BluetoothLeAudioDevice", builder.append(integratedText).toString());
        return integratedState;
    }

    public static final void handleConnectionStateChanged(BluetoothDevice bluetoothDevice, int state) {
        BluetoothDevice targetDevice;
        // The device itself is preferred as the broadcast target. Its pair is used only if the
        // device is not a headset device.
        if (BluetoothDeviceUtil.isHeadsetDevice(bluetoothDevice)) {
            // The target is the device that the broadcast names and whose address keys
            // deviceStates. When either earbud of a pair reports, the same headset address can be
            // chosen, so both share one entry.
            targetDevice = bluetoothDevice;
        } else {
            BluetoothDevice pairDevice = AppUtils.findPairDevice(bluetoothDevice);
            if (pairDevice != null && BluetoothDeviceUtil.isHeadsetDevice(pairDevice)) {
                targetDevice = pairDevice;
            } else {
                targetDevice = null;
            }
        }
        String deviceText = AddressUtils.toLogString(bluetoothDevice);
        String targetText = AddressUtils.toLogString(targetDevice);
        String stateText = e_2.D0(Integer.valueOf(state));
        AppLog.info("Pearl_BluetoothLeAudioDevice", CommonHelpers.concatFive("onConnectionStateChangedInternal() : device=", deviceText, " (PE=", targetText, "), state=").append(stateText).toString());
        // With no headset-class device on either side, nothing is integrated, cached or broadcast.
        if (targetDevice != null) {
            // The reporting device's incoming state is combined with its pair's state as freshly
            // queried from the proxy.
            int integratedState = integrateConnectionState2(bluetoothDevice, state);
            DeviceStateMap deviceStateMap = deviceStates;
            AppHelper.checkNotNullNpe(deviceStateMap);
            Integer lastState = (Integer) deviceStateMap.get(targetDevice.getAddress());
            boolean unchanged = true;
            // A missing entry counts as a change. So the first event for a target always
            // broadcasts, even when the integrated state is 0.
            if (lastState == null || integratedState != lastState.intValue()) {
                unchanged = false;
            }
            if (!unchanged) {
                Context context = LeAudioStateManager.context;
                Intent intent = new Intent("com.samsung.accessory.pearlmgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED");
                intent.putExtra("android.bluetooth.device.extra.DEVICE", targetDevice);
                intent.putExtra("android.bluetooth.profile.extra.STATE", integratedState);
                SendBroadcastUtil.sendBroadcastInternal(context, intent);
                Log.i("Pearl_BluetoothLeAudioDevice", "ACTION_CONNECTION_STATE_CHANGED : device=" + AddressUtils.toLogString(targetDevice) + ", state=" + e_2.D0(Integer.valueOf(integratedState)));
                DeviceStateMap deviceStateMap2 = deviceStates;
                AppHelper.checkNotNullNpe(deviceStateMap2);
                // Removing the entry for 0, rather than storing 0, means a later 0 with no entry
                // in between is broadcast again.
                if (integratedState == 0) {
                    DeviceStateMap deviceStateMap3 = deviceStateMap2;
                    deviceStateMap3.remove(targetDevice.getAddress());
                    return;
                }
                deviceStateMap2.put(targetDevice.getAddress(), Integer.valueOf(integratedState));
            }
        }
    }
}
