// Stand-in for WorkManager's internal settable future (androidx.work.impl.utils.futures, not public API),
// as TaskRunner cases 10, 12 and 13 name it.
package app.futures;

/** The value a FutureResult holds once it was cancelled. */
public final class CancelledState {
    public final boolean interrupt;

    public CancelledState(boolean interrupt) {
        this.interrupt = interrupt;
    }
}
