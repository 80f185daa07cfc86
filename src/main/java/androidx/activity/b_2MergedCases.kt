/*
 * Runs one of many unrelated tasks, chosen by v, on the object w, which each case casts to the
 * type it needs. The private helpers hold the longer cases: a advances a countdown, b delivers a
 * finished result to listeners, c saves a queue of strings to SharedPreferences, and d rebuilds
 * the search database from an XML asset. The cases share no state with each other; each reads and
 * changes only the object passed in as w. The one rule a caller must keep is that v and the type
 * of w match, since every case casts w without checking.
 */
package androidx.activity

import action.ConsentHolder
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.accessibility.AccessibilityEvent
import android.view.contentcapture.ContentCaptureSession
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.a0_2
import androidx.compose.ui.platform.e0_2
import androidx.compose.ui.platform.w1_2
import androidx.compose.ui.platform.x1_2
import androidx.lifecycle.h0_2
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.multiprocess.RemoteCoroutineWorker
import anim.AnimatedDrawable
import anim.ResultListener
import anim.ResultTask
import com.airbnb.lottie.utils.Logger as AnimLogger
import animutil.StreamUtils
import appcontext.AppContextHolder
import util.AppUtils
import pearl.BluetoothSocketConnector
import capture.ContentCaptureApi
import collection.SimpleArraySet
import com.welveza.ui.progress.XUIProgressActivity
import com.bumptech.glide.d_2
import com.samsung.accessory.obsato.Application
import app.listeners2.AnimationStartListener
import compat.LifecycleCheckCallbacks
import constraints.ConstraintsTracker
import countdown.CountdownState
import app.bridge.TaskDispatcher
import download.DownloadStatus
import executors.SerialExecutor
import futures.CancellationMarker
import invalidation.InvalidationTracker
import java.io.InputStream
import java.util.ArrayDeque
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale
import java.util.regex.Pattern
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.c0_2
import listutil.ListUtils
import app.crash.CrashLogger
import messaging.IntentTimeout
import org.w3c.dom.Element
import org.w3c.dom.Node
import app.logging.ErrorLog
import prefs.PendingWrite
import progressui.ProgressUpdater
import res.StringRes
import app.ui2.RoutineQueue
import app.observable.SearchUtil
import searchdb.PrefsIndexTable
import searchdb.SearchDatabase
import searchdb.TagEntryTable
import searchdb.TagTable
import searchdb.WordTable
import app.model.CardInfo
import semantics.AccessibilityAction
import semantics.Role
import semantics.SemanticsActions
import semantics.SemanticsNode
import semantics.SemanticsProperties
import semantics.SemanticsPropertyKey
import semanticsutil.SemanticsNodeUtils
import session.SessionMonitor
import res.StringIds
import tasking.TaskOwner
import app.receiver.TaskRunner
import text.AnnotatedString
import text.TextRange
import textfield.ClearTextEndIcon
import textfield.DropdownEndIcon
import uinode.OwnerUtils
import logging.AppLog
import work.FailureResult
import work.RetryResult
import work.WorkData
import androidx.work.Logger as WorkLogger
import work.WorkerCreator
import workers.WorkerTags
import workimpl.WorkManagerInstance

/**
 * The other cases merged into b_2 (library lambdas: appcompat, compose, WorkManager, Lottie, material,
 * Firebase; and app cases that nothing constructs). Moved out of b_2 unchanged; not built (README).
 */
class b_2MergedCases(@JvmField val v: Int, @JvmField val w: Any?) : Runnable {

    /**
     * Advances a countdown by one step per run, all under the state's own monitor. A running
     * countdown with both references set either installs and stops, when remainingTime is zero or
     * below, or passes the current value to tick and then decrements it. Starting from 3, and if
     * nothing else changes the state, successive runs tick 3, 2 and 1, and the fourth run
     * installs.
     */
    private fun a() {
        val countdownState = w as CountdownState
        // Holding the state's monitor makes the read of remainingTime, the tick and the decrement
        // one step with respect to other code that locks the same object.
        synchronized(countdownState) {
            CrashLogger.d("remainingTime: " + countdownState.remainingTime)
            if (!countdownState.isRunning) {
                CrashLogger.d("not running, so do nothing")
            } else if (countdownState.viewReference != null && countdownState.modelReference != null) {
                val remainingTime = countdownState.remainingTime
                // Zero and negative values both count as finished, so a value that has gone below
                // zero still ends the countdown instead of ticking on.
                if (remainingTime <= 0) {
                    CrashLogger.d("countdown is done, so try to install and stop countdown")
                    countdownState.install()
                    countdownState.stop()
                } else {
                    // tick gets the value before it is decremented, so the last tick reports 1 and
                    // the run that then sees 0 takes the install branch.
                    countdownState.tick(remainingTime)
                    countdownState.remainingTime--
                }
            } else {
                // If either the view or the model reference is missing, the countdown is stopped
                // without installing, even when time remains.
                CrashLogger.warn("viewReference: " + countdownState.viewReference + ", modelReference: " + countdownState.modelReference)
                countdownState.stop()
            }
        }
    }

