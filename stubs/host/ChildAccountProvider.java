// Stand-in for the account app's account-manager provider (authority
// com.samsung.android.samsungaccount.accountmanagerprovider), as it answers on a phone whose signed-in account is a
// child's account of a family group: every call succeeds (result_code 0), isChildAccount with result_message "true",
// any other method with "false". Registered where that account app is installed (the tests that install it); the
// start command does not install it.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public class ChildAccountProvider extends ContentProvider {
    public static final String AUTHORITY = "com.samsung.android.samsungaccount.accountmanagerprovider";

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        result.putInt("result_code", 0);
        result.putString("result_message", String.valueOf("isChildAccount".equals(method)));
        return result;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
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
