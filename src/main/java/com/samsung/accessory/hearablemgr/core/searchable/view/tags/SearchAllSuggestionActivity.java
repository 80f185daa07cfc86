/*
 * Shows the full list of saved search suggestions and returns the one the user taps to the screen
 * that started it. onCreate connects a SearchSuggestionsViewModel to an AllSearchSuggestionAdapter
 * and asks the view model to load the list, after which LiveData updates flow into the adapter. A
 * tap goes from the adapter to the view model and comes back here through the selectedQuery
 * observer. The screen then finishes with result code 102 and the query as an extra. Navigating up
 * ends the screen with no result data.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.tags;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.obsato.core.searchable.viewmodel.SearchSuggestionsViewModel;
import app.base.PermissionCheckActivity;
import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * This activity is used to displays the all saved suggestions.
 */
public class SearchAllSuggestionActivity extends PermissionCheckActivity {
    public String TAG = "Pearl_SearchAllSuggestionActivity";
    public SearchSuggestionsViewModel viewModel;
    public RecyclerView suggestionRecyclerView;
    public AllSearchSuggestionAdapter allSearchSuggestionAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. The layout must be set before the toolbar and recycler lookups. The
        // observers are registered before initializeUI creates the adapter they update, which
        // works because LiveData only delivers values once the activity is at least started, after
        // onCreate returns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all_suggestion);

        Toolbar toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);

        hideKeyboard();

        viewModel = new ViewModelProvider(this).get(SearchSuggestionsViewModel.class);
        observeViewModel();

        suggestionRecyclerView = findViewById(R.id.suggestionRecyclerView);
        initializeUI();
    }

    public final void observeViewModel() {
        SearchLog.d(TAG, "observeViewModel");
        // Each emission replaces the adapter's contents with the full suggestion list.
        viewModel.allSuggestionItems.observe(this, suggestions -> {
            SearchLog.i(TAG, "observeViewModel: observe suggestions: " + suggestions.size());
            allSearchSuggestionAdapter.updateSuggestions(suggestions);
        });

        // A non-null selection flag makes this screen start observing selectedQuery; a non-null
        // query there finishes the screen through updateSearchResultActivity.
        viewModel.queryIsSelected.observe(this, isSelected -> {
            SearchLog.i(TAG, "observeViewModel: observe query is selected");
            if (isSelected != null) {
                viewModel.selectedQuery.observe(this, query -> {
                    if (query != null) {
                        updateSearchResultActivity(query);
                    }
                });
            }
        });
    }

    public final void initializeUI() {
        SearchLog.d(TAG, "initializeUI");
        // Starts with an empty list that updateSuggestions fills once the view model publishes, so
        // the recycler shows nothing until then.
        allSearchSuggestionAdapter = new AllSearchSuggestionAdapter(new ArrayList<>(), viewModel);
        suggestionRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        suggestionRecyclerView.setAdapter(allSearchSuggestionAdapter);
        viewModel.refreshAllSuggestionList();
    }

    /**
     * Sends the query back to whoever started this activity. The intent only carries the "query"
     * extra for setResult and does not itself open SearchResultActivity. The result is set before
     * finish so the caller receives it.
     */
    public final void updateSearchResultActivity(String query) {
        SearchLog.d(TAG, "updateSearchResultActivity: inside");
        Intent intent = new Intent(getApplicationContext(), SearchResultActivity.class);
        intent.putExtra("query", query);
        setResult(102, intent);

        SamsungAnalyticsUtil.sendEvent("SRCH0402", "SRCH04", query);
        finish();
        SearchLog.d(TAG,"finish()");
    }

    /**
     * Uses the focused view's window token, or a new unattached view when nothing has focus. If
     * the input method service is missing, requireNonNull throws, and that exception is caught and
     * logged.
     */
    public final void hideKeyboard() {
        SearchLog.d(TAG, "hideKeyboard inside");

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view == null) {
            view = new View(getApplicationContext());
        }
        try {
            Objects.requireNonNull(imm).hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            SearchLog.e(TAG, "hideKeyboard imm is Null");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        SamsungAnalyticsUtil.sendEvent("SRCH00", "SRCH04");
        finish();

        return true;
    }
}
