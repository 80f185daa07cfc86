package app.device;

/**
 * The earbuds' identity as the update provider's client takes it when a firmware transfer ends:
 * model, serial number, firmware version, address and whether the earbuds are connected.
 */
public final class DeviceInfoData {
    public final String model;
    public final String serial;
    public final String firmware;
    public final String address;
    public final boolean connected;

    public DeviceInfoData(String model, String serial, String firmware, String address, boolean connected) {
        this.model = model;
        this.serial = serial;
        this.firmware = firmware;
        this.address = address;
        this.connected = connected;
    }
}
