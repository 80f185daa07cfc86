package app.schedule;

import logging.AppLog;

/**
 * Schedules the update report with the update's result: 200 for a firmware update the earbuds
 * finished, -1 for one that failed.
 */
public final class ReportScheduler {
    public static int scheduledResult;

    public static void scheduleReport(int result) {
        scheduledResult = result;
        AppLog.log("Pearl_FotaTransferManager", "schedule update report : " + result);
    }
}
