package y9;

/**
 * Stand-in for transport-runtime's SQLiteEventStore: the app's lines read what the library keeps private
 * or package-private (the private wallClock as clock, the config, getDb as getDatabase, inTransaction,
 * tryWithCursor as readCursor); the store interfaces it implements are the library's. Nothing in the
 * app creates a store; called members only.
 */
public abstract class LocalEventStore implements com.google.android.datatransport.runtime.scheduling.persistence.EventStore,
        com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore {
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
