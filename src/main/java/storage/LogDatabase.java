/*
 * Opens logs.db at the version the caller passes; SQLiteOpenHelper runs onCreate only when the
 * file has no schema yet.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The database that keeps analytics logs until they are sent (table logs_v2). */
public final class LogDatabase extends SQLiteOpenHelper {
    public LogDatabase(Context context, int version) {
        super(context, "logs.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps this from failing where logs_v2 is already present.
        db.execSQL("CREATE TABLE IF NOT EXISTS logs_v2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, logtype TEXT, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
