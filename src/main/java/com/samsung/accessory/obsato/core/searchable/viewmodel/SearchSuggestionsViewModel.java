/*
 * Holds the LiveData behind the search suggestion screen: the saved entry suggestions read from
 * the search provider, a fixed and sorted list of tag suggestions, the selected query, and flags
 * for whether a query or the footer was selected. The refresh methods reload their list, and all
 * except refreshSelectedSuggestionItem clear both flags first. Every setter keeps the two flags
 * from being true at the same time. All updates use setValue, so these methods must be called on
 * the main thread.
 */
package com.samsung.accessory.obsato.core.searchable.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.samsung.accessory.obsato.core.searchable.db.SearchProviderOperationHelper;
import com.samsung.accessory.obsato.core.searchable.model.SavedSuggestionItem;
import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchSuggestionsViewModel extends AndroidViewModel {
    public static String TAG = "Pearl_[SEARCH]_SearchSuggestionsViewModel";

    /**
     * Set from the application context in the constructor, and used to read the resource strings
     * for the tag list.
     */
    @SuppressLint("StaticFieldLeak")
    public Context context;

    public MutableLiveData<List<SavedSuggestionItem>> entrySuggestionItems = new MutableLiveData<>();
    public MutableLiveData<List<SavedSuggestionItem>> allSuggestionItems = new MutableLiveData<>();
    public MutableLiveData<Boolean> queryIsSelected = new MutableLiveData<>();
    public MutableLiveData<Boolean> footerViewIsSelected = new MutableLiveData<>();
    public MutableLiveData<String> selectedQuery = new MutableLiveData<>();

    public SearchSuggestionsViewModel(@NonNull Application application) {
        super(application);
        Log.i(TAG, "init");

        this.context = application.getApplicationContext();
    }

    public void refreshEntrySuggestionsList() {
        List<SavedSuggestionItem> suggestionData = SearchProviderOperationHelper.getInstance().getAllSearchSuggestionItems();
        Log.i(TAG, "refreshEntrySuggestionsList: suggestionData: size: " + suggestionData.size());

        // Both flags are reset before the list is published, so observers of the flags see the
        // cleared state before the new list arrives.
        queryIsSelected.setValue(false);
        footerViewIsSelected.setValue(false);
        entrySuggestionItems.setValue(suggestionData);
    }

    /**
     * Republishes the stored suggestions and leaves both selection flags unchanged.
     */
    public void refreshSelectedSuggestionItem() {
        List<SavedSuggestionItem> suggestionData = SearchProviderOperationHelper.getInstance().getAllSearchSuggestionItems();
        Log.i(TAG, "refreshSelectedSuggestionItem: suggestionData: size: " + suggestionData.size());
        entrySuggestionItems.setValue(suggestionData);
    }

    public void refreshAllSuggestionList() {
        // The five tag entries each use an empty second argument and the same number; only the
        // resource label differs between them.
        SavedSuggestionItem[] suggestionArray = new SavedSuggestionItem[]{
                new SavedSuggestionItem(this.context.getString(R.string.search_tag_sound), "", 1001),
                new SavedSuggestionItem(this.context.getString(R.string.search_tag_call), "", 1001),
                new SavedSuggestionItem(this.context.getString(R.string.search_tag_earbudstouch), "", 1001),
                new SavedSuggestionItem(this.context.getString(R.string.search_tag_connectivity), "", 1001),
                new SavedSuggestionItem(this.context.getString(R.string.search_tag_wearingcomfort), "", 1001)
        };
        // The array is copied into an ArrayList because the list from Arrays.asList has a fixed
        // size. The sort compares labels while ignoring case, and because Collections.sort is
        // stable, labels that compare equal keep the order they have in the array.
        List<SavedSuggestionItem> suggestionData = new ArrayList<>(Arrays.asList(suggestionArray));

        Collections.sort(suggestionData, (p1, p2) ->
                p1.getSuggestionString().compareToIgnoreCase(p2.getSuggestionString()));

        Log.i(TAG, "refreshAllSuggestionList: suggestionData: size: " + suggestionData.size());

        queryIsSelected.setValue(false);
        footerViewIsSelected.setValue(false);
        allSuggestionItems.setValue(suggestionData);
    }

    /**
     * The tag is stored first. If the insert throws RemoteException, none of the LiveData values
     * change and the exception passes to the caller.
     */
    public void setSelectedSuggestionQuery(String selectedQuery) throws RemoteException {
        Log.i(TAG, "setSelectedSuggestionQuery: query: " + selectedQuery);
        updateEntryTagList(selectedQuery);
        this.selectedQuery.setValue(selectedQuery);
        queryIsSelected.setValue(true);
        footerViewIsSelected.setValue(false);
    }

    public final void updateEntryTagList(String selectedSuggestedTag) throws RemoteException {
        Log.i(TAG, "updateEntryTagList: query: " + selectedSuggestedTag);
        SearchProviderOperationHelper.getInstance().insertSavedTagItem(selectedSuggestedTag);
    }

    /**
     * Sets state rather than querying it: raises footerViewIsSelected and clears queryIsSelected.
     */
    public void isFooterViewSelected() {
        Log.i(TAG, "isFooterViewSelected: inside");
        footerViewIsSelected.setValue(true);
        queryIsSelected.setValue(false);
    }

}
