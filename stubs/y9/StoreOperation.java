package y9;

/**
 * Stand-in for transport-runtime's store operation picked by kind (kind 0 marks the store initialized), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class StoreOperation implements StoreFunction {
    public final LocalEventStore store;
    public final int kind;

    public StoreOperation(LocalEventStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object apply(android.database.sqlite.SQLiteDatabase database) {
        return null;
    }
}
