/*
 * Holds one saved suggestion string together with a time stamp field.
 */
package app.model;

public final class SavedSuggestionItem {
    public String suggestionString;
    public String timeStamp;

    /**
     * Only the suggestion comes from the caller; timeStamp always ends up as an empty string here.
     */
    public SavedSuggestionItem(String suggestion) {
        this.suggestionString = "";
        this.timeStamp = "";
        this.suggestionString = suggestion;
        this.timeStamp = "";
    }

    @Override
    public final String toString() {
        return "SavedSuggestionItem{suggestionString='" + this.suggestionString + "', timeStamp='" + this.timeStamp + "', viewType=1001}";
    }
}
