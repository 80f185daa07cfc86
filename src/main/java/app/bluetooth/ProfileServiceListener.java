/*
 * Receives profile proxy connect and disconnect callbacks and keeps each proxy in a static field
 * of another class, chosen by the type given at construction: A2DP in PlatformHelper, headset in
 * SharedCallbacks, LE audio in LeAudioProfile. Each store and clear happens while holding that
 * class's lock object, so the null test and the swap cannot interleave with another callback of
 * this class. A connect that finds the field null sends a local ready broadcast, and a disconnect
 * puts the field back to null, so a later reconnect broadcasts again. Callbacks whose profile id
 * does not match the listener's type change no state.
 */
package app.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothLeAudio;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import app.bluetooth2.LeAudioProfile;
import app.listeners.AppHelper;
import com.samsung.accessory.obsato.common.util.SendBroadcastUtil;
import logutil.LogUtil;

public final class ProfileServiceListener implements BluetoothProfile.ServiceListener {

    /** 0: A2DP, 1: headset, anything else: LE audio. */
    public final int profileType;

    public ProfileServiceListener(int profileType) {
        this.profileType = profileType;
    }

    @Override
    public final void onServiceConnected(int profileId, BluetoothProfile bluetoothProfile) {
        // Branches on this listener's own type, not on profileId; the id is only checked inside
        // each branch.
        switch (this.profileType) {
            case 0:
                AppHelper.checkParamNotNull(bluetoothProfile, "proxy");
                Log.i("Pearl_BluetoothHeadsetStatic", "onServiceConnected() : profile=" + profileId + ", proxy=" + bluetoothProfile);
                // 2 is BluetoothProfile.A2DP; any other id returns without touching
                // PlatformHelper.
                if (profileId == 2) {
                    Object platformHelper = PlatformHelper.lock;
                    BluetoothA2dp bluetoothA2dp = (BluetoothA2dp) bluetoothProfile;
                    // Holding PlatformHelper.lock makes reading prev and storing the new proxy one
                    // step, so of two racing connects only the one that finds null broadcasts.
                    synchronized (platformHelper) {
                        BluetoothA2dp prev = PlatformHelper.a2dpProfile;
                        PlatformHelper.a2dpProfile = bluetoothA2dp;
                        // Broadcast only on the null-to-proxy change; a second connect while a
                        // proxy is held replaces it silently.
                        if (prev == null) {
                            Context context = PlatformHelper.context;
                            // Unlike the headset branch, a null context is not skipped here but
                            // handed to the check.
                            AppHelper.checkNotNullNpe(context);
                            SendBroadcastUtil.sendBroadcastInternal(context, new Intent("com.samsung.accessory.pearlmgr.ACTION_BLUETOOTH_A2DP_STATIC_READY"));
                        }
                    }
                    return;
                }
                return;
            case 1:
                AppHelper.checkParamNotNull(bluetoothProfile, "proxy");
                Log.i("Pearl_BluetoothHeadsetStatic", "onServiceConnected() : profile=" + profileId + ", proxy=" + bluetoothProfile);
                // 1 is BluetoothProfile.HEADSET.
                if (profileId == 1) {
                    SharedCallbacks sharedCallbacks = SharedCallbacks.instance;
                    BluetoothHeadset bluetoothHeadset = (BluetoothHeadset) bluetoothProfile;
                    // The lock is the SharedCallbacks singleton, the same object
                    // onServiceDisconnected locks for this type.
                    synchronized (sharedCallbacks) {
                        BluetoothHeadset prev = SharedCallbacks.headset;
                        SharedCallbacks.headset = bluetoothHeadset;
                        if (prev == null) {
                            Context context = SharedCallbacks.context;
                            // With no context the proxy is still stored, and because prev is then
                            // non-null, no broadcast follows until a disconnect clears the field.
                            if (context != null) {
                                SendBroadcastUtil.sendBroadcastInternal(context, new Intent("com.samsung.accessory.pearlmgr.ACTION_BLUETOOTH_HEADSET_STATIC_READY"));
                            }
                        }
                    }
                    return;
                }
                return;
            default:
                AppHelper.checkParamNotNull(bluetoothProfile, "proxy");
                Log.i("Pearl_BluetoothLeAudioStatic", "onServiceConnected() : profile=" + profileId + ", proxy=" + bluetoothProfile);
                // 22 is BluetoothProfile.LE_AUDIO; BluetoothLeAudio exists only from API 33, so on
                // older releases the proxy is neither cast nor stored.
                if (profileId == 22 && Build.VERSION.SDK_INT >= 33) {
                    Class<LeAudioProfile> leAudioProfile = LeAudioProfile.class;
                    BluetoothLeAudio bluetoothLeAudio = (BluetoothLeAudio) bluetoothProfile;
                    // The class object itself serves as the lock for LeAudioProfile's static
                    // fields.
                    synchronized (leAudioProfile) {
                        BluetoothLeAudio prev = LeAudioProfile.bluetoothLeAudio;
                        LeAudioProfile.bluetoothLeAudio = bluetoothLeAudio;
                        // Also requires the new proxy to be non-null, so storing null never counts
                        // as the ready transition.
                        if (prev == null && bluetoothLeAudio != null) {
                            Context context = LeAudioProfile.context;
                            if (context != null) {
                                SendBroadcastUtil.sendBroadcastInternal(context, new Intent("com.samsung.accessory.pearlmgr.ACTION_BLUETOOTH_LE_AUDIO_STATIC_READY"));
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onServiceDisconnected(int profileId) {
        // Each branch logs, then clears its field only when profileId matches, under the same lock
        // its connect path uses.
        switch (this.profileType) {
            case 0:
                LogUtil.logValue("onServiceDisconnected() : profile=", profileId, "Pearl_BluetoothHeadsetStatic");
                if (profileId == 2) {
                    synchronized (PlatformHelper.lock) {
                        PlatformHelper.a2dpProfile = null;
                    }
                    return;
                }
                return;
            case 1:
                LogUtil.logValue("onServiceDisconnected() : profile=", profileId, "Pearl_BluetoothHeadsetStatic");
                if (profileId == 1) {
                    synchronized (SharedCallbacks.instance) {
                        SharedCallbacks.headset = null;
                    }
                    return;
                }
                return;
            default:
                LogUtil.logValue("onServiceDisconnected() : profile=", profileId, "Pearl_BluetoothLeAudioStatic");
                // No SDK check is needed here, since only a null is written and nothing is cast.
                if (profileId == 22) {
                    synchronized (LeAudioProfile.class) {
                        LeAudioProfile.bluetoothLeAudio = null;
                    }
                    return;
                }
                return;
        }
    }
}
