/*
 * Runs a Runnable on the next display frame; call it only from a thread with a Looper.
 */
package app.background;

import android.view.Choreographer;

import app.frame.RunnableFrameCallback;

public abstract class ChoreographerUtil {
    public static void postFrame(Runnable runnable) {
        Choreographer.getInstance().postFrameCallback(new RunnableFrameCallback(runnable, 1));
    }
}
