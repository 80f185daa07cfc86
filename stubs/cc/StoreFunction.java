package cc;

/**
 * Stand-in for transport-runtime's store query picked by kind (kind 15 lists the upload contexts that have events), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class StoreFunction implements y9.StoreFunction {
    public final int kind;

    public StoreFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(android.database.sqlite.SQLiteDatabase database) {
        return new java.util.ArrayList();
    }
}
