package app.async;

/** Registered with a scope for the function owner started (kind 0); marks its state done when the scope ends. */
public final class SuspendRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    public final SuspendState state;

    public SuspendRunnable(Object owner, int kind, SuspendState state) {
        this.owner = owner;
        this.kind = kind;
        this.state = state;
    }

    @Override
    public void run() {
        state.done = true;
    }
}
