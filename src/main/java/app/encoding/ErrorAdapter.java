package app.encoding;

/** Encodes ErrorModel and ErrorType. */
public final class ErrorAdapter {
    public static final ErrorAdapter INSTANCE = new ErrorAdapter();
}
