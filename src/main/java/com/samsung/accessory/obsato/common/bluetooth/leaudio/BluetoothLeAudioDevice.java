/*
 * Turns Android LE Audio connection-state and active-device broadcasts into one app-internal
 * broadcast per earbud pair. The receiver gets the device and its state, maps it to the pair's
 * primary (headset) device, and merges it with the other earbud's state through STATE_MAP, so a
 * pair counts as connected if either side is. The merged state goes out on
 * ACTION_CONNECTION_STATE_CHANGED under the primary device, unless it equals the last state sent
 * for that address. initialize must run before any broadcast arrives, because it registers the
 * receiver and creates the map used to skip repeats; destroy unregisters the receiver and drops
 * the map.
 */
package com.samsung.accessory.obsato.common.bluetooth.leaudio;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.accessory.obsato.common.bluetooth.BluetoothProfileUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.obsato.common.util.SendBroadcastUtil;

import java.util.HashMap;

import braladex.android.util.Log;

public class BluetoothLeAudioDevice {
    private static final String TAG = "Pearl_BluetoothLeAudioDevice";

    public static final String ACTION_CONNECTION_STATE_CHANGED =
            "com.samsung.accessory.pearlmgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED";


    // region P lifecycle

    public static Context sContext;

    /**
     * The context is stored before registering, because the receiver's handlers and every outgoing
     * broadcast use sContext.
     */
    public static void initialize(Context c) {
        sContext = c;
        sContext.registerReceiver(sReceiver, new ReceiverFilter());

        // sendActionLeAudioDeviceConnectionStateChanged dereferences this map, so it must be
        // non-null whenever the receiver can fire.
        sLastSentConnectionState = new LastSentConnectionState();
    }

    public static void destroy() {
        sContext.unregisterReceiver(sReceiver);

        sLastSentConnectionState = null;
    }

    // endregion P lifecycle


    // region Receiver

