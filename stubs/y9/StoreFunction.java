package y9;

/**
 * Stand-in for transport-runtime's SQLiteEventStore.Function (work done inside a transaction), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface StoreFunction {
    Object apply(android.database.sqlite.SQLiteDatabase database);
}
