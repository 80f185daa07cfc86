/*
 * Holds a saved search suggestion together with its timestamp text and an integer view type. The
 * string fields start empty, so an item made with the no-arg constructor has empty strings rather
 * than nulls and a view type of 0.
 */
package com.samsung.accessory.obsato.core.searchable.model;

public class SavedSuggestionItem {

    public String suggestionString = "";
    public String timeStamp = "";
    public int viewType;

    public SavedSuggestionItem(){

    }

    public SavedSuggestionItem(String suggestionString, String timeStamp, int viewType) {
        this.suggestionString = suggestionString;
        this.timeStamp = timeStamp;
        this.viewType = viewType;
    }

    public String getSuggestionString() {
        return suggestionString;
    }


    public int getViewType() {
        return viewType;
    }

    @Override
    public String toString() {
        return "SavedSuggestionItem{" +
                "suggestionString='" + suggestionString + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", viewType=" + viewType +
                '}';
    }
}
