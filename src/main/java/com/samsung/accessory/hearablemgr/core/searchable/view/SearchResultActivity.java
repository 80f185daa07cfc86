/*
 * Runs the in-app search screen. A search view in the toolbar sends each text change either back
 * to the initial view (saved queries plus tag suggestions) or to a new search, which clears the
 * shown results and passes the query to the presenter. The presenter reports results back through
 * setViewData, removeView and removeAllView. These keep viewsDataList at one section per category,
 * sorted by category, and refresh a single adapter created on first use. SavedQueryController
 * loads and stores query history for the history adapter, while the suggestions view model fills
 * the suggestion chips and opens the all-suggestions screen, whose result comes back through
 * updateSearchAdapterValue. The launch intent is applied on the first onResume, and later intents
 * in onNewIntent.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.obsato.core.searchable.command.Controller;
import com.samsung.accessory.obsato.core.searchable.model.SearchItem;
import com.samsung.accessory.hearablemgr.core.searchable.savedqueries.SavedQueryController;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.TextHighlightUtil;
import com.samsung.accessory.hearablemgr.core.searchable.view.recentsearch.OnClickSearchHistoryItem;
import com.samsung.accessory.hearablemgr.core.searchable.view.recentsearch.SearchHistoryAdapter;
import com.samsung.accessory.hearablemgr.core.searchable.view.tags.SearchAllSuggestionActivity;
import com.samsung.accessory.hearablemgr.core.searchable.view.tags.SearchSuggestionAdapter;
import com.samsung.accessory.obsato.core.searchable.viewmodel.SearchSuggestionsViewModel;
import app.base.PermissionCheckActivity;
import com.samsung.accessory.pearlmgr.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**************************************************
 * SearchResultActivity
 * This class is responsible to show the result of what ever the user have searched for.
 * On the Search screen user can see 4 things.
 *  1. Search result
 *  2. Suggestion list
 *  3. History list
 *  4. Suggestion all list
 **************************************************/

public class SearchResultActivity extends PermissionCheckActivity implements SearchResult.View {

    /**
     * Log tag for every SearchLog call in this class, including the static nested callback class;
     * startQuickSearch and onOptionsItemSelected pass the same text as a literal to Log.
     */
    private static final String TAG = "Pearl_SearchResultActivity";

    /**
     * Built in setupSearchView only when the toolbar is found, so it stays null otherwise;
     * onClickHistoryActivity and onClickSuggestionActivity check for null, while handleIntent,
     * showVoiceButton and onBackPressed use it directly.
     */
    public SearchView searchView;
    /**
     * Result sections currently shown. After each setViewData there is at most one per view
     * category, in ascending category order. The result adapter is built on this same list
     * instance, so it must be changed in place, never replaced. The mutating view methods are also
     * synchronized on the activity.
     */
    public List<ViewData> viewsDataList = Collections.synchronizedList(new ArrayList<>());
    /**
     * candidateQuery shows a presenter-supplied query inside a template and is hidden on every
     * text change; mClearAll removes all saved queries when clicked.
     */
    public TextView candidateQuery, mClearAll;
    /**
     * Created on the first setView call and then reused, so later changes to viewsDataList only
     * need notifyDataSetChanged.
     */
    public SearchResultRecyclerViewAdapter adapter;
    public RecyclerView mRecyclerView;
    /**
     * Recent-search chips inside mHistoryLayout; filled by mSearchHistoryAdapter.
     */
    public RecyclerView mHistoryRecyclerView;
    /**
     * Tag suggestion chips inside mSuggestionLayout; filled by mSearchSuggestionAdapter from the
     * view model.
     */
    public RecyclerView mSuggestionRecyclerView;
    public CardView mHistoryLayout;
    public CardView mSuggestionLayout;
    /**
     * Created in initHistoryAndSuggestionRecyclerView and built again in onResume if it is null;
     * its loads are delivered to the history adapter's listener.
     */
    public SavedQueryController mSavedQueryController;
    /**
     * True until the first onResume finishes, and set true again by onUserLeaveHint. While it is
     * false, onResume clears focus from the search view, so only the resume right after creation
     * or after leaving through Home keeps the focus.
     */
    public boolean isFromOnCreate = true;
    // Set once the launch intent has been handled, so later resumes do not replay it.
    private boolean launchIntentHandled = false;
    /**
     * Holds the controller passed to setCurrentActiveActionItem.
     */
    public Controller actionController;
    public SearchHistoryAdapter mSearchHistoryAdapter;
    public SearchSuggestionAdapter mSearchSuggestionAdapter;
    public CoordinatorLayout mSearchLayout;
    public RelativeLayout mProgressBarLayout;
    public RelativeLayout mNoResultTextView;
    public AppBarLayout appBarLayout;
    public Toolbar mToolbar;
    /**
     * Latest text from onQueryTextChange; setViewData reads it to drop results that arrive after
     * the box was emptied.
     */
    public String mQueryText;
    /**
     * Set in onCreate and cleared in onDestroy, so it refers to the live activity only between
     * those calls.
     */
    @SuppressLint("StaticFieldLeak")
    public static SearchResultActivity instance;
    /**
     * Assigned only in setPresenter; onDestroy calls destroy on it and then sets it to null.
     */
    public SearchResult.Presenter mSearchResultPresenter;
    /**
     * Passes history adapter callbacks to this activity through a weak reference; set to null in
     * onDestroy.
     */
    public OnClickSearchHistoryItemClass onClickSearchHistoryItem;
    /**
     * Scoped to this activity through ViewModelProvider, so it survives configuration changes; it
     * supplies the suggestion items, the footer click, and the selected query.
     */
    public SearchSuggestionsViewModel viewModel;

