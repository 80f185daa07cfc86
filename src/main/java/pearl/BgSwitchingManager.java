/*
 * Keeps a snapshot list of devices, taken once from Application.routineReceiverManager at
 * construction, and compares each incoming device list against it to decide whether to switch the
 * active device. handleDisconnect looks for a device that was connected in the snapshot but is not
 * connected now, and handleConnect looks for one that was not connected but is now. Both stop at
 * the first switch they perform and return true, or return false when nothing qualifies. Before
 * any switch, CardRefresher.canSwitch must allow the target and Application.coreService must not
 * report busy.
 */
package pearl;

import android.content.Context;
import android.util.Log;

import com.samsung.accessory.obsato.Application;

import com.samsung.accessory.obsato.common.uhm.DeviceRegistryData;
import app.consent.AddressUtils;
import app.core.CommonHelpers;
import app.database.BluetoothCacheReset;
import util.AppUtils;
import logging.AppLog;
import app.listeners.AppHelper;
import app.switching.CardRefresher;

import java.util.ArrayList;
import java.util.Iterator;

public final class BgSwitchingManager {

    public static final int FLAG_NONE;

    public final Context context;
    public final ActionReceiver bgSwitchCallback;
    /**
     * Starts empty. If no routine receiver manager exists at construction it stays empty, so
     * neither handler finds a known device and both return false.
     */
    public ArrayList connectedDevices;

    static {
        FLAG_NONE = 0;
        new CardRefresher(15, 0);
    }

    public BgSwitchingManager(Context context) {
        AppHelper.checkParamNotNull(context, "context");
        connectedDevices = new ArrayList();
        // Built before the init block because that block hands it on together with this manager.
        bgSwitchCallback = new ActionReceiver(0, this);

        AppLog.debug("Pearl_BgSwitchingManager", "BackgroundSwitching()");
        this.context = context;
        synchronized (this) {
            AppLog.debug("Pearl_BgSwitchingManager", "init()");
            com.bumptech.glide.d_2.V0(context, bgSwitchCallback, 4);
            BluetoothCacheReset cacheReset = Application.routineReceiverManager;
            boolean flag;
            if (cacheReset != null)
                flag = true;
            else
                flag = false;

            // With no routine receiver manager, the empty list created above is kept.
            if (flag) {
                connectedDevices = cacheReset.getDevices();
            }
        }
    }

    /** Switches to another connected, supported device when a known device drops its connection. */
    public final boolean handleDisconnect(ArrayList devices) {
        Iterator iterator = devices.iterator();
        do {
            if (!iterator.hasNext())
                break;

            Object obj = iterator.next();
            DeviceRegistryData scanDevice = (DeviceRegistryData) obj;
            String address = scanDevice.deviceId;
            // The lookup runs against the snapshot, not the incoming list, so a device absent from
            // the snapshot can never trigger a switch here.
            DeviceRegistryData mDevice = CardRefresher.findByAddress(String.valueOf(address), connectedDevices);
            boolean flag;
            if (mDevice != null)
                flag = true;
            else
                flag = false;

            // Trigger case: the snapshot entry for this address is connected and the incoming
            // entry is not. For example, snapshot A connected and incoming A disconnected
            // triggers, while A disconnected in both does not.
            flag = flag && CardRefresher.isConnected(mDevice) && !CardRefresher.isConnected(scanDevice);

            if (flag) {
                // Rescans the whole incoming list from its start for the first entry that is a
                // supported type and connected. Despite its name, disconnectedDevice ends up
                // holding that connected target, or null if no entry qualifies.
                Iterator iterator1 = devices.iterator();

                DeviceRegistryData disconnectedDevice;
                do {
                    if (!iterator1.hasNext()) {
                        disconnectedDevice = null;
                        break;
                    }
                    Object obj1 = iterator1.next();
                    // Fails fast on a null element in the incoming list.
                    AppHelper.checkNotNullNpe(obj1);
                    disconnectedDevice = (DeviceRegistryData) obj1;
                } while (!BluetoothCacheReset.isSupportedType(disconnectedDevice.packageName)
                        || !CardRefresher.isConnected(disconnectedDevice));

                String address1 = scanDevice.deviceId;
                // The masked addresses and the preference read below only feed the log line. They
                // do not affect the decision.
                String str = AddressUtils.maskAddress(String.valueOf(address1));
                String address2 = AppUtils.getCurrentAddress();
                String searchStr = AddressUtils.maskAddress(address2);
                String targetAddr = null;
                if (disconnectedDevice != null) {
                    targetAddr = disconnectedDevice.deviceId;
                    AppHelper.checkNotNullNpe(targetAddr);
                    targetAddr = AddressUtils.maskAddress(targetAddr);
                }
                String s4 = "preference_setup_wizard.done";
                boolean condition = AppHelper.getBooleanPreference(s4, address1, false);

                Log.e("Pearl_BgSwitchingManager", CommonHelpers.concatFive("DISCONNECTED : ", str, " (", searchStr,
                        " -> ").append(targetAddr).append("), ").append(condition).toString());
                boolean flag2;
                if (disconnectedDevice != null)
                    flag2 = true;
                else
                    flag2 = false;

                // The target search does not depend on the dropped device, so a later dropped
                // device picks the same target again. Only a change in isBusy between iterations
                // can then lead to a switch.
                if (!flag2 || !CardRefresher.canSwitch(disconnectedDevice) || Application.coreService.isBusy())
                    continue;

                // Returns after the first switch. Any remaining incoming entries are not examined.
                CardRefresher.switchTo(devices, disconnectedDevice);
                return true;
            }
        } while (true);
        return false;
    }

    /** Switches to a supported device that has newly connected. */
    public final boolean handleConnect(ArrayList devices) {
        Iterator iterator = devices.iterator();
        do {
            if (!iterator.hasNext())
                break;
            Object obj = iterator.next();
            DeviceRegistryData bluetoothDeviceInfo = (DeviceRegistryData) obj;
            AppHelper.checkNotNullNpe(bluetoothDeviceInfo);

            // Unsupported types are skipped before the snapshot lookup.
            if (!BluetoothCacheReset.isSupportedType(bluetoothDeviceInfo.packageName))
                continue;

            String address = bluetoothDeviceInfo.deviceId;
            DeviceRegistryData knownDevice = CardRefresher.findByAddress(String.valueOf(address), connectedDevices);
            boolean flag;
            if (knownDevice != null)
                flag = true;
            else
                flag = false;

            // Trigger case, the mirror of the disconnect path: the snapshot entry is not connected
            // and the incoming entry is connected.
            flag = flag && !CardRefresher.isConnected(knownDevice) && CardRefresher.isConnected(bluetoothDeviceInfo);

            if (flag) {
                String str = AddressUtils.maskAddress(String.valueOf(address));
                String currentAddress = AppUtils.getCurrentAddress();
                String searchStr = AddressUtils.maskAddress(currentAddress);
                String str2 = "preference_setup_wizard.done";
                boolean condition = AppHelper.getBooleanPreference(str2, address, false);


                Log.e("Pearl_BgSwitchingManager", CommonHelpers.concatFive("CONNECTED : ", str, " (", searchStr,
                        "), ").append(condition).toString());

                if (!CardRefresher.canSwitch(bluetoothDeviceInfo) || Application.coreService.isBusy())
                    continue;

                // Unlike the disconnect path, the target is the newly connected device itself.
                CardRefresher.switchTo(devices, bluetoothDeviceInfo);

                return true;
            }
        } while (true);
        return false;
    }
}
