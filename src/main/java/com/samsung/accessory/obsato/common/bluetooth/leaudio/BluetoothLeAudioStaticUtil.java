package com.samsung.accessory.obsato.common.bluetooth.leaudio;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothLeAudio;
import android.bluetooth.BluetoothProfile;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.accessory.obsato.common.bluetooth.BluetoothDeviceUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;

import java.util.HashSet;

import braladex.android.util.Log;

public class BluetoothLeAudioStaticUtil {

    private static final String TAG = "Pearl_BluetoothLeAudioStatic";
    /**
     * Covers all four states, so "bonded" here means every device the LE Audio proxy reports in
     * any state.
     */
    public static final int[] ALL_STATES = new int[]{
            BluetoothProfile.STATE_DISCONNECTED,
            BluetoothProfile.STATE_CONNECTING,
            BluetoothProfile.STATE_CONNECTED,
            BluetoothProfile.STATE_DISCONNECTING,
    };


    /**
     * False for null and false while the proxy is not ready, because the set is then empty.
     */
    public static boolean isLeAudioDevice(@Nullable BluetoothDevice device) {
        return getBondedDevices().contains(device);
    }

    public static @NonNull HashSet<BluetoothDevice> getBondedDevices(){
        return new HashSet<>(BluetoothLeAudioStatic.getDevicesMatchingConnectionStates(ALL_STATES));
    }

    /**
     * LeAudio 에서 쓰는 그룹아이디를 이용해서, 양쪽 이어폰 중 다른쪽을 반환한다.
     * 달리 말해서, {@code device} 가 레프트 인 경우 라이트 폰을 구하고,
     * 또는 {@code device} 가 라이트 인 경우 레프트 폰을 구한다.
     * @param device LeAudio 디바이스
     * @return device 를 제외한 LeAudio 디바이스, 즉 LeAudio 이어폰 페어의 다른 디바이스
     */
    public static @Nullable BluetoothDevice getPairDevice(
            @NonNull BluetoothDevice device
    ) {
        // Stays null below API 33 or when the group id is invalid.
        BluetoothDevice result = null;

        if (Build.VERSION.SDK_INT >= 33) {
            int groupId = BluetoothLeAudioStatic.getGroupId(device);
            if (groupId != BluetoothLeAudio.GROUP_ID_INVALID) {
                HashSet<BluetoothDevice> bondedDevices = getBondedDevices();
                // Picks the first other device with the same group id. HashSet order is
                // unspecified, so with more than two members the choice is arbitrary.
                for(BluetoothDevice d : bondedDevices) {
                    if(device.equals(d)) {
                        continue;
                    }
                    int gid = BluetoothLeAudioStatic.getGroupId(d);
                    Log.v(TAG, "getPairDevice() : " + BluetoothUtil.privateAddress(d) + " : " + gid);
                    if (groupId == gid) {
                        result = d;
                        break;
                    }
                }
            }
            else {
                Log.e(TAG, "getPairDevice() : " + "groupId == GROUP_ID_INVALID");
            }
        }

        Log.d(TAG, "getPairDevice() : " + BluetoothUtil.privateAddress(device)
                + " -> " + BluetoothUtil.privateAddress(result));

        return result;
    }

    /**
     * @return {@code device} 가 헤드셋 장치인 경우 {@code device} 를 반환하고, 그렇지 않은 경우 그 페어를 반환하며, 그래도 없으면 {@code null}
     */
    public static @Nullable BluetoothDevice getPrimaryDevice(@NonNull BluetoothDevice device) {
        BluetoothDevice result = null;

        // A headset device is its own primary. Otherwise its pair is used, but only if that pair
        // is a headset device.
        if (BluetoothDeviceUtil.isHeadsetDevice(device)) {
            result = device;
        }
        else {
            result = getPairDevice(device);
            if(result != null && BluetoothDeviceUtil.isHeadsetDevice(result)){
                // ok
            }
            else {
                result = null;
            }
        }

        return result;
    }

    public static int sLastIsLeAudioSupported = 0xB;
}
