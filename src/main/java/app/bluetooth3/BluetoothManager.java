/*
 * Keeps one headset proxy and one A2DP proxy from the default adapter. It turns the moment both
 * are present into a single ACTION_READY broadcast, and the loss of either one into
 * ACTION_STOPPED. The constructor registers dispatchingReceiver and requests both proxies;
 * profileListener fills or clears the fields, and handleStateOn and handleStateOff rebind or
 * release them. The proxy fields, bound and announced are guarded by the instance lock, and
 * broadcasts are sent after it is released. Connect, disconnect and state calls wrap the current
 * proxy, giving false or 0 when it is missing.
 */
package app.bluetooth3;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.bluetooth.BluetoothA2dpConnection;
import com.samsung.accessory.obsato.common.bluetooth.BluetoothAdapterCloseProfileProxy;
import com.samsung.accessory.obsato.common.bluetooth.BluetoothHeadsetConnection;

import pearl.SppConnectionManager;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds the headset (HFP) and A2DP profile proxies of the earbuds. It is ready once both proxies
 * are connected; it then broadcasts ACTION_READY, and ACTION_STOPPED when Bluetooth goes off.
 * Callers synchronize on it around isReady() and the calls that follow.
 */
public final class BluetoothManager {
    public static final String ACTION_READY = "com.samsung.accessory.obsato.core.bluetooth.BluetoothManager.ACTION_READY";
    public static final String ACTION_STOPPED = "com.samsung.accessory.obsato.core.bluetooth.BluetoothManager.ACTION_STOPPED";
    private static final String TAG = "Pearl_BluetoothManager";

    public final Context context;
    public final DispatchingReceiver dispatchingReceiver = new DispatchingReceiver(0, this);
    public BluetoothHeadset headsetProxy;
    public BluetoothA2dp a2dpProxy;
    /** False between disconnectProfiles() and rebindProfiles(): late proxies are then closed. */
    public boolean bound = true;
    /**
     * True from the ACTION_READY broadcast until notifyStateOff; it keeps notifyStateOn from
     * broadcasting twice in one ready period.
     */
    public boolean announced;
    /** Devices that this app connects (addDevice) and their last seen profile states (updateDevice). */
    public final HashSet<String> devices = new HashSet<>();
    /**
     * Each value is {headset state, A2DP state} as read by updateDevice.
     */
    public final HashMap<String, int[]> deviceStates = new HashMap<>();

