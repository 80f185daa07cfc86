package helper;

import android.os.Handler;
import android.os.Looper;

/** Runs the task once, delayMillis after the last trigger: triggers closer together collapse. */
public final class DebounceTask {
    public final Runnable task;
    public final long delayMillis;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DebounceTask(Runnable task, long delayMillis) {
        this.task = task;
        this.delayMillis = delayMillis;
    }

    public void trigger() {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayMillis);
    }
}
