package app.async;

/** A scope that runs the work registered with it when it ends. */
public interface CoroutineScope {
    void register(Runnable onEnd);
}
