/*
 * Runs the search screen. The search bar sits in the toolbar, recent-search and suggestion-tag
 * cards show while no query is active, and a list of result cards shows once one is. Queries reach
 * the search view from the launch or a new intent, from history and tag taps, and from the
 * listeners this activity hands itself to. Result cards come back through updateSearchResult,
 * which keeps one card per view type in searchResults, sorts them and refreshes a single
 * ResultAdapter. onCreate must build the views before initHistoryRecyclerView uses them, and
 * onResume reloads history and handles the launch intent only once.
 */
package com.samsung.accessory.obsato.core.searchable.view;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SeslSearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.appbar.AppBarLayout;

import sorting.ItemComparator;

import res.ColorIds;
import res.IdRes;
import res.LayoutIds;
import res.MenuIds;
import res.StringRes;

import app.persistence.TypedHolder;

import util.AppUtils;

import app.base.PermissionCheckActivity;

import app.listeners.AppHelper;

import app.observable.SearchUtil;

import com.samsung.accessory.obsato.core.searchable.util.ActionUtil;

import app.search.SearchMenuListener;

import app.search2.ActionClickListener;
import searchresult.AppBarOffsetListener;
import app.search2.CardItem;
import searchresult.ClearTouchListener;
import app.search2.ResultAdapter;
import searchresult.SearchClickListener;
import searchresult.SearchObserver;
import searchresult.SearchQueryListener;
import searchresult.SearchResultCallback;
import searchresult.SearchResultPresenter;
import searchresult.SearchResultView;

import com.samsung.accessory.obsato.core.searchable.db.SearchProviderOperationHelper;

import search.SearchHistoryAdapter;

import settings.SettingsItem;

import touch.ActivityTouchListener;

import com.samsung.accessory.hearablemgr.core.searchable.view.tags.SearchSuggestionAdapter;

import util.ArrayFactory;

import com.samsung.accessory.obsato.core.searchable.viewmodel.SearchSuggestionsViewModel;


import res.WidgetIds;

import sep.SepVersion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SearchResultView is the interface handed, together with this activity, to the
 * SearchResultPresenter created in onCreate.
 */
public class SearchResultActivity extends PermissionCheckActivity implements SearchResultView {
    /**
     * Set at the start of onCreate and cleared in onDestroy, so it is null whenever no instance is
     * between those two calls.
     */
    public static SearchResultActivity activeInstance;
    public RecyclerView parentRecyclerView;
    public ResultAdapter parentAdapter;
    public CoordinatorLayout coordinatorLayout;
    public SeslSearchView searchView;
    public TextView matchedQueryView;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public SearchMenuListener searchLoader;
    public RelativeLayout progressLayout;
    public CardView recentSearchesLayout;
    public RelativeLayout noResultsLayout;
    /**
     * Shared with the ResultAdapter built in refreshParentAdapter, so changes made here show after
     * notifyDataSetChanged; after each updateSearchResult it holds at most one card per viewType.
     */
    public final List<CardItem> searchResults = Collections.synchronizedList(new ArrayList<>());
    public RecyclerView recentSearchesRecyclerView;
    public SearchHistoryAdapter recentSearchesAdapter;
    public RecyclerView suggestionSearchesRecyclerView;
    public SearchSuggestionAdapter suggestionSearchesAdapter;
    public SearchSuggestionsViewModel suggestionsViewModel;
    public TextView clearHistoryButton;
    public CardView suggestionSearchesLayout;
    /**
     * Both launchers are registered in the constructor because registerForActivityResult must be
     * called before the activity is started.
     */
    public final ActivityResultLauncher queryLauncher;
    public final ActivityResultLauncher resultLauncher;
    public TypedHolder contextHelper;
    public SearchResultPresenter presenter;
    /**
     * Read by updateSearchResult: while it is null or empty, incoming cards are dropped and the
     * initial view is shown instead.
     */
    public String currentQuery;
    /**
     * Starts true and is set again by onUserLeaveHint; onResume clears focus from the search view
     * only when it is false, so the first resume and a return from Home keep the focus.
     */
    public boolean leftForHome = true;
    /**
     * onBackPressed finishes the activity only while this is true; otherwise a back press first
     * returns to the initial view.
     */
    public boolean isInitialState = true;
    /**
     * Mirrors the last value passed to setInitialViewVisible.
     */
    public boolean isInitialViewVisible = true;
    /**
     * Set once the launch intent has been handled, so later resumes do not replay it.
     */
    private boolean launchIntentHandled = false;
    /**
     * Non-SEM devices count as version 0, so this is true only on SEM devices at or above 160000;
     * for example, version 150000 gives false.
     */
    public final boolean isSemPlatform = (AppUtils.isSemDevice() ? SepVersion.getVersion() : 0) >= 160000;

