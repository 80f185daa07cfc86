package app.switching;

import android.util.Log;

import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.uhm.DeviceRegistryData;
import com.samsung.accessory.obsato.core.uhmdb.UhmDatabase;

import java.util.List;

import app.consent.AddressUtils;
import app.listeners.AppHelper;
import util.AppUtils;

/**
 * The background switching rules of BgSwitchingManager over the host's device registry rows: a
 * row is connected at state 2; the app switches to a device that is not the last launched one and
 * whose setup is done; switching makes it the last launched device and connects to it.
 */
public final class CardRefresher {
    public final int kind;
    public final int arg;

    public CardRefresher(int kind, int arg) {
        this.kind = kind;
        this.arg = arg;
    }

    public static DeviceRegistryData findByAddress(String deviceId, List devices) {
        for (Object device : devices) {
            if (AppUtils.isSameAddress(deviceId, ((DeviceRegistryData) device).deviceId)) {
                return (DeviceRegistryData) device;
            }
        }
        return null;
    }

    public static boolean isConnected(DeviceRegistryData device) {
        return device.connected.intValue() == 2;
    }

    public static boolean canSwitch(DeviceRegistryData device) {
        return !AppUtils.isSameAddress(device.deviceId, UhmFwUtil.getLastLaunchDeviceId())
                && AppHelper.getBooleanPreference("preference_setup_wizard.done", device.deviceId, false);
    }

    /** The last launched row is marked again when it was another plugin device; then the core service connects. */
    public static void switchTo(List devices, DeviceRegistryData device) {
        Log.e("Pearl_BgSwitchingManager", "SWITCHING : " + AddressUtils.maskAddress(device.deviceId));
        UhmFwUtil.setLastLaunchDeviceId(device.deviceId);
        for (Object row : devices) {
            DeviceRegistryData last = (DeviceRegistryData) row;
            if (last.lastLaunch.intValue() == 1 && UhmDatabase.isPluginPackageName(last.packageName)
                    && !AppUtils.isSameAddress(last.deviceId, device.deviceId)) {
                Application.getUhmDatabase().postUpdateLastLaunchDevice();
                break;
            }
        }
        Application.getCoreService().connectToDevice();
    }
}