    public static final BroadcastReceiver sReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any action other than these two is ignored.
            switch (action) {
                case "android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED":
                    onConnectionStateChanged(intent);
                    break;
                case "android.bluetooth.action.LE_AUDIO_ACTIVE_DEVICE_CHANGED":
                    onActiveDeviceChanged(intent);
                    break;
            }
        }
    };

    public static class ReceiverFilter extends IntentFilter {
        public ReceiverFilter() {
            addAction("android.bluetooth.action.LE_AUDIO_ACTIVE_DEVICE_CHANGED");
            addAction("android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED");
        }
    }

    public static void onConnectionStateChanged(Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if(device != null) {
            // If the state extra is missing the value is -1, which is outside STATE_MAP's index
            // range; a merge with a present pair then falls into calcIntegratedState's catch
            // branch.
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
            onConnectionStateChangedInternal(device, state);
        }
        else {
            Log.e(TAG, "onConnectionStateChanged() : " + "device == null");
        }
    }

    public static void onActiveDeviceChanged(Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if(device != null) {
            Log.v(TAG, "onActiveDeviceChanged()");
            // The active-device intent carries no state, so the current state is queried from the
            // proxy. The same path is then reused, and the repeat check drops it unless the merged
            // state actually changed.
            int state = BluetoothLeAudioStatic.getConnectionState(device);
            onConnectionStateChangedInternal(device, state);
        }
        else {
            Log.e(TAG, "onActiveDeviceChanged() : " + "device == null");
        }
    }

    // endregion Receiver


    public static void onConnectionStateChangedInternal(@NonNull BluetoothDevice device, int state) {
        // The primary is the device itself if it is a headset, otherwise its pair if that is a
        // headset, otherwise null. When it is null nothing is broadcast.
        BluetoothDevice primaryDevice = BluetoothLeAudioStaticUtil.getPrimaryDevice(device);

        Log.v(TAG, "onConnectionStateChangedInternal() : device=" + BluetoothUtil.privateAddress(device)
                + " (PE=" + BluetoothUtil.privateAddress(primaryDevice) + ")" + ", state="
                + BluetoothProfileUtil.toString(Integer.valueOf(state))
        );

        if(primaryDevice != null) {
            // The merge uses the device that changed, but the result is sent under the primary.
            // For example, a non-primary earbud going to 0 (DISCONNECTED) while the primary is 2
            // (CONNECTED) gives STATE_MAP[0][2] = 2, so the pair stays connected.
            sendActionLeAudioDeviceConnectionStateChangedIntegrated(device, state, primaryDevice);
        }
    }


    public static void sendActionLeAudioDeviceConnectionStateChanged(
            BluetoothDevice device, int state
    ) {
        // A state equal to the last one sent for this address is dropped.
        if(sLastSentConnectionState.isAlreadySent(device, state)) {
            return;
        }

        SendBroadcastUtil.sendBroadcastInternal(sContext, newConnectionStateChangedIntent(device, state));
        Log.i(TAG, "ACTION_CONNECTION_STATE_CHANGED"
                + " : device=" + BluetoothUtil.privateAddress(device)
                + ", state=" + BluetoothProfileUtil.toString(Integer.valueOf(state))
        );

        // Recorded only after the broadcast has gone out. DISCONNECTED removes the entry, so a
        // later DISCONNECTED finds no match and is sent again.
        sLastSentConnectionState.mark(device, state);
    }

    public static Intent newConnectionStateChangedIntent(BluetoothDevice device, int state) {
        Intent intent = new Intent(ACTION_CONNECTION_STATE_CHANGED);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        intent.putExtra(BluetoothProfile.EXTRA_STATE, state);
        return intent;
    }


    /**
     * Returns DISCONNECTED for null and for devices absent from the proxy's device list in any of
     * the four states. Otherwise it returns the state merged with the pair's state.
     */
    public static int getConnectionState(@Nullable BluetoothDevice device) {
        int state;
        if(device != null && BluetoothLeAudioStaticUtil.isLeAudioDevice(device)) {
            state = BluetoothLeAudioStatic.getConnectionState(device);
            state = integrateConnectionState(device, state);
        }
        else {
            state = BluetoothProfile.STATE_DISCONNECTED;
        }
        return state;
    }


    public static void sendActionLeAudioDeviceConnectionStateChangedIntegrated(
            BluetoothDevice device, int state, BluetoothDevice primaryDevice
    ) {
        state = integrateConnectionState(device, state);
        sendActionLeAudioDeviceConnectionStateChanged(primaryDevice, state);
    }


    /**
     * 페어 디바이스의 연결 상태와 {@link #STATE_MAP} 으로 통합한다.
     *  한쪽이라도 CONNECTED 이면 CONNECTED
     *  그 외에 한쪽이라도 CONNECTING 이면 CONNECTING
     *  그 외에 한쪽이라도 DISCONNECTING 이면 DISCONNECTING
     *  둘 다 DISCONNECTED 이면 DISCONNECTED
     */
    public static int integrateConnectionState(@NonNull BluetoothDevice device, int state) {
        // With no pair found, pairState stays null and the device's own state is returned
        // unchanged.
        BluetoothDevice pairDevice = BluetoothLeAudioStaticUtil.getPairDevice(device);
        Integer pairState = (pairDevice != null ? BluetoothLeAudioStatic.getConnectionState(pairDevice) : null);
        int integratedState = state;
        if(pairState != null){
            integratedState = calcIntegratedState(state, pairState);
        }

        Log.d(TAG, "integrateConnectionState()"
                + " : state=" + BluetoothProfileUtil.toString(Integer.valueOf(state))
                + " (" + BluetoothUtil.privateAddress(device) + ")"
                + " + pairState=" + BluetoothProfileUtil.toString(pairState)
                + " (" + BluetoothUtil.privateAddress(pairDevice) + ")"
                + " -> " + BluetoothProfileUtil.toString(Integer.valueOf(integratedState))
        );

        return integratedState;
    }

    /**
     * Rows are indexed by the device's state and columns by the pair's state; the table is
     * symmetric. CONNECTED wins over everything, then CONNECTING, then DISCONNECTING. For example,
     * [3][1] gives 1 (CONNECTING).
     */
    public static final int[][] STATE_MAP = new int[][]{
            //                  BLUETOOTH_PROFILE_CONN_STATE
            //  +                   DISCONNECTED                            CONNECTING                              CONNECTED                               DISCONNECTING               State to be applied
            //  BluetoothProfile    0 (BluetoothProfile.STATE_DISCONNECTED) 1 (BluetoothProfile.STATE_CONNECTING)   2 (BluetoothProfile.STATE_CONNECTED)   3 (BluetoothProfile.STATE_DISCONNECTING)  BluetoothProfile
            //  _CONN_STATE
            /* 0 */         {0,/*DISCONNECTED*/                       1, /*CONNECTING*/                       2, /*CONNECTED*/                        3, /*DISCONNECTING*/},
            /* 1 */         {1,/*CONNECTING*/                         1, /*CONNECTING*/                       2, /*CONNECTED*/                        1, /*CONNECTING*/},
            /* 2 */         {2,/*CONNECTED*/                          2, /*CONNECTED*/                        2, /*CONNECTED*/                        2, /*CONNECTED*/},
            /* 3 */         {3,/*DISCONNECTING*/                      1, /*CONNECTING*/                       2, /*CONNECTED*/                        3, /*DISCONNECTING*/},
    };

    /**
     * Any state outside 0..3 throws on lookup; the catch logs it and reports CONNECTED.
     */
    public static int calcIntegratedState(int s1, int s2) {
        try {
            return STATE_MAP[s1][s2];
        }
        catch (Throwable e) {
            Log.e(TAG, "calcIntegratedState("+ s1 + ", " + s2 + ")"
                            + " : Exception : " + e.getMessage()
            );
            return BluetoothProfile.STATE_CONNECTED;
        }
    }


    /**
     * Maps an address string to the last state broadcast for it. DISCONNECTED is never stored, so
     * an address missing from the map means nothing is pending or the last state sent was
     * disconnected.
     */
    public static class LastSentConnectionState extends HashMap<String, Integer> {
        public boolean isAlreadySent(BluetoothDevice device, int state) {
            // A null device or an unseen address yields null, which never equals a boxed state, so
            // the state counts as not yet sent.
            Integer lastSentState = (device != null) ? get(device.getAddress()) : null;
            return Integer.valueOf(state).equals(lastSentState);
        }

        public void mark(BluetoothDevice device, int state) {
            if (state == BluetoothProfile.STATE_DISCONNECTED) {
                remove(device.getAddress());
            }
            else {
                put(device.getAddress(), state);
            }
        }
    }

    public static LastSentConnectionState sLastSentConnectionState;


}
