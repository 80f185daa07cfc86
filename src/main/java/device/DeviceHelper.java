package device;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.widget.Toast;

import com.samsung.accessory.obsato.Application;

import fotadb.DeviceInfo;
import fotadb.FotaException;

/** The accessory the update provider serves, and messages shown outside a screen. */
public final class DeviceHelper {
    /** The connected earbuds; FotaException when none is connected. */
    public static DeviceInfo loadCurrentDevice() throws FotaException {
        BluetoothDevice device = Application.coreService == null ? null : Application.coreService.connectedDevice;
        if (device == null) {
            throw new FotaException();
        }
        return new DeviceInfo(device.getAddress());
    }

    public static void showMessage(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
