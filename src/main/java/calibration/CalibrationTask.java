package calibration;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.obsato.common.util.remotename.RemoteNameChangeUtil;

import java.nio.charset.StandardCharsets;

/**
 * The earbuds' name as the phone's Bluetooth stack holds it, for the about screen's rename: the
 * current name (toString, "null" when there is none), its length limit, whether it can be
 * changed now, and the change itself.
 */
public final class CalibrationTask {
    public final BluetoothDevice device;

    public CalibrationTask(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        this.device = adapter != null && BluetoothAdapter.checkBluetoothAddress(address) ? adapter.getRemoteDevice(address) : null;
    }

    public static CalibrationTask from(String address) {
        return new CalibrationTask(address);
    }

    public static CalibrationTask getDeviceState(String address) {
        return new CalibrationTask(address);
    }

    public boolean rename(String name) {
        return device != null && RemoteNameChangeUtil.changeRemoteName(device, name);
    }

    /** UTF-8 bytes of the current name, counted against getNameLengthLimit. */
    public int getCounter() {
        return toString().equals("null") ? 0 : toString().getBytes(StandardCharsets.UTF_8).length;
    }

    public int getNameLengthLimit() {
        return device == null ? -1 : RemoteNameChangeUtil.getNameLengthLimit(device);
    }

    public boolean isStateReady() {
        return device != null && RemoteNameChangeUtil.isEditable(device);
    }

    @Override
    public String toString() {
        return device == null ? "null" : String.valueOf(device.getAlias());
    }
}
