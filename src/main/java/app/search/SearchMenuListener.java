package app.search;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.listeners.AppHelper;
import app.persistence.TypedHolder;
import app.support.MultiTypeHolder;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import search.SearchHistoryAdapter;

public final class SearchMenuListener
        implements LoaderManager.LoaderCallbacks, MenuItem.OnMenuItemClickListener {

    public final Context context;
    public final LoaderManager dispatcher;
    public final MultiTypeHolder observable;

    public SearchMenuListener(Context context, LoaderManager cmd, MultiTypeHolder observable) {
        this.context = context;
        this.dispatcher = cmd;
        this.observable = observable;
    }

    /**
     * Only item 1000 is consumed. Returning false for any other id leaves the click to the menu's
     * normal handling. Command 3 goes out with an empty Bundle and this object as the listener.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() != 1000) {
            return false;
        }
        Bundle args = new Bundle();
        dispatcher.restartLoader(3, args, this);
        return true;
    }

    /**
     * Recent-search work by id: 2 saves the "remove_query" query, 3 deletes every saved query, 4
     * loads the saved queries, 5 deletes the "remove_query" query.
     */
    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        switch (id) {
            case 2:
                return new SavedQueryUpdater(context, args.getString("remove_query"));
            case 3:
                return new SavedQueryDeleter(context);
            case 5:
                return new SavedQueryDeleter(context, args.getString("remove_query"));
            default:
                return new SavedQueryLoader(context);
        }
    }

    /**
     * A save or delete reloads the list (4). The loaded list goes to the history adapter the
     * observable holds weakly; the screen hides the history card when it is empty, else shows it
     * as the recent-search setting says while the initial view is up.
     */
    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        if (loader.getId() != 4) {
            dispatcher.restartLoader(4, null, this);
            return;
        }
        SearchHistoryAdapter adapter = (SearchHistoryAdapter) ((WeakReference) observable.payload).get();
        if (adapter == null || data == null) {
            d_2.C("Pearl_SearchHistoryAdapter", "displaySavedQuery something is wrong");
            return;
        }
        adapter.history = (List) data;
        TypedHolder holder = adapter.presenter;
        if (holder.valueA != null) {
            holder.valueB = ((WeakReference) holder.valueA).get();
        }
        SearchResultActivity activity = (SearchResultActivity) holder.valueB;
        if (activity != null) {
            if (adapter.history.isEmpty()) {
                activity.recentSearchesLayout.setVisibility(android.view.View.GONE);
            } else {
                activity.setHistoryViewVisible(AppHelper.getBooleanForCurrentDevice("preference_search.recent", true)
                        && activity.isInitialViewVisible);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
