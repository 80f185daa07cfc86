package app.futures;

/** The value a FutureResult holds once it was cancelled. */
public final class CancelledState {
    public final boolean interrupt;

    public CancelledState(boolean interrupt) {
        this.interrupt = interrupt;
    }
}
