package app.device;

/**
 * What the earbuds told about themselves over the serial link: name, identity and firmware
 * version. CoreService keeps one (sppInfo, also read as deviceInfo).
 */
public final class DeviceInfo {
    public String displayName;
    public String address;
    public String deviceId;
    public String uid;
    public String fotaSku;
    public String fotaVersion;
    public String modelCode;
    public String variantCode;
    public String languageCode;
    public String softwareVersion;
    public int dmFlag;
    public int dmMode;

    /**
     * Forgets the firmware version, which the earbuds report again after an update.
     */
    public final void reset() {
        fotaVersion = null;
        softwareVersion = null;
        dmFlag = 0;
        dmMode = 0;
    }
}
