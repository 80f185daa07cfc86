/*
 * Bundles many unrelated helpers into one class, where the int kind picks a role and primary and
 * secondary hold the two objects that role works on. The roles cover work-dependency queries over
 * a Room database, a lock-guarded tracker map keyed by work id, a local log table, a cross-process
 * file lock, emoji support for an EditText, Glide fetch callbacks and write-lock bookkeeping, JSON
 * response parsing, bottom-sheet inset handling, search presenter forwarding, notification
 * listener binding and settings registration. Each constructor fixes kind and fills primary and
 * secondary with the types its methods later cast them to. A method therefore only works on an
 * instance built by the matching constructor; on any other instance its casts fail.
 */
package app.persistence;

import obsato.samsungaccount.request.SaAuthCallback;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.request.SaGetUserInfoRequest;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import app.cardview.CardView;
import androidx.lifecycle.z_2;
import com.google.android.material.internal.ViewUtils.RelativePadding;

import app.fmm3.EventRecord;
import app.listeners.AppHelper;
import app.message.DeviceStrings;
import app.notification.NotificationUtil;
import searchresult.SearchResultPresenter;
import searchresult.SearchResultView;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaDataHelper;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;


import okio.Buffer;
import okio.ByteString;

import cache.WriteLock;

import callbacks.BottomSheetHolder;
import app.receiver.NeckManager;


import kotlin.collections.CollectionsKt;

import app.bottomsheet.BottomSheetBehavior;
import com.samsung.accessory.obsato.core.notification.NotificationListener;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.response.SaAuthInfoResponse;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.response.SaJsonErrorResponse;
import com.samsung.accessory.hearablemgr.module.samsungaccount.view.webview.SaWebViewRelayActivity;


import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.work.impl.model.WorkGenerationalId;

import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;


import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import engine.FetcherReadyCallback;
import engine.LoadRequest;


import fontrequest.Event;
import fontrequest.PostRunnable;

import text.StringUtils;

import androidx.core.graphics.Insets;

import okhttp3.ResponseBody;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import json.JsonReader;

import layout.NodeSet;

import com.bumptech.glide.load.Options;

import logging.AppLog;

import logutil.LogUtil;

import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import network.BitmapPool;

import parser.JsonParser;

import pool.ObjectPool;

import popup.PopupHelper;

import app.bluetooth3.DispatchingReceiver;

import registry.TypeEntry;

import res.Styleable;

import resource.AnimatedDrawableHolder;

import settings.SettingsRegistrar;

import storage.LogDatabase;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;

import callbacks.Callback;

import text.Charsets;

import androidx.work.impl.StartStopToken;

/**
 * Holder that plays one of several unrelated roles; {@code kind} tells which one an instance plays.
 */
