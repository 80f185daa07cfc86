/*
 * Keeps a set of upper-cased Bluetooth addresses and, when built, passes the context and a new
 * DispatchingReceiver to d_2.V0, handing that same receiver to d_2.C1 on release. The mode picks
 * the receiver kind and whether release empties the set. Adding, removing and lookup all
 * upper-case the address, so matching ignores letter case. All three lock the filter instance's
 * monitor, and each catches any Throwable, logging it instead of passing it to the caller.
 */
package bluetooth.filter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import app.bluetooth3.DispatchingReceiver;
import app.consent.AddressUtils;

import com.bumptech.glide.d_2;

import java.util.HashSet;

import logging.AppLog;

public final class DeviceTargetFilter {
    public final Context context;
    public final DispatchingReceiver receiver;
    /**
     * Mode 1 builds the receiver with kind 4 and any other value with kind 1; only mode 0 empties
     * the set on release.
     */
    public final int mode;
    /**
     * Holds upper-cased addresses; reads and writes go through the filter's monitor.
     */
    public final HashSet<String> targets;

    public DeviceTargetFilter(Context context, int mode) {
        this.mode = mode;
        // For example, mode 0 or 2 takes this branch with receiver kind 1, while mode 1 falls
        // through to kind 4; both paths create an empty set and store the context before calling
        // d_2.V0.
        if (mode != 1) {
            targets = new HashSet<>();
            DispatchingReceiver dispatchingReceiver = receiver = new DispatchingReceiver(1, this);
            this.context = context;
            d_2.V0(context, dispatchingReceiver, 2);
            return;
        }
        targets = new HashSet<>();
        DispatchingReceiver dispatchingReceiver = receiver = new DispatchingReceiver(4, this);
        this.context = context;
        d_2.V0(context, dispatchingReceiver, 2);
    }

    /**
     * Mode 0 logs and empties the target set before passing the receiver to d_2.C1; other modes
     * pass the receiver but leave stored addresses in place.
     */
    public final void release() {
        switch (mode) {
            case 0:
                AppLog.logInfo("Pearl_MaxBufferReceiver", "destroy()");
                targets.clear();
                d_2.C1(context, receiver);
                return;
            default:
                d_2.C1(context, receiver);
                return;
        }
    }

    /**
     * Locks on the given filter, the same monitor the synchronized lookup uses, so an add never
     * overlaps a lookup. A null device or address throws inside the try and is only logged,
     * leaving the set unchanged.
     */
    public static void addTarget2(DeviceTargetFilter filter, BluetoothDevice device) {
        synchronized (filter) {
            try {
                AppLog.logInfo("Pearl_ExceptionToIgnoreDeleteDevice", "addTarget() : " + AddressUtils.maskAddress(device));
                // Upper-casing means "aa:bb:cc:dd:ee:ff" is stored as "AA:BB:CC:DD:EE:FF", and
                // adding it again in any case leaves one entry.
                filter.targets.add(device.getAddress().toUpperCase());
            } catch (Throwable e) {
                Log.e("Pearl_ExceptionToIgnoreDeleteDevice", "addTarget() : Exception : " + e.getMessage());
            }
        }
    }


    public static void removeTarget2(DeviceTargetFilter filter, BluetoothDevice device) {
        synchronized (filter) {
            try {
                AppLog.logInfo("Pearl_ExceptionToIgnoreDeleteDevice", "removeTarget() : " + AddressUtils.maskAddress(device));
                // Removal upper-cases too, so it matches an entry added with different letter
                // case; removing an absent address has no effect.
                filter.targets.remove(device.getAddress().toUpperCase());
            } catch (Throwable e) {
                Log.e("Pearl_ExceptionToIgnoreDeleteDevice", "removeTarget() : Exception : " + e.getMessage());
            }
        }
    }


    /**
     * Returns false when the address is null, because the thrown exception is caught. Example:
     * after adding "aa:bb:cc:dd:ee:ff", a query for "AA:bb:CC:dd:EE:ff" returns true.
     */
    public final synchronized boolean isTargetDevice2(String address) {
        try {
            return this.targets.contains(address.toUpperCase());
        } catch (Throwable e) {
            Log.e("Pearl_ExceptionToIgnoreDeleteDevice", "isTargetDevice() : Exception : " + e.getMessage());
            return false;
        }
    }


}
