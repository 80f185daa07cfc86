package btmanager;

/** Constants of the Bluetooth manager: the profile state a device has before any is known. */
public final class BluetoothConstants {
    public static final int DEFAULT_STATE = 0;
}