public final class TaggedHolder implements com.bumptech.glide.load.data.DataFetcher.DataCallback,
    OnApplyWindowInsetsListener, com.google.gson.internal.ObjectConstructor, SaAuthCallback, Callback,
    BitmapPool, PopupHelper {
  /**
   * Role selector; several methods branch on it, and it decides which casts of primary and
   * secondary are valid.
   */
  public int kind;
  public Object primary;
  public Object secondary;

  /**
   * Leaves primary and secondary null, so only methods that touch neither field can be used on the
   * result.
   */
  public TaggedHolder(int kind, Object unused) {
    this.kind = kind;
  }

  /**
   * Fixed to kind 18, with the dialog in primary and the owner in secondary, which
   * throwUnsupported reads.
   */
  public TaggedHolder(androidx.appcompat.widget.k_2 owner, AlertDialog dialog) {
    this.kind = 18;
    this.primary = dialog;
    this.secondary = owner;
  }

  public TaggedHolder(Object primary, int kind, Object secondary) {
    this.kind = kind;
    this.primary = primary;
    this.secondary = secondary;
  }

  public TaggedHolder(Object secondary, Object primary, int kind) {
    this.kind = kind;
    this.secondary = secondary;
    this.primary = primary;
  }

  /**
   * Kind 0: primary is the Room database that getPrerequisiteIds and hasNoPrerequisites query, and
   * secondary is an insert adapter built over the same database.
   */
  public TaggedHolder(RoomDatabase database) {
    this.kind = 0;
    this.primary = database;
    this.secondary = new DependencyInsertAdapter(this, database, 0);
  }

  /**
   * For any mode other than 27, builds a receiver that dispatches back to this holder and hands
   * it, with the context, to d_2.V0. Mode 27 instead sets up the log store exactly as the
   * LogDatabase constructor does.
   */
  public TaggedHolder(Context context, int modeType) {
    this.kind = modeType;
    if (modeType != 27) {
      DispatchingReceiver receiver = new DispatchingReceiver(2, this);
      this.secondary = receiver;
      this.primary = context;
      com.bumptech.glide.d_2.V0(context, receiver, 4);
      return;
    }

    LogDatabase dbProvider = new LogDatabase(context, 1);
    this.kind = 27;
    this.secondary = new LinkedBlockingQueue<>();
    this.primary = dbProvider;
    // The table must exist before the delete below runs on it; IF NOT EXISTS makes this safe on
    // every construction.
    dbProvider.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS logs_v2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, logtype TEXT, data TEXT)");
    // Removes rows whose timestamp is at most 5, so only rows with timestamp 6 or more survive
    // construction.
    deleteLogsBefore(5L);
  }

  /**
   * Wraps the pool in a loader factory and delegates, so the result is a kind-12 holder.
   */
  public TaggedHolder(androidx.core.util.Pools.Pool notificationFilter) {
    this(new MultiModelLoaderFactory(notificationFilter));
  }

  public TaggedHolder(LogDatabase database) {
    this.kind = 27;
    this.secondary = new LinkedBlockingQueue<>();
    this.primary = database;
    database.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS logs_v2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, logtype TEXT, data TEXT)");
    deleteLogsBefore(5L);
  }

  public TaggedHolder(MultiModelLoaderFactory loaderRequest) {
    this.kind = 12;
    this.secondary = new z_2(3);
    this.primary = loaderRequest;
  }

  public TaggedHolder(EditText editText) {
    this.kind = 1;
    this.primary = editText;
    this.secondary = new EmojiEditTextHelper(editText);
  }

  /**
   * Kind 3: two empty node sets. insertNode uses primary for lookahead-affecting nodes and
   * secondary for the rest.
   */
  public TaggedHolder(int unused) {
    this.kind = 3;
    this.primary = new NodeSet(0);
    this.secondary = new NodeSet(0);
  }

  /**
   * Holds the presenter only weakly, so this holder does not keep it alive; the search methods
   * re-read it on every call.
   */
  public TaggedHolder(SearchResultPresenter presenter) {
    this.kind = 24;
    this.primary = new WeakReference<>(presenter);
  }

  public TaggedHolder(CardView view) {
    this.kind = 2;
    this.secondary = view;
  }

  /**
   * Takes a cross-process lock on a file in the app's files directory; returns null if it cannot be acquired.
   */
  public static TaggedHolder obtainLock(Context context) {
    // The error is kept so a single log line after the labeled block covers a failure at any of
    // the three steps.
    FileChannel channel;
    FileLock lock;
    Throwable error;
    acquire: {
      try {
        File file = new File(context.getFilesDir(), "generatefid.lock");
        // Opening in read-write mode creates the lock file when it does not exist yet.
        channel = new RandomAccessFile(file, "rw").getChannel();
      } catch (IOException | Error | OverlappingFileLockException e) {
        error = e;
        channel = null;
        lock = null;
        break acquire;
      }
      try {
        // FileChannel.lock blocks until the exclusive lock is granted. It throws
        // OverlappingFileLockException if this JVM already holds an overlapping lock on the file.
        lock = channel.lock();
      } catch (IOException | Error | OverlappingFileLockException e) {
        error = e;
        lock = null;
        break acquire;
      }
      try {
        if (false) {
          throw (IOException) null;
        }
        // Kind 21 keeps the channel in primary and the lock in secondary; releaseFileLock frees
        // them in that order.
        return new TaggedHolder(channel, 21, lock);
      } catch (IOException | Error | OverlappingFileLockException e) {
        error = e;
      }
    }
    Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error);
    // Only what was actually acquired is freed: a failed open leaves both null, and a failed lock
    // leaves only the channel to close.
    if (lock != null) {
      try {
        lock.release();
      } catch (IOException ignored) {
      }
    }
    if (channel != null) {
      try {
        channel.close();
      } catch (IOException ignored) {
      }
    }
    return null;
  }

  /**
   * Reads one value from the body and closes the body on every path, including a parse failure.
   * Kind 28 uses a JsonParser with the target class held in secondary. Any other kind uses Gson
   * with a TypeAdapter held in secondary.
   */
  public final Object parseBody(ResponseBody requestBody) throws IOException {
    switch (kind) {
      case 28: {
        try {
          return ((JsonParser) primary).parse(requestBody.source(), (Class) secondary);
        } finally {
          requestBody.close();
        }
      }
      default: {
        Gson gson = (Gson) primary;
        // The body's char stream is cached on it and decodes in the content type's charset, UTF-8 by default.
        com.google.gson.stream.JsonReader jsonReader = gson.newJsonReader(requestBody.charStream());
        Object object;
        try {
          object = ((TypeAdapter) secondary).read(jsonReader);
          // Any token other than the end of the document means input remains after the value, so
          // trailing data fails the parse instead of being dropped.
          JsonToken token = jsonReader.peek();
          if (token != JsonToken.END_DOCUMENT) {
            throw new com.google.gson.JsonIOException("JSON document was not fully consumed.");
          }
        } finally {
          requestBody.close();
        }
        return object;
      }
    }
  }

  public final void deleteLogsBefore(long timestamp) {
    ((LogDatabase) this.primary).getWritableDatabase().delete("logs_v2", StringUtils.concat("timestamp <= ", timestamp), null);
  }

  /**
   * Despite the name, this collects work_spec_id for rows whose prerequisite_id equals the
   * argument, so it returns the specs that depend on the given one.
   */
  public ArrayList getPrerequisiteIds(String workSpecId) {
    RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
    // A null id is bound as SQL NULL; the equality test never matches NULL, so the result is then
    // an empty list.
    if (workSpecId == null) {
      acquire.bindNull(1);
    } else {
      acquire.bindString(1, workSpecId);
    }
    ((RoomDatabase) this.primary).assertNotSuspendingTransaction();
    Cursor query = com.bumptech.glide.c_2.F0((RoomDatabase) this.primary, acquire, false);
    try {
      // The cursor's row count sizes the list up front; a NULL column value is kept as a null
      // entry.
      ArrayList arrayList = new ArrayList(query.getCount());
      while (query.moveToNext()) {
        arrayList.add(query.isNull(0) ? null : query.getString(0));
      }
      return arrayList;
    } finally {
      // Closing the cursor and releasing the pooled query run in finally, so neither leaks if
      // reading throws.
      query.close();
      acquire.release();
    }
  }

  /**
   * A null connection is passed through unwrapped rather than handed to the emoji helper.
   */
  public InputConnection wrapInputConnection(InputConnection connection, EditorInfo info) {
    EmojiEditTextHelper emojiTextHelper = (EmojiEditTextHelper) secondary;
    if (connection == null) {
      return null;
    }
    return emojiTextHelper.onCreateInputConnection(connection, info);
  }

  public KeyListener wrapKeyListener(KeyListener listener) {
    // Number key listeners are returned unwrapped; every other listener goes through the emoji
    // helper.
    if (listener instanceof NumberKeyListener) {
      return listener;
    }
    return ((EmojiEditTextHelper) secondary).getKeyListener(listener);
  }

  /**
   * A node flagged as affecting lookahead always goes into primary. Any other node goes into
   * secondary only when primary does not already hold it, so a node is not queued in both sets
   * through this path.
   */
  public final void insertNode(androidx.compose.ui.node.a_2 node, boolean affectsLookahead) {
    AppHelper.checkNotNull(node, "node");
    if (affectsLookahead) {
      ((NodeSet) primary).add(node);
    } else if (!((NodeSet) primary).contains(node)) {
      ((NodeSet) secondary).add(node);
    }
  }

  /**
   * Appends the group name once, keeping first-seen order for findAssignableTypes. It returns the
   * group's live entry list, created empty on first use, so callers add entries straight into the
   * registry.
   */
  public synchronized final List addToGroup(String group) {
    if (!((List) primary).contains(group)) {
      ((List) primary).add(group);
    }
    List list = (List) ((Map) secondary).get(group);
    if (list == null) {
      list = new ArrayList<>();
      ((Map) secondary).put(group, list);
    }
    return list;
  }

  public final void onSearchTouched() {
    com.bumptech.glide.d_2.q0("Pearl_SearchResultPresenter", "onTouchListener: ");
    // Re-reads the presenter from the weak reference on each call; if it has been collected,
    // secondary becomes null and nothing further happens.
    if (((WeakReference) primary) != null) {
      secondary = (SearchResultPresenter) ((WeakReference) primary).get();
    }
    if ((SearchResultPresenter) secondary != null) {
      SearchResultActivity activity = (SearchResultActivity) ((SearchResultPresenter) secondary).view;
      com.bumptech.glide.d_2.z("SearchResultActivity", "onTouchListenerFromPresenter hide keyboard");
      activity.hideKeyboard();
    }
  }

  /**
   * Status 0 posts a runnable that carries the event's result; any other status posts one that
   * carries the status. Either way the work runs on the Handler in secondary, not on the caller's
   * thread.
   */
  public final void dispatchEvent(Event event) {
    final int status = event.status;
    if (status == 0) {
      ObjectPool pool = (ObjectPool) primary;
      ((Handler) secondary).post(new PostRunnable(this, pool, event.result, 0));
    } else {
      ObjectPool pool = (ObjectPool) primary;
      ((Handler) secondary).post(new androidx.activity.g_2(this, pool, status, 4));
    }
  }

  /**
   * Decrements the holder count under this object's monitor. At zero, it drops the entry from the
   * map and returns it to a pool of at most 10. The actual unlock happens after leaving the
   * monitor. For example, a count of 2 becomes 1 and the entry stays; a count of 1 becomes 0 and
   * the entry is removed and pooled.
   */
  public final void releaseLock(String safeKey) {
    WriteLock writeLock;
    synchronized (this) {
      Object found = ((Map) primary).get(safeKey);
      AppHelper.checkNotNull(found);
      writeLock = (WriteLock) found;
      int held = writeLock.interestedThreads;
      // A count below 1 means more releases than acquires for this key, so the method throws
      // instead of driving the count negative.
      if (held < 1) {
        throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
            + ", interestedThreads: " + writeLock.interestedThreads);
      }
      if ((writeLock.interestedThreads = held - 1) == 0) {
        WriteLock removed = (WriteLock) ((Map) primary).remove(safeKey);
        if (!removed.equals(writeLock)) {
          throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock
              + ", but actually removed: " + removed + ", safeKey: " + safeKey);
        }
        ObjectPool pool = (ObjectPool) secondary;
        synchronized ((Queue) pool.queue) {
          if (((Queue) pool.queue).size() < 10) {
            ((Queue) pool.queue).offer(removed);
          }
        }
      }
    }
    // Unlocking outside the synchronized block keeps the map monitor free while the lock is handed
    // to a waiting thread.
    writeLock.lock.unlock();
  }

  /**
   * Matching entries are copied into a separate map first and only then removed, so the tracker
   * map is never changed while its entry iterator is live. Returns the removed tokens in map
   * order, or an empty list when none match.
   */
  public final List removeByWorkSpecId(String workSpecId) {
    AppHelper.checkNotNull(workSpecId, "workSpecId");
    // Every tracker method synchronizes on the same object in primary, so the map in secondary is
    // only ever touched under that lock.
    synchronized (primary) {
      Map trackers = (Map) secondary;
      LinkedHashMap linkedMap = new LinkedHashMap();
      Iterator iterator = trackers.entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry) iterator.next();
        if (AppHelper.areEqual(((WorkGenerationalId) entry.getKey()).getWorkSpecId(), workSpecId)) {
          linkedMap.put(entry.getKey(), entry.getValue());
        }
      }
      Map available = linkedMap;
      Iterator it = available.keySet().iterator();
      while (it.hasNext()) {
        ((Map) secondary).remove((WorkGenerationalId) it.next());
      }
      return CollectionsKt.toList((Iterable) available.values());
    }
  }

  public final StartStopToken removeById(WorkGenerationalId id) {
    AppHelper.checkNotNull(id, "id");
    synchronized (primary) {
      return (StartStopToken) ((Map) secondary).remove(id);
    }
  }

  /**
   * Uses the same weak-reference refresh as onSearchTouched, and also skips the save when the
   * presenter currently has no view.
   */
  public final void saveSearchQuery(String query) {
    com.bumptech.glide.d_2.q0("Pearl_SearchResultPresenter", "saveSearchQuery: query: " + query);
    if (((WeakReference) primary) != null) {
      secondary = (SearchResultPresenter) ((WeakReference) primary).get();
    }
    if ((SearchResultPresenter) secondary != null) {
      SearchResultPresenter searchPresenter = (SearchResultPresenter) secondary;
      com.bumptech.glide.d_2.q0("Pearl_SearchResultPresenter", "saveSearchQuery: SAVE HISTORY QUERY: " + query);
      SearchResultView view = searchPresenter.view;
      if (view != null) {
        ((SearchResultActivity) view).saveSearchQuery(query);
      }
    }
  }

  /**
   * Reuses and clears the queue in secondary, so a queue returned earlier is emptied and refilled
   * by the next call. The query must select the _id, data, timestamp and logtype columns. A
   * logtype of "dvc" maps to type 1 and any other value to 2.
   */
  public final Queue queryLogs(String sql) {
    ((Queue) secondary).clear();
    SQLiteDatabase readableDatabase = ((LogDatabase) primary).getReadableDatabase();
    Cursor rawQuery = readableDatabase.rawQuery(sql, null);
    while (rawQuery.moveToNext()) {
      EventRecord record = new EventRecord();
      record.id = rawQuery.getString(rawQuery.getColumnIndex("_id"));
      record.data = rawQuery.getString(rawQuery.getColumnIndex("data"));
      record.timestamp = rawQuery.getLong(rawQuery.getColumnIndex("timestamp"));
      record.type = rawQuery.getString(rawQuery.getColumnIndex("logtype")).equals("dvc") ? 1 : 2;
      ((Queue) secondary).add(record);
    }
    rawQuery.close();
    return (Queue) secondary;
  }

  /**
   * Fills the fields by kind. Kind 11 gets a lock map plus object pool for releaseLock. Kind 14
   * gets a group list plus group map for addToGroup and findAssignableTypes. Kind 15 gets nothing.
   * Kind 16 gets only a map. Kind 19 gets two Rects. Every other kind gets a lock object plus a
   * LinkedHashMap for the tracker methods.
   */
  public TaggedHolder(int kind, int unused) {
    this.kind = kind;
    switch (kind) {
      case 11:
        this.primary = new HashMap<>();
        this.secondary = new ObjectPool(16);
        return;
      case 14:
        this.primary = new ArrayList<>();
        this.secondary = new HashMap<>();
        return;
      case 15:
        return;
      case 16:
        this.secondary = new HashMap<>();
        return;
      case 19:
        this.primary = new Rect();
        this.secondary = new Rect();
        return;
      default:
        this.primary = new Object();
        this.secondary = new LinkedHashMap<>();
        return;
    }
  }

  /**
   * Stores the requested padding in y, then passes each side plus the matching side of x to
   * CardView.a; for example, left 8 with x.left 4 becomes 12.
   */
  public final void setCardPadding(int left, int top, int right, int bottom) {
    ((CardView) secondary).y.set(left, top, right, bottom);
    CardView.a((CardView) secondary, left + ((CardView) secondary).x.left, top + ((CardView) secondary).x.top, right + ((CardView) secondary).x.right, bottom + ((CardView) secondary).x.bottom);
  }

  public static void deactivateNotificationService() {
    AppLog.info("Pearl_NotificationListenerBindManagerV2", "deactivateService()");
    if (NotificationListener.isConnected()) {
      AppLog.info("Pearl_NotificationListener", "tryToRequestUnbind()");
      try {
        NotificationListenerService service;
        // The listener service is read under the class monitor. Any failure, including a null
        // service, is caught and logged, never thrown to the caller.
        synchronized (NotificationListener.class) {
          service = NotificationListener.service;
        }
        service.requestUnbind();
      } catch (Throwable th2) {
        Log.e("Pearl_NotificationListener", "tryToRequestUnbind() : Exception : " + th2.getMessage());
      }
    } else {
      Log.e("Pearl_NotificationListener", "tryToRequestUnbind() : isConnected() == false");
    }
  }

  /**
   * Get-or-create under the primary lock, so concurrent callers with the same id receive the same
   * token instance.
   */
  public final StartStopToken getOrCreateTracker(WorkGenerationalId id) {
    StartStopToken trackerHolder;
    synchronized (primary) {
      Map map = (Map) secondary;
      Object obj = map.get(id);
      if (obj == null) {
        obj = new StartStopToken(id);
        map.put(id, obj);
      }
      trackerHolder = (StartStopToken) obj;
    }
    return trackerHolder;
  }

  public final boolean containsTracker(WorkGenerationalId id) {
    boolean containsKey;
    synchronized (primary) {
      containsKey = ((Map) secondary).containsKey(id);
    }
    return containsKey;
  }

  /**
   * Walks the groups in the order they were first added and collects, without duplicates, every
   * entry's resource class where the entry's data class is a supertype of dataClass and
   * resourceClass is a supertype of the entry's resource class. For example, an entry for Object
   * data producing a String resource matches a query for Integer data and CharSequence resources.
   */
  public final synchronized ArrayList findAssignableTypes(Class dataClass, Class resourceClass) {
    ArrayList arrayList = new ArrayList();
    for (String name : (List<String>) primary) {
      List list = (List) ((Map) secondary).get(name);
      if (list == null) {
        continue;
      }
      for (TypeEntry entry : (List<TypeEntry>) list) {
        if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass) && !arrayList.contains(entry.resourceClass)) {
          arrayList.add(entry.resourceClass);
        }
      }
    }
    return arrayList;
  }

  public final void throwUnsupported() {
    PopupHelper popupHelper = (PopupHelper) ((androidx.appcompat.widget.k_2) secondary).x;
    popupHelper.getClass();
    throw null;
  }

  @Override
  public final int c() {
    return 0;
  }

  @Override
  public final void onDataReady(Object data) {
    LoadRequest loadRequest = (LoadRequest) secondary;
    LoadData fetchRequest = (LoadData) primary;
    LoadData currentFetchRequest = loadRequest.loadData;
    // The identity check drops callbacks from a fetch that is no longer the request's current one.
    if (currentFetchRequest != null && currentFetchRequest == fetchRequest) {
      DiskCacheStrategy strategy = loadRequest.helper.diskCacheStrategy;
      // Cacheable non-null data is stored and the request is rescheduled so caching happens on a
      // later pass. Null or non-cacheable data goes straight to the ready callback with the
      // original key.
      if (data != null && strategy.isDataCacheable(fetchRequest.fetcher.getDataSource())) {
        loadRequest.dataToCache = data;
        loadRequest.callback.reschedule();
      } else {
        FetcherReadyCallback callbacks = loadRequest.callback;
        com.bumptech.glide.load.data.DataFetcher fetcher = fetchRequest.fetcher;
        callbacks.onDataFetcherReady(fetchRequest.sourceKey, data, fetcher, fetcher.getDataSource(), loadRequest.originalKey);
      }
    }
  }

  @Override
  public final void onLoadFailed(Exception e) {
    LoadRequest loadRequest = (LoadRequest) secondary;
    LoadData fetchRequest = (LoadData) primary;
    LoadData currentFetchRequest = loadRequest.loadData;
    // As in onDataReady, a failure is reported only for the fetch that is still current.
    if (currentFetchRequest != null && currentFetchRequest == fetchRequest) {
      FetcherReadyCallback callbacks = loadRequest.callback;
      com.bumptech.glide.load.data.DataFetcher fetcher = fetchRequest.fetcher;
      callbacks.onDataFetcherFailed(loadRequest.originalKey, e, fetcher, fetcher.getDataSource());
    }
  }

  @Override
  public final void onAuthInfo(SaAuthInfoResponse response) {
    SALog.i("SaWebViewRelayActivity", "GetAccessTokenRequest: onTokenInfoUpdated");
    SaDataHelper helper = ((SaWebViewRelayActivity) secondary).saDataHelper;
    // The new auth info is saved on the relay activity's data helper before the user-info request
    // below is built.
    helper.setAuthInfo(response, true);
    SaWebViewRelayActivity relayActivity = (SaWebViewRelayActivity) secondary;
    Context context = (Context) primary;
    SALog.i("SaWebViewRelayActivity", "requestUserProfileInfo");
    DeviceStrings deviceStrings = new DeviceStrings(12);
    Uri.Builder builder = new Uri.Builder().scheme("https");
    SharedPreferences prefs = context.getSharedPreferences("samsung_account_prefs", 0);
    context.getSharedPreferences("samsung_account_prefs", 0);
    String authorityStr = prefs.getString("auth_server_url", "");
    // Builds an https URL whose authority is the stored auth_server_url preference, followed by
    // the path v2/profile/user/userinfo.
    final Uri.Builder uri = builder.authority(authorityStr).appendPath("v2").appendPath("profile").appendPath("user").appendPath("userinfo");
    final StringBuilder sb = new StringBuilder("getUrlForUserInfo ");
    final String urlStr = uri.build().toString();
    SALog.d("SaUrlManager", sb.append(urlStr).toString());
    String requestUrl = uri.build().toString();
    NeckManager neckManager = new NeckManager(27, relayActivity);
    SALog.i("SaGetUserInfoRequest", "requestUserInfo");
    // The profile result reaches the relay activity through its own listener, not through this
    // holder.
    new SaGetUserInfoRequest().requestUserInfo(context, requestUrl, relayActivity.getProfileListener());
  }

  @Override
  public final void onError(SaJsonErrorResponse response) {
    String description = response.errorDescription;
    SALog.e("SaWebViewRelayActivity", "requestAccessToken error : " + description + " " + response.errorCode);
    // Only this error code clears the stored account data; every error finishes the activity with
    // result 0.
    if (response.errorCode.equals("AUT_1803")) {
      SaDataHelper helper = ((SaWebViewRelayActivity) secondary).saDataHelper;
      helper.resetData();
    }
    ((SaWebViewRelayActivity) secondary).setResultAndFinish(0);
  }

  public final void activateNotificationService() {
    AppLog.info("Pearl_NotificationListenerBindManagerV2", "activateService()");
    Context context = (Context) primary;
    boolean connected = NotificationListener.isConnected();
    // Rebinding is requested only while disconnected, and any exception it throws is logged
    // instead of propagated.
    if (!connected) {
      AppLog.info("Pearl_NotificationListener", "tryToRequestRebind()");
      try {
        NotificationListenerService.requestRebind(new ComponentName(context, NotificationUtil.getListenerClass()));
      } catch (Throwable th2) {
        Log.e("Pearl_NotificationListener", "tryToRequestRebind() : Exception : " + th2.getMessage());
      }
      return;
    }
    Log.e("Pearl_NotificationListener", "tryToRequestRebind() : isConnected() == true");
  }

  public static AnimatedDrawableHolder decodeAnimated(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
    // The listener receives the target width, height and options when the image header is decoded.
    DefaultOnHeaderDecodedListener listener = new DefaultOnHeaderDecodedListener(width, height, options);
    Drawable drawable = ImageDecoder.decodeDrawable(source, listener);
    // Only an animated drawable is accepted; a still image fails with IOException so the caller
    // can fall back.
    if (drawable instanceof AnimatedImageDrawable) {
      return new AnimatedDrawableHolder(2, (AnimatedImageDrawable) drawable);
    }
    throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
  }

  /**
   * Encodes each value as a quoted, escaped JSON string and keeps the encoded bytes next to the values.
   */
  public static TaggedHolder toJsonStringArray(String... values) {
    try {
      if (false) {
        throw (IOException) null;
      }
      ByteString[] segArr = new ByteString[values.length];
      Buffer buffer = new Buffer();

      for (int i = 0; i < values.length; i++) {
        String s = values[i];
        // The escape table covers characters below 0x80; a null entry means the character is
        // copied as is.
        String[] escapes = JsonReader.REPLACEMENT_CHARS;
        buffer.writeByte(34);
        int length = s.length();
        int st = 0;

        for (int j = 0; j < length; j++) {
          char ch = s.charAt(j);
          String rep;
          if (ch < '\u0080') {
            rep = escapes[ch];
            if (rep == null) {
              continue;
            }
          } else if (ch == '\u2028') {
            rep = "\\u2028";
          } else {
            if (ch != '\u2029') {
              continue;
            }
            rep = "\\u2029";
          }

          // Unescaped runs are copied in one write up to the escaped character, then the
          // replacement is written and the run restarts after it.
          if (st < j) {
            buffer.writeUtf8(s, st, j);
          }
          buffer.writeUtf8(rep);
          st = j + 1;
        }

        if (st < length) {
          buffer.writeUtf8(s, st, length);
        }

        buffer.writeByte(34);
        // Consumes the opening quote, so each stored segment is the escaped text plus the closing
        // quote; for example, a"b is stored as a\"b followed by a quote.
        buffer.readByte();
        segArr[i] = buffer.readByteString();
      }

      // The values are cloned, so later changes to the caller's array do not affect this kind-9
      // holder.
      return new TaggedHolder((String[]) values.clone(), 9, okio.Options.of(segArr));
    } catch (IOException e) {
      // All writes go to an in-memory buffer, so an IOException here is treated as impossible.
      throw new AssertionError(e);
    }
  }

  /**
   * Releases the lock before closing its channel; a failure is logged and both steps are not
   * retried.
   */
  public final void releaseFileLock() {
    try {
      ((FileLock) secondary).release();
      ((FileChannel) primary).close();
    } catch (IOException ex) {
      Log.e("CrossProcessLock", "encountered error while releasing, ignoring", ex);
    }
  }

  /**
   * Returns true only when no dependency row for the spec points at a workspec whose state is not
   * 2. A missing result row also yields false.
   */
  public final boolean hasNoPrerequisites(String workSpecId) {
    RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)", 1);
    if (workSpecId == null) {
      acquire.bindNull(1);
    } else {
      acquire.bindString(1, workSpecId);
    }
    ((RoomDatabase) primary).assertNotSuspendingTransaction();
    boolean r = false;
    Cursor query = com.bumptech.glide.c_2.F0((RoomDatabase) primary, acquire, false);
    try {
      boolean b = query.moveToFirst();
      if (!b) {
        return r;
      }
      return query.getInt(0) != 0;
    } finally {
      query.close();
      acquire.release();
    }
  }

  /**
   * The _id column autoincrements, so the record's id field is not written; type is stored through
   * its name mapping.
   */
  public final void insertLog(EventRecord record) {
    SQLiteDatabase writableDatabase = ((LogDatabase) primary).getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("timestamp", Long.valueOf(record.timestamp));
    values.put("data", record.data);
    values.put("logtype", LogUtil.typeName(record.type));
    writableDatabase.insert("logs_v2", null, values);
  }

  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    BottomSheetHolder bottomSheetHolder = (BottomSheetHolder) primary;
    RelativePadding padding = (RelativePadding) secondary;
    int startPadding = padding.start;
    int endPadding = padding.end;
    int bottomPadding = padding.bottom;
    Insets systemInsets = insets.getInsets(7);
    Insets gestureInsets = insets.getInsets(32);
    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) bottomSheetHolder.behavior;
    bottomSheetBehavior.v = systemInsets.top;
    boolean n0 = com.bumptech.glide.c_2.n0(view);
    int paddingBottom = view.getPaddingBottom();
    int paddingLeft = view.getPaddingLeft();
    int paddingRight = view.getPaddingRight();
    boolean n = bottomSheetBehavior.n;
    if (n) {
      bottomSheetBehavior.u = insets.getSystemWindowInsetBottom();
      // Padding is rebuilt from the saved relative padding, not the view's current padding, so
      // repeated inset dispatches do not stack; for example, a saved bottom of 16 and a window
      // bottom inset of 48 give 64.
      paddingBottom = bottomSheetBehavior.u + bottomPadding;
    }
    boolean z2 = bottomSheetBehavior.o;
    if (z2) {
      int left = systemInsets.left;
      // When n0 returns true, the end padding pairs with the left inset and the start padding with
      // the right inset.
      if (n0) {
        paddingLeft = endPadding + left;
      } else {
        paddingLeft = left + startPadding;
      }
    }
    boolean z3 = bottomSheetBehavior.p;
    if (z3) {
      int right = systemInsets.right;
      if (n0) {
        paddingRight = right + startPadding;
      } else {
        paddingRight = right + endPadding;
      }
    }

    boolean z4 = false;
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    boolean r = bottomSheetBehavior.r;
    if (r) {
      int left = systemInsets.left;
      if (params.leftMargin != left) {
        params.leftMargin = left;
        z4 = true;
      }
    }
    boolean s = bottomSheetBehavior.s;
    if (s) {
      int right = systemInsets.right;
      if (params.rightMargin != right) {
        params.rightMargin = right;
        z4 = true;
      }
    }
    boolean z5 = bottomSheetBehavior.t;
    if (z5) {
      int topMargin = params.topMargin;
      int top = systemInsets.top;
      if (topMargin != top) {
        params.topMargin = top;
        z4 = true;
      }
    }
    // Layout params are reapplied only when a margin actually changed, which avoids needless
    // layout requests.
    if (z4) {
      view.setLayoutParams(params);
    }
    int paddingTop = view.getPaddingTop();
    view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    boolean v = bottomSheetHolder.gestureInsetsEnabled;
    if (v) {
      bottomSheetBehavior.l = gestureInsets.bottom;
    }
    // I() runs only when the bottom inset value or the gesture inset value may have been updated
    // above.
    if (n || v) {
      bottomSheetBehavior.I();
    }
    return insets;
  }

  public final void applyEmojiCompatSetting(AttributeSet attributeSet, int defStyleAttr) {
    // Emoji support stays enabled unless the attribute is present and set to false; the typed
    // array is recycled in finally.
    TypedArray obtainStyledAttributes = ((EditText) primary).getContext().obtainStyledAttributes(attributeSet, Styleable.AppCompatTextView, defStyleAttr, 0);
    boolean z = true;
    boolean hasValue;
    try {
      hasValue = obtainStyledAttributes.hasValue(Styleable.AppCompatTextView_emojiCompatEnabled);
      if (hasValue) {
        z = obtainStyledAttributes.getBoolean(Styleable.AppCompatTextView_emojiCompatEnabled, true);
      }
    } finally {
      obtainStyledAttributes.recycle();
    }
    ((EmojiEditTextHelper) secondary).setEnabled(z);
  }

  @Override
  public final void run() {
    SettingsRegistrar registrar = (SettingsRegistrar) secondary;
    Context context = registrar.context;
    Map settings = (Map) primary;
    AppLog.log("register setting status");
    SharedPreferences preferences = AppHelper.getPreferences(context);
    Set<String> stringSet = preferences.getStringSet("AppPrefs", new HashSet<>());
    HashSet<String> keys = new HashSet<>();
    // After a version change, every key listed in the AppPrefs index is removed along with the
    // index itself. Because apply updates the in-memory map at once, the merge below then starts
    // from empty sets.
    if (AppHelper.hasVersionChanged(context, "appVersionForSetting")) {
      for (String key : stringSet) {
        preferences.edit().remove(key).apply();
      }
      preferences.edit().remove("AppPrefs").apply();
    } else {
      keys.addAll(stringSet);
    }
    for (Map.Entry entry : (Set<Map.Entry>) settings.entrySet()) {
      String key = (String) entry.getKey();
      keys.add(key);
      Set<String> values = new HashSet<>();
      // Copies the stored set before adding, because the set returned by getStringSet must not be
      // modified. Values are unioned: stored {a} plus new {b} gives {a, b}.
      values.addAll(preferences.getStringSet(key, new HashSet<>()));
      values.addAll((Collection) entry.getValue());
      preferences.edit().putStringSet(key, values).apply();
    }
    // The index is rewritten after the loop, so it lists the surviving keys plus every key
    // registered in this run.
    preferences.edit().putStringSet("AppPrefs", keys).apply();
    if (SettingsRegistrar.isReady((SettingsRegistrar) secondary)) {
      SettingsRegistrar current = (SettingsRegistrar) secondary;
      AppHelper.applySettings(current.context, current.status);
    }
  }

  @Override
  public final Object decodeResponse(Object response) throws IOException {
    // Both branches delegate to parseBody, which picks the JsonParser or Gson path from kind
    // itself.
    switch (this.kind) {
      case 28: {
        return parseBody((ResponseBody) response);
      }
      default: {
        return parseBody((ResponseBody) response);
      }
    }
  }

  @Override
  public final Object construct() {
    // Always throws, with the message held in primary, instead of constructing an object.
    throw new com.google.gson.JsonIOException((String) primary);
  }

  public final AutofillId getAutofillId(long id) {
    // Content capture sessions only exist from API 29, so earlier releases get null.
    if (Build.VERSION.SDK_INT < 29) return null;
    return ((ContentCaptureSession) primary).newAutofillId(((View) secondary).getAutofillId(), id);
  }
}
