/*
 * Handles messages on a Handler's looper for one of two owners, chosen when the handler is built.
 * Kind 3 starts and stops speech on a NotificationTtsCore. Kind 4 drives a SearchResultPresenter:
 * what 0 queues a tag search or an ordinary search on the presenter's worker handler. The other
 * what values build or remove result cards and toggle views on the presenter's
 * SearchResultActivity. The presenter's query and task fields, and the activity's searchResults
 * list, are shared state that these branches read and change; the activity object is the lock
 * around changes to that list in what 1 and what 6.
 */
package androidx.picker.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.d_2
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity
import util.CommonUtil
import logging.AppLog
import app.notification.NotificationTtsCore
import app.search2.CardItem
import searchresult.SearchResultPresenter
import search.SearchTask
import app.persistence.TaggedHolder
import app.search3.SettingItemsAdapter
import res.SearchStrings
import text.StringUtils

/**
 * Each instance serves a single owner chosen by `a`: 3 NotificationTtsCore, 4 SearchResultPresenter.
 * `b` is cast to that owner's type with no check, so a mismatched pair throws ClassCastException
 * on the first message. (The other kinds merged into this class are in e_2MergedCases.kt, not built.)
 */
class e_2 : Handler {
    // Selects which owner's messages this handler dispatches.
    @JvmField
    val a: Int

    /**
     * The owner that every branch acts on. It is set once in a constructor, and each branch casts
     * it to the type that `a` selects.
     */
    @JvmField
    val b: Any?

    constructor(kind: Int, target: Any?) : super() {
        // The no-argument Handler constructor binds this handler to the looper of the thread that
        // constructs it, so handleMessage runs on that thread.
        this.a = kind
        this.b = target
    }

    /**
     * Taking a Looper lets the caller choose which thread runs handleMessage, whatever thread
     * builds the handler.
     */
    constructor(target: Any?, looper: Looper, kind: Int) : super(looper) {
        this.a = kind
        this.b = target
    }

    /**
     * Presenter shortcut that always fixes the kind at 4, so the owner and the kind always agree
     * here.
     */
    constructor(presenter: SearchResultPresenter) : super() {
        this.a = 4
        this.b = presenter
    }

