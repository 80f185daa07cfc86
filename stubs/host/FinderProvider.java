// Stand-in for the finding app's accessory provider (authority com.samsung.android.fmm.accessory), as it answers
// on a phone with an account where these earbuds are registered: each path's type is its last segment, and a call
// of that method (hasSamsungAccount, isRegistered) answers with a bundle. Registered where the finding app is
// installed (the tests that install it); the start command does not install it.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public class FinderProvider extends ContentProvider {
    public static final String AUTHORITY = "com.samsung.android.fmm.accessory";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return uri.getLastPathSegment();
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        return new Bundle();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
