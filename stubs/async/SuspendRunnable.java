// Stand-in for the coroutines library's internal resume step: it completes the state with the
// owner's value.
package async;

public class SuspendRunnable implements Runnable {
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
        state.result = owner;
    }
}