    /**
     * Hands a task's finished result to its listeners: a non-null value goes to every success
     * listener, and otherwise the error goes to every failure listener. A task with no result yet
     * is left alone. Each listener list is copied under the task's lock before the loop, so a
     * listener that adds or removes listeners while it is called does not disturb the iteration.
     */
    private fun b() {
        val notifyTask = w as ResultTask
        val result = notifyTask.result
        if (result != null) {
            val currentValue = result.value
            // A null value alone selects the error path, so a result carrying neither a value nor
            // an error hands null to the failure listeners.
            if (currentValue != null) {
                synchronized(notifyTask) {
                    for (listener in ArrayList(notifyTask.successListeners)) {
                        (listener as ResultListener<Any?>).onResult(currentValue)
                    }
                }
            } else {
                val currentException = result.error
                synchronized(notifyTask) {
                    val failureListeners = ArrayList(notifyTask.failureListeners)
                    // With no failure listener registered, the error is only logged as a warning
                    // and is neither rethrown nor stored.
                    if (failureListeners.isEmpty()) {
                        AnimLogger.warning("Lottie encountered an error but no failure listener was added:", currentException)
                    } else {
                        for (failureListener in failureListeners) {
                            (failureListener as ResultListener<Any?>).onResult(currentException)
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves the whole pending queue under one key as a single string, with each entry followed by
     * the separator: entries "a" and "b" with separator "," are stored as "a,b,". The queue's own
     * monitor is held while it is read and saved, so code that changes the queue under that lock
     * cannot alter it partway through the write.
     */
    private fun c() {
        val pendingWrite = w as PendingWrite
        synchronized(pendingWrite.queue as ArrayDeque<*>) {
            val editor = (pendingWrite.prefs as SharedPreferences).edit()
            val key = pendingWrite.key as String
            val stringBuilder = StringBuilder()
            for (entry in pendingWrite.queue as ArrayDeque<*>) {
                stringBuilder.append(entry as String)
                stringBuilder.append(pendingWrite.separator as String)
            }
            // commit() writes at once on the calling thread and its boolean result is ignored; an
            // empty queue stores an empty string rather than removing the key.
            editor.putString(key, stringBuilder.toString()).commit()
        }
    }

    /**
     * Rebuilds the search index from the search_db.xml asset. Every item element becomes a
     * CardInfo, items are grouped by their translated tags, and the words of all titles and
     * subtitles are collected. The four search tables are then cleared and refilled with the
     * items, the tag groups, the words and a fixed list of naming tags. Parsing and writing sit in
     * separate try blocks, so a parse that fails partway still clears the tables and writes
     * whatever was read before the failure.
     */
    private fun d() {
        val context = (w as SearchDatabase).context as Context
        val addData = HashMap<String, MutableList<CardInfo>>()
        val itemData2 = ArrayList<CardInfo>()
        // The Pair holds the same map and list that the parse loop fills, so xmlData.first and
        // xmlData.second later see every item added to them.
        val xmlData = Pair(addData, itemData2)

        try {
            val stream = context.assets.open("search_db.xml")
            val document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream)
            document.documentElement.normalize()
            val list = document.getElementsByTagName("item")
            var index = 0
            while (index < list.length) {
                val node = list.item(index)
                // Only element nodes are read. The inner try skips a single malformed item with a
                // stack trace, for example one whose numeric field fails parseInt, and the loop
                // goes on with the next index.
                if (node.nodeType == Node.ELEMENT_NODE) {
                    try {
                        val item = CardInfo()
                        val element = node as Element
                        val target = SearchUtil.getTagValue("target", element)
                        d_2.z("SearchUtil", "getXMLData target : $target")
                        // An item is kept when its target is empty or contains "pearl". A
                        // non-empty target without it, such as "buds", skips the whole item, which
                        // then joins neither the list nor the tag map.
                        if (!TextUtils.isEmpty(target) && !target.contains("pearl")) {
                            d_2.z("SearchUtil", "It's not target : pearl")
                        } else {
                            val title = SearchUtil.getTagValue("title", element)
                            d_2.z("SearchUtil", "getXMLData title: $title")
                            if (!TextUtils.isEmpty(title)) {
                                // Titles, subtitles, path segments and tags are looked up through
                                // SearchUtil.getStringResId, and the localized string for that id
                                // is stored in place of the raw XML value.
                                item.title = context.getString(SearchUtil.getStringResId(context, title))
                            }

                            d_2.z("SearchUtil", "getXMLData subTitle start")
                            val subTitle = SearchUtil.getTagValue("subtitle", element)
                            d_2.z("SearchUtil", "getXMLData subTitle:$subTitle")
                            if (!TextUtils.isEmpty(subTitle)) {
                                item.subtitle = context.getString(SearchUtil.getStringResId(context, subTitle))
                            }

                            val path = SearchUtil.getTagValue("path", element)
                            d_2.z("SearchUtil", "getXMLData path : $path")
                            if (!TextUtils.isEmpty(path)) {
                                // A path with "#" separators becomes a breadcrumb: "a#b#c" is
                                // stored as the three translated strings joined by " > ", with no
                                // separator before the first one.
                                if (path.contains("#")) {
                                    val pathArr = Pattern.compile("#").split(path)
                                    val builder1 = StringBuilder()
                                    var first = true
                                    for (onePath in pathArr) {
                                        d_2.z("SearchUtil", "getXMLData: path: $onePath")
                                        if (!first) {
                                            builder1.append(" > ")
                                        }
                                        builder1.append(context.getString(SearchUtil.getStringResId(context, onePath)))
                                        first = false
                                    }
                                    item.description = builder1.toString()
                                } else {
                                    item.description = context.getString(SearchUtil.getStringResId(context, path))
                                }
                            }
                            // These three values are copied untranslated, under CardInfo field
                            // names that differ from the XML tags: depth goes to imageUrl,
                            // fragment to badge and iconpath to linkUrl.
                            item.imageUrl = SearchUtil.getTagValue("depth", element)
                            item.badge = SearchUtil.getTagValue("fragment", element)
                            item.linkUrl = SearchUtil.getTagValue("iconpath", element)
                            // A non-numeric valid, menutype, menuid or state value makes parseInt
                            // throw, which drops the item through the inner catch. visible is true
                            // only when valid is exactly 1.
                            item.visible = Integer.parseInt(SearchUtil.getTagValue("valid", element)) == 1
                            item.priority = Integer.parseInt(SearchUtil.getTagValue("menutype", element))
                            item.count = Integer.parseInt(SearchUtil.getTagValue("menuid", element))
                            item.order = Integer.parseInt(SearchUtil.getTagValue("state", element))
                            val clickItem = SearchUtil.getTagValue("clickid", element)
                            if (!TextUtils.isEmpty(clickItem)) {
                                item.type = clickItem
                            }
                            // The controlstate number is stored in resId; only the value 2 also
                            // reads the item's control data into label.
                            val controlState = Integer.parseInt(SearchUtil.getTagValue("controlstate", element))
                            d_2.z("SearchUtil", "controlState : $controlState")
                            item.resId = controlState
                            if (controlState == 2) {
                                item.label = SearchUtil.getControlData(element)
                            }
                            // Each translated tag maps to a list of every item that carries it. An
                            // item tagged "x#y" is appended to the lists of both x and y, and
                            // items sharing a tag collect in XML order.
                            val tagsName = SearchUtil.getTagValue("tagvalue", element)
                            if (!TextUtils.isEmpty(tagsName)) {
                                if (tagsName.contains("#")) {
                                    val tagArr = Pattern.compile("#").split(tagsName)
                                    for (tag in tagArr) {
                                        val translatedTag = context.getString(SearchUtil.getStringResId(context, tag))
                                        var cardInfoList: MutableList<CardInfo> = ArrayList()
                                        // An existing list is reused and put back under the same
                                        // key, so the put only changes the map when the list is
                                        // new.
                                        if (addData.containsKey(translatedTag)) {
                                            cardInfoList = addData[translatedTag] as MutableList<CardInfo>
                                        }
                                        cardInfoList.add(item)
                                        addData[translatedTag] = cardInfoList
                                    }
                                } else {
                                    val translatedTag = context.getString(SearchUtil.getStringResId(context, tagsName))
                                    var cardInfoList: MutableList<CardInfo> = ArrayList()
                                    if (addData.containsKey(translatedTag)) {
                                        cardInfoList = addData[translatedTag] as MutableList<CardInfo>
                                    }
                                    cardInfoList.add(item)
                                    addData[translatedTag] = cardInfoList
                                }
                            }
                            d_2.z("SearchUtil", item.toString())
                            itemData2.add(item)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                index++
            }
            d_2.q0("SearchUtil", "getXMLData xmlData: $xmlData")
        } catch (e: Exception) {
            // A failure of the whole document, including a missing asset or unparsable XML, ends
            // the loop early and is only logged; the steps below still run with whatever was
            // collected.
            d_2.G("SearchUtil", "getXMLData Exception " + e.message)
        }

        val tagWithItemMap = xmlData.first
        val searchableCardList = xmlData.second
        // The naming tags are read through Application.instance, not the asset context, in the
        // order sound, call, earbudstouch, connectivity, wearingcomfort.
        val appContext = Application.instance
        val namingTags = ArrayList<String>()
        namingTags.add(appContext.getString(StringRes.search_tag_sound))
        namingTags.add(appContext.getString(StringRes.search_tag_call))
        namingTags.add(appContext.getString(StringRes.search_tag_earbudstouch))
        namingTags.add(appContext.getString(StringRes.search_tag_connectivity))
        namingTags.add(appContext.getString(StringRes.search_tag_wearingcomfort))
        val searchDatabase = SearchDatabase.getInstance()

        // Words of all titles and subtitles, without punctuation except hyphens
        val wordSet = HashSet<String>()
        // Each title and subtitle has all punctuation except hyphens removed, is lower-cased in
        // the default locale and is split on single spaces. "Noise-canceling, on" gives
        // "noise-canceling" and "on". The set drops duplicates across all items, and two spaces in
        // a row leave an empty string in it.
        for (itemCard in searchableCardList) {
            wordSet.addAll(Arrays.asList(*Pattern.compile(" ").split(
                itemCard.title.replace(Regex("[^\\P{P}\\-]+"), "").lowercase(Locale.getDefault()))))
            wordSet.addAll(Arrays.asList(*Pattern.compile(" ").split(
                itemCard.subtitle.replace(Regex("[^\\P{P}\\-]+"), "").lowercase(Locale.getDefault()))))
        }

        // The four tables are emptied before any insert, so the inserts replace the old index
        // rather than adding to it. Only RemoteException is caught here, and a failure after the
        // deletes leaves the tables partly filled.
        try {
            // Clear DB
            searchDatabase.delete(PrefsIndexTable.CONTENT_URI, null, null)
            searchDatabase.delete(WordTable.CONTENT_URI, null, null)
            searchDatabase.delete(TagTable.CONTENT_URI, null, null)
            searchDatabase.delete(TagEntryTable.CONTENT_URI, null, null)
            val id = searchDatabase.insertItems(searchableCardList)
            val tagId = searchDatabase.insertTags(tagWithItemMap)

            // The array is sized from the set and filled in the set's iteration order, so each
            // slot holds a value before bulkInsert.
            val valuesArray = arrayOfNulls<ContentValues>(wordSet.size)
            var index = 0
            for (word in wordSet) {
                val wordValue = ContentValues()
                wordValue.put("wordvalue", word)
                valuesArray[index] = wordValue
                index++
            }
            val wordUri = WordTable.CONTENT_URI
            // The words go straight through the ContentResolver held by the database instead of a
            // SearchDatabase method; the row count returned is used only for the log.
            val wordId = (searchDatabase.resolver as ContentResolver).bulkInsert(wordUri, valuesArray)

            val tagValuesArray = arrayOfNulls<ContentValues>(namingTags.size)
            var tagIndex = 0
            for (tag in namingTags) {
                val tagValue = ContentValues()
                tagValue.put("tagname", tag)
                tagValuesArray[tagIndex] = tagValue
                tagIndex++
            }
            val tagEntryUri = TagEntryTable.CONTENT_URI
            // The tag-entry bulkInsert is called inside the log message, so it runs every time
            // this line does, even though its count is used only in that message.
            d_2.z(
                "Pearl_SearchProviderOperationHelper",
                "DB Result = id : $id tagId : $tagId wordId : $wordId entryTagId : "
                    + (searchDatabase.resolver as ContentResolver).bulkInsert(tagEntryUri, tagValuesArray)
            )
        } catch (e: RemoteException) {
            e.printStackTrace()
            d_2.G("Pearl_SearchProviderOperationHelper", "problem in inserting in db")
        }
    }

    /**
     * Each case casts w to its own type, so a v paired with the wrong kind of object throws
     * ClassCastException. Values with no case, such as 3, 18, 19, 27 or anything above 28, do
     * nothing.
     */
    override fun run() {
        when (v) {
            0 -> (w as l_2).invalidateOptionsMenu()
            1 -> {
                // The stored task runs at most once per store: it is cleared after run() returns,
                // so a second run of this case finds null. A task that throws stays stored,
                // because the clearing line is never reached.
                val executor = w as k_2
                val pending = executor.w
                if (pending != null) {
                    pending.run()
                    executor.w = null
                }
            }
            2 -> m_2.b(w as m_2)
            4 -> {
                // The flag is cleared first, then the stored event is replayed. That event must be
                // non-null, or the !! throws, and its masked action must be 10, which the error
                // message names as ACTION_HOVER_EXIT.
                val view = w as AndroidComposeView
                view.H0 = false
                val event = view.B0!!
                if (event.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.C(event)
            }
            5 -> {
                // Compare the semantics tree with the previous one and notify accessibility services of changes.
                val delegate = w as e0_2
                // The view is measured and laid out before the root of its semantics owner is read
                // for the comparison.
                val view = delegate.d
                OwnerUtils.measureAndLayout(view)
                delegate.C(view.semanticsOwner.a(), delegate.F)
                delegate.D(view.semanticsOwner.a(), delegate.F)
                // The previous pass's scroll scopes are copied and the live list emptied. Each
                // scroll-range property met below either reuses its scope from the copy or creates
                // a new one, so scopes of nodes that no longer have a compared scroll range are
                // dropped.
                val newSemanticsNodes = delegate.q()
                val scrollScopes = delegate.I
                val oldScrollScopes = ArrayList(scrollScopes)
                scrollScopes.clear()
                val previousNodes = delegate.E
                for (newId in newSemanticsNodes.keys) {
                    val id = (newId as Number).toInt()
                    // A node with no entry from the previous pass is skipped, so only nodes
                    // present in both passes are compared property by property.
                    val oldNode = previousNodes[id] as a0_2? ?: continue
                    val newNode = (newSemanticsNodes[id] as x1_2?)?.a!!
                    val newConfig = newNode.unmergedConfig
                    val oldConfig = oldNode.b
                    var propertyChanged = false
                    for (item in newConfig) {
                        val entry = item as Map.Entry<*, *>
                        val horizontalRange = SemanticsProperties.HorizontalScrollAxisRange
                        var scopeAdded: Boolean
                        if (entry.key != horizontalRange && entry.key != SemanticsProperties.VerticalScrollAxisRange) {
                            scopeAdded = false
                        } else {
                            var scope = SemanticsNodeUtils.findScrollScope(id, oldScrollScopes)
                            if (scope != null) {
                                scopeAdded = false
                            } else {
                                scope = w1_2(id, scrollScopes)
                                scopeAdded = true
                            }
                            scrollScopes.add(scope)
                        }
                        // A property is handled only when a new scroll scope was just created for
                        // it or its value differs from the old config's value for the same key.
                        // Properties whose values are unchanged produce no event.
                        if (scopeAdded || entry.value != c0_2.q(oldConfig, entry.key as SemanticsPropertyKey<*>)) {
                            val newKey = entry.key as SemanticsPropertyKey<*>
                            val textKey = SemanticsProperties.Text
                            val isText = newKey == textKey
                            val nodeId = newNode.id
                            // For Text, only the first string of each list is compared. A
                            // difference is reported only to the content capture session, on API
                            // 29 and above and when a capture holder exists; no accessibility
                            // event is sent for it.
                            if (isText) {
                                val oldTexts = c0_2.q(oldConfig, textKey) as List<*>?
                                val oldText = if (oldTexts != null) ListUtils.firstOrNull(oldTexts) as AnnotatedString? else null
                                val newTexts = c0_2.q(newConfig, textKey) as List<*>?
                                val newText: AnnotatedString?
                                if (newTexts != null) {
                                    newText = ListUtils.firstOrNull(newTexts) as AnnotatedString?
                                } else {
                                    newText = null
                                }
                                if (oldText != newText) {
                                    val newTextString = newText.toString()
                                    val captureHolder = delegate.t
                                    if (captureHolder != null) {
                                        val sdkInt = Build.VERSION.SDK_INT
                                        if (sdkInt >= 29) {
                                            // A null autofill id for the node stops the whole pass
                                            // with IllegalStateException, so nodes after it are
                                            // not compared in this run.
                                            val autofillId = captureHolder.newAutofillId(nodeId)
                                                ?: throw IllegalStateException("Invalid content capture ID")
                                            if (sdkInt >= 29) {
                                                ContentCaptureApi.notifyViewTextChanged(
                                                    captureHolder.session as ContentCaptureSession,
                                                    autofillId,
                                                    newTextString
                                                )
                                            }
                                        }
                                    }
                                }
                            } else {
                                val paneTitle = SemanticsProperties.PaneTitle
                                // A changed pane title goes to H with 8 only when the old config
                                // already had a pane title. A node that gains its first title is
                                // handled in the final loop, which calls H with 16 for ids not yet
                                // in the pane set.
                                if (newKey == paneTitle) {
                                    val newStateDescription = entry.value as String
                                    if (oldConfig.contains(paneTitle)) {
                                        delegate.H(newStateDescription, id, 8)
                                    }
                                } else if (newKey == SemanticsProperties.StateDescription || newKey == SemanticsProperties.ToggleableState) {
                                    // State description and toggle state changes, like progress
                                    // range changes below, call G twice for the node: first with
                                    // 64, then with 0, as the third argument.
                                    e0_2.G(delegate, delegate.B(id), 2048, 64, 8)
                                    e0_2.G(delegate, delegate.B(id), 2048, 0, 8)
                                } else if (newKey == SemanticsProperties.ProgressBarRangeInfo) {
                                    e0_2.G(delegate, delegate.B(id), 2048, 64, 8)
                                    e0_2.G(delegate, delegate.B(id), 2048, 0, 8)
                                } else {
                                    val selected = SemanticsProperties.Selected
                                    val isSelected = newKey == selected
                                    val layoutNode = newNode.layoutNode
                                    // For Selected with a merged Role whose value is 4, a newly
                                    // selected node gets an event from m with 4. The event carries
                                    // the comma-joined content descriptions and texts of a
                                    // SemanticsNode built from the node's outer node, layout node
                                    // and unmerged config. A deselection makes one G call with 0,
                                    // and any other role gets the same two G calls as a state
                                    // change.
                                    if (isSelected) {
                                        val role = c0_2.q(newNode.mergedConfig(), SemanticsProperties.Role) as Role?
                                        if (role != null && role.value == 4) {
                                            if (c0_2.q(newNode.mergedConfig(), selected) == true) {
                                                val event = delegate.m(delegate.B(id), 4)
                                                val tabNode = SemanticsNode(newNode.outerNode, true, layoutNode, newConfig)
                                                val descriptions = c0_2.q(tabNode.mergedConfig(), SemanticsProperties.ContentDescription) as List<*>?
                                                val description: String?
                                                if (descriptions != null) {
                                                    description = AppLog.join(descriptions, ",")
                                                } else {
                                                    description = null
                                                }
                                                val texts = c0_2.q(tabNode.mergedConfig(), textKey) as List<*>?
                                                val text: String?
                                                if (texts != null) {
                                                    text = AppLog.join(texts, ",")
                                                } else {
                                                    text = null
                                                }
                                                if (description != null) {
                                                    event.contentDescription = description
                                                }
                                                if (text != null) {
                                                    event.text.add(text)
                                                }
                                                delegate.E(event)
                                            } else {
                                                e0_2.G(delegate, delegate.B(id), 2048, 0, 8)
                                            }
                                        } else {
                                            e0_2.G(delegate, delegate.B(id), 2048, 64, 8)
                                            e0_2.G(delegate, delegate.B(id), 2048, 0, 8)
                                        }
                                    } else if (newKey == SemanticsProperties.ContentDescription) {
                                        // A content description change passes 4 and the new list
                                        // of strings to F for the node's virtual id.
                                        val virtualId = delegate.B(id)
                                        val contentChangeType = 4
                                        delegate.F(virtualId, 2048, contentChangeType, entry.value as List<String>)
                                    } else {
                                        val isEditableText = newKey == SemanticsProperties.EditableText
                                        var selectionText = ""
                                        var newText: CharSequence = selectionText
                                        // For EditableText on a text field, the edit is reduced to
                                        // one replaced span by removing the common prefix and
                                        // suffix. Old "hello" and new "help" share the prefix
                                        // "hel" and no suffix, giving fromIndex 3, removedCount 2
                                        // and addedCount 1. A node that is not a text field only
                                        // gets G with 2.
                                        if (isEditableText) {
                                            if (SemanticsNodeUtils.isTextField(newNode)) {
                                                var oldText: CharSequence? = e0_2.v(oldConfig)
                                                // A missing old text counts as empty, so the first
                                                // value reported for a field shows every character
                                                // as added at index 0.
                                                if (oldText == null) {
                                                    oldText = ""
                                                }
                                                val newValue: CharSequence? = e0_2.v(newConfig)
                                                if (newValue != null) {
                                                    newText = newValue
                                                }
                                                val trimmedText = e0_2.N(newText)
                                                val oldLength = oldText.length
                                                val newLength = newText.length
                                                val minLength: Int
                                                if (oldLength > newLength) {
                                                    minLength = newLength
                                                } else {
                                                    minLength = oldLength
                                                }
                                                // Unchanged characters at the start
                                                var startCount = 0
                                                while (startCount < minLength && oldText[startCount] == newText[startCount]) {
                                                    startCount++
                                                }
                                                // Unchanged characters at the end
                                                var endCount = 0
                                                // The suffix scan is limited to minLength minus the
                                                // prefix, so prefix and suffix never overlap. "aa"
                                                // to "aaa" gives a prefix of 2, a suffix of 0, and
                                                // one character added at index 2.
                                                while (endCount < minLength - startCount
                                                    && oldText[oldLength - 1 - endCount] == newText[newLength - 1 - endCount]
                                                ) {
                                                    endCount++
                                                }
                                                // These counts are derived from the trimmed text
                                                // lengths, while the event below carries the new
                                                // text as trimmed by N and the untrimmed old text as
                                                // beforeText.
                                                val removedCount = oldLength - endCount - startCount
                                                val addedCount = newLength - endCount - startCount
                                                val oldSemanticsNode = oldNode.a
                                                // A text field that switches into or out of password
                                                // mode does not get the diff event. It gets an event
                                                // from n with 0, 0 and the new length instead, and
                                                // that same event object is sent a second time with
                                                // the selection range.
                                                val becamePassword = SemanticsNodeUtils.isTextField(oldSemanticsNode)
                                                    && !SemanticsNodeUtils.isPassword(oldSemanticsNode)
                                                    && SemanticsNodeUtils.isPassword(newNode)
                                                val leftPassword = SemanticsNodeUtils.isTextField(oldSemanticsNode)
                                                    && SemanticsNodeUtils.isPassword(oldSemanticsNode)
                                                    && !SemanticsNodeUtils.isPassword(newNode)
                                                val event: AccessibilityEvent
                                                if (!becamePassword && !leftPassword) {
                                                    event = delegate.m(delegate.B(id), 16)
                                                    event.fromIndex = startCount
                                                    event.removedCount = removedCount
                                                    event.addedCount = addedCount
                                                    event.beforeText = oldText
                                                    event.text.add(trimmedText)
                                                } else {
                                                    event = delegate.n(delegate.B(id), 0, 0, newLength, trimmedText)
                                                }
                                                event.className = "android.widget.EditText"
                                                delegate.E(event)
                                                if (becamePassword || leftPassword) {
                                                    val selectionRange = (newConfig.get(SemanticsProperties.TextSelectionRange) as TextRange).packedValue
                                                    // The packed range holds the start in its upper 32
                                                    // bits, read here by shifting, and TextRange.end
                                                    // reads the end from the same value.
                                                    event.fromIndex = (selectionRange shr 32).toInt()
                                                    event.toIndex = TextRange.end(selectionRange)
                                                    delegate.E(event)
                                                }
                                            } else {
                                                e0_2.G(delegate, delegate.B(id), 2048, 2, 8)
                                            }
                                        } else {
                                            val selectionKey = SemanticsProperties.TextSelectionRange
                                            if (newKey == selectionKey) {
                                                val annotatedText = e0_2.v(newConfig)
                                                if (annotatedText != null) {
                                                    val plainText = annotatedText.text
                                                    if (plainText != null) {
                                                        selectionText = plainText
                                                        newText = selectionText
                                                    }
                                                }
                                                val textRange = newConfig.get(selectionKey) as TextRange
                                                val virtualId = delegate.B(id)
                                                val packedRange = textRange.packedValue
                                                delegate.E(
                                                    delegate.n(
                                                        virtualId,
                                                        (packedRange shr 32).toInt(),
                                                        TextRange.end(packedRange),
                                                        selectionText.length,
                                                        e0_2.N(newText)
                                                    )
                                                )
                                                delegate.I(nodeId)
                                            } else if (newKey == horizontalRange || newKey == SemanticsProperties.VerticalScrollAxisRange) {
                                                // The !! holds because the first branch of this loop
                                                // has already put a scope for this id into the live
                                                // list. Only when scope.m() is true are the scope's
                                                // reads observed, with r_2 as the change callback.
                                                delegate.y(layoutNode)
                                                val scope = SemanticsNodeUtils.findScrollScope(id, scrollScopes)!!
                                                ErrorLog.checkCast(c0_2.q(newConfig, horizontalRange))
                                                ErrorLog.checkCast(c0_2.q(newConfig, SemanticsProperties.VerticalScrollAxisRange))
                                                if (scope.m()) {
                                                    val snapshotObserver = delegate.d.snapshotObserver
                                                    val onScrollChanged = androidx.compose.ui.platform.r_2(scope, 1, delegate)
                                                    snapshotObserver.observeReads(scope, delegate.J, onScrollChanged)
                                                }
                                            } else if (newKey == SemanticsProperties.Focused) {
                                                // Gaining focus sends an event from m with 8 before
                                                // the G call; losing focus makes only the G call.
                                                if (entry.value as Boolean) {
                                                    delegate.E(delegate.m(delegate.B(nodeId), 8))
                                                }
                                                e0_2.G(delegate, delegate.B(nodeId), 2048, 0, 8)
                                            } else {
                                                val customActions = SemanticsActions.CustomActions
                                                // When the old config had no custom actions, any
                                                // non-empty new list marks the node as changed, and
                                                // the next property is checked.
                                                if (newKey == customActions) {
                                                    val newActions = newConfig.get(customActions) as List<*>
                                                    val oldActions = c0_2.q(oldConfig, customActions) as List<*>?
                                                    if (oldActions == null) {
                                                        if (newActions.isNotEmpty()) {
                                                            propertyChanged = true
                                                        }
                                                        continue
                                                    }
                                                    val newLabels = LinkedHashSet<Any?>()
                                                    if (newActions.size > 0) {
                                                        ErrorLog.checkCast(newActions[0])
                                                        throw NullPointerException()
                                                    }
                                                    val oldLabels = LinkedHashSet<Any?>()
                                                    if (oldActions.size > 0) {
                                                        ErrorLog.checkCast(oldActions[0])
                                                        throw NullPointerException()
                                                    }
                                                    if (newLabels.containsAll(oldLabels) && oldLabels.containsAll(newLabels)) {
                                                        propertyChanged = false
                                                        continue
                                                    }
                                                } else if (entry.value is AccessibilityAction) {
                                                    // Two actions count as equal when they are the same
                                                    // object, or when they have equal labels and both
                                                    // are present or both absent as functions; the
                                                    // functions themselves are not compared.
                                                    val newAction = entry.value as AccessibilityAction
                                                    val oldValue = c0_2.q(oldConfig, entry.key as SemanticsPropertyKey<*>)
                                                    val actionsEqual: Boolean
                                                    if (newAction !== oldValue) {
                                                        if (oldValue is AccessibilityAction) {
                                                            val oldLabel = oldValue.label
                                                            if (newAction.label == oldLabel) {
                                                                val oldFunction = oldValue.action
                                                                val newFunction = newAction.action
                                                                actionsEqual = (newFunction != null || oldFunction == null)
                                                                    && (newFunction == null || oldFunction != null)
                                                            } else {
                                                                actionsEqual = false
                                                            }
                                                        } else {
                                                            actionsEqual = false
                                                        }
                                                    } else {
                                                        actionsEqual = true
                                                    }
                                                    propertyChanged = !actionsEqual
                                                    continue
                                                }
                                                // Any other changed key only marks the node as
                                                // changed, which leads to the single G call after
                                                // the loop.
                                                propertyChanged = true
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A property removed from the node also counts as a change
                    if (!propertyChanged) {
                        for (item in oldConfig) {
                            val oldEntry = item as Map.Entry<*, *>
                            // Removal is checked against the new node's merged config, while the
                            // loop above went through its unmerged config.
                            if (!newNode.mergedConfig().contains(oldEntry.key as SemanticsPropertyKey<*>)) {
                                propertyChanged = true
                                break
                            }
                        }
                    }
                    // A changed node gets this G call with 0 in addition to any specific event
                    // already sent for one of its properties.
                    if (propertyChanged) {
                        e0_2.G(delegate, delegate.B(id), 2048, 0, 8)
                    }
                }

                // Panes that no longer have a title have disappeared
                val removedPanes = SimpleArraySet(0)
                // A pane is dropped when its node is gone or no longer has a pane title in its
                // merged config. Its title from the previous pass, or null if that pass had no
                // config for it, goes to H with 32.
                val panes = delegate.y
                for (item in panes as Iterable<*>) {
                    val paneId = item as Int
                    val current = delegate.q()[paneId] as x1_2?
                    val currentNode: SemanticsNode?
                    if (current != null) {
                        currentNode = current.a
                    } else {
                        currentNode = null
                    }
                    if (currentNode != null && currentNode.mergedConfig().contains(SemanticsProperties.PaneTitle)) {
                        continue
                    }
                    removedPanes.add(paneId)
                    val oldNode = previousNodes[paneId] as a0_2?
                    val oldConfig = oldNode?.b
                    val oldPaneTitle: String?
                    if (oldNode != null && oldConfig != null) {
                        oldPaneTitle = c0_2.q(oldConfig, SemanticsProperties.PaneTitle) as String?
                    } else {
                        oldPaneTitle = null
                    }
                    delegate.H(oldPaneTitle, paneId, 32)
                }
                // Ids are collected in removedPanes and removed only after the loop, so panes is
                // not changed while it is being iterated.
                val removedCount = removedPanes.itemCount
                for (i in 0 until removedCount) {
                    panes.remove(removedPanes.items[i] as Int)
                }

                // Remember the current nodes for the next comparison and report new panes
                previousNodes.clear()
                for (item in delegate.q().entries) {
                    val newNodeEntry = item as Map.Entry<*, *>
                    val config = (newNodeEntry.value as x1_2).a.mergedConfig()
                    val paneTitle = SemanticsProperties.PaneTitle
                    // H with 16 is called only when panes.add reports the id as newly added, so a
                    // pane already in the set is not reported again on later passes.
                    if (config.contains(paneTitle) && panes.add(newNodeEntry.key as Int)) {
                        val paneId = (newNodeEntry.key as Number).toInt()
                        delegate.H((newNodeEntry.value as x1_2).a.unmergedConfig.get(paneTitle) as String?, paneId, 16)
                    }
                    val key = newNodeEntry.key
                    val node = (newNodeEntry.value as x1_2).a
                    val nodes = delegate.q()
                    // previousNodes is rebuilt from every current node, and the root snapshot goes
                    // to F; the next run of this case compares against both and passes F to C and
                    // D.
                    previousNodes.put(key as Int, a0_2(node, nodes))
                }
                val root = view.semanticsOwner.a()
                val nodes = delegate.q()
                delegate.F = a0_2(root, nodes)
                delegate.G = false
            }
            // Recreates the activity unless it is already finishing. API 28 and above use
            // recreate() directly; below that, the reflective path is tried first, and any failure
            // to use it falls back to recreate().
            6 -> {
                val activity = w as Activity
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    val recreated: Boolean
                    if (sdkInt >= 28) {
                        activity.recreate()
                        recreated = true
                    } else {
                        // Relaunch through the activity thread by reflection; plain recreate() is the fallback
                        recreated = run attempt@{
                            // On API 26 and 27 the relaunch goes through the reflective relaunch
                            // method. Other versions below 28 still call recreate() inside this
                            // block, but with the lifecycle callbacks and posted tasks wrapped
                            // around it.
                            val isOreo = sdkInt == 26 || sdkInt == 27
                            val relaunchMethod = AnimationStartListener.requestRelaunchActivityMethod
                            // The attempt is abandoned when API 26 or 27 lacks the relaunch
                            // method, or when neither performStopActivity method was found; those
                            // two methods are checked here but not called.
                            if (isOreo && relaunchMethod == null
                                || AnimationStartListener.performStopActivity2ParamsMethod == null
                                && AnimationStartListener.performStopActivity3ParamsMethod == null
                            ) {
                                return@attempt false
                            }
                            try {
                                // A missing token or main thread also abandons the attempt, before
                                // any callbacks are registered or tasks posted.
                                val token = AnimationStartListener.tokenField.get(activity) ?: return@attempt false
                                val activityThread = AnimationStartListener.mainThreadField.get(activity) ?: return@attempt false
                                val application = activity.application
                                // The callbacks are registered before the relaunch. One task is
                                // then posted to the main handler with the callbacks and token,
                                // and a second is posted in finally with the application and
                                // callbacks, so the second is posted even when the relaunch
                                // throws.
                                val callbacks = LifecycleCheckCallbacks(activity)
                                application.registerActivityLifecycleCallbacks(callbacks)
                                val handler = AnimationStartListener.mainHandler
                                handler.post(androidx.appcompat.widget.k_2(callbacks, token, 2))
                                try {
                                    if (isOreo) {
                                        relaunchMethod.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                    } else {
                                        activity.recreate()
                                    }
                                } finally {
                                    handler.post(androidx.appcompat.widget.k_2(application, callbacks, 3))
                                }
                                true
                            } catch (e: Throwable) {
                                // Any Throwable, including a reflection error from invoke, counts
                                // as failure and leads to a plain recreate() below.
                                false
                            }
                        }
                    }
                    if (!recreated) {
                        activity.recreate()
                    }
                }
            }
            // When w is 0, x is set and ON_PAUSE is sent. Then, when v is 0 and x is set, ON_STOP
            // is sent and y is set. One run can therefore send both events, pause first.
            7 -> {
                val owner = w as h0_2
                if (owner.w == 0) {
                    owner.x = true
                    owner.A.b1(androidx.lifecycle.m_2.ON_PAUSE)
                }
                if (owner.v == 0 && owner.x) {
                    owner.A.b1(androidx.lifecycle.m_2.ON_STOP)
                    owner.y = true
                }
            }
            // Marks the tracker as uninitialized. Then every trigger state is reset to false and
            // needsSync is set, with the locks taken in the order trackerLock first, then the
            // table tracker.
            8 -> {
                val tracker = w as InvalidationTracker
                synchronized(tracker.trackerLock) {
                    tracker.initialized = false
                    val tableTracker = tracker.observedTableTracker
                    synchronized(tableTracker) {
                        Arrays.fill(tableTracker.triggerStates, false)
                        tableTracker.needsSync = true
                    }
                }
            }
            // f(null) is called on z only when A already holds a CancellationMarker; otherwise
            // this run does nothing.
            9 -> {
                val worker = w as CoroutineWorker
                if (worker.A.value is CancellationMarker) {
                    worker.z.f(null)
                }
            }
            // Hands the work to the worker class named in the input data, once that work's
            // constraints hold. A missing class name, a worker that cannot be created or a missing
            // work spec each set a FailureResult with empty data. Unmet constraints set a
            // RetryResult. Nothing runs when C already holds a CancellationMarker.
            10 -> {
                val worker = w as ConstraintTrackingWorker
                if (worker.C.value !is CancellationMarker) {
                    val className = worker.w.b.getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val logger = WorkLogger.get()
                    // An empty class name is logged at error level, while a failed creation below
                    // is logged only at debug level; both end in the same failure result.
                    if (className == null || className.length == 0) {
                        logger.error(WorkerTags.TAG, "No worker to delegate to.")
                        val future = worker.C
                        val empty = WorkData.EMPTY
                        future.set(FailureResult(empty))
                    } else {
                        val context = worker.v
                        val parameters = worker.z
                        worker.D = WorkerCreator.createWorker(context, className, parameters)
                        if (worker.D == null) {
                            logger.debug(WorkerTags.TAG, "No worker to delegate to.")
                            val future = worker.C
                            val empty = WorkData.EMPTY
                            future.set(FailureResult(empty))
                        } else {
                            val workManager = WorkManagerInstance.getInstance(worker.v)
                            val workSpecDao = workManager.database.workSpecDao()
                            val workId = worker.w.a.toString()
                            val workSpec = workSpecDao.getWorkSpec(workId)
                            if (workSpec == null) {
                                val future = worker.C
                                val empty = WorkData.EMPTY
                                future.set(FailureResult(empty))
                            } else {
                                val trackers = workManager.trackers
                                // The tracker is given only this work's spec, so
                                // areAllConstraintsMet checks that single id.
                                val constraintsTracker = ConstraintsTracker(trackers, worker)
                                constraintsTracker.replace(AppLog.singletonList(workSpec))
                                val trackedId = worker.w.a.toString()
                                if (constraintsTracker.areAllConstraintsMet(trackedId)) {
                                    logger.debug(WorkerTags.TAG, "Constraints met for delegate $className")
                                    try {
                                        val delegate = worker.D!!
                                        val result = delegate.startWork()
                                        // The delegate's result is handled by a TaskRunner with
                                        // code 13, on the executor found at worker.w.f.
                                        result.addListener(TaskRunner(worker, 13, result), worker.w.f)
                                    } catch (throwable: Throwable) {
                                        val tag = WorkerTags.TAG
                                        val message = ErrorLog.concat("Delegated worker ", className, " threw exception in startWork.")
                                        if (logger.level <= 3) {
                                            Log.d(tag, message, throwable)
                                        }
                                        // If startWork throws, the choice is made under A's lock:
                                        // a set B means constraints became unmet and gives a
                                        // retry, otherwise the result is a failure with empty
                                        // data.
                                        synchronized(worker.A) {
                                            if (worker.B) {
                                                logger.debug(tag, "Constraints were unmet, Retrying.")
                                                val future = worker.C
                                                future.set(RetryResult())
                                            } else {
                                                val future = worker.C
                                                val empty = WorkData.EMPTY
                                                future.set(FailureResult(empty))
                                            }
                                        }
                                    }
                                } else {
                                    logger.debug(WorkerTags.TAG, "Constraints not met for delegate $className. Requesting retry.")
                                    val future = worker.C
                                    future.set(RetryResult())
                                }
                            }
                        }
                    }
                }
            }
            // Same check as case 9, reading E and calling f(null) on D.
            11 -> {
                val worker = w as RemoteCoroutineWorker
                if (worker.E.value is CancellationMarker) {
                    worker.D.f(null)
                }
            }
            12 -> a()
            13 -> {
                // Refreshes the progress screen from DownloadStatus.current. The bar leaves
                // indeterminate mode and shows the progress value, the time-left text is timeLeft
                // formatted into a string resource in the default locale, and the status line
                // comes from statusText().
                val xUIProgressActivity = (w as ProgressUpdater).activity as XUIProgressActivity
                xUIProgressActivity.binding.progressBar.isIndeterminate = false
                val progressBinding = xUIProgressActivity.binding
                val status = DownloadStatus.current
                val progress = status.progress
                progressBinding.progressBar.progress = progress
                val timeBinding = xUIProgressActivity.binding
                val timeLeftText = String.format(
                    Locale.getDefault(),
                    AppContextHolder.context.getString(StringIds.STR_ACCESSORY_PROGRESS_TIME_LEFT),
                    status.timeLeft
                )
                timeBinding.timeLeftText.text = timeLeftText
                val statusBinding = xUIProgressActivity.binding
                val statusText = status.statusText()
                statusBinding.statusText.text = statusText
            }
            14 -> StreamUtils.closeQuietly(w as InputStream)
            15 -> {
                // Nothing happens without a composition layer. Otherwise the animator's current
                // value is applied to the layer while the progress semaphore is held.
                val drawable = w as AnimatedDrawable
                val progressSemaphore = drawable.progressSemaphore
                val compositionLayer = drawable.compositionLayer
                if (compositionLayer != null) {
                    try {
                        progressSemaphore.acquire()
                        compositionLayer.setProgress(drawable.animator.currentValue())
                    } catch (e: InterruptedException) {
                        // interrupted while waiting; this progress update is skipped
                    } finally {
                        progressSemaphore.release()
                    }
                }
            }
            16 -> b()
            // A TaskDispatcher with code 7 for the owner is handed to the owner's serial executor
            // instead of running on this thread.
            17 -> {
                val owner = w as TaskOwner
                val dispatcher = TaskDispatcher(7, owner)
                (owner.executor as SerialExecutor).execute(dispatcher)
            }
            20 -> (w as ClearTextEndIcon).setIconVisible(true)
            21 -> {
                // Brings the end icon's checked state and its popupShowing field in line with
                // whether the dropdown popup is showing at this moment.
                val endIcon = w as DropdownEndIcon
                val popupShowing = endIcon.autoCompleteTextView.isPopupShowing
                endIcon.setEndIconChecked(popupShowing)
                endIcon.popupShowing = popupShowing
            }
            22 -> (w as com.google.android.material.timepicker.e_2).m()
            23 -> (w as SessionMonitor).setActive(false)
            24 -> c()
            25 -> {
                val timeout = w as IntentTimeout
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + timeout.intent.action + " App may get closed."
                )
                // The completion gets a null result here, whether or not the intent's processing
                // has finished.
                timeout.completion.trySetResult(null)
            }
            26 -> {
                val buffer = w as ConsentHolder
                val now = SystemClock.uptimeMillis()
                // The run time is recorded with SystemClock.uptimeMillis, which does not advance
                // during deep sleep; actionRunnable runs only when one is set.
                buffer.lastRunTime = now
                AppLog.log("Pearl_ActionBuffer", "mActionRunnable.run() : $now")
                val actionRunnable = buffer.actionRunnable
                actionRunnable?.run()
            }
            // Asset parsing and all the database writes happen on whichever thread runs this
            // Runnable.
            28 -> d()
            else -> {}
        }
    }
}