    public final BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            Log.i(TAG, "onServiceConnected() : profile=" + profile);
            boolean sendReady;
            synchronized (BluetoothManager.this) {
                // A proxy delivered after disconnectProfiles is closed rather than stored.
                if (!bound) {
                    BluetoothAdapterCloseProfileProxy.closeProfileProxy(profile, proxy);
                    return;
                }
                // Read before storing, so readiness is signalled only on the change from not ready
                // to ready.
                boolean wasReady = isReady();
                // A second, different proxy for a profile already held is closed and the first is
                // kept. The same instance delivered again passes through and is stored unchanged.
                if ((profile == BluetoothProfile.HEADSET && headsetProxy != null && headsetProxy != proxy)
                        || (profile == BluetoothProfile.A2DP && a2dpProxy != null && a2dpProxy != proxy)) {
                    BluetoothAdapterCloseProfileProxy.closeProfileProxy(profile, proxy);
                    return;
                }
                if (profile == BluetoothProfile.HEADSET) {
                    headsetProxy = (BluetoothHeadset) proxy;
                } else if (profile == BluetoothProfile.A2DP) {
                    a2dpProxy = (BluetoothA2dp) proxy;
                }
                // Example: the headset proxy arrives first, so wasReady and isReady are both false
                // and nothing is sent. The A2DP proxy arrives next, so wasReady is false and
                // isReady is true, and notifyStateOn runs.
                sendReady = !wasReady && isReady();
            }
            // Called outside the synchronized block; notifyStateOn takes the lock again only to
            // check and set announced.
            if (sendReady) {
                notifyStateOn();
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            Log.i(TAG, "onServiceDisconnected() : profile=" + profile);
            boolean sendStopped;
            synchronized (BluetoothManager.this) {
                boolean wasReady = isReady();
                if (profile == BluetoothProfile.HEADSET) {
                    headsetProxy = null;
                } else if (profile == BluetoothProfile.A2DP) {
                    a2dpProxy = null;
                }
                // ACTION_STOPPED goes out only if both proxies were present before this loss.
                // Losing the second of two while already not ready sends nothing.
                sendStopped = wasReady;
            }
            if (sendStopped) {
                notifyStateOff();
            }
        }
    };

    public BluetoothManager(Context context) {
        Log.i(TAG, "BluetoothManager()");
        this.context = context;
        d_2.V0(context, this.dispatchingReceiver, 2);
        rebindProfiles();
    }

    /**
     * Synchronized, so a caller holding the lock sees both fields in one consistent state.
     */
    public final synchronized boolean isReady() {
        return this.headsetProxy != null && this.a2dpProxy != null;
    }

    public final synchronized BluetoothHeadset getHeadsetProxy() {
        return this.headsetProxy;
    }

    /** Asks the adapter again for each proxy that is missing. */
    public final synchronized void rebindProfiles() {
        Log.i(TAG, "rebindProfiles()");
        // Lets onServiceConnected store proxies again after disconnectProfiles.
        this.bound = true;
        try {
            android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
            // Only missing proxies are requested, so a call while ready requests nothing. Each
            // requested proxy arrives later through profileListener.onServiceConnected.
            if (this.headsetProxy == null) {
                adapter.getProfileProxy(this.context, this.profileListener, BluetoothProfile.HEADSET);
            }
            if (this.a2dpProxy == null) {
                adapter.getProfileProxy(this.context, this.profileListener, BluetoothProfile.A2DP);
            }
        } catch (Throwable e) {
            Log.e(TAG, "rebindProfiles() : Exception : " + e.getMessage());
        }
    }

    /** Stops taking proxies: one that still arrives is closed at once. */
    public final synchronized void disconnectProfiles() {
        Log.i(TAG, "disconnectProfiles()");
        this.bound = false;
    }

    public final synchronized void releaseProfiles() {
        Log.i(TAG, "releaseProfiles()");
        BluetoothAdapterCloseProfileProxy.closeProfileProxy(BluetoothProfile.HEADSET, this.headsetProxy);
        BluetoothAdapterCloseProfileProxy.closeProfileProxy(BluetoothProfile.A2DP, this.a2dpProxy);
        // Fields are cleared directly rather than through onServiceDisconnected, so no
        // ACTION_STOPPED is sent from here.
        this.headsetProxy = null;
        this.a2dpProxy = null;
    }

    /** Bluetooth turned on: the proxies are requested again. */
    public final void handleStateOn() {
        rebindProfiles();
    }

    /** Sends ACTION_READY once per ready period, whether the proxies or the adapter came last. */
    public final void notifyStateOn() {
        synchronized (this) {
            // Returns when either proxy is missing or ACTION_READY was already sent in this
            // period.
            if (!isReady() || this.announced) {
                return;
            }
            // Set under the lock, so two threads arriving together send one broadcast.
            this.announced = true;
        }
        Log.i(TAG, "sendBroadcast() : ACTION_READY");
        this.context.sendBroadcast(new Intent(ACTION_READY));
    }

    /** Bluetooth turned off: the proxies are dropped and requested again when it comes back. */
    public final void handleStateOff() {
        releaseProfiles();
    }

    public final void notifyStateOff() {
        synchronized (this) {
            // Reset so that the next change to ready broadcasts again.
            this.announced = false;
        }
        Log.i(TAG, "sendBroadcast() : ACTION_STOPPED");
        this.context.sendBroadcast(new Intent(ACTION_STOPPED));
    }

    public final synchronized void addDevice(BluetoothDevice device) {
        this.devices.add(device.getAddress());
    }

    public final synchronized void updateDevice(BluetoothDevice device) {
        // Each state is 0 when its proxy is missing.
        int[] states = {getHeadsetState(device), getA2dpState(device)};
        Log.i(TAG, "updateDevice() : headset=" + states[0] + ", a2dp=" + states[1]);
        this.deviceStates.put(device.getAddress(), states);
    }

    public final synchronized void unregisterDevice(BluetoothDevice device) {
        // A null device is ignored here and in clearDevice; addDevice and updateDevice call
        // device.getAddress() without this check.
        if (device != null) {
            this.devices.remove(device.getAddress());
        }
    }

    public final synchronized void clearDevice(BluetoothDevice device) {
        if (device != null) {
            this.deviceStates.remove(device.getAddress());
        }
    }

    /** BluetoothProfile states: 0 disconnected, 1 connecting, 2 connected, 3 disconnecting. */
    public final synchronized int getHeadsetState(BluetoothDevice device) {
        return this.headsetProxy == null ? 0 : new BluetoothHeadsetConnection(this.headsetProxy).getConnectionState(device);
    }

    /** HFP is the headset profile. */
    public final int getHfpState(BluetoothDevice device) {
        // Not synchronized itself; getHeadsetState takes the lock.
        return getHeadsetState(device);
    }

    public final synchronized int getA2dpState(BluetoothDevice device) {
        return this.a2dpProxy == null ? 0 : new BluetoothA2dpConnection(this.a2dpProxy).getConnectionState(device);
    }

    /** The serial link state, for the device the link belongs to; 0 for any other. */
    public final int getSppState(BluetoothDevice device) {
        // Not synchronized: it reads the serial manager from Application.coreService, not this
        // object's fields.
        SppConnectionManager spp = Application.coreService == null ? null : Application.coreService.sppConnectionManager;
        // Addresses are compared with equals, which is case-sensitive, so both must be written in
        // the same case.
        if (spp == null || spp.device == null || device == null || !spp.device.getAddress().equals(device.getAddress())) {
            return 0;
        }
        return spp.getState();
    }

    public final synchronized boolean connectHeadset(BluetoothDevice device) {
        // Returns false without trying when the proxy is missing; otherwise returns the wrapper's
        // connect result.
        return this.headsetProxy != null && new BluetoothHeadsetConnection(this.headsetProxy).connect(device);
    }

    public final synchronized boolean connectA2dp(BluetoothDevice device) {
        return this.a2dpProxy != null && new BluetoothA2dpConnection(this.a2dpProxy).connect(device);
    }

    public final synchronized boolean disconnectHeadset(BluetoothDevice device) {
        return this.headsetProxy != null && new BluetoothHeadsetConnection(this.headsetProxy).disconnect(device);
    }

    public final synchronized boolean disconnectA2dp(BluetoothDevice device) {
        return this.a2dpProxy != null && new BluetoothA2dpConnection(this.a2dpProxy).disconnect(device);
    }
}
