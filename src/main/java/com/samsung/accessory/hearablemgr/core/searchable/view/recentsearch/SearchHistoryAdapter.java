/*
 * Shows up to six recent search queries in a RecyclerView and forwards row clicks, delete taps and
 * touches to the OnClickSearchHistoryItem passed in. New query lists arrive through
 * displaySavedQuery, either directly or through the listener object returned by
 * getAdapterListener, which holds the adapter only weakly. Each update replaces mQueryItems and
 * tells the activity whether the history is empty or whether the recent-search section should
 * show. It then redraws every row. Every row is inflated from the same history item layout,
 * whatever view type getItemViewType reports.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.recentsearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.obsato.core.searchable.model.SavedQueryItem;
import com.samsung.accessory.hearablemgr.core.searchable.savedqueries.SearchHistoryAdapterListener;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.pearlmgr.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 *
 * This class is used to initiate the search history recycle adapter
 * populate the saved search queries from the database and function to fire the callback on activity
 *
 */

public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "Pearl_SearchHistoryAdapter";

    /**
     * Current query list, read by every bind, count and view-type call. displaySavedQuery replaces
     * the reference with the list it is given rather than copying its items.
     */
    public List<SavedQueryItem> mQueryItems;

    private static final int VIEW_TYPE_MAIN_MENU = 1001;

    public final OnClickSearchHistoryItem activityListener;

    public SearchHistoryAdapterListenerClass searchHistoryAdapterListenerClass;

    /**
     *
     * Constructor used to initialize the list that has the saved query from the database
     *
     * @param initialMenuList - Holds the saved query items from the database
     * @param listener - Is invoked by the activity that has to be informed to change empty text visibility
     */
    public SearchHistoryAdapter(List<SavedQueryItem> initialMenuList, OnClickSearchHistoryItem listener) {
        mQueryItems = initialMenuList;
        activityListener = listener;
        if (searchHistoryAdapterListenerClass == null) {
            // Wrapper handed out by getAdapterListener; it reaches this adapter only through a
            // weak reference, so keeping the wrapper does not keep the adapter reachable.
            searchHistoryAdapterListenerClass = new SearchHistoryAdapterListenerClass(this);
        }
    }

    /**
     *
     * This function is used to update display the SavedQueryItems in the recycler view adapter
     *
     * @param queryItems - The saved queries from the database
     */
    public void displaySavedQuery(List<SavedQueryItem> queryItems) {
        // A null list leaves the previous items and the activity flags unchanged, but the rows are
        // still redrawn below.
        if (queryItems != null) {
            SearchLog.i(TAG, "displaySavedQuery: going to change the history data size: " + queryItems.size());
            mQueryItems = queryItems;
            // An empty list reports an empty history; otherwise the recent-search section is shown
            // or hidden by the stored preference, read with true passed as its default.
            if (mQueryItems.size() == 0) {
                activityListener.searchHistoryIsEmpty(true);
            } else {
                activityListener.showRecentSearch(Preferences.getBoolean("preference_search.recent", true));
            }
        }
        notifyDataSetChanged();
    }

    public SearchHistoryAdapterListener getAdapterListener() {
        return searchHistoryAdapterListenerClass;
    }

    /**
     * Listener given to the saved-query loader; it forwards results to the adapter while the
     * adapter is still reachable, and otherwise logs the update and drops it.
     */
    public static class SearchHistoryAdapterListenerClass implements SearchHistoryAdapterListener {

        public WeakReference<SearchHistoryAdapter> adapterWeakReference;

        public SearchHistoryAdapterListenerClass(SearchHistoryAdapter searchHistoryAdapter) {
            adapterWeakReference = new WeakReference<>(searchHistoryAdapter);
        }

        @Override
        public void displaySavedQuery(List<SavedQueryItem> savedQueries) {
            SearchLog.d(TAG, "SearchHistoryAdapterListenerClass displaySavedQuery");
            if (adapterWeakReference != null && adapterWeakReference.get() != null) {
                adapterWeakReference.get().displaySavedQuery(savedQueries);
            } else {
                SearchLog.e(TAG, "displaySavedQuery something is wrong");
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SearchLog.d(TAG, "onCreateViewHolder: inside");
        // The viewType argument is not read, so every row, including those reported as 1004, gets
        // this layout and a MainItemViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchable_entry_history_item, parent, false);
        return new MainItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The query string is captured by the listeners below, so a click or delete reports the
        // text that was shown when this row was bound.
        final String recentSearchData = mQueryItems.get(position).getQueryString();
        if (holder instanceof MainItemViewHolder) {
            MainItemViewHolder mainItemViewHolder = (MainItemViewHolder)holder;
            mainItemViewHolder.historyText.setText(recentSearchData);
            mainItemViewHolder.mainLayout.setOnClickListener(view -> activityListener.onClick(recentSearchData));
            mainItemViewHolder.historyDelete.setOnClickListener(view -> activityListener.removeFromHistory(recentSearchData));
            // Returning false leaves the touch unconsumed, so the click listener on the same
            // layout still fires after the activity is notified.
            mainItemViewHolder.mainLayout.setOnTouchListener((view, event) -> {
                touchedNotifyActivity();
                return false;
            });
        }
    }

    public final void touchedNotifyActivity() {
        if (activityListener != null) {
            activityListener.onTouchListener();
        }
    }

    @Override
    public int getItemCount() {
        // Caps the display at six rows; for example, ten saved queries show only the first six.
        return  Math.min(mQueryItems.size(), 6);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Guard for a list that was never set: returns -1 instead of reading it.
        if (mQueryItems == null) {
            SearchLog.e(TAG, "inside viewtype but list is null");
            return -1;
        }
		
		SavedQueryItem queryItem = mQueryItems.get(position);
        
		viewType = queryItem.getViewType();

        // Only the first five positions keep type 1001; the sixth row and any item of another type
        // report 1004. Example: a type-1001 item at position 3 gives 1001, and at position 5 gives
        // 1004.
        if (viewType == VIEW_TYPE_MAIN_MENU) {
            if (position < 5) {
                return viewType;
            }
        }
        return 1004;
    }

    public static class MainItemViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout mainLayout;
        public final TextView historyText;
        public final ImageView  historyDelete;

        public MainItemViewHolder(@NonNull View itemView) {
            super(itemView);
            SearchLog.d(TAG, "ViewHolder: inside");
            this.mainLayout = itemView.findViewById(R.id.history_item_layout);
            this.historyDelete = itemView.findViewById(R.id.history_delete);
            this.historyText = itemView.findViewById(R.id.history_name);
        }
    }
}