    // count if the search-view is in initial state.
    public boolean isSearchInitialView = true;
    // flag to enable recent search adapter or suggestion adapter
    public boolean isShowRecentSearch = true;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. A result without data is ignored. Otherwise the result code and the
     * query extra go to updateSearchAdapterValue: code 101 puts a history query in the box, and
     * code 102 applies a suggestion tag.
     */
    public ActivityResultLauncher<Intent> SearchResultActivityLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            if (result.getData() != null) {
                                SearchLog.d(TAG, "getResultCode : " + result.getResultCode());
                                Intent data = result.getData();
                                String query = data.getStringExtra("query");
                                updateSearchAdapterValue(result.getResultCode(), query);
                            }
                        }
                    });

    /**
     * OnClickSearchHistoryItemClass
     * This class is responsible to give callback answer for any click from the Search Result Activity from the
     * Search History view.
     * It has 5 methods:
     * void onClick(String query); onTouchListener(); searchHistoryIsEmpty(boolean status);removeFromHistory(String query); showRecentSearch(boolean flag);
     * These above methods will help to call the corresponding methods from the SearchResultActivity
     */

    public static class OnClickSearchHistoryItemClass implements OnClickSearchHistoryItem {
        /**
         * Weak so that an adapter holding this callback object does not by itself keep a finished
         * activity reachable.
         */
        public WeakReference<SearchResultActivity> activityWeakReference;
        /**
         * Reassigned from the weak reference at the start of each callback, so it becomes null
         * once the activity is collected, and the call is then skipped.
         */
        public SearchResultActivity activity;

        /**
         * Only wraps the activity in the weak reference; the strong field is filled lazily by each
         * callback.
         */
        public OnClickSearchHistoryItemClass(SearchResultActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onClick(String query) {
            SearchLog.i(TAG, "OnClickSearchHistoryItemClass onClick");
            if (activityWeakReference != null) {
                activity = activityWeakReference.get();
            }
            if (activity != null) {
                activity.onClickHistoryActivity(query);
            }
        }

        @Override
        public void searchHistoryIsEmpty(boolean status) {
            SearchLog.i(TAG, "OnClickSearchHistoryItemClass searchHistoryIsEmpty");
            if (activityWeakReference != null) {
                activity = activityWeakReference.get();
            }
            if (activity != null) {
                activity.searchHistoryIsEmptyActivity(status);
            }
        }

        @Override
        public void removeFromHistory(String query) {
            SearchLog.i(TAG, "OnClickSearchHistoryItemClass removeFromHistory");
            if (activityWeakReference != null) {
                activity = activityWeakReference.get();
            }
            if (activity != null) {
                activity.removeFromHistoryActivity(query);
                SamsungAnalyticsUtil.sendEvent("SRCH0103",
                        "SRCH01");
            }
        }

        @Override
        public void onTouchListener() {
            SearchLog.i(TAG, "OnClickSearchHistoryItemClass onTouchListener");
            if (activityWeakReference != null) {
                activity = activityWeakReference.get();
            }
            if (activity != null) {
                activity.onTouchListenerActivity();
            }
        }

        @Override
        public void showRecentSearch(boolean flag) {
            SearchLog.i(TAG, "showRecentSearch: " + flag);
            if (activityWeakReference != null) {
                activity = activityWeakReference.get();
            }
            if (activity != null) {
                // History is shown only when the adapter asks for it and the activity is in
                // initial view mode. While a search is showing, isShowRecentSearch is false, so a
                // late history callback cannot cover the results.
                activity.isHistoryViewVisible(flag && activity.isShowRecentSearch);
            }
        }
    }

    /**
     * Fills the box without submitting. SearchView then calls onQueryTextChange with the new text,
     * and that call starts the search.
     */
    public void onClickHistoryActivity(String query) {
        SearchLog.i(TAG, "onClick of history item: " + query);
        SearchLog.d(TAG, "searchView : " + searchView);
        if (searchView != null) {
            searchView.setQuery(query, false);
            SamsungAnalyticsUtil.sendEvent("SRCH0102",
                    "SRCH01");
        } else {
            SearchLog.e(TAG, "onClick: SearchView is null");
        }
    }

    /**
     * A suggestion is searched as a tag with a leading #, so tag noise becomes #noise. The box is
     * filled without submitting, the view model's selection is reset, and the tagged query is
     * saved here, because onQueryTextSubmit, where typed queries are saved, does not run.
     */
    public void onClickSuggestionActivity(String query) {
        String newQuery = "#" + query;
        if (searchView != null) {
            searchView.setQuery(newQuery,false);
            viewModel.refreshSelectedSuggestionItem();
            mSavedQueryController.saveQuery(newQuery);

            SamsungAnalyticsUtil.sendEvent("SRCH0105",
                    "SRCH01", query);
        } else {
            SearchLog.d(TAG, "search view is null");
        }
        SearchLog.i(TAG, "onClickSuggestionActivity inside: " + newQuery);
    }

    /**
     * The result list and candidate line are hidden only when history is reported empty and the
     * box holds no text; the history card is hidden in every case.
     */
    public void searchHistoryIsEmptyActivity(boolean status) {
        SearchLog.d(TAG, "searchHistoryIsEmpty: inside");
        if (status && searchView!=null && searchView.getQuery()!=null && searchView.getQuery().toString().isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            candidateQuery.setVisibility(View.GONE);
        } else {
            SearchLog.ew(TAG, "not going to hide the parent recycler view");
        }
        mHistoryLayout.setVisibility(View.GONE);
    }

    /**
     * Only asks the controller to delete the query; nothing here changes the history adapter
     * directly.
     */
    public void removeFromHistoryActivity(String query) {
        SearchLog.d(TAG, "removeFromHistory: inside");
        if (mSavedQueryController != null) {
            mSavedQueryController.removeQuery(query);
        } else {
            SearchLog.ew(TAG, "removeFromHistory: mSavedQueryController is NULL");
        }
    }

    // Clear all search history
    public void clearAllSearchHistoryActivity() {
        // Nothing happens if the controller has not been created.
        SearchLog.i(TAG, "inside clearAllSearchHistory: " + mSavedQueryController);
        if (mSavedQueryController != null) {
            mSavedQueryController.removeQueries();
        }
    }

    //If history or suggestion section is empth the hide the keyboard on touch listener
    public void onTouchListenerActivity() {
        // Reached from the history adapter through OnClickSearchHistoryItemClass.onTouchListener.
        SearchLog.i(TAG, "onTouchListener hide keyboard");
        hideKeyboard();
    }

    /**
     * Turns a result code into an action: 101 runs onClickHistoryActivity and 102 runs
     * onClickSuggestionActivity. Any other code, such as a cancelled result that still carried
     * data, is ignored.
     */
    public void updateSearchAdapterValue(int resultCode, String query) {
        SearchLog.d(TAG, "updateSearchAdapterValue :" + resultCode + "_query : " + query);
        switch (resultCode) {
            case 101: // history item clicked
                onClickHistoryActivity(query);
                break;
            case 102: // suggestion item clicked
                onClickSuggestionActivity(query);
                break;
        }

    }

    //activity life cycle called methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published before any view or controller exists, so a reader of instance during onCreate
        // may find those fields still null.
        instance = this;
        setContentView(R.layout.searchable_activity_result);
        onClickSearchHistoryItem = new OnClickSearchHistoryItemClass(SearchResultActivity.this);  //initialisation
        // The presenter object is not kept here. mSearchResultPresenter is filled only through
        // setPresenter, and onResume later casts it to SearchResultPresenter.
        new SearchResultPresenter(this, this);  //initialisation
        // Obtained before observeSuggestionsViewModel and the suggestion adapter are set up,
        // because both read viewModel.
        viewModel = new ViewModelProvider(this).get(SearchSuggestionsViewModel.class);

        isSearchInitialView = true; // set search-view in initial state
        // Observers are registered before initViews and initHistoryAndSuggestionRecyclerView
        // create the suggestion recycler and its adapter. This is fine because LiveData delivers
        // values only once the owner is started, which happens after onCreate returns.
        observeSuggestionsViewModel();
        // Must come before the recycler setup, since it finds the views and builds the search view
        // that the later steps and listeners use.
        initViews();
        initHistoryAndSuggestionRecyclerView();
    }

    public final void initViews() {
        // Finds every view used later and hides the no-results and candidate views, then builds
        // the search view inside the toolbar.
        SearchLog.d(TAG, "inside initViews");
        mSearchLayout = findViewById(R.id.search_layout);
        candidateQuery = findViewById(R.id.matched_query);
        mRecyclerView = findViewById(R.id.parent_recycler_view);
        mHistoryRecyclerView = findViewById(R.id.recent_searches_recycler_view);
        mHistoryLayout = findViewById(R.id.recent_searches_layout);
        mSuggestionRecyclerView = findViewById(R.id.suggestion_searches_recycler_view);
        mSuggestionLayout = findViewById(R.id.suggestion_searches_layout);
        mProgressBarLayout = findViewById(R.id.progress_layout);
        mNoResultTextView = findViewById(R.id.no_results_found);
        mClearAll = findViewById(R.id.recent_searches_text_clear);
        mToolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.app_bar);

        mNoResultTextView.setVisibility(View.GONE);
        candidateQuery.setVisibility(View.GONE);

        setupSearchView();
    }

    /**
     * Responsible for any initialisation of history and suggestion recycler view.
     */
    public final void initHistoryAndSuggestionRecyclerView() {
        // Starts in initial view mode, creates empty history and suggestion adapters, and connects
        // SavedQueryController to the history adapter's listener through the support
        // LoaderManager. The first history load and suggestion refresh run last, after the
        // adapters are attached, so their results have somewhere to go.
        SearchLog.d(TAG, "initHistoryRecyclerView");
        boolean flag = true;
        // Also sets isShowRecentSearch to true, so history callbacks may show the history card.
        isInitialViewVisible(flag);
        mSearchHistoryAdapter = new SearchHistoryAdapter(new ArrayList<>(), onClickSearchHistoryItem);
        mSearchSuggestionAdapter = new SearchSuggestionAdapter(this, new ArrayList<>(), viewModel);

        LoaderManager loaderManager = getSupportLoaderManager();
        mSavedQueryController = new SavedQueryController(getApplicationContext(), loaderManager, mSearchHistoryAdapter.getAdapterListener());
        mHistoryRecyclerView.setAdapter(mSearchHistoryAdapter);
        mSuggestionRecyclerView.setAdapter(mSearchSuggestionAdapter);
        // Flexbox managers let the query and tag chips wrap onto several rows instead of one list
        // column.
        mHistoryRecyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        mSuggestionRecyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        mSavedQueryController.loadSavedQueries();
        viewModel.refreshEntrySuggestionsList();
    }

    /**
     * Method is responsible to act and respond on any lives data changes from the suggestion view model.
     * Here live data has three fields
     * 1. entrySuggestionItems
     * 2. footerViewIsSelected
     * 3. queryIsSelected
     * All the above variable is the live data object of the corresponding data type.
     * These data is updated from somewhere in the class.
     */
    public final void observeSuggestionsViewModel() {
        // Each new list makes the suggestion recycler visible and replaces the adapter's items;
        // the count is only logged.
        viewModel.entrySuggestionItems.observe(this, (entrySuggestionItems) -> {
            SearchLog.e(TAG, "savedSuggestionItems size :  " + entrySuggestionItems.size());
            mSuggestionRecyclerView.setVisibility(View.VISIBLE);
            mSearchSuggestionAdapter.updateMQueryItems(entrySuggestionItems);
        });

        // Only a true value opens the all-suggestions screen, and it goes through the launcher so
        // its result returns to updateSearchAdapterValue.
        viewModel.footerViewIsSelected.observe(this, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                // Setup the intent to start SuggestionAllActivity view
                Intent intent = new Intent(SearchResultActivity.this, SearchAllSuggestionActivity.class);
                SearchResultActivityLauncher.launch(intent);
                SamsungAnalyticsUtil.sendEvent("SRCH0106",
                        "SRCH01");
            }
        });

        // The keyboard is hidden on every change, false included. A true value applies the view
        // model's selected query with code 102, so it gets the # prefix and is saved the same way
        // as a tapped tag.
        viewModel.queryIsSelected.observe(this, aBoolean -> {
            hideKeyboard();
            if (aBoolean != null && aBoolean) {
                updateSearchAdapterValue(102, viewModel.selectedQuery.getValue());
            }
        });
    }

    public final void setupSearchView() {
        // Any touch on the search layout closes the keyboard; returning false leaves the event to
        // normal handling.
        mSearchLayout.setOnTouchListener((v, event) -> {
            hideKeyboard();
            return false;
        });

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // All search view setup sits under this check, so without a toolbar there is no search
        // view, no query listener, no clear-all handler and no app bar offset listener.
        if (mToolbar != null) {
            // Inflated without a parent and then added to the toolbar with MATCH_PARENT params, so
            // it fills the toolbar.
            searchView = (SearchView) LayoutInflater.from(this).inflate(R.layout.searchable_search_view, null);
            ViewGroup.LayoutParams layoutParams = new
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mToolbar.addView(searchView, layoutParams);
            setSupportActionBar(mToolbar);
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayShowTitleEnabled(false);
                ab.setDisplayHomeAsUpEnabled(false);
                ab.setDisplayShowCustomEnabled(true);
                ab.setBackgroundDrawable(getDrawable(R.color.color_background));
            }
            // Expanded at once so the field is ready for typing instead of showing as a collapsed
            // icon.
            searchView.onActionViewExpanded();
            if (searchManager != null) {
                // Searchable configuration declared for this activity's component; without it the
                // search view keeps working but no searchable info is applied.
                SearchableInfo info = searchManager.getSearchableInfo(getComponentName());
                if (info != null) {
                    searchView.setSearchableInfo(info);
                } else {
                    SearchLog.e(TAG, "SearchableInfo is Null");
                }
            } else {
                SearchLog.e(TAG, "searchManager is Null");
            }

            // These ids belong to the search view's own layout; the text and icons are recoloured
            // to the app's colours.
            EditText textView = searchView.findViewById(R.id.search_src_text);
            textView.setTextColor(getResources().getColor(R.color.search_item_text_color));
            textView.setHintTextColor(getResources().getColor(R.color.search_hint_color));
            ImageView manageButton = (ImageView) searchView.findViewById(R.id.search_back_btn);
            manageButton.setColorFilter(getResources().getColor(R.color.search_item_text_color), PorterDuff.Mode.SRC_IN);
            manageButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
            manageButton.setColorFilter(getResources().getColor(R.color.search_item_text_color), PorterDuff.Mode.SRC_IN);
            // Returns false so the close button still clears the box; the analytics event is sent
            // once per tap, on ACTION_UP.
            manageButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    String sendData = "SRCH0201";
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        SamsungAnalyticsUtil.sendEvent(sendData,
                                "SRCH01");
                    }
                    return false;
                }
            });
            manageButton = searchView.findViewById(R.id.search_voice_btn);
            manageButton.setColorFilter(getResources().getColor(R.color.search_item_text_color), PorterDuff.Mode.SRC_IN);
            // Same pattern as the close button: the event is sent on release and the voice button
            // keeps its normal action.
            manageButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    String sendData = "SRCH0101";
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        SamsungAnalyticsUtil.sendEvent(sendData,
                                "SRCH01");
                    }
                    return false;
                }
            });

            // The up button uses NavigationUpListener, so it acts like Back after hiding the
            // keyboard.
            searchView.seslGetUpButton().setOnClickListener(new SearchResultActivity.NavigationUpListener());
            showNaviUpButton(true);
            // The voice button is hidden when Util.isChinaModel returns true.
            showVoiceButton(!Util.isChinaModel());
            searchView.setQueryHint(getResources().getString(R.string.search_bar_hint_text));

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false lets the SearchView run its default submit handling after
                    // the query has been saved.
                    SearchLog.i(TAG, "onQueryTextSubmit Going to save the query");
                    saveSearchQuery(query);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Empty text returns to the initial view, reloads history, marks the initial
                    // state and stops any running search. Any other text starts a fresh search, so
                    // typing a and then an runs two searches, each clearing the previous results
                    // first.
                    SearchLog.i(TAG, "onQueryTextChange: newText: " + newText);
                    mQueryText = newText;
                    if (newText.isEmpty()) {
                        SearchLog.i(TAG, "searchView cancel button clicked");
                        isInitialViewVisible(true);
                        mSavedQueryController.loadSavedQueries();
                        isSearchInitialView = true; // set search-view in initial state
                        mSearchResultPresenter.stopSearch();
                    } else {
                        startSearch(newText);
                        isSearchInitialView = false; // set search-view NOT in initial state
                    }
                    // The candidate line is hidden on every change; only setCandidateQuery shows
                    // it again.
                    hideCandidateQueryView();
                    return false;
                }
            });

            mClearAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    clearAllSearchHistoryActivity();
                    SamsungAnalyticsUtil.sendEvent("SRCH0303",
                            "SRCH01");
                }
            });

            // Resizes the no-results layout each time the app bar offset changes, so it fills the
            // space left below the app bar.
            AppBarLayout.OnOffsetChangedListener listener = (appBarLayout1, verticalOffset) -> {
                View emptyResultLayout = findViewById(R.id.no_results_found_layout);
                updateEmptyViewLayout(appBarLayout, emptyResultLayout, verticalOffset);
            };
            appBarLayout.addOnOffsetChangedListener(listener);

        }

    }

    // Method will update the height of empty layout after appbarLayout collapsed or expanded
    public void updateEmptyViewLayout(AppBarLayout appBarLayout, View emptyViewId, int verticalOffset) {
        // Gives the no-results layout the height left below the toolbar and the visible part of
        // the app bar. Example: a visible frame 2000 px tall with a 150 px toolbar gives maxHeight
        // 1850. With a total scroll range of 400 and an offset of -100, currentHeight is 100, and
        // newHeight is 1850 - (400 - 100) = 1550. At an offset of -400 or lower, the app bar is
        // fully collapsed and the height becomes MATCH_PARENT.
        SearchLog.d(TAG, "updateEmptyViewLayout");
        if (emptyViewId != null) {
            Rect frameRect = new Rect();
            int newHeight = 0;
            int currentHeight = 0;
            ViewGroup.LayoutParams layoutParams = emptyViewId.getLayoutParams();
            appBarLayout.getWindowVisibleDisplayFrame(frameRect);
            int maxHeight = frameRect.bottom - frameRect.top - mToolbar.getHeight(); // Visible height below the toolbar
            currentHeight = Math.abs(verticalOffset); // Get currentHeight of offet layout
            if (currentHeight >= appBarLayout.getTotalScrollRange()) {
                newHeight = ViewGroup.LayoutParams.MATCH_PARENT; // Match Parent if fully collapsed
            } else {
                newHeight = maxHeight - (appBarLayout.getTotalScrollRange() - currentHeight);
            }
            SearchLog.d(TAG, "currentHight: " + layoutParams.height + " ;newHight: " + newHeight);
            // A change is posted only when the height differs, so repeated callbacks with the same
            // offset do not request layout each time.
            if (layoutParams.height != newHeight) {
                layoutParams.height = newHeight;
                emptyViewId.post(() -> {
                    // setLayoutParams() must run on UI thread
                    emptyViewId.setLayoutParams(layoutParams);
                    emptyViewId.requestLayout();
                });
            }
        }
    }

    /**
     * isInitialViewVisible
     *
     * @param flag: if flag is true then showing history preview otherwise only search result.
     *              <p>
     *              It has 5 things
     *              CandidateQuery view
     *              SuggestionLayout
     *              ParentRecyclerView
     *              NoResultText
     *              ProgressBar
     */
    @Override
    public void isInitialViewVisible(boolean flag) {
        // History visibility and isShowRecentSearch follow flag. If true, the candidate, result
        // and no-results views are hidden and suggestions are shown. If false, results are shown
        // and suggestions hidden, while the candidate and no-results views keep their current
        // state. The progress bar is hidden either way.
        SearchLog.i(TAG, "isInitialViewVisible: flag: " + flag);
        isHistoryViewVisible(flag);
        isShowRecentSearch = flag;
        if (flag) {
            candidateQuery.setVisibility(View.GONE);
            mSuggestionLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mNoResultTextView.setVisibility(View.GONE);
        } else {
            mSuggestionLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        mProgressBarLayout.setVisibility(View.GONE);
    }

    /**
     * Method is to hide/show the History view from the Search Result activity.
     *
     * @param flag :  boolean  if true then show otherwise hide the history view
     */
    public void isHistoryViewVisible(boolean flag) {
        SearchLog.i(TAG, "isHistoryViewVisible: flag: " + flag);
        int visibility = flag ? View.VISIBLE : View.GONE;
        mHistoryLayout.setVisibility(visibility);
    }

    @Override
    public void onResume() {
        super.onResume();
        SearchLog.d(TAG, "onResume");
        // Skipped on the resume right after onCreate and after onUserLeaveHint, so in those two
        // cases the search view keeps its focus.
        if (!isFromOnCreate) {
            if (searchView != null) {
                SearchLog.d(TAG, "searchView = " + searchView);
                searchView.clearFocus();
            }
        }
        SearchLog.d(TAG, "searchView = " + searchView);
        isFromOnCreate = false;
        // The controller is built again only if it is missing; history is then reloaded on every
        // resume, and the presenter is asked to render its current results again.
        if (mSavedQueryController == null) {
            LoaderManager loaderManager = getSupportLoaderManager();
            mSavedQueryController = new SavedQueryController(getApplicationContext(), loaderManager, mSearchHistoryAdapter.getAdapterListener());
        }
        mSavedQueryController.loadSavedQueries();
        ((SearchResultPresenter) mSearchResultPresenter).reRenderSearchResultView();
        // The launch intent is handled on the first resume only; newer ones in onNewIntent.
        if (!launchIntentHandled) {
            launchIntentHandled = true;
            handleIntent(getIntent());
        }
    }

    @Override
    public void onUserLeaveHint() {
        // Runs when the user leaves through Home or a similar action; setting the flag stops the
        // next onResume from clearing the search view's focus.
        SearchLog.i(TAG, "KEYCODE_HOME clicked");
        isFromOnCreate = true;
        super.onUserLeaveHint();
    }

    public final void startQuickSearch(Intent intent) {
        // Parses the intent_extra_data_key extra as JSON, turns it into a SearchItem, and loads
        // the class named by its fragment field. Items whose click id is fragment, or whose menu
        // type is 2, open as a fragment. Others start an activity with launch_type_search and the
        // click id as extras. The search screen then finishes. On a JSON or class lookup failure,
        // the stack trace is printed and the screen stays open.
        Log.d("Pearl_SearchResultActivity", "startQuickSearch");
        Log.d("Pearl_SearchResultActivity", "intent : " + intent);
        final String quickSearchBundle = intent.getStringExtra("intent_extra_data_key");
        try {
            JSONObject jsonObject = new JSONObject(quickSearchBundle);
            Log.d("Pearl_SearchResultActivity", "jsonObject : " + jsonObject);
            final SearchItem settingsItem = SearchUtil.getSettingsItemDataFromBundle(jsonObject);
            Class fragmentClass = Class.forName(settingsItem.getFragment());
            if (settingsItem.getClickId().equals("fragment") || (settingsItem.getMenuType() == 2)) {
                Navigator.startSearchFragment(getApplicationContext(), fragmentClass, null, true);
            } else {
                Navigator.startSearchActivity(getApplicationContext(), fragmentClass, intent1 -> {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("launch_type_search", true);
                    bundle.putString("click_id", settingsItem.getClickId());
                    intent1.putExtras(bundle);
                });
            }
            this.finish();
        } catch (JSONException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public class NavigationUpListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Hides the keyboard and then runs onBackPressed, so from a results view the up button
            // first returns to the initial view instead of closing the screen.
            hideKeyboard();
            SearchResultActivity.this.onBackPressed();
            SamsungAnalyticsUtil.sendEvent("SRCH0100",
                    "SRCH01");
        }
    }

    public final void showNaviUpButton(boolean show) {
        // The up button is shown or removed from layout through seslSetUpButtonVisibility.
        searchView.seslSetUpButtonVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void showVoiceButton(boolean show) {
        // A request to show the voice button is ignored while the box has text, but hiding always
        // applies. For example, showVoiceButton(true) with the query an returns early.
        if (show && !TextUtils.isEmpty(searchView.getQuery())) {
            return;
        }
        View voiceButton = searchView.findViewById(R.id.search_voice_btn);
        if (voiceButton != null) {
            voiceButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        SearchLog.i(TAG, "inside onNewIntent");
        // setIntent keeps getIntent pointing at the newest intent before it is handled.
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    public final void handleIntent(final Intent intent) {
        // Both search actions put the query extra into the box without submitting, which starts
        // the search through onQueryTextChange. ACTION_VIEW hands over to startQuickSearch. Other
        // actions and a null intent do nothing.
        SearchLog.i(TAG, "handleIntent : " + intent);
        if (intent != null) {
            if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
                final String query = intent.getStringExtra(SearchManager.QUERY);
                searchView.setQuery(query, false);
                SearchLog.i(TAG, "query: " + query);
            } else if ("com.samsung.android.intent.action.SEARCH".equals(intent.getAction())) {
                SearchLog.d(TAG, "QUICK_SEARCH_IN_APP_INTENT");
                final String query = intent.getStringExtra(SearchManager.QUERY);
                SearchLog.d(TAG, "query : " + query);
                searchView.setQuery(query, false);
            } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                SearchLog.d(TAG, "QUICK_SEARCH_VIEW_CLICK_ACTION_INTENT");
                startQuickSearch(intent);
            }
        }
    }

    public final void startSearch(String newText) {
        // Shows the progress view and empties the old results, notifying the adapter, before
        // asking the presenter to search, so sections from the previous query never mix with new
        // ones.
        SearchLog.i(TAG, "startSearch: inside");

        showProgressLayout();
        if (viewsDataList.size() > 0) {
            SearchLog.i(TAG, "handleIntent: inside viewsDataList is not empty");
            viewsDataList.clear();
            if (adapter != null) {
                SearchLog.i(TAG, "handleIntent: going to notify the adapter");
                adapter.notifyDataSetChanged();
            }
        } else {
            SearchLog.d(TAG, "viewsDataList : " + viewsDataList.size());
        }
        mSearchResultPresenter.startSearch(newText);
    }

    public final void showProgressLayout() {
        // Everything except the progress bar is hidden, including the history and suggestion
        // cards.
        mHistoryLayout.setVisibility(View.GONE);
        mProgressBarLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mNoResultTextView.setVisibility(View.GONE);
        candidateQuery.setVisibility(View.GONE);
        mSuggestionLayout.setVisibility(View.GONE);
    }


    @Override
    public void saveSearchQuery(String query) {
        // Null or empty queries, or a missing controller, are logged and not stored.
        SearchLog.dw(TAG, "saveSearchQuery query: " + query);
        if (!TextUtils.isEmpty(query) && mSavedQueryController != null) {
            mSavedQueryController.saveQuery(query);
        } else {
            SearchLog.ew(TAG, "saveSearchQuery query not got saved due to some issue");
        }
    }

    @Override
    public void setPresenter(SearchResult.Presenter searchResultPresenter) {
        SearchLog.d(TAG, "Inside serPresenter");
        // The only place mSearchResultPresenter is assigned.
        mSearchResultPresenter = searchResultPresenter;
    }

    @Override
    public synchronized void setViewData(ViewData viewData, int category) {
        // If the box is empty when results arrive, for example after it was cleared during a
        // search, the results are dropped and the initial view is shown. Otherwise any section
        // with the same category is replaced and the list is sorted again. With categories 3 and 1
        // present and a new 1 arriving, the list ends as 1, 3 with the new 1 first.
        SearchLog.d(TAG, "setView: inside setAppsView");
        if (TextUtils.isEmpty(mQueryText)) {
            isInitialViewVisible(true);
        } else {
            Iterator<ViewData> iterator = viewsDataList.iterator();
            while (iterator.hasNext()) {
                ViewData data = iterator.next();
                if (data.getViewCategory() == category) {
                    iterator.remove();
                }
            }
            viewsDataList.add(viewData);
            Collections.sort(viewsDataList, (o1, o2) -> {
                return Integer.compare(o1.getViewCategory(), o2.getViewCategory());
            });
            setView();
        }
    }

    @Override
    public synchronized void removeView(int category) {
        // Removes every section of that category and then refreshes; if the category is absent,
        // only the refresh happens.
        Iterator<ViewData> iterator = viewsDataList.iterator();
        while (iterator.hasNext()) {
            ViewData data = iterator.next();
            if (data.getViewCategory() == category) {
                iterator.remove();
            }
        }
        setView();
    }

    @Override
    public synchronized void removeAllView() {
        // Clears the shared list in place so the adapter, which holds the same list, sees the
        // change.
        viewsDataList.clear();
        setView();
    }

    @Override
    public void setCandidateQuery(String query) {
        // The query is inserted into the localized template and highlighted inside it; the line
        // stays visible until the text changes or the initial view is restored.
        candidateQuery.setVisibility(View.VISIBLE);
        String candidateWord = String.format(getResources().getString(R.string.search_candidate_word_initial_text), query);
        CharSequence spannable = TextHighlightUtil.highlightText(SearchResultActivity.this, query, candidateWord);
        candidateQuery.setText(spannable);
    }

    @Override
    public void hideCandidateQueryView() {
        candidateQuery.setVisibility(View.GONE);
    }

    public final void setView() {
        // The adapter is built on viewsDataList itself. The first call also attaches a vertical
        // LinearLayoutManager, and later calls only notify.
        if (adapter == null) {
            adapter = new SearchResultRecyclerViewAdapter(viewsDataList);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * It's method is resp[onseible to hide the keyboard if any touch listener from the PRESENTER thread occurs.
     */
    @Override
    public void onTouchListenerFromPresenter() {
        // Lets the presenter close the keyboard, for example when its result views are touched.
        SearchLog.d(TAG, "onTouchListenerFromPresenter hide keyboard");
        hideKeyboard();
    }

    @Override
    public void checkConditionAndShowEmptyResult() {
        // Decides only from whether viewsDataList is empty at the moment of the call, so callers
        // must have finished updating the list first.
        SearchLog.d(TAG, "checkConditionAndShowEmptyResult: inside");
        if (viewsDataList.isEmpty()) {
            mNoResultTextView.setVisibility(View.VISIBLE);
        } else {
            mNoResultTextView.setVisibility(View.GONE);
        }
    }

    // Method to hide the keyboard.
    public final void hideKeyboard() {
        // Uses the window token of the focused view, or of a new unattached view when nothing has
        // focus. If the InputMethodManager is null, the error is caught and logged instead of
        // crashing.
        SearchLog.d(TAG, "hideKeyboard inside");
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }

        try{
            imm = Objects.requireNonNull(imm);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e){
            SearchLog.e(TAG,"hideKeyboard imm is Null");
        }

    }

    @Override
    public void onDestroy() {
        // Destroys the presenter first, then drops the references, so neither the static instance
        // nor the history callback keeps this activity reachable.
        SearchLog.i(TAG, "onDestroy");
        if (mSearchResultPresenter != null) {
            mSearchResultPresenter.destroy();
        }
        mSearchResultPresenter = null;
        onClickSearchHistoryItem = null;
        instance = null;
        super.onDestroy();
    }

    // if search view in not initial state, then search results should be hidden
    @Override
    public void onBackPressed() {
        // From a results view, Back restores the initial view and clears the box. SearchView
        // reports the cleared text to onQueryTextChange as empty, which reloads history and stops
        // the search. Back closes the screen only when it is already in the initial view.
        if (!isSearchInitialView) {
            isInitialViewVisible(true);
            isSearchInitialView = true;
            searchView.setQuery(null, false);
        } else {
            super.onBackPressed();
        }
    }

    //SingleTon pattern
    public static synchronized SearchResultActivity getInstance() {
        if (instance == null) {
            instance = new SearchResultActivity();
        }
        return instance;
    }

    public void setCurrentActiveActionItem(Controller controller) {
        actionController = controller;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the search settings menu before the default handling.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.sec_search_setting, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only search_settings opens anything; other items are logged and still reported as
        // handled by returning true.
        int id = item.getItemId();
        if (id == R.id.search_settings) {
            return goSearchSettingActivity();
        } else {
            Log.w("Pearl_SearchResultActivity", "onOptionsItemSelected() Unsupported menu : " + item.getItemId());
        }
        return true;
    }

    public final boolean goSearchSettingActivity() {
        // Opens the search settings screen and always reports the item as handled.
        Intent intent = new Intent(this, SearchSettingActivity.class);
        startActivity(intent);
        return true;
    }
}
