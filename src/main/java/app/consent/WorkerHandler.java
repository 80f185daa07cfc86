package app.consent;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * Simple single thread handler to do unit works on background thread.
 */
public final class WorkerHandler extends Handler {
    public static final int MSG_NONE;
    public Callback callback;
    public final HandlerThread thread;

    static {
        MSG_NONE = 0;
    }

    public WorkerHandler(HandlerThread thread) {
        // The thread must already be started, or getLooper returns null.
        super(thread.getLooper());
        this.thread = thread;
        post(new WorkerHandlerRunnable(this, 1));
    }

    /** A handler on a new started thread of that name (also imported as hearablemgr.common.util). */
    public static WorkerHandler createWorkerHandler(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new WorkerHandler(thread);
    }

    public final void setMessageHandler(Callback callback) {
        this.callback = callback;
    }

    public final void quit() {
        removeCallbacksAndMessages(null);
        thread.quit();
    }

    /** Stops the worker thread (Application.onTerminate). */
    public final void release() {
        quit();
    }

    public final void reset() {
        // Drops all pending work before posting the reset runnable.
        removeCallbacksAndMessages(null);
        post(new WorkerHandlerRunnable(this, 0));
    }

    @Override
    public final void handleMessage(Message msg) {
        Callback callback = this.callback;
        // Messages are ignored while no callback is set.
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
