package app.consent;

/**
 * Receives null on success, or an error message on failure.
 */
public abstract class ResultCallback {
    public Object result;

    public abstract void onResult(String message);
}
