/*
 * Loader work that stores a search query as a saved query, stamped with the current time in
 * milliseconds as a decimal string. The query and time go into a StringPair, and from there into a
 * SavedQueryItem with a third argument of 0. A RemoteException is logged rather than thrown, and
 * the result is always null.
 */
package app.search;

import android.content.Context;
import android.os.RemoteException;

import app.model.StringPair;
import app.observable.ValueHolder;
import com.samsung.accessory.obsato.core.searchable.db.SearchProviderOperationHelper;
import com.samsung.accessory.obsato.core.searchable.model.SavedQueryItem;

public final class SavedQueryUpdater extends ValueHolder {

    public final String query;

    public SavedQueryUpdater(Context ctx, String query) {
        super(ctx);
        this.query = query;
    }

    @Override
    public final Object loadInBackground() {
        long time = System.currentTimeMillis();
        StringPair savedQuery = new StringPair();
        savedQuery.first = query;
        savedQuery.second = String.valueOf(time);
        try {
            SearchProviderOperationHelper.getInstance().insertSavedQueryItem(new SavedQueryItem(savedQuery.first, savedQuery.second, 0));
        } catch (RemoteException e) {
            com.bumptech.glide.d_2.G("pe.c", "Cannot update saved Search queries" + e);
        }
        return null;
    }

    @Override
    public final void onValueChanged(Object obj) {
        Void result = (Void) obj;
    }
}
