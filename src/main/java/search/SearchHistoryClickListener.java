/*
 * Handles clicks on search history rows. Each instance holds the adapter, the query text and a
 * type chosen when the row is bound. Both branches first refresh the presenter's valueB from the
 * WeakReference in valueA, then act only if that SearchResultActivity is present. Type 0 passes
 * the query to onHistoryItemClick. Any other type restarts loader 5 with a bundle holding the
 * query under remove_query, then calls d_2.a1.
 */
package search;

import android.os.Bundle;
import android.view.View;

import app.persistence.TypedHolder;
import app.search.SearchMenuListener;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class SearchHistoryClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter adapter;
    public final String query;
    public final int type;

    public SearchHistoryClickListener(SearchHistoryAdapter adapter, String query, int type) {
        this.type = type;
        this.adapter = adapter;
        this.query = query;
    }

    @Override
    public final void onClick(View view) {
        int clickType = this.type;
        String historyQuery = this.query;
        SearchHistoryAdapter historyAdapter = this.adapter;
        // 0 runs the stored query again, any other type removes it from the history
        switch (clickType) {
            case 0:
                TypedHolder typedHolder = historyAdapter.presenter;
                d_2.q0("SearchResultActivity", "OnClickSearchHistoryItemClass onClick");
                // When valueA holds no reference, valueB keeps its previous value, so an activity
                // stored earlier is still used.
                Reference reference = (WeakReference) typedHolder.valueA;
                if (reference != null) {
                    // get returns null once the activity has been collected, which clears valueB
                    // and makes the click do nothing.
                    typedHolder.valueB = (SearchResultActivity) reference.get();
                }
                SearchResultActivity searchResultActivity = (SearchResultActivity) typedHolder.valueB;
                if (searchResultActivity != null) {
                    searchResultActivity.onHistoryItemClick(historyQuery);
                    return;
                }
                return;
            default:
                TypedHolder typedHolder2 = historyAdapter.presenter;
                d_2.q0("SearchResultActivity", "OnClickSearchHistoryItemClass removeFromHistory");
                Reference reference2 = (WeakReference) typedHolder2.valueA;
                if (reference2 != null) {
                    typedHolder2.valueB = (SearchResultActivity) reference2.get();
                }
                SearchResultActivity searchResultActivity2 = (SearchResultActivity) typedHolder2.valueB;
                if (searchResultActivity2 != null) {
                    d_2.z("SearchResultActivity", "removeFromHistory: inside");
                    // Without a searchLoader the removal request is skipped and logged, but the
                    // d_2.a1 call below still runs.
                    SearchMenuListener searchMenuListener = searchResultActivity2.searchLoader;
                    if (searchMenuListener != null) {
                        Bundle bundle = new Bundle();
                        // The query travels to the loader in this bundle under the key
                        // remove_query.
                        bundle.putString("remove_query", historyQuery);
                        searchMenuListener.dispatcher.restartLoader(5, bundle, searchMenuListener);
                    } else {
                        d_2.G("SearchResultActivity", "removeFromHistory: mSavedQueryController is NULL");
                    }
                    d_2.a1("SRCH0103", "SRCH01", null, null);
                    return;
                }
                return;
        }
    }
}
