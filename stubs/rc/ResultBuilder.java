package rc;

/**
 * Stand-in for a library's result builder picked by kind, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class ResultBuilder {
    public final int kind;

    public ResultBuilder(int kind) {
        this.kind = kind;
    }
}
