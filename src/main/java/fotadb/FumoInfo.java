/*
 * A plain holder whose public mutable fields map one to one, in the same order, onto the fumo
 * table's columns; dlexpdt becomes downloadExpirationDate. It holds no logic. Whoever fills or
 * stores it does any conversion, for example between boolean fields such as downloadMode or
 * wifiOnlyDownload and the table's untyped columns.
 */
package fotadb;

/** The firmware update object being served (download, status report, install): the fumo table's row. */
public final class FumoInfo {
    public String protocol;
    public int obexType;
    public int authType;
    public int serverPort;
    public String serverUrl;
    public String serverIp;
    public String objectDownloadProtocol;
    public String objectDownloadUrl;
    public String objectDownloadIp;
    public int objectDownloadPort;
    public String statusNotifyProtocol;
    public String statusNotifyUrl;
    public String statusNotifyIp;
    public int statusNotifyPort;
    public String reportUri;
    /**
     * A long, so package sizes above 2,147,483,647 bytes still fit.
     */
    public long objectSize;
    public int ffsWriteSize;
    public int status;
    public String statusNodeName;
    public String resultCode;
    public int updateMechanism;
    public boolean downloadMode;
    public String correlator;
    public String contentType;
    public String acceptType;
    public boolean updateWait;
    public int initiatedType;
    public String description;
    public boolean optionalUpdate;
    public boolean optionalCancel;
    public String downloadResultCode;
    public boolean wifiOnlyDownload;
    public boolean checkRooting;
    public int currentDownloadMode;
    public boolean bigDeltaDownload;
    public int copyRetryCount;
    public String networkConnType;
    public int lowBatteryRetryCount;
    public String objectHash;
    public String updateFwVer;
    public int uiMode;
    public String downloadExpirationDate;
}
