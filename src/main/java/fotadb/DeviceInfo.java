package fotadb;

/** The accessory an update is for, by its Bluetooth address. */
public final class DeviceInfo {
    public final String address;

    public DeviceInfo(String address) {
        this.address = address;
    }
}
