package app.callbacks;

/** Waits for a result. */
public interface ResultListener {
}