    public SearchResultActivity() {
        // Each launcher gets its own SearchResultCallback, told apart by the 0 or 1 passed with
        // this activity.
        queryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SearchResultCallback(this, 0));
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SearchResultCallback(this, 1));
    }

    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        activeInstance = this;
        setContentView(LayoutIds.searchable_activity_result);

        // Must exist before initHistoryRecyclerView, which passes it to the SearchHistoryAdapter.
        contextHelper = new TypedHolder(this);
        // The presenter attaches itself to this activity
        new SearchResultPresenter(this, this);
        // The ViewModel is scoped to this activity, so its LiveData outlives configuration changes
        // while the observers below are tied to this instance's lifecycle.
        suggestionsViewModel = new ViewModelProvider(this).get(SearchSuggestionsViewModel.class);
        isInitialState = true;
        // Observers 0, 1 and 2 belong to entrySuggestionItems, footerViewIsSelected and queryIsSelected. Keep them
        // before initHistoryRecyclerView, which writes to these same fields.
        suggestionsViewModel.entrySuggestionItems.observe(this, new SearchObserver(this, 0));
        suggestionsViewModel.footerViewIsSelected.observe(this, new SearchObserver(this, 1));
        suggestionsViewModel.queryIsSelected.observe(this, new SearchObserver(this, 2));
        // initViews finds the cards and recycler views that initHistoryRecyclerView then fills and
        // toggles, so the order matters.
        initViews();
        initHistoryRecyclerView();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.sec_search_setting, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item opens a screen; any other id is logged and still reported as
        // handled by returning true.
        if (item.getItemId() == IdRes.search_settings) {
            Intent settingsIntent = new Intent(this, SearchSettingActivity.class);
            startActivity(settingsIntent);
        } else {
            d_2.F1("SearchResultActivity", "onOptionsItemSelected() Unsupported menu : " + item.getItemId());
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        d_2.z("SearchResultActivity", "onResume");

        if (!leftForHome && searchView != null) {
            d_2.z("SearchResultActivity", "searchView = " + searchView);
            searchView.clearFocus();
        }
        d_2.z("SearchResultActivity", "searchView = " + searchView);
        // Reset so the next resume clears focus unless onUserLeaveHint sets the flag again in
        // between.
        leftForHome = false;

        // searchLoader is normally built in initHistoryRecyclerView and is rebuilt here only if it
        // is null; loader id 4 is restarted on every resume, so the previous loader is discarded
        // and history loads again.
        if (searchLoader == null) {
            LoaderManager manager = LoaderManager.getInstance(this);
            searchLoader = new SearchMenuListener(getApplicationContext(), manager, recentSearchesAdapter.swipeHelper);
        }
        searchLoader.dispatcher.restartLoader(4, null, searchLoader);

        // The presenter's settings and homes views are redrawn only when both the view and its
        // adapter exist.
        if (presenter.settingsView != null) {
            d_2.q0("Pearl_SearchResultPresenter", "reRenderSettingsView ");
            if (presenter.settingsView.adapter != null) {
                presenter.settingsView.adapter.notifyDataSetChanged();
                d_2.q0("Pearl_SettingsView", "refreshSettingsView ");
            }
        }
        if (presenter.homesView != null) {
            d_2.q0("Pearl_SearchResultPresenter", "reRenderSettingsView ");
            if (presenter.homesView.adapter != null) {
                presenter.homesView.adapter.notifyDataSetChanged();
                d_2.q0("Pearl_HomesView", "refreshHomesView ");
            }
        }
        // Handles the launch intent on the first resume only. Newer intents are handled in
        // onNewIntent.
        if (!launchIntentHandled) {
            launchIntentHandled = true;
            handleIntent(getIntent());
        }
    }

    @Override
    public final void onDestroy() {
        d_2.q0("SearchResultActivity", "onDestroy");
        // Pending messages on the presenter's handler are removed before its handler thread quits,
        // and the fields are then nulled so the destroyed activity drops these references.
        if (presenter != null) {
            d_2.q0("Pearl_SearchResultPresenter", "destroy");
            Handler handler = presenter.resultHandler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                presenter.resultHandler = null;
            }
            presenter.handlerThread.quit();
        }
        presenter = null;
        contextHelper = null;
        activeInstance = null;
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        d_2.q0("SearchResultActivity", "inside onNewIntent");
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent, and the intent is
        // handled at once because onResume handles only the launch intent.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final void onUserLeaveHint() {
        d_2.q0("SearchResultActivity", "KEYCODE_HOME clicked");
        // onUserLeaveHint runs when the user sends the activity to the background by choice, such
        // as pressing Home, which is what onResume checks.
        leftForHome = true;
        super.onUserLeaveHint();
    }

    private void initViews() {
        d_2.z("SearchResultActivity", "inside initViews");
        coordinatorLayout = (CoordinatorLayout) findViewById(IdRes.search_layout);
        matchedQueryView = (TextView) findViewById(IdRes.matched_query);
        parentRecyclerView = (RecyclerView) findViewById(IdRes.parent_recycler_view);
        recentSearchesRecyclerView = (RecyclerView) findViewById(IdRes.recent_searches_recycler_view);
        recentSearchesLayout = (CardView) findViewById(IdRes.recent_searches_layout);
        suggestionSearchesRecyclerView = (RecyclerView) findViewById(IdRes.suggestion_searches_recycler_view);
        suggestionSearchesLayout = (CardView) findViewById(IdRes.suggestion_searches_layout);
        progressLayout = (RelativeLayout) findViewById(IdRes.progress_layout);
        noResultsLayout = (RelativeLayout) findViewById(IdRes.no_results_found);
        clearHistoryButton = (TextView) findViewById(IdRes.recent_searches_text_clear);
        toolbar = (Toolbar) findViewById(IdRes.toolbar);
        appBarLayout = (AppBarLayout) findViewById(IdRes.app_bar);
        // The result-state views start hidden; setInitialViewVisible decides the rest.
        noResultsLayout.setVisibility(View.GONE);
        matchedQueryView.setVisibility(View.GONE);

        coordinatorLayout.setOnTouchListener(new ActivityTouchListener(1, this));

        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);

        // Without a toolbar the method stops here, so no search view is built, searchView stays
        // null, and none of the listeners below are attached.
        if (toolbar == null) {
            return;
        }
        // Inflated without a parent and then added to the toolbar filling its whole width and
        // height.
        searchView = (SeslSearchView) LayoutInflater.from(this).inflate(LayoutIds.searchable_search_view, null);
        toolbar.addView(searchView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setBackgroundDrawable(getDrawable(ColorIds.color_background));
        }
        // Expanding the action view at once shows the text field without a tap on the search icon.
        searchView.onActionViewExpanded();
        // The searchable configuration comes from this activity's own component; when the manager
        // or the info is missing, only a log line is written.
        if (searchManager != null) {
            SearchableInfo info = searchManager.getSearchableInfo(getComponentName());
            if (info != null) {
                searchView.setSearchableInfo(info);
            } else {
                d_2.C("SearchResultActivity", "SearchableInfo is Null");
            }
        } else {
            d_2.C("SearchResultActivity", "searchManager is Null");
        }
        // The text, hint, back, close and voice icons are all tinted with the item text or hint
        // colors, and the close button also gets a ClearTouchListener.
        EditText searchEditText = (EditText) searchView.findViewById(WidgetIds.search_src_text);
        searchEditText.setTextColor(getResources().getColor(ColorIds.search_item_text_color));
        searchEditText.setHintTextColor(getResources().getColor(ColorIds.search_hint_color));
        ImageView backButton = (ImageView) searchView.findViewById(WidgetIds.search_back_btn);
        backButton.setColorFilter(getResources().getColor(ColorIds.search_item_text_color), PorterDuff.Mode.SRC_IN);
        ImageView closeButton = (ImageView) searchView.findViewById(WidgetIds.search_close_btn);
        closeButton.setColorFilter(getResources().getColor(ColorIds.search_item_text_color), PorterDuff.Mode.SRC_IN);
        closeButton.setOnTouchListener(new ClearTouchListener());
        ImageView voiceSearchButton = (ImageView) searchView.findViewById(WidgetIds.search_voice_btn);
        voiceSearchButton.setColorFilter(getResources().getColor(ColorIds.search_item_text_color), PorterDuff.Mode.SRC_IN);

        // Stays false unless the platform or country check below passes, and is handed to the
        // voice button's click listener.
        boolean sviEnabled = false;

        // Voice input (SVI) is only tried on new platforms or Chinese models, and needs SEP, SVI and locale support
        if (isSemPlatform || "China".equals(AppUtils.getSystemProperty("ro.csc.country_code"))) {
            boolean sviSupported;
            // Below SEP 110100 the check fails without touching the search view; otherwise
            // searchView.C0 starts true and each failing check turns it false: a package version
            // below 220002001 (a missing package counts as -1), the check from searchView.p(), or
            // any exception thrown on the way.
            if (SepVersion.getVersion() < 110100) {
                Log.w("SearchView", "seslSetSviEnabled: SEP Version is not supported");
                sviSupported = false;
            } else {
                searchView.C0 = true;
                try {
                    PackageInfo packageInfo = searchView.getContext().getPackageManager()
                            .getPackageInfo(SeslSearchView.J0, 0);
                    // For example, an installed version of 220002000 is below 220002001, so the
                    // flag ends up false.
                    if ((packageInfo != null ? PackageInfoCompat.getLongVersionCode(packageInfo) : -1L) < 220002001L) {
                        Log.w("SearchView", "seslSetSviEnabled: not supported SVI version");
                        searchView.C0 = false;
                    }
                    if (!searchView.p()) {
                        Log.w("SearchView", "seslSetSviEnabled: not supported system locale");
                        searchView.C0 = false;
                    }
                } catch (Exception e) {
                    Log.w("SearchView", "Exception " + e);
                    searchView.C0 = false;
                }
                sviSupported = searchView.C0;
            }
            sviEnabled = sviSupported;
        }
        d_2.z("SearchResultActivity", "sviEnabled: " + sviEnabled);
        d_2.z("SearchResultActivity", "isCHNModel: " + "China".equals(AppUtils.getSystemProperty("ro.csc.country_code")));

        voiceSearchButton.setOnClickListener(new ActionClickListener(0, this, sviEnabled));
        // searchView.S gets a click listener and is forced visible when it is present.
        searchView.S.setOnClickListener(new SearchClickListener(this));

        ImageView searchIcon = searchView.S;
        if (searchIcon != null) {
            searchIcon.setVisibility(View.VISIBLE);
        }
        boolean isS25Model = false;
        String model = AppUtils.getSystemProperty("ro.product.model");

        // A model string containing "SM-S93" skips the voice-input limit checks below.
        if (model != null && model.contains("SM-S93")) {
            d_2.q0("SearchUtil", "isS25Model : " + model);
            isS25Model = true;
        }
        boolean voiceSearchEnabled = true;
        // Voice search is disabled only when the model check failed and either limit check returns
        // true; for example, another model with isVoiceInputLimited true gives false.
        if (!isS25Model && (AppUtils.isVoiceInputLimited() || AppUtils.isVoiceInputUnsupported())) {
            voiceSearchEnabled = false;
        }
        // Visibility changes only when voice is disabled (the button is hidden) or the query is
        // empty (the button is shown); with voice enabled and text present, it is left as it is.
        if (!voiceSearchEnabled || TextUtils.isEmpty(searchView.getQuery())) {
            View v = searchView.findViewById(WidgetIds.search_voice_btn);
            if (v != null) {
                v.setVisibility(voiceSearchEnabled ? View.VISIBLE : View.GONE);
            }
        }

        searchView.setQueryHint(getResources().getString(StringRes.search_bar_hint_text));
        // Query text changes go to SearchQueryListener, the clear-history text uses
        // SearchClickListener mode 0, and app bar offsets go to AppBarOffsetListener.
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        clearHistoryButton.setOnClickListener(new SearchClickListener(this, 0));
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    private void initHistoryRecyclerView() {
        d_2.z("SearchResultActivity", "initHistoryRecyclerView");
        // The initial state (history and suggestion cards shown, results and progress hidden) is
        // set before any adapter exists, since it only toggles views.
        setInitialViewVisible(true);

        // Both adapters start empty: history is filled by the loader and suggestions by the
        // entrySuggestionItems observer.
        recentSearchesAdapter = new SearchHistoryAdapter(new ArrayList<>(), contextHelper);
        suggestionSearchesAdapter = new SearchSuggestionAdapter(this, new ArrayList<>(), suggestionsViewModel);

        LoaderManager manager = LoaderManager.getInstance(this);
        // Needs the history adapter's swipeHelper, so it must come after that adapter is created.
        searchLoader = new SearchMenuListener(getApplicationContext(), manager, recentSearchesAdapter.swipeHelper);

        recentSearchesRecyclerView.setAdapter(recentSearchesAdapter);
        suggestionSearchesRecyclerView.setAdapter(suggestionSearchesAdapter);

        // Flexbox lays the history and tag entries out in wrapping rows instead of one column.
        recentSearchesRecyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        suggestionSearchesRecyclerView.setLayoutManager(new FlexboxLayoutManager(this));

        // Starts the history load under loader id 4, the same id onResume restarts.
        searchLoader.dispatcher.restartLoader(4, null, searchLoader);

        // The index's first open queues its fill on the index's executor, so the tags are read
        // and bound once that queue has run.
        SearchProviderOperationHelper.getInstance().getWritableDatabase();
        // The task hops back to the UI thread because LiveData.setValue must be called on the main
        // thread; the two selection flags are cleared before the new list is published.
        SearchProviderOperationHelper.getInstance().executor.execute(() -> runOnUiThread(() -> {
            List suggestionList = SearchProviderOperationHelper.getInstance().getAllSearchSuggestionItems();
            Log.i("Pearl_[SEARCH]_SearchSuggestionsViewModel",
                    "refreshEntrySuggestionsList: suggestionData: size: " + suggestionList.size());
            suggestionsViewModel.queryIsSelected.setValue(Boolean.FALSE);
            suggestionsViewModel.footerViewIsSelected.setValue(Boolean.FALSE);
            suggestionsViewModel.entrySuggestionItems.setValue(suggestionList);
        }));
    }

    /**
     * A non-empty query is handed to loader id 2 under the key "remove_query"; for example, "wifi"
     * gives a bundle with remove_query = "wifi", while an empty query or a missing loader only
     * logs.
     */
    public final void saveSearchQuery(String query) {
        d_2.B("SearchResultActivity", "saveSearchQuery query: " + query);
        if (!TextUtils.isEmpty(query) && searchLoader != null) {
            Bundle bundle = new Bundle();
            bundle.putString("remove_query", query);
            searchLoader.dispatcher.restartLoader(2, bundle, searchLoader);
        } else {
            d_2.G("SearchResultActivity", "saveSearchQuery query not got saved due to some issue");
        }
    }

    public final void handleIntent(Intent intent) {
        d_2.q0("SearchResultActivity", "handleIntent : " + intent);
        // A null intent is ignored, and so is any action other than the three below.
        if (intent == null) {
            return;
        }
        if ("android.intent.action.SEARCH".equals(intent.getAction())) {
            String s = intent.getStringExtra("query");
            // The "query" extra is put into the field with submit set to false, so the text-change
            // listener sees it but no submit happens.
            searchView.setQuery(s, false);
            d_2.q0("SearchResultActivity", "query: " + s);
        } else if ("com.samsung.android.intent.action.SEARCH".equals(intent.getAction())) {
            d_2.z("SearchResultActivity", "QUICK_SEARCH_IN_APP_INTENT");
            String str = intent.getStringExtra("query");
            d_2.z("SearchResultActivity", "query : " + str);
            searchView.setQuery(str, false);
        } else if ("android.intent.action.VIEW".equals(intent.getAction())) {
            d_2.z("SearchResultActivity", "QUICK_SEARCH_VIEW_CLICK_ACTION_INTENT");
            d_2.z("SearchResultActivity", "startQuickSearch");
            d_2.z("SearchResultActivity", "intent : " + intent);
            String jsonString = intent.getStringExtra("intent_extra_data_key");
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                d_2.z("SearchResultActivity", "jsonObject : " + jsonObject);
                SettingsItem item = SearchUtil.parseSearchItem(jsonObject);
                ActionUtil.onSettingsItemClick(getApplicationContext(), item);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized on the activity, so two result deliveries cannot interleave the remove, add and
     * sort steps on searchResults.
     */
    public final synchronized void updateSearchResult(CardItem cardItem, int viewType) {
        d_2.z("SearchResultActivity", "setView: inside setAppsView");

        if (TextUtils.isEmpty(currentQuery)) {
            setInitialViewVisible(true);
            return;
        }
        // Replace any earlier card of the same type
        Iterator<CardItem> iterator = searchResults.iterator();
        // For example, with cards of types 1 and 2 and a new type 2 card, the old type 2 card is
        // removed, leaving [type 1, new type 2] before the sort.
        while (iterator.hasNext()) {
            CardItem item = iterator.next();
            if (item.viewType == viewType) {
                iterator.remove();
            }
        }
        searchResults.add(cardItem);
        // Order comes from ItemComparator in mode 3, not from arrival order.
        Collections.sort(searchResults, new ItemComparator(3));
        refreshParentAdapter();
    }

    /**
     * The adapter and its linear layout are created once, on the first card, around the shared
     * searchResults list; later calls only notify it.
     */
    public final void refreshParentAdapter() {
        if (parentAdapter == null) {
            parentAdapter = new ResultAdapter(0, searchResults);
            parentRecyclerView.setAdapter(parentAdapter);
            parentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            return;
        }
        parentAdapter.notifyDataSetChanged();
    }

    public final void hideKeyboard() {
        d_2.z("SearchResultActivity", "hideKeyboard inside");
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        // When nothing has focus, a new unattached View supplies the window token instead.
        if (view == null) {
            view = new View(this);
        }
        try {
            // A null input manager becomes a NullPointerException here, which the catch logs.
            Objects.requireNonNull(imm);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            d_2.C("SearchResultActivity", "hideKeyboard imm is Null");
        }
    }

    public final void setHistoryViewVisible(boolean isVisible) {
        d_2.q0("SearchResultActivity", "isHistoryViewVisible: flag: " + isVisible);
        recentSearchesLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * True shows the history and suggestion cards and hides the matched-query text, results and
     * no-results; false hides suggestions and shows results but leaves the matched-query and
     * no-results views unchanged. Progress is hidden in both cases.
     */
    public final void setInitialViewVisible(boolean isVisible) {
        d_2.q0("SearchResultActivity", "isInitialViewVisible: flag: " + isVisible);
        setHistoryViewVisible(isVisible);
        isInitialViewVisible = isVisible;
        if (isInitialViewVisible) {
            matchedQueryView.setVisibility(View.GONE);
            suggestionSearchesLayout.setVisibility(View.VISIBLE);
            parentRecyclerView.setVisibility(View.GONE);
            noResultsLayout.setVisibility(View.GONE);
        } else {
            suggestionSearchesLayout.setVisibility(View.GONE);
            parentRecyclerView.setVisibility(View.VISIBLE);
        }
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        // The first back press after a search returns to the initial view and clears the query
        // without submitting; only a later press leaves the screen.
        if (!isInitialState) {
            setInitialViewVisible(true);
            isInitialState = true;
            searchView.setQuery(null, false);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Code 101 acts like a history tap (for example, 101 with "bluetooth" calls
     * onHistoryItemClick("bluetooth")), code 102 is a tag tap, and any other code is ignored.
     */
    public final void updateSearchAdapterValue(int eventCode, String query) {
        d_2.z("SearchResultActivity", "updateSearchAdapterValue :" + eventCode + "_query : " + query);
        if (eventCode != 101) {
            if (eventCode == 102) {
                // The tag query, built from "#" and the tapped query, is what gets shown, passed
                // to loader id 2 and logged below.
                String tagQuery = ArrayFactory.concat("#", query);
                if (searchView != null) {
                    searchView.setQuery(tagQuery, false);
                    // Suggestions are read from the index right here on the calling thread and
                    // published at once through entrySuggestionItems.
                    List suggestionList = SearchProviderOperationHelper.getInstance().getAllSearchSuggestionItems();
                    Log.i("Pearl_[SEARCH]_SearchSuggestionsViewModel",
                            "refreshSelectedSuggestionItem: suggestionData: size: " + suggestionList.size());
                    suggestionsViewModel.entrySuggestionItems.setValue(suggestionList);
                    Bundle bundle = new Bundle();
                    bundle.putString("remove_query", tagQuery);
                    searchLoader.dispatcher.restartLoader(2, bundle, searchLoader);
                    d_2.a1("SRCH0105", "SRCH01", null, query);
                } else {
                    d_2.z("SearchResultActivity", "search view is null");
                }
                d_2.q0("SearchResultActivity", "onClickSuggestionActivity inside: " + tagQuery);
                return;
            }
            return;
        }
        onHistoryItemClick(query);
    }

    /**
     * Puts the tapped history text into the field without submitting; with no search view, it only
     * logs.
     */
    public final void onHistoryItemClick(String query) {
        d_2.q0("SearchResultActivity", "onClick of history item: " + query);
        d_2.z("SearchResultActivity", "searchView : " + searchView);
        if (searchView != null) {
            searchView.setQuery(query, false);
            d_2.a1("SRCH0102", "SRCH01", null, null);
        } else {
            d_2.C("SearchResultActivity", "onClick: SearchView is null");
        }
    }

}
