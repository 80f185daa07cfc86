package app.report;

import app.fotainfo.DeviceInfoCopy;
import logging.AppLog;

/**
 * Sends the firmware update report (the earbuds' identity, version and update state) to the update
 * server. The server is not part of this program: the report is logged and kept as the last sent.
 */
public final class ReportTask {
    public static DeviceInfoCopy.Report lastSent;
    public final int kind;

    public ReportTask(int kind) {
        this.kind = kind;
    }

    public static void send(DeviceInfoCopy.Report report) {
        DeviceInfoCopy device = report.device;
        AppLog.log("Pearl_FotaTransferManager", "send update report : state " + report.reportState + ", " + device.modelCode + " " + device.softwareVersion);
        lastSent = report;
    }
}
