package pearl;

import android.util.Log;

import app.fota.FotaSession;
import logging.AppLog;

import java.util.TimerTask;

/**
 * A timer task that fires when no FOTA update response arrived in time.
 *
 * <p>It kills the running FOTA process and resets the status of the
 * {@link FotaTransferManager}.</p>
 */
public final class FotaResponseTimeoutTask extends TimerTask {

    public final FotaTransferManager manager;

    public FotaResponseTimeoutTask(FotaTransferManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        Log.i("Pearl_FotaTransferManager", "FOTAUpdateResponseTimeOut");
        // Clearing the reference first makes resetFotaStatus skip cancelling this task, which is
        // already running.
        manager.responseTimeoutTask = null;
        AppLog.debug("Pearl_FotaTransferManager", "killFOTAProcess()");

        // State 3 is set only when a session is current; resetFotaStatus runs either way.
        if (FotaSession.current.getRequest() != null) {
            FotaSession.finish(3);
        }
        manager.resetFotaStatus();
    }
}
