package app.frame;

import android.view.Choreographer;

/** Frame callback that runs a runnable when the frame comes (ChoreographerUtil.postFrame passes kind 1). */
public final class RunnableFrameCallback implements Choreographer.FrameCallback {
    public final Runnable runnable;
    public final int kind;

    public RunnableFrameCallback(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        this.runnable.run();
    }
}
