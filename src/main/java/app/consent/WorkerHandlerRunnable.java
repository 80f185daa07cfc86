package app.consent;

import android.util.Log;

/** Runs on a WorkerHandler's thread: type 1 when the handler starts, type 0 after a reset. */
public final class WorkerHandlerRunnable implements Runnable {
    public final WorkerHandler handler;
    public final int type;

    public WorkerHandlerRunnable(WorkerHandler handler, int type) {
        this.handler = handler;
        this.type = type;
    }

    @Override
    public void run() {
        Log.d("Pearl_WorkerHandler", (this.type == 1 ? "start() : " : "reset() : ") + this.handler.thread.getName());
    }
}
