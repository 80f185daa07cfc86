/*
 * Holds the process-wide LE Audio profile proxy and wraps its queries in synchronized static
 * methods that catch every failure. On API 33 and above, initialize asks the requester for the
 * proxy. The service listener then stores it through apply, which broadcasts
 * ACTION_BLUETOOTH_LE_AUDIO_STATIC_READY whenever the held proxy goes from null to non-null. Each
 * query first runs checkPrecondition, which re-triggers the proxy request and fails below API 33
 * or while no proxy is held. Failures are logged and answered with a neutral default: an empty
 * list, GROUP_ID_INVALID or STATE_DISCONNECTED.
 */
package com.samsung.accessory.obsato.common.bluetooth.leaudio;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothLeAudio;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.samsung.accessory.obsato.common.bluetooth.BluetoothAdapterCloseProfileProxy;
import com.samsung.accessory.obsato.common.bluetooth.BluetoothProfileProxyRequester;
import com.samsung.accessory.obsato.common.util.SendBroadcastUtil;

import java.util.LinkedList;
import java.util.List;

import braladex.android.util.Log;

public class BluetoothLeAudioStatic {

    private static final String TAG = "Pearl_BluetoothLeAudioStatic";

    /**
     * Broadcast Action: 이 {@code BluetoothLeAudioStatic} 객체가 준비된 상태로 만들 때 보내는 Broadcast.
     */
    public static final String ACTION_BLUETOOTH_LE_AUDIO_STATIC_READY =
            "com.samsung.accessory.pearlmgr.ACTION_BLUETOOTH_LE_AUDIO_STATIC_READY";


    // region P lifecycle

    public static Context sContext;
    /**
     * Created only on API 33 and above, so below that it stays null and ensureRequest does
     * nothing.
     */
    public static BluetoothProfileProxyRequester sProfileProxyRequester;

    public static synchronized void initialize(@NonNull Context c) {
        Log.i(TAG, "initialize()");
        sContext = c;
        if (Build.VERSION.SDK_INT >= 33){
            sProfileProxyRequester = new BluetoothProfileProxyRequester(sContext, sProxyServiceListener, BluetoothProfile.LE_AUDIO);
            sProfileProxyRequester.ensureRequest();
        }
    }

    public static synchronized void destroy() {
        Log.i(TAG, "destroy()");
        if (Build.VERSION.SDK_INT >= 33){
            // Only the proxy is closed and cleared; the requester and context are kept.
            BluetoothAdapterCloseProfileProxy.closeProfileProxy(BluetoothProfile.LE_AUDIO, sBluetoothLeAudio);
            sBluetoothLeAudio = null;
        }
    }


    public static final BluetoothProfile.ServiceListener sProxyServiceListener =
            new BluetoothProfile.ServiceListener() {
                // Called to notify the client when this proxy object has been connected to the BT service.
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    Log.i(TAG, "onServiceConnected() : profile=" + profile + ", proxy=" + proxy);
                    if (profile == BluetoothProfile.LE_AUDIO && Build.VERSION.SDK_INT >= 33) {
                        apply((BluetoothLeAudio) proxy);
                    }
                }

                // Called to notify the client when the proxy object has been disconnected from the service.
                @Override
                public void onServiceDisconnected(int profile) {
                    Log.i(TAG, "onServiceDisconnected() : profile=" + profile);
                    if (profile == BluetoothProfile.LE_AUDIO) {
                        // Clearing the proxy makes queries fall back to defaults. A later
                        // reconnection sends the ready broadcast again, because the previous value
                        // is then null.
                        apply(null);
                    }
                }
            };

    // endregion P lifecycle


    // region Core

    public static BluetoothLeAudio sBluetoothLeAudio;

    public static synchronized void apply(BluetoothLeAudio proxy) {
        BluetoothLeAudio prev = sBluetoothLeAudio;
        sBluetoothLeAudio = proxy;

        // Only the null-to-non-null transition counts as ready. Replacing one proxy with another,
        // or clearing it, sends nothing.
        if (prev == null && sBluetoothLeAudio != null) {
            // 초기화가 완료되었다.
            SendBroadcastUtil.sendBroadcastInternal(sContext, ACTION_BLUETOOTH_LE_AUDIO_STATIC_READY);
        }
    }

    public static synchronized List<BluetoothDevice> getDevicesMatchingConnectionStates(
            int[] states
    ) {
        try {
            checkPrecondition();

            List<BluetoothDevice> result = sBluetoothLeAudio.getDevicesMatchingConnectionStates(states);
            // A null result is turned into an exception, so callers always receive a non-null
            // list.
            if(result == null) {
                throw new Exception("get NULL");
            }
            return result;
        }
        catch (Throwable e) {
            logException("getDevicesMatchingConnectionStates", e);
            return new LinkedList<>();
        }
    }

    public static synchronized int getGroupId(BluetoothDevice device) {
        try {
            checkPrecondition();
            if (Build.VERSION.SDK_INT >= 33){
                return sBluetoothLeAudio.getGroupId(device);
            }
        }
        catch (Throwable e) {
            logException("getGroupId", e);
        }
        // Reached after any caught failure, giving callers a group id that matches no device.
        return BluetoothLeAudio.GROUP_ID_INVALID;
    }

    public static synchronized int getConnectionState(BluetoothDevice device) {
        try {
            checkPrecondition();
            return sBluetoothLeAudio.getConnectionState(device);
        }
        catch (Throwable e) {
            logException("getConnectionState", e);
            return BluetoothProfile.STATE_DISCONNECTED;
        }
    }

    // endregion Core


    public static void checkPrecondition() throws Exception {
        // The request is renewed before the checks, so a missing proxy is asked for again even
        // when this call then fails.
        ensureRequest();
        if (Build.VERSION.SDK_INT < 33) {
            throw new Exception("Build.VERSION.SDK_INT < 33");
        }
        if (sBluetoothLeAudio == null) {
            throw new Exception("sBluetoothLeAudio == null");
        }
    }

    public static void logException(String methodName, Throwable e) {
         Log.w(TAG, methodName + "() : Exception : " + e.getMessage());
    }

    public static void ensureRequest() {
        if (sProfileProxyRequester != null)
            sProfileProxyRequester.ensureRequest();
    }

}
