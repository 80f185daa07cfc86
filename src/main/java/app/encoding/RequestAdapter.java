package app.encoding;

/** Encodes RequestModel and RequestType. */
public final class RequestAdapter {
    public static final RequestAdapter INSTANCE = new RequestAdapter();
}
