// Stand-in for the host wearable manager's device registry provider (authority
// com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider, table DeviceRegistry): one row per
// wearable the host knows (bt_id, package_name of the plug-in serving it, device_name, device_fixed_name,
// last_launch, connected), kept in an in-memory database for as long as the provider lives. It answers the
// queries (all rows or by selection), inserts, updates and deletes of that table and tells the observers of each
// change; the host's other tables are not served.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class DeviceRegistryProvider extends ContentProvider {
    public static final String AUTHORITY = "com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider";
    static final String TABLE = "DeviceRegistry";
    private SQLiteDatabase database;

    /** The served table and its columns; the dashboard stand-in serves its own. */
    String table() {
        return TABLE;
    }

    String columns() {
        return "bt_id TEXT, package_name TEXT, device_name TEXT, device_fixed_name TEXT, last_launch INTEGER DEFAULT 0, connected INTEGER DEFAULT 0";
    }

    /** The selection as the database takes it. */
    String where(String selection) {
        return selection;
    }

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE " + table() + " (" + columns() + ")");
        return true;
    }

    boolean isRegistry(Uri uri) {
        return table().equals(uri.getLastPathSegment());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return isRegistry(uri) ? database.query(table(), projection, where(selection), selectionArgs, null, null, sortOrder) : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!isRegistry(uri)) {
            return null;
        }
        long id = database.insert(table(), null, values);
        changed(uri, 1);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return isRegistry(uri) ? changed(uri, database.update(table(), values, where(selection), selectionArgs)) : 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return isRegistry(uri) ? changed(uri, database.delete(table(), where(selection), selectionArgs)) : 0;
    }

    private int changed(Uri uri, int count) {
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
