/*
 * Loads saved search queries as query and timestamp pairs and trims the store as it reads.
 * loadInBackground queries the saved-queries table, highest rowId first, hands the cursor to
 * parseSavedQueries and closes it in finally. The parser keeps up to five rows as StringPair
 * entries, then deletes each later row from the provider by its query text.
 */
package app.search;

import android.content.Context;
import android.database.Cursor;
import android.os.RemoteException;

import app.model.StringPair;
import app.observable.ValueHolder;
import com.samsung.accessory.obsato.core.searchable.db.SearchContract;
import com.samsung.accessory.obsato.core.searchable.db.SearchProviderOperationHelper;
import util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class SavedQueryLoader extends ValueHolder {

    public SavedQueryLoader(Context ctx) {
        super(ctx);
    }

    // Keeps the first five saved queries and deletes the rest from the provider.
    public static ArrayList parseSavedQueries(Cursor cursor) {
        ArrayList<StringPair> results = new ArrayList<>();
        // A null cursor gives an empty list and deletes nothing.
        if (cursor != null) {
            // Each pass calls moveToNext once, so a three-row cursor yields three entries and
            // later passes do nothing.
            for (int i = 0; i < 5; i++) {
                if (cursor.moveToNext()) {
                    StringPair entry = new StringPair();
                    com.bumptech.glide.d_2.z("Pearl_SavedQueryLoader", cursor.getCount() + " ");
                    String query = cursor.getString(cursor.getColumnIndex("query"));
                    String timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                    // Null columns become empty strings, so each pair holds non-null text.
                    if (query == null) {
                        query = "";
                    }
                    if (timestamp == null) {
                        timestamp = "";
                    }
                    entry.first = query;
                    entry.second = timestamp;
                    results.add(entry);
                    com.bumptech.glide.d_2.z("Pearl_SavedQueryLoader", query + " " + timestamp);
                }
            }
            // Resumes after the rows already read; e.g. with eight rows, rows six to eight are
            // deleted.
            while (cursor.moveToNext()) {
                com.bumptech.glide.d_2.z("Pearl_SavedQueryLoader", cursor.getCount() + " ");
                String query = cursor.getString(cursor.getColumnIndex("query"));
                if (query == null) {
                    query = "";
                }
                try {
                    SearchProviderOperationHelper helper = SearchProviderOperationHelper.getInstance();
                    helper.deleteSavedQueryItem(query);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        return results;
    }

    @Override
    public final Object loadInBackground() {

        Cursor cursor = null;
        try {

            SearchProviderOperationHelper dbHelper = SearchProviderOperationHelper.getInstance();
            com.bumptech.glide.d_2.q0("Pearl_SearchProviderOperationHelper", "getSavedQueryResultCursor");
            android.net.Uri uri = SearchContract.SavedQueriesEntry.CONTENT_URI;
            String projection[] = SearchContract.SavedQueriesEntry.sColumnsToDisplay;
            String selection = null;
            String selectionArgs[] = null;
            // Descending rowId puts the highest rowIds first, so those are the up to five rows
            // kept.
            String sortOrder = "rowId DESC";
            cursor = dbHelper.query(uri, projection, selection, selectionArgs, sortOrder);

            ArrayList parsedResults = parseSavedQueries(cursor);
            return parsedResults;
        } finally {
            // Runs whether parsing returns or throws.
            AppUtils.closeCursor(cursor);
        }
    }

    @Override
    public final void onValueChanged(Object obj) {
        List list = (List) obj;
    }
}
