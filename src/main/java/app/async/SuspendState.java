package app.async;

/** The state of one function started in a scope: done once the scope has ended. */
public final class SuspendState {
    public final CoroutineScope scope;
    public boolean done;

    public SuspendState(CoroutineScope scope) {
        this.scope = scope;
    }
}
