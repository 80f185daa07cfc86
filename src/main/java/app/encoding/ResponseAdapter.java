package app.encoding;

/** Encodes ResponseModel and ResponseType. */
public final class ResponseAdapter {
    public static final ResponseAdapter INSTANCE = new ResponseAdapter();
}
