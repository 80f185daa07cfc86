package app.progress;

import logging.AppLog;

/**
 * The copy progress of the running firmware update: the size of the update package and how far
 * the earbuds have copied it, in percent and in bytes.
 */
public final class ProgressManager {
    public static final ProgressManager instance = new ProgressManager();
    public long totalSize;
    public short percent;
    public long copiedSize;
    /** Told of each update: the progress page while it shows the copy. */
    public Runnable listener;

    public final void update(short percent, long copiedSize) {
        this.percent = percent;
        this.copiedSize = copiedSize;
        AppLog.log("Pearl_FotaTransferManager", "copy progress : " + percent + "% " + copiedSize + "/" + totalSize);
        if (listener != null) {
            listener.run();
        }
    }
}
