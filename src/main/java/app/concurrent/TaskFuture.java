/*
 * Declares a Future that also accepts completion listeners, each run on a given Executor.
 */
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface TaskFuture extends Future {
    void addListener(Runnable listener, Executor executor);
}
