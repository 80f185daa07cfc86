package calibration;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.obsato.common.bluetooth.BluetoothDeviceAlias;
import com.samsung.accessory.obsato.common.util.remotename.RemoteNameChangeUtil;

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

    /**
     * Where the phone can't carry a name to the earbuds (no vendor metadata call), the name is the
     * phone's alias for them: up to 62 characters, editable whenever they are known.
     */
    public boolean rename(String name) {
        if (device == null) {
            return false;
        }
        return RemoteNameChangeUtil.isSupport(device) ? RemoteNameChangeUtil.changeRemoteName(device, name) : new BluetoothDeviceAlias(device).set(name);
    }

    /** The length limit, which the rename field's watcher compares the typed name with. */
    public int getCounter() {
        return getNameLengthLimit();
    }

    public int getNameLengthLimit() {
        return device == null ? -1 : RemoteNameChangeUtil.isSupport(device) ? RemoteNameChangeUtil.getNameLengthLimit(device) : 62;
    }

    public boolean isStateReady() {
        return device != null && (!RemoteNameChangeUtil.isSupport(device) || RemoteNameChangeUtil.isEditable(device));
    }

    @Override
    public String toString() {
        return device == null ? "null" : String.valueOf(device.getAlias());
    }
}