    /**
     * Routes on `a` and then on message.what. A what value a branch does not list is ignored,
     * except in kind 4 (logged as default).
     */
    override fun handleMessage(message: Message) {
        // This when has no else, so a handler whose kind is neither 3 nor 4 drops every message
        // silently.
        when (a) {
            3 -> {
                // The what value is appended to this prefix for every kind-3 message, including
                // what values the inner when ignores.
                StringUtils.appendAndLog(StringBuilder("mTTSControlHandler() : "), message.what, "Pearl_NotificationTTSCore")
                when (message.what) {
                    0 -> {
                        AppLog.logInfo("Pearl_NotificationTTSCore", "TTS_START")
                        (b as NotificationTtsCore).start(true)
                    }
                    1 -> {
                        AppLog.logInfo("Pearl_NotificationTTSCore", "TTS_STOP")
                        // Queued start messages are removed first, so a start posted before this
                        // stop cannot run after it and restart speech.
                        removeMessages(0)
                        val ttsCore = b as NotificationTtsCore
                        // stop is only called while isPlaying is true; with nothing playing, this
                        // branch only clears the queued starts.
                        if (ttsCore.isPlaying()) {
                            ttsCore.stop(true)
                        }
                    }
                }
            }
            4 -> {
                // Kind 4 reports every what value here, including the ones that end in the default
                // branch.
                d_2.q0(
                    "Pearl_SearchResultPresenter",
                    "SearchResult handleMessage what: " + message.what
                )
                when (message.what) {
                    // what 0 starts a search for presenter.query. Its first character, or its
                    // being a single space, picks the tag path, the empty-tag path or the ordinary
                    // path.
                    0 -> {
                        val presenter = b as SearchResultPresenter
                        // A leading '#' marks a tag search. The '#' is stripped from
                        // presenter.query itself, so for "#wifi" both the presenter and the task
                        // see "wifi" from then on.
                        if (presenter.query[0] == '#') {
                            presenter.query = presenter.query.substring(1)
                            val query = presenter.query
                            d_2.q0("Pearl_SearchResultPresenter", "startSettingItemsForTagsSearch")
                            val tagTask = presenter.tagSearchTask
                            val workerHandler = presenter.workerHandler
                            // The tag task is created once with kind 1 and reused after that; on
                            // reuse only its query is replaced.
                            if (tagTask == null) {
                                presenter.tagSearchTask = SearchTask(presenter, query, 1)
                            } else {
                                // A reused task of kind 0 gets the query with characters up to ' '
                                // trimmed, unless trimming leaves nothing. So " abc " becomes
                                // "abc", while "  " stays "  ". Any other kind takes the query
                                // unchanged.
                                when (tagTask.kind) {
                                    0 -> tagTask.query =
                                        if (query.trim { it <= ' ' }.isNotEmpty()) query.trim { it <= ' ' } else query
                                    else -> tagTask.query = query
                                }
                                // Removing any pending post of this same task before posting it
                                // again leaves at most one queued run of it, however many what-0
                                // messages arrive.
                                workerHandler.removeCallbacks(presenter.tagSearchTask)
                            }
                            workerHandler.post(presenter.tagSearchTask)
                        } else if (presenter.query.equals(" ")) {
                            // A query of exactly one space clears categories 0, 1 and 2 and sends
                            // what 5 to resultHandler, without starting any task.
                            d_2.F1("Pearl_SearchResultPresenter", "menus query result for tag is empty")
                            presenter.clearCategory(0)
                            presenter.clearCategory(1)
                            presenter.clearCategory(2)
                            presenter.resultHandler.sendEmptyMessage(5)
                        } else {
                            val query = presenter.query
                            d_2.q0("Pearl_SearchResultPresenter", "startSearching")
                            val searchTask = presenter.searchTask
                            if (searchTask == null) {
                                presenter.searchTask = SearchTask(presenter, query, 0)
                            } else {
                                // This follows the same reuse and trimming rule as the tag path,
                                // applied to the ordinary search task created with kind 0.
                                when (searchTask.kind) {
                                    0 -> searchTask.query =
                                        if (query.trim { it <= ' ' }.isNotEmpty()) query.trim { it <= ' ' } else query
                                    else -> searchTask.query = query
                                }
                            }
                            val workerHandler = presenter.workerHandler
                            // Unlike the tag path, this drops every pending callback and message
                            // on the worker handler before posting, including any queued tag
                            // search.
                            workerHandler.removeCallbacksAndMessages(null)
                            workerHandler.post(presenter.searchTask)
                        }
                    }
                    // what 1 empties the activity's result list. Holding the activity's monitor
                    // keeps this clear and refresh from overlapping with the removal loop in what
                    // 6, which locks the same object.
                    1 -> {
                        val activity = (b as SearchResultPresenter).view as SearchResultActivity
                        synchronized(activity) {
                            activity.searchResults.clear()
                            activity.refreshParentAdapter()
                        }
                    }
                    2 -> {
                        ((b as SearchResultPresenter).view as SearchResultActivity).setInitialViewVisible(false)
                        // The Bundle must carry the boolean "visibility". A missing key reads
                        // false, which hides the matched-query line.
                        val data = message.data
                        if (data.getBoolean("visibility")) {
                            val query = data.getString("query")
                            val activity = (b as SearchResultPresenter).view as SearchResultActivity
                            activity.matchedQueryView.visibility = View.VISIBLE
                            // The query is placed into the resource's format string, and
                            // highlightQuery receives both that full text and the raw query.
                            val spanned: Spanned = CommonUtil.highlightQuery(
                                activity,
                                query,
                                String.format(
                                    activity.resources.getString(SearchStrings.search_candidate_word_initial_text),
                                    query
                                )
                            )
                            activity.matchedQueryView.text = spanned
                        } else {
                            ((b as SearchResultPresenter).view as SearchResultActivity).matchedQueryView.visibility = View.GONE
                        }
                    }
                    // what 3 builds the settings card. It fills the settings view's list with a
                    // new adapter and a vertical LinearLayoutManager, sets the count label, then
                    // hands the activity a CardItem of viewType 1 under category 1.
                    3 -> {
                        ((b as SearchResultPresenter).view as SearchResultActivity).setInitialViewVisible(false)
                        val settingsView = (b as SearchResultPresenter).settingsView
                        d_2.z("Pearl_SettingsView", "createView: inside")
                        val items = settingsView.searchResults
                        val query = settingsView.query
                        val clickListener = settingsView.callback
                        val context = settingsView.context
                        val adapter = SettingItemsAdapter(items, clickListener, query, context)
                        settingsView.adapter = adapter
                        settingsView.recyclerView.adapter = adapter
                        settingsView.recyclerView.layoutManager = LinearLayoutManager(context)
                        try {
                            // The count shown is one less than the list size, so 5 results display
                            // "4". Any exception here is caught, so the card is still added below.
                            val countText = String.format("%d", settingsView.searchResults.size - 1)
                            settingsView.titleNumber.text = countText
                        } catch (e: Exception) {
                            d_2.C("Pearl_SettingsView", "SettingsView Exception in setting text " + e.message)
                        }
                        val cardItem = CardItem(settingsView.rootView)
                        cardItem.viewType = 1
                        ((b as SearchResultPresenter).view as SearchResultActivity).updateSearchResult(cardItem, 1)
                    }
                    // what 4 repeats the what-3 steps for the tips view, casting each of its
                    // fields, and registers the card as viewType 2 under category 2.
                    4 -> {
                        ((b as SearchResultPresenter).view as SearchResultActivity).setInitialViewVisible(false)
                        val tipsView = (b as SearchResultPresenter).tipsView
                        d_2.z("Pearl_TipsView", "createView: inside")
                        val items = tipsView.searchResults as List<*>
                        val clickListener = tipsView.callback as TaggedHolder
                        val query = tipsView.query as String
                        val context = tipsView.context as Context
                        val adapter = SettingItemsAdapter(items, clickListener, query, context)
                        tipsView.adapter = adapter
                        (tipsView.recyclerView as RecyclerView).adapter = adapter
                        (tipsView.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(context)
                        try {
                            val countText = String.format("%d", (tipsView.searchResults as List<*>).size - 1)
                            (tipsView.titleNumber as TextView).text = countText
                        } catch (e: Exception) {
                            d_2.C("Pearl_TipsView", "SettingsView Exception in setting text " + e.message)
                        }
                        val cardItem = CardItem(tipsView.rootView as View)
                        cardItem.viewType = 2
                        ((b as SearchResultPresenter).view as SearchResultActivity).updateSearchResult(cardItem, 2)
                    }
                    // The no-results layout shows only if the list is empty when this message is
                    // handled, so it reflects cards added by messages handled earlier on this
                    // looper.
                    5 -> {
                        ((b as SearchResultPresenter).view as SearchResultActivity).setInitialViewVisible(false)
                        val activity = (b as SearchResultPresenter).view as SearchResultActivity
                        d_2.z("SearchResultActivity", "checkConditionAndShowEmptyResult: inside")
                        if (activity.searchResults.isEmpty()) {
                            activity.noResultsLayout.visibility = View.VISIBLE
                        } else {
                            activity.noResultsLayout.visibility = View.GONE
                        }
                    }
                    // what 6 removes every card whose viewType equals the Bundle's "category" int.
                    // A missing key reads 0, which matches the homes card from what 7.
                    6 -> {
                        val resultView = (b as SearchResultPresenter).view
                        val category = message.data.getInt("category")
                        val activity = resultView as SearchResultActivity
                        synchronized(activity) {
                            val iterator = activity.searchResults.iterator()
                            // The explicit iterator allows removal during the walk; removing from
                            // the list inside a for-each loop would throw
                            // ConcurrentModificationException.
                            while (iterator.hasNext()) {
                                if ((iterator.next() as CardItem).viewType == category) {
                                    iterator.remove()
                                }
                            }
                            // The refresh stays inside the lock, so the adapter is refreshed from
                            // the list just after the removals, before what 1 can clear it again.
                            activity.refreshParentAdapter()
                        }
                    }
                    // what 7 repeats the card-building steps for the homes view, using
                    // settingsViewData and numberText in place of searchResults and titleNumber,
                    // and registers viewType 0 under category 0.
                    7 -> {
                        ((b as SearchResultPresenter).view as SearchResultActivity).setInitialViewVisible(false)
                        val homesView = (b as SearchResultPresenter).homesView
                        d_2.z("Pearl_HomesView", "createView: inside")
                        val items = homesView.settingsViewData
                        val query = homesView.query
                        val clickListener = homesView.callback
                        val context = homesView.context
                        val adapter = SettingItemsAdapter(items, clickListener, query, context)
                        homesView.adapter = adapter
                        homesView.recyclerView.adapter = adapter
                        homesView.recyclerView.layoutManager = LinearLayoutManager(context)
                        try {
                            // This uses the same one-less count as the other cards: a
                            // settingsViewData of 3 entries shows "2".
                            val countText = String.format("%d", homesView.settingsViewData.size - 1)
                            homesView.numberText.text = countText
                        } catch (e: Exception) {
                            d_2.C("Pearl_HomesView", "SettingsView Exception in setting text " + e.message)
                        }
                        val cardItem = CardItem(homesView.rootView)
                        cardItem.viewType = 0
                        ((b as SearchResultPresenter).view as SearchResultActivity).updateSearchResult(cardItem, 0)
                    }
                    else -> d_2.F1("Pearl_SearchResultPresenter", "Default case")
                }
            }
        }
    }
}
