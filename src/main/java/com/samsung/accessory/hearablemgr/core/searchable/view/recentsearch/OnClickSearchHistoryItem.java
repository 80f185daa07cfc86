package com.samsung.accessory.hearablemgr.core.searchable.view.recentsearch;

/**
 *
 * This interface is defined to add a call back interface click on each of the search query
 * The search history adapter invokes it so the click action can be performed
 *
 */

public interface OnClickSearchHistoryItem {
    void onClick(String Data);

    void removeFromHistory(String removeData);

    /**
     * The history adapter only passes true, when a refreshed history list has no items.
     */
    void searchHistoryIsEmpty(boolean bool);

    void onTouchListener();

    void showRecentSearch(boolean bool);
}
