package app.async;

/** Work started in a scope; start returns the state that follows it. */
public interface SuspendFunction {
    Object start(CoroutineScope scope);
}
