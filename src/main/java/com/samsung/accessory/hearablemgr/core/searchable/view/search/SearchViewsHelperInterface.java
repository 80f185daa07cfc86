package com.samsung.accessory.hearablemgr.core.searchable.view.search;

/**
 *
 * This interface is defined to be implemented by Activity where the search functionality is implemented.
 * This is mainly used to invoke the callback on the activity to save the search query and also for customised operations
 * also allows the class to re render the view if something changed
 *
 */

public interface SearchViewsHelperInterface {
    public void saveSearchQuery(String saveQuery);
    /**
     * The settings results adapter calls this on each touch of its footer row, before any click is
     * handled.
     */
    public void onTouchListener();
    public void reRenderSearchResultView();

}
