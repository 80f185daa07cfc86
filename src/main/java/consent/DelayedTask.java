package consent;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task once the changes stop: each trigger() drops the pending run and schedules the task
 * again after the delay, so a dragged bar or a switch tapped several times sends only the last state.
 */
public final class DelayedTask {
    public final Runnable task;
    public final long delayMillis;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DelayedTask(Runnable task, long delayMillis) {
        this.task = task;
        this.delayMillis = delayMillis;
    }

    public final void trigger() {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayMillis);
    }
}
