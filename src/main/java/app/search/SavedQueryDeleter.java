/*
 * Loader work that deletes saved search queries through the search provider helper; the
 * one-argument constructor leaves query null and the two-argument one sets it. The result is
 * always null, and any exception during the delete is printed and swallowed, so a failure never
 * reaches the loader's caller.
 */
package app.search;

import android.content.Context;
import android.net.Uri;

import app.observable.ValueHolder;
import com.samsung.accessory.obsato.core.searchable.db.SearchContract;
import com.samsung.accessory.obsato.core.searchable.db.SearchProviderOperationHelper;

public final class SavedQueryDeleter extends ValueHolder {

    public String query = null;

    public SavedQueryDeleter(Context ctx) {
        super(ctx);
    }

    // Deletes the given query, or every saved query when none is set.
    @Override
    public final Object loadInBackground() {
        try {
            SearchProviderOperationHelper dbHelper = SearchProviderOperationHelper.getInstance();
            String query = this.query;
            // The query travels as a bound argument to query = ?, not inside the selection text;
            // e.g. abc deletes only rows whose query column equals abc.
            String selection = query == null ? null : "query = ?";
            String selectionArgs[] = query == null ? null : new String[] {
                query
            };
            Uri uri = SearchContract.SavedQueriesEntry.CONTENT_URI;
            dbHelper.delete(uri, selection, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public final void onValueChanged(Object obj) {

        Void result = (Void) obj;
    }


    public SavedQueryDeleter(Context ctx, String query) {
        super(ctx);
        this.query = query;
    }
}
