package app.fotainfo;

/** The earbuds' identity and firmware version as they were when an update ended, for the update report. */
public final class DeviceInfoCopy {
    public final String address;
    public final String variantCode;
    public final String languageCode;
    public final String modelCode;
    public final String softwareVersion;
    /** The update report made of this copy. */
    public final Report report = new Report(this);

    public DeviceInfoCopy(String address, String variantCode, String languageCode, String modelCode, String softwareVersion) {
        this.address = address;
        this.variantCode = variantCode;
        this.languageCode = languageCode;
        this.modelCode = modelCode;
        this.softwareVersion = softwareVersion;
    }

    /** The update report of one device: its identity and the update state it reports (65 = update ended, to report). */
    public static final class Report {
        public final DeviceInfoCopy device;
        public int reportState;

        public Report(DeviceInfoCopy device) {
            this.device = device;
        }
    }
}
