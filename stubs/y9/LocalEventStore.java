package y9;

/**
 * Stand-in for transport-runtime's SQLiteEventStore (its clock, config and database, and transactions), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class LocalEventStore implements EventStorage, HealthMetricsStore {
    public Object clock;
    public StoreConfig config = new StoreConfig();
    public android.database.sqlite.SQLiteDatabase database;

    public android.database.sqlite.SQLiteDatabase getDatabase() {
        return database;
    }

    public Object inTransaction(Object function) {
        android.database.sqlite.SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = ((StoreFunction) function).apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public static Object readCursor(android.database.Cursor cursor, Object reader) {
        try {
            return ((CursorFunction) reader).apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public interface CursorFunction {
        Object apply(android.database.Cursor cursor);
    }
}
