package app.consent;

import logging.AppLog;

/**
 * This class represents a unit of operations to run.
 *
 * <p>This class provides default implement for debugging.
 * Subclass has to implement {@link LoggedTask#doWork()}.
 *
 * @see LoggedTask#run()
 */
public abstract class LoggedTask implements Runnable {
    /**
     * Actually peform the work.
     */
    public abstract void doWork();

    @Override
    public final void run() {
        // An exception from doWork skips the end log.
        AppLog.log("Pearl_WorkerTask", "execute()");
        doWork();
        AppLog.log("Pearl_WorkerTask", "execute()_end");
    }
}
