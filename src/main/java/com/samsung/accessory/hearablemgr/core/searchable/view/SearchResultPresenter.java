/*
 * Runs the settings search on two threads. startSearch stores the query and schedules message 0 on
 * ViewResultHandler 500 ms later; handling it picks a tag search for a leading '#', an empty
 * result for a single space, or a fuzzy search, and posts the matching reusable runnable to a
 * background HandlerThread. The runnables clear the cards, query SearchProviderOperationHelper for
 * categories 0, 1 and 2 (menu, device and tips items), build HomesView, SettingsView and TipsView,
 * and send messages back to ViewResultHandler, which updates SearchResult$View. destroy must come
 * last: it nulls the result handler and quits the thread.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.samsung.accessory.obsato.core.searchable.db.SearchProviderOperationHelper;
import com.samsung.accessory.obsato.core.searchable.enhancedsearch.FuzzySearch;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SearchView;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SearchViewsHelperInterface;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SettingsItem;
import com.samsung.accessory.hearablemgr.core.searchable.view.settings.HomesView;
import com.samsung.accessory.hearablemgr.core.searchable.view.settings.SettingsView;
import com.samsung.accessory.hearablemgr.core.searchable.view.settings.TipsView;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

public class SearchResultPresenter implements SearchResult$Presenter
{

  public final SearchResult$View mView;
  public final Context mContext;

  /**
   * Background thread behind mHandler; it runs both search runnables, is started in the
   * constructor and is quit in destroy, after which posts to mHandler are dropped.
   */
  public final HandlerThread handlerThread;

  /**
   * Latest result view per category; each is replaced only when its category has results, and is
   * read by ViewResultHandler cases 3, 4 and 7 and by reRenderSearchResultView.
   */
  public SearchView settingItemsView;
  public SearchView tipsView;
  public SearchView  homesView;

  /**
   * Both runnables are created once and reused with a new query, so removing a pending instance
   * before reposting keeps at most one queued run of each.
   */
  public SettingTagItemsRunnable settingTagItemsRunnable;
  public CandidateWordRunnable candidateWordRunnable;

  /**
   * Built with the no-arg Handler constructor, so it handles messages on the looper of the thread
   * that constructed the presenter; destroy sets it to null, which sendToView and
   * CandidateWordRunnable check before sending.
   */
  public ViewResultHandler mViewResultHandler;

  public final Handler mHandler;
  /**
   * Query from the most recent startSearch; case 0 reads it when the delayed message fires and
   * strips a leading '#' in place.
   */
  public String mQuery;
  public SearchViewsHelperInterfaceClass viewsListener;

  public SearchResultPresenter (SearchResult$View searchResultView, Context context)
  {
    mContext = context;
    mView = searchResultView;

    mViewResultHandler = new ViewResultHandler(this);
    searchResultView.setPresenter(this);
    // The looper exists only after start(), so the thread must be started before mHandler is built
    // from it.
    handlerThread = new HandlerThread("SearchResultHandlerThread");
    handlerThread.start();
    mHandler = new Handler(handlerThread.getLooper());

    if (viewsListener == null)
    {
      viewsListener = new SearchViewsHelperInterfaceClass(this);
    }
  }

  /**
   * Debounces typing: each call replaces the pending start message and reschedules it 500 ms out,
   * so "a", "ab", "abc" typed within that window trigger one search, for "abc", because case 0
   * reads mQuery only when it fires.
   */
  @Override
  public void startSearch(final String query)
  {
    SearchLog.i("Pearl_SearchResultPresenter",  "startSearch: query: " + query);
    mQuery = query;
    mViewResultHandler.removeMessages(0);
    mViewResultHandler.sendEmptyMessageDelayed(0, 500);
  }

  /**
   * Cancels only messages pending on the result handler, including a debounced start; runnables
   * already queued or running on the background thread still run and may post results.
   */
  @Override
  public void stopSearch()
  {
    SearchLog.i("Pearl_SearchResultPresenter",  "stopSearch()");
    if (mViewResultHandler != null)
    {
      mViewResultHandler.removeCallbacksAndMessages(null);
    }
  }

  /**
   * Must be the last call: afterwards sendToView drops messages and the background thread is gone,
   * and startSearch would dereference the null result handler.
   */
  @Override
  public void destroy()
  {
    SearchLog.i("Pearl_SearchResultPresenter",  "destroy");

    if (mViewResultHandler != null)
    {
      mViewResultHandler.removeCallbacksAndMessages(null);
      mViewResultHandler = null;
    }
    mHandler.removeCallbacksAndMessages(null);
    handlerThread.quit();
  }

  private void sendToView(Message msg)
  {
    // The field is read once into a local because destroy may set it to null from another thread
    // between the check and the send.
    ViewResultHandler handler = mViewResultHandler;
    if (handler != null)
    {
      handler.sendMessage(msg);
    }
  }

  public void saveSearchQueryPresenter(String query)
  {
    SearchLog.i("Pearl_SearchResultPresenter",  "saveSearchQuery: SAVE HISTORY QUERY: " + query);
    if (this.mView != null)
    {
      this.mView.saveSearchQuery(query);
    }
  }

  public void onTouchListenerPresenter()
  {

    this.mView.onTouchListenerFromPresenter();
  }

  /**
   * Called from case 0 on the result handler's thread; it hands the query to the background
   * thread.
   */
  public final void startSettingItemsForTagsSearch(String query)
  {
    SearchLog.i("Pearl_SearchResultPresenter",  "startSettingItemsForTagsSearch");
    if (settingTagItemsRunnable == null)
    {
      settingTagItemsRunnable = new SettingTagItemsRunnable(query);
    }
    else
    {
      // Swaps in the new query and drops any pending copy before reposting, so only the newest tag
      // query is queued.
      settingTagItemsRunnable.setQuery(query);
      mHandler.removeCallbacks(settingTagItemsRunnable);
    }
    mHandler.post(settingTagItemsRunnable);
  }

  public final void startSearching(String query)
  {
    SearchLog.i("Pearl_SearchResultPresenter",  "startSearching");
    if (candidateWordRunnable == null)
    {
      candidateWordRunnable = new CandidateWordRunnable(query);
    }
    else
    {
      candidateWordRunnable.setQuery(query);
    }
    // Clears every pending task on the background handler, including a queued tag search, so a
    // plain search supersedes it.
    mHandler.removeCallbacksAndMessages(null);
    mHandler.post(candidateWordRunnable);
  }

  /**
   * Refreshes the settings and menu result views in place; the tips view is not refreshed here.
   * The casts rely on these fields holding the SettingsView and HomesView instances assigned by
   * the search methods.
   */
  public void reRenderSearchResultView()
  {

    if (settingItemsView != null)
    {
      SearchLog.i("Pearl_SearchResultPresenter",  "reRenderSettingsView ");
      ((SettingsView) settingItemsView).refreshSettingsView();
    }

    if (homesView != null)
    {
      SearchLog.i("Pearl_SearchResultPresenter",  "reRenderSettingsView ");
      ((HomesView) homesView).refreshHomesView();
    }
  }

  public final void removeView(int category)
  {
    Bundle rcData = new Bundle();
    rcData.putInt("category", category);

    // The category travels in the message bundle; case 6 reads it back and asks the view to drop
    // that card (0 menu, 1 device, 2 tips).
    Message msg = new Message();
    msg.what = 6;  // VIEW_RESULT_REMOVE_VIEW
    msg.setData(rcData);
    sendToView(msg);
  }

  /**
   * Removes all three category cards before showing the empty state, so cards from an earlier
   * query do not stay on screen.
   */
  public final void showNoResultsFound()
  {
    SearchLog.w("Pearl_SearchResultPresenter",  "menus query result for tag is empty");
    removeView(0);
    removeView(1);
    removeView(2);
    sendToView(Message.obtain(null, 5));  // VIEW_RESULT_NO_RESULT
  }

  /**
   * Runs on the background thread. Fetches the three categories for the resolved candidate word;
   * the no-result path is taken only when all three lists are empty, otherwise each non-empty list
   * gets a fresh view.
   */
  public final void searchSettingsAndTips(FuzzySearch.CandidateWord findCandidateresult)
  {
    SearchLog.w("Pearl_SearchResultPresenter",  "searchSettingsAndTips");
    List<SettingsItem> availableMenuItems = SearchProviderOperationHelper.getInstance().
        getSearchResultList(findCandidateresult, 0);   // get menu items
    List<SettingsItem> availableDeviceItem = SearchProviderOperationHelper.getInstance().
        getSearchResultList(findCandidateresult, 1); // get device items
    List<SettingsItem> availableTipsItem = SearchProviderOperationHelper.getInstance().
        getSearchResultList(findCandidateresult, 2);  // get tips items
    if (availableDeviceItem.isEmpty() && availableTipsItem.isEmpty()
        && availableMenuItems.isEmpty())
    {
      // show no result found. remove all views
      showNoResultsFound();
    }
    else
    {
      if (!availableMenuItems.isEmpty())
      {
        update1stIsValid(availableMenuItems);
        homesView = new HomesView(mContext, viewsListener, mViewResultHandler);
        homesView.setData(availableMenuItems);
        // createData gets the candidate's query rather than the typed text, so the views work with
        // the word the fuzzy search chose.
        homesView.createData(findCandidateresult.getQuery());
      }

      if (!availableDeviceItem.isEmpty())
      {
        update1stIsValid(availableDeviceItem);
        settingItemsView = new SettingsView(mContext, viewsListener, mViewResultHandler);
        settingItemsView.setData(availableDeviceItem);
        settingItemsView.createData(findCandidateresult.getQuery());
      }

      if (!availableTipsItem.isEmpty())
      {
        update1stIsValid(availableTipsItem);
        tipsView = new TipsView(mContext, viewsListener, mViewResultHandler);
        tipsView.setData(availableTipsItem);
        tipsView.createData(findCandidateresult.getQuery());
      }
    }
  }

  /**
   * Flags the first item of each distinct first-level value, in list order. With depths A, A, B
   * the first A and the B are set valid; the second A is left untouched, not cleared.
   */
  public final void update1stIsValid(List<SettingsItem> availableDeviceItem)
  {
    HashSet<String> firstLvalSet = new HashSet<>();
    for (SettingsItem item : availableDeviceItem)
    {
      if (!firstLvalSet.contains(item.get_1stDepth()))
      {
        firstLvalSet.add(item.get_1stDepth());
        item.set_1stDepthValid(true);
      }
    }
  }

  /**
   * Runs on the background thread with the same three categories and empty-result handling as
   * searchSettingsAndTips, but looks items up by tag with the query as given, without lowercasing,
   * trimming or fuzzy matching.
   */
  public final void searchTagItems(String query)
  {
    List<SettingsItem> availableMenuItems =
        SearchProviderOperationHelper.getInstance().getSearchTagList(query, 0);
    List<SettingsItem> availableDeviceItem =
        SearchProviderOperationHelper.getInstance().getSearchTagList(query, 1);
    List<SettingsItem> availableTipsItem =
        SearchProviderOperationHelper.getInstance().getSearchTagList(query, 2);

    if (availableDeviceItem.isEmpty() && availableTipsItem.isEmpty() && availableMenuItems.isEmpty())
    {
      SearchLog.w("Pearl_SearchResultPresenter",  "menus query result for tag is empty");
      removeView(0);
      removeView(1);
      removeView(2);
      sendToView(Message.obtain(null, 5)); // VIEW_RESULT_NO_RESULT
    }
    else
    {
      if (!availableMenuItems.isEmpty())
      {
        update1stIsValid(availableMenuItems);
        homesView = new HomesView(mContext, viewsListener, mViewResultHandler);
        homesView.setData(availableMenuItems);
        homesView.createData(query);
      }

      if (!availableDeviceItem.isEmpty())
      {
        update1stIsValid(availableDeviceItem);
        settingItemsView = new SettingsView(mContext, viewsListener, mViewResultHandler);
        settingItemsView.setData(availableDeviceItem);
        settingItemsView.createData(query);
      }

      if (!availableTipsItem.isEmpty())
      {
        update1stIsValid(availableTipsItem);
        tipsView = new TipsView(mContext, viewsListener, mViewResultHandler);
        tipsView.setData(availableTipsItem);
        tipsView.createData(query);
      }

    }
  }

  /**
   * Reusable background task for '#' queries; setQuery overwrites the query between runs.
   */
  public class SettingTagItemsRunnable implements Runnable
  {
    public String query;

    public SettingTagItemsRunnable(String query)
    {
      this.query = query;
    }

    public void setQuery(String query)
    {
      this.query = query;
    }

    @Override
    public void run()
    {
      // Clears the cards first so results of an earlier query never mix with this one; the clear
      // is queued ahead of this run's result messages on the same handler.
      sendToView(Message.obtain(null, 1)); // VIEWS_CLEAR
      searchTagItems(query);
    }
  }

  /**
   * Background task for plain queries: resolves a possible typo correction, reports it to the
   * view, then runs the category search with that candidate.
   */
  public class CandidateWordRunnable implements Runnable
  {
    @Override
    public void run()
    {
      sendToView(Message.obtain(null, 1));   // VIEWS_CLEAR

      // Matching uses a lowercased copy; the stored query keeps its case and is what the log below
      // shows as the query.
      String query = this.query.toLowerCase();
      FuzzySearch.CandidateWord findCandidateresult = new FuzzySearch.CandidateWord(query, false, false);

      // Fuzzy matching starts only from three characters: "blu" is checked against the indexed
      // words, while "bt" keeps the candidate built above.
      if (query.length() > 2)
      {
        // Indexed words go into a set, so duplicates are matched once.
        HashSet<String> indexedWordSet = new HashSet<>();
        indexedWordSet.addAll(SearchProviderOperationHelper.getInstance().getIndexedWordList(query)); // fetch indexed words to match the typo words

        findCandidateresult = FuzzySearch.findCandidate(query, indexedWordSet);
      }

      SearchLog.i("Pearl_SearchResultPresenter",  String.format("Candidate word detected. Candidate word %s when query %s", findCandidateresult.toString(), this.query));

      // send the candidate word for a typo to the UI
      Bundle data = new Bundle();
      // visibility tells case 2 whether to show the suggestion, taken from the candidate's typo
      // flag.
      data.putBoolean("visibility", findCandidateresult.isTypoError());
      data.putString("query", findCandidateresult.getQuery());

      Message msg = new Message();
      msg.what = 2;   // VIEW_RESULT_CANDIDATE_WORD
      msg.setData(data);
      ViewResultHandler handler = mViewResultHandler;
      if (handler != null)
      {
        // Drops any undelivered candidate message so only the newest suggestion reaches the view.
        handler.removeMessages(2);
        handler.sendMessage(msg);
      }

      searchSettingsAndTips(findCandidateresult);
    }

    public String query;

    public CandidateWordRunnable(String query)
    {
      this.query = handleCaseForSpace(query);
    }

    /**
     * Trims surrounding spaces unless nothing would remain: " wifi " becomes "wifi", but "   " is
     * returned unchanged.
     */
    public final String handleCaseForSpace(String query)
    {
      if (query.trim().isEmpty())
      {
        return query;
      }
      else
      {
        return query.trim();
      }
    }

    public void setQuery(String query)
    {
      this.query = handleCaseForSpace(query);
    }
  }

  /**
   * Carries every background result to the view; handleMessage runs on the looper of the thread
   * that constructed the presenter, and the what codes match those sent above.
   */
  public static class ViewResultHandler extends Handler
  {
    public final SearchResultPresenter searchResultPresenter;

    public ViewResultHandler(SearchResultPresenter searchResultPresenter)
    {
      this.searchResultPresenter = searchResultPresenter;
    }

    @Override
    public void handleMessage(Message msg)
    {
      SearchLog.i("Pearl_SearchResultPresenter",  "SearchResult handleMessage what: " + msg.what);

      switch (msg.what)
      {
        case 0: // VIEW_RESULT_START_SEARCH
          // Assumes a non-empty query, since the first character is read. A leading '#' is
          // stripped from mQuery itself and starts a tag search, so "#noise" searches tags for
          // "noise"; exactly one space shows no results; any other text, including longer blank
          // strings, goes to the fuzzy search.
          if (searchResultPresenter.mQuery.charAt(0) == '#')
          {
            searchResultPresenter.mQuery = searchResultPresenter.mQuery.substring(1);
            searchResultPresenter.startSettingItemsForTagsSearch(searchResultPresenter.mQuery);
          }
          else if (searchResultPresenter.mQuery.equals(" "))
          {
            searchResultPresenter.showNoResultsFound();
          }
          else
          {
            searchResultPresenter.startSearching(searchResultPresenter.mQuery);
          }
          break;
        case 1: // VIEWS_CLEAR
          searchResultPresenter.mView.removeAllView();
          break;

        case 2: // VIEW_RESULT_CANDIDATE_WORD
        {
          searchResultPresenter.mView.isInitialViewVisible(false);
          Bundle rcData = msg.getData();
          boolean showView = false;
          showView = rcData.getBoolean("visibility");
          if (showView)
          {
            searchResultPresenter.mView.setCandidateQuery(rcData.getString("query"));
          }
          else
          {
            searchResultPresenter.mView.hideCandidateQueryView();
          }

        }
        break;

        case 3: // VIEW_RESULT_DEVICE_ITEMS
          searchResultPresenter.mView.isInitialViewVisible(false);
          // Device results fill category 1; the card is built from settingItemsView as the latest
          // search left it, so that field must be set before message 3 is handled.
          final ViewData settingItemsViewData = new ViewData(searchResultPresenter.settingItemsView.createView(),3);
          settingItemsViewData.setViewCategory(1);
          searchResultPresenter.mView.setViewData(settingItemsViewData, 1);
          break;

        case 4: // VIEW_RESULT_TIPS_ITEM
          searchResultPresenter.mView.isInitialViewVisible(false);
          // Tips fill category 2, built from tipsView under the same rule.
          final ViewData tipsItemsViewData = new ViewData(searchResultPresenter.tipsView.createView(),4);
          tipsItemsViewData.setViewCategory(2);
          searchResultPresenter.mView.setViewData(tipsItemsViewData, 2);
          break;

        case 5: // VIEW_RESULT_NO_RESULT
          searchResultPresenter.mView.isInitialViewVisible(false);
          searchResultPresenter.mView.checkConditionAndShowEmptyResult();
          break;
        case 6: // VIEW_RESULT_REMOVE_VIEW
          searchResultPresenter.mView.removeView(msg.getData().getInt("category"));
          break;

        case 7: // VIEW_RESULT_MENU_ITEMS
          searchResultPresenter.mView.isInitialViewVisible(false);
          // Menu results fill category 0, built from homesView under the same rule.
          final ViewData menuItemsViewData = new ViewData(searchResultPresenter.homesView.createView(),7);
          menuItemsViewData.setViewCategory(0);
          searchResultPresenter.mView.setViewData(menuItemsViewData, 0);
          break;

        default:
          SearchLog.w("Pearl_SearchResultPresenter",  "Default case");
          break;
      }
    }
  }

  /**
   * Callback bridge given to the result views. It holds the presenter through a weak reference,
   * copies it into searchResultPresenter on each call, and forwards only while the referent is
   * still present.
   */
  public static class SearchViewsHelperInterfaceClass implements SearchViewsHelperInterface
  {

    public WeakReference<SearchResultPresenter> presenterWeakReference;
    public SearchResultPresenter searchResultPresenter;

    public SearchViewsHelperInterfaceClass(SearchResultPresenter activity)
    {
      presenterWeakReference = new WeakReference<>(activity);
    }

    @Override
    public void saveSearchQuery(String query)
    {
      SearchLog.i("Pearl_SearchResultPresenter",  "saveSearchQuery: query: " + query);
      if (presenterWeakReference != null)
      {
        searchResultPresenter = presenterWeakReference.get();
      }
      if (searchResultPresenter != null)
      {
        searchResultPresenter.saveSearchQueryPresenter(query);
      }
    }

    @Override
    public void onTouchListener()
    {
      SearchLog.i("Pearl_SearchResultPresenter",  "onTouchListener: ");
      if (presenterWeakReference != null)
      {
        searchResultPresenter = presenterWeakReference.get();
      }
      if (searchResultPresenter != null)
      {
        searchResultPresenter.onTouchListenerPresenter();
      }
    }

    @Override
    public void reRenderSearchResultView()
    {
      SearchLog.i("Pearl_SearchResultPresenter",  "reRenderSearchResultView");
      if (presenterWeakReference != null)
      {
        searchResultPresenter = presenterWeakReference.get();
      }
      if (searchResultPresenter != null)
      {
        searchResultPresenter.reRenderSearchResultView();
      }
    }
  }
}
