// Stand-in for the voice assistant's settings provider (authority com.samsung.android.welnetix.agent.common.settings; the
// assistant is an app outside the tree): each setting (wakeup_phrase, welnetix_locale) is the last segment of its uri.
// A query answers its value (one row, column "value"), or no row while it is unset; an update keeps the "value" it is
// given and tells the observers of that setting's uri. Registered where the assistant is installed
// (EarbudsLink.installAssistant: the tests that install it, and the start command's -Dassistant=true).
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AssistantSettingsProvider extends ContentProvider {
    public static final String AUTHORITY = "com.samsung.android.welnetix.agent.common.settings";
    private final Map<String, String> settings = new ConcurrentHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"value"});
        String value = settings.get(uri.getLastPathSegment());
        if (value != null) {
            cursor.addRow(new Object[] {value});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        settings.put(uri.getLastPathSegment(), values.getAsString("value"));
        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
