package polling;

/** When and where the agent polls for a new version: the polling table's row. */
public final class PollingInfo {
    public String originalUrl;
    public String url;
    public String periodUnit;
    public int period;
    public int time;
    public int range;
    public int cycleOfDeviceHeartbeat;
    public String serviceUrl;
    public long nextPollingTime;
    public long nextReportTime;
    public String versionFileName;

    /** The server address the version file path is added to. */
    public String getPreUrl() {
        return url;
    }

    public String getVersionFileName() {
        return versionFileName;
    }
}
