package bluetooth;

/** One wearable of the host manager's device list, as the dashboard takes it over. */
public class BluetoothDeviceInfo {
    public String packageName;
    public String deviceName;
    public String aliasName;
    public String deviceId;
    public int lastLaunch;
    public Integer connectionState;
}
