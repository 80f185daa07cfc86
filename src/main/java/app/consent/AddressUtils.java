/*
 * Static helpers that mostly hand addresses, devices and states to BluetoothUtil under several
 * names. String-address log and format methods go through mask, device overloads go straight to
 * privateAddress, and state names reduce to stateToString or adapterStateToString.
 * normalizeAddress, getRemoteDevice, requestBluetoothEnable and handleConnectFailure hold their
 * own logic; the remaining methods only delegate.
 */
package app.consent;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;

import java.util.Locale;

/** Bluetooth addresses and devices: lookups, log-safe forms and state names (see BluetoothUtil). */
public final class AddressUtils {
    public static final String TAG = "Pearl_AddressUtils";

    /**
     * Private constructor: the class holds only static helpers and is never instantiated.
     */
    private AddressUtils() {
    }

    /** The address as the platform writes it: upper case. */
    public static String normalizeAddress(String address) {
        // Locale.US keeps the case mapping fixed whatever the device locale is; null gives null.
        return address == null ? null : address.toUpperCase(Locale.US);
    }

    public static String getNormalizedAddress(String address) {
        return normalizeAddress(address);
    }

    /** The address for logs: only its first and last parts show. */
    public static String mask(String address) {
        return BluetoothUtil.privateAddress(address);
    }

    public static String maskAddress(String address) {
        return mask(address);
    }

    public static String maskAddress(BluetoothDevice device) {
        return BluetoothUtil.privateAddress(device);
    }

    public static String forLog(String address) {
        return mask(address);
    }

    public static String addressForLog(String address) {
        return mask(address);
    }

    public static String toLogString(String address) {
        return mask(address);
    }

    public static String toLogString(BluetoothDevice device) {
        return BluetoothUtil.privateAddress(device);
    }

    public static String toDebugString(String address) {
        return mask(address);
    }

    public static String formatAddress(String address) {
        return mask(address);
    }

    public static String formatAddress(BluetoothDevice device) {
        return BluetoothUtil.privateAddress(device);
    }

    public static String hideAddress(String address) {
        // Uses BluetoothUtil.hideAddress, not the privateAddress that mask uses.
        return BluetoothUtil.hideAddress(address);
    }

    public static String describeDevice(BluetoothDevice device) {
        return BluetoothUtil.deviceToString(device);
    }

    public static String stateToString(int state) {
        return BluetoothUtil.stateToString(state);
    }

    public static String stateName(int state) {
        return stateToString(state);
    }

    public static String describeState(int state) {
        return stateToString(state);
    }

    public static String bluetoothStateName(int state) {
        // Takes adapter power states, not profile connection states, so it uses
        // adapterStateToString.
        return BluetoothUtil.adapterStateToString(state);
    }

    public static String getDeviceName(String address) {
        return BluetoothUtil.getDeviceName(address);
    }

    public static BluetoothDevice getRemoteDevice(String address) {
        BluetoothAdapter adapter = BluetoothUtil.getAdapter();
        // checkBluetoothAddress accepts only upper-case hex, so a lower-case address gives null
        // here unless it goes through normalizeAddress first. The check also keeps getRemoteDevice
        // from throwing on a malformed address. A missing adapter gives null.
        return adapter == null || !BluetoothAdapter.checkBluetoothAddress(address) ? null : adapter.getRemoteDevice(address);
    }

    /** The bonded device with the address, or null. */
    public static BluetoothDevice getBluetoothDevice(String address) {
        // Unlike getRemoteDevice, which returns a device for any well-formed address.
        return BluetoothUtil.getBondedDevice(address);
    }

    public static BluetoothDevice getDeviceByAddress(String address) {
        return getBluetoothDevice(address);
    }

    public static boolean isBluetoothReady() {
        return BluetoothUtil.isAdapterOn();
    }

    /** Asks the user to turn Bluetooth on. */
    public static void requestBluetoothEnable(Activity activity) {
        try {
            // Uses startActivity, not startActivityForResult, so the user's answer to the system
            // prompt is not reported back here.
            activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e(TAG, "requestBluetoothEnable() : " + e);
        }
    }

    /** Bluetooth could not be turned on, so the connection is not started. */
    public static void handleConnectFailure(Activity activity) {
        // Only logs; the activity is left open and nothing is retried.
        Log.e(TAG, "handleConnectFailure() : " + activity.getLocalClassName() + " stays disconnected");
    }
}
