/*
 * Keeps the activity's currentQuery in step with the search field and switches its views between
 * the initial state and the in-progress search state. The actual search runs through the
 * activity's presenter.
 */
package searchresult;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;

/**
 * The search field's text listener. A submitted query is saved to the recent searches. A changed
 * query starts a new search, or, when emptied, brings back the initial view with the reloaded
 * recent searches.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final SearchResultActivity activity;

    public SearchQueryListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        d_2.q0("SearchResultActivity", "onQueryTextSubmit Going to save the query");
        activity.saveSearchQuery(query);
        // Returning false leaves the submit to the SearchView's default handling after the query
        // is saved.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        d_2.q0("SearchResultActivity", "onQueryTextChange: newText: " + newText);
        // currentQuery is set before either branch, so an emptied field is stored as the empty
        // string.
        activity.currentQuery = newText;
        if (newText.isEmpty()) {
            d_2.q0("SearchResultActivity", "searchView cancel button clicked");
            activity.setInitialViewVisible(true);
            // Loader id 4 is restarted with no arguments. isInitialState and stopSearch come after
            // this, so a search still running cannot leave its results over the initial view.
            activity.searchLoader.dispatcher.restartLoader(4, null, activity.searchLoader);
            activity.isInitialState = true;
            activity.presenter.stopSearch();
        } else {
            d_2.q0("SearchResultActivity", "startSearch: inside");
            activity.recentSearchesLayout.setVisibility(View.GONE);
            activity.progressLayout.setVisibility(View.VISIBLE);
            activity.parentRecyclerView.setVisibility(View.GONE);
            activity.noResultsLayout.setVisibility(View.GONE);
            activity.matchedQueryView.setVisibility(View.GONE);
            activity.suggestionSearchesLayout.setVisibility(View.GONE);
            // Old results are cleared and the adapter is notified before the new search starts, so
            // stale cards never show under the progress view.
            if (!activity.searchResults.isEmpty()) {
                activity.searchResults.clear();
                if (activity.parentAdapter != null) {
                    activity.parentAdapter.notifyDataSetChanged();
                }
            }
            activity.presenter.startSearch(newText);
            activity.isInitialState = false;
        }
        // The matched-query view is hidden on both paths.
        activity.matchedQueryView.setVisibility(View.GONE);
        return false;
    }
}
