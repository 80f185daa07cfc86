package app.encoding;

/** Encodes ResultModel and ResultType. */
public final class ResultAdapter {
    public static final ResultAdapter INSTANCE = new ResultAdapter();
}
