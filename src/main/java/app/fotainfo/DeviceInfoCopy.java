package app.fotainfo;

/** The earbuds' identity and firmware version as they were when an update ended, for the update report. */
public final class DeviceInfoCopy {
    public final String address;
    public final String variantCode;
    public final String languageCode;
    public final String modelCode;
    public final String softwareVersion;

    public DeviceInfoCopy(String address, String variantCode, String languageCode, String modelCode, String softwareVersion) {
        this.address = address;
        this.variantCode = variantCode;
        this.languageCode = languageCode;
        this.modelCode = modelCode;
        this.softwareVersion = softwareVersion;
    }
}
