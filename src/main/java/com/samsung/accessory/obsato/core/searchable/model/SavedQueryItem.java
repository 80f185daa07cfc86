package com.samsung.accessory.obsato.core.searchable.model;

/**
 * A query the user searched for, kept for the recent-searches list with the time it was saved.
 */
public class SavedQueryItem {

    public String queryString = "";
    public String timestamp = "";
    public int viewType;

    public SavedQueryItem(String queryString, String timestamp, int viewType) {
        this.queryString = queryString;
        this.timestamp = timestamp;
        this.viewType = viewType;
    }

    public String getQueryString() {
        return queryString;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getViewType() {
        return viewType;
    }
}
