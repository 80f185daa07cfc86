/*
 * Finds a Bluetooth device's display name by trying a vendor alias method, then the platform alias
 * through reflection, then getName, and moves to the next source whenever a step fails or yields
 * null.
 */
package app.bluetooth

import android.bluetooth.BluetoothDevice

class DeviceNameResolver(val device: BluetoothDevice) {

    fun getDeviceName(): String? {
        val bluetoothDevice = this.device

        var deviceName: String? = runCatching {
            // A null alias fails the String cast, and runCatching turns that into null as well.
            BluetoothDevice::class.java.getMethod("semGetAlias").invoke(bluetoothDevice) as String
        }.getOrNull()

        // Fallback logic: Generic Android 'getAlias()'
        if (deviceName == null) {
            deviceName = runCatching {
                BluetoothDevice::class.java.getMethod("getAlias").invoke(bluetoothDevice) as String
            }.getOrNull()
        }

        // Fallback logic: Standard 'getName()'
        if (deviceName == null) {
            deviceName = runCatching {
                bluetoothDevice.getName()
            }.getOrNull()
        }

        return deviceName
    }
}
