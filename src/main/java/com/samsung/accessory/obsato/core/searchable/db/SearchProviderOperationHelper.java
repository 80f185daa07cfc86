/*
 * Reads and writes the settings search index through the app's ContentResolver. The index covers a
 * main item table, a tag table, a word table, saved tags and saved queries.
 * parseSearchXmlAndInsertToDB rebuilds it on one background thread: it clears the four index
 * tables, then refills them through the bulk insert methods from parsed XML data. Lookups build
 * LIKE selections, run them through query, and turn each row into a SettingsItem with
 * parseSearchItem; the fuzzy path then matches titles in memory with FuzzySearch. Saved tags and
 * queries are written by delete then insert, so reading them by rowId descending lists the most
 * recent first.
 */
package com.samsung.accessory.obsato.core.searchable.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.searchable.enhancedsearch.FuzzySearch;
import com.samsung.accessory.obsato.core.searchable.enhancedsearch.JapaneseCharacter;
import com.samsung.accessory.obsato.core.searchable.enhancedsearch.ResultWrapper;
import com.samsung.accessory.obsato.core.searchable.enhancedsearch.SearchAdapter;
import com.samsung.accessory.obsato.core.searchable.model.SavedQueryItem;
import com.samsung.accessory.obsato.core.searchable.model.SavedSuggestionItem;
import com.samsung.accessory.obsato.core.searchable.model.SearchItem;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchUtil;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SettingsItem;
import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Callers share one object through getInstance. Every database read and write here goes through
 * the ContentResolver held in mCr, so the provider behind the SearchContract URIs runs the actual
 * SQL.
 */
@SuppressWarnings("unchecked")
public class SearchProviderOperationHelper {

    private static final String TAG = "Pearl_SearchProviderOperationHelper";
    /**
     * A single-thread executor, so rebuilds queued by parseSearchXmlAndInsertToDB on this instance
     * run one after another and never overlap on the index tables.
     */
    public Executor executor;
    /**
     * Field initializers run before the constructor body, which is why the constructor can already
     * take the resolver from this context.
     */
    public final Context mContext = Application.getContext();
    /**
     * insert, query and delete check this for null and return null or -1 instead of calling
     * through.
     */
    public final ContentResolver mCr;
    public static SearchProviderOperationHelper instance;

    public SearchProviderOperationHelper() {
        executor = Executors.newSingleThreadExecutor();
        this.mCr = mContext.getContentResolver();
    }

    /**
     * Lazily creates the shared instance; it is synchronized so that two threads calling it first
     * at the same time get the same object.
     */
    public static synchronized SearchProviderOperationHelper getInstance() {
        if (instance == null)
            instance = new SearchProviderOperationHelper();
        return instance;
    }

    /**
     * Maps each SearchItem to one main index row with the same thirteen columns, filling the array
     * in list order. It returns the provider's count of inserted rows, and an empty list sends an
     * empty array.
     */
    public int bulkInsert(final List<SearchItem> items) throws RemoteException {
        ContentValues[] cvsArray = new ContentValues[items.size()];
        int count = 0;
        for (SearchItem item : items) {
            ContentValues cv = new ContentValues();
            cv.put("title", item.getTitle());
            cv.put("subtext", item.getSubtext());
            cv.put("path", item.getPath());
            cv.put("depth", item.getDepth());
            cv.put("icon", item.getIcon());
            cv.put("fragment", item.getFragment());
            cv.put("valid", item.isValid());
            cv.put("menutype", item.getMenuType());
            cv.put("menuid", item.getMenuId());
            cv.put("state", item.getState());
            cv.put("clickid", item.getClickId());
            cv.put("controlstate", item.getControlState());
            cv.put("ctrl", item.getCtrlAttr());

            cvsArray[count] = cv;
            count += 1;
        }
        return bulkInsert(SearchContract.IndexEntry.CONTENT_URI, cvsArray);
    }

    /**
     * Writes one tag index row per tag and item pair. Each row carries the item's main index
     * columns plus tagvalue set to the map key, so an item listed under two tags is stored twice.
     */
    public int bulkInsertTagItems(final HashMap<String, List<SearchItem>> tagItemsHashMap) throws RemoteException {
        // count is used as the write position, so the array must be sized to the total item count
        // across all lists, not to the number of tags; getMapSizeForCvsArray gives that total.
        int mapSizeAsCvsArraySize = getMapSizeForCvsArray(tagItemsHashMap);
        SearchLog.d(TAG, "bulkInsertTagItems : size : " + mapSizeAsCvsArraySize);
        ContentValues[] cvsArray = new ContentValues[mapSizeAsCvsArraySize];
        int count = 0;
        for (String tagName : tagItemsHashMap.keySet()) {
            for (SearchItem searchItem : tagItemsHashMap.get(tagName)) {
                SearchLog.d(TAG, "bulkInsertTagItems : tagName : " + tagName);
                ContentValues cv = new ContentValues();
                cv.put("tagvalue", tagName);
                cv.put("title", searchItem.getTitle());
                cv.put("subtext", searchItem.getSubtext());
                cv.put("path", searchItem.getPath());
                cv.put("depth", searchItem.getDepth());
                cv.put("icon", searchItem.getIcon());
                cv.put("fragment", searchItem.getFragment());
                cv.put("valid", searchItem.isValid());
                cv.put("menutype", searchItem.getMenuType());
                cv.put("menuid", searchItem.getMenuId());
                cv.put("state", searchItem.getState());
                cv.put("clickid", searchItem.getClickId());
                cv.put("controlstate", searchItem.getControlState());
                cv.put("ctrl", searchItem.getCtrlAttr());

                cvsArray[count] = cv;
                count += 1;
            }
        }
        return bulkInsert(SearchContract.TagIndexEntry.CONTENT_URI, cvsArray);
    }

    /**
     * Writes one row per distinct word. The HashSet has already removed duplicates, and its
     * iteration order decides the insert order.
     */
    public int bulkInsertWordItems(final HashSet<String> wordItemsHashSet) {
        ContentValues[] cvsArray = new ContentValues[wordItemsHashSet.size()];
        int count = 0;
        for (String value : wordItemsHashSet) {
            ContentValues cv = new ContentValues();
            cv.put("wordvalue", value);

            cvsArray[count] = cv;
            count += 1;
        }
        return bulkInsert(SearchContract.WordIndexEntry.CONTENT_URI, cvsArray);
    }

    /**
     * Stores each entry tag name as a saved tag row, keeping list order and any duplicates.
     */
    public int bulkIntersEntryTagItems(final List<String> entryTagItemsStringList) throws RemoteException {
        ContentValues[] cvsArray = new ContentValues[entryTagItemsStringList.size()];
        int count = 0;
        for (String tagName : entryTagItemsStringList) {
            ContentValues cv = new ContentValues();
            cv.put("tagname", tagName);

            cvsArray[count] = cv;
            count += 1;
        }
        return bulkInsert(SearchContract.SavedTagIndexEntry.CONTENT_URI, cvsArray);
    }

    /**
     * Every bulk insert method here ends in this call and returns whatever count the provider
     * reports for the batch.
     */
    public int bulkInsert(Uri uri, ContentValues[] cvsArray) {
        return mCr.bulkInsert(uri, cvsArray);
    }

    /**
     * A null where clause and null arguments remove rows without a filter. It returns the deleted
     * count, or -1 from delete on failure; the three methods below follow the same pattern for
     * their own tables.
     */
    public int deleteAll() throws RemoteException {
        int delCount = delete(SearchContract.IndexEntry.CONTENT_URI, null, null);
        return (delCount);
    }

    public int deleteAllWordItems() {
        int delCount = delete(SearchContract.WordIndexEntry.CONTENT_URI, null, null);
        return (delCount);
    }

    public int deleteAllTagItems() throws RemoteException {
        int delCount = delete(SearchContract.TagIndexEntry.CONTENT_URI, null, null);
        return (delCount);
    }

    public int deleteAllSavedTagItems() {
        int delCount = delete(SearchContract.SavedTagIndexEntry.CONTENT_URI, null, null);
        return (delCount);
    }

    /**
     * Rebuilds the schema through SearchDatabaseHelper.reconstruct, then queues the asynchronous
     * refill, so searches see empty tables until the executor task finishes.
     */
    public void recreateSearchDB() {
        SQLiteDatabase db = getWritableDatabase();
        SearchDatabaseHelper.getInstance(mContext).reconstruct(db);
        SearchLog.iw(TAG, "recreating_db");
        parseSearchXmlAndInsertToDB();
    }

    /**
     * Logs a SQLiteException and returns null instead of throwing it.
     */
    public final SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = null;
        try {
            SearchDatabaseHelper helper = SearchDatabaseHelper.getInstance(mContext);
            db = helper.getWritableDatabase();
        } catch (SQLiteException ex) {
            SearchLog.ew(TAG, "Cannot open writable database" + ex);
        }
        return db;
    }

    /**
     * Deleting any row with the same name before inserting keeps each tag name once and gives it
     * the newest rowId. That newest rowId is what puts the name first in
     * getAllSearchSuggestionItems. Exceptions from either call are logged and not rethrown.
     */
    public void insertSavedTagItem(final String tagName) throws RemoteException {
        ContentValues cv = new ContentValues();
        cv.put("tagname", tagName);

        try {
            Uri savedTagsIndexEntryContentUri = SearchContract.SavedTagIndexEntry.CONTENT_URI;
            delete(savedTagsIndexEntryContentUri, "tagname = ?", new String[]{tagName});
            Uri uri = insert(savedTagsIndexEntryContentUri, cv);
            SearchLog.i(TAG, "uri : " + uri);
        } catch (Exception ex) {
            SearchLog.e(TAG, "can not update search tag. error: " + ex.getLocalizedMessage());
        }
    }

    /**
     * Uses the same delete then insert pattern, keyed on the exact query text. Running a search
     * again therefore moves it to the top of the rowId DESC order used by
     * getSavedQueryResultCursor; the timestamp is stored but plays no part in that order.
     */
    public void insertSavedQueryItem(final SavedQueryItem savedItem) throws RemoteException {
        ContentValues cv = new ContentValues();
        cv.put("query", savedItem.getQueryString());
        cv.put("timestamp", savedItem.getTimestamp());

        try {
            Uri uri = SearchContract.SavedQueriesEntry.CONTENT_URI;
            delete(uri, "query = ?", new String[]{savedItem.getQueryString()});
            uri = insert(uri, cv);
            SearchLog.i(TAG, "uri : " + uri);
        } catch (Exception ex) {
            SearchLog.e(TAG, "Cannot update saved Search queries" + ex);
        }
    }

    /**
     * Returns the new row's URI from the provider, or null when there is no resolver.
     */
    public final Uri insert(Uri uri, ContentValues cv) {
        if (mCr == null) {
            return null;
        }
        return mCr.insert(uri, cv);
    }

    /**
     * Returns null when there is no resolver, when the URI is null or when the provider call
     * throws, so callers must handle null. A non-null cursor belongs to the caller, who must close
     * it.
     */
    public final Cursor query(Uri uri, String[] projection, String selection,
                         String[] selectionArgs, String sortOrder) {
        if (mCr == null || uri == null) {
            return null;
        }
        try {
            return mCr.query(uri, projection, selection, selectionArgs, sortOrder);
        } catch (Exception e) {
            SearchLog.e(TAG, "Exception query e: " + e.getMessage());
            return null;
        }
    }

    /**
     * A null query gives a null selection and null arguments, so the delete goes to the whole
     * saved queries table unfiltered. Otherwise it removes only rows whose query equals the text
     * exactly.
     */
    public int deleteSavedQueryItem(final String query) throws RemoteException {
        String uniqueQueryColumn = query == null ? null : "query = ?";
        String[] queryArgs = query == null ? null : new String[]{query};
        return delete(SearchContract.SavedQueriesEntry.CONTENT_URI,
                uniqueQueryColumn,
                queryArgs);
    }

    /**
     * Returns the provider's deleted count, or -1 when there is no resolver or the call throws. A
     * logged -1 therefore means failure, not zero rows.
     */
    public final int delete(Uri uri, String where, String[] whereArgs) {
        if (mCr == null) {
            return -1;
        }
        try {
            return mCr.delete(uri, where, whereArgs);
        } catch (Exception e) {
            SearchLog.e(TAG, "Exception e: " + e.getMessage());
        }
        return -1;
    }

    /**
     * The SQL step only narrows candidates to rows in the searchId group whose title is at least
     * as long as the query. The query text itself never reaches SQL; the actual matching happens
     * afterwards in FuzzySearch.searchUnordered over the titles.
     */
    public List<SettingsItem> getFuzzySearchResultList(final String query, int searchId) {
        SearchLog.i(TAG, "getFuzzySearchResultList " + query + "; searchID: " + searchId);
        List<SettingsItem> resultSet = new ArrayList<>();
        String savedSppSearchId = searchId + "";
        // This is the only bound argument, a menutype pattern. For searchId 4 it is %4%, which
        // matches any menutype whose text contains the digit 4.
        final String originalQuery = "%" + savedSppSearchId + "%";
        final String katakanaQuery;
        final String selection;
        // For hiragana input, a row passes if its title is long enough for either the hiragana or
        // the katakana form. Here katakanaQuery only feeds that length bound.
        if (JapaneseCharacter.isHiraganaLanguage(query)) {
            katakanaQuery = JapaneseCharacter.convertHiraganaToKatakana(query);
            selection = selectionFuzzySearchJapan(query, katakanaQuery);
        } else {
            // The query length is formatted straight into the SQL. For example, query blu gives
            // LENGTH(title) >= 3 AND menutype LIKE ?.
            selection = String.format("LENGTH(%s) >= %d AND %s LIKE ?", "title", query.length(), "menutype");
        }
        String[] selectionArgs = new String[]{originalQuery};

        Cursor cursor = query(SearchContract.IndexEntry.CONTENT_URI,
                SearchContract.IndexEntry.sColumnsToDisplay,
                selection, selectionArgs, null);
        // An empty cursor is handled like a null one: it is logged, closed if present, and
        // resultSet stays empty.
        if (cursor != null && cursor.getCount() > 0) {
            SearchLog.i(TAG, "getFuzzySearchResultList: cursor is not null: " + cursor.getCount());
            try {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    SettingsItem item = parseSearchItem(cursor, searchId);
                    // Items that fail SearchUtil.checkItemIsValid are dropped before fuzzy
                    // matching sees them.
                    if (SearchUtil.checkItemIsValid(item)) {
                        resultSet.add(item);
                    }
                }
            } finally {
                cursor.close();
            }
        } else {
            SearchLog.e(TAG, "getFuzzySearchResultList: cursor is null");
            if (cursor != null) cursor.close();
        }

        // FuzzySearch is given only the title of each item, so subtext never affects fuzzy
        // results.
        SearchAdapter<SettingsItem> adapter = item -> item.getTitle();
        List<SettingsItem> res = new ArrayList<>();
        if (!resultSet.isEmpty()) {
            // Only the wrapped items are kept, in whatever order searchUnordered returns them.
            List<ResultWrapper<SettingsItem>> result = FuzzySearch.searchUnordered(query, resultSet, adapter);
            if (!result.isEmpty()) {
                for (ResultWrapper<SettingsItem> res1 : result) {
                    res.add(res1.getMainObejct());
                }
            }
        }
        return res;
    }

    /**
     * Puts a backslash before each % and _ so they match literally under the ESCAPE '\' clauses
     * used in the selections below. For example, 50%_off becomes 50\%\_off. The input must be
     * non-null, since contains is called on it.
     */
    public static String filterSqliteMetaChar(String query) {
        String metaChar[] = {"%", "_"};
        for (int i = 0; i < metaChar.length; i++) {
            /** When it finds out the sqlite meta character */
            if (query.contains(metaChar[i])) {
                query = query.replace(metaChar[i], "\\" + metaChar[i]);
            }
        }
        return query;
    }

    /**
     * Unlike the fuzzy path, this binds the escaped query into SQL as a substring pattern on title
     * and returns rows in cursor order with no ranking. For example, query wi_fi with searchId 3
     * binds %wi\_fi% and %3%.
     */
    public List<SettingsItem> getNonFuzzySearchResultList(final String query, int searchId) {
        SearchLog.i(TAG, "getNonFuzzySearchResultList " + query + "searchID: " + searchId);
        List<SettingsItem> resultSet = new ArrayList<>();
        String q = "%" + filterSqliteMetaChar(query) + "%";
        SearchLog.i(TAG, "q: " + q);

        String selection;
        String[] selectionArgs;
        String savedSppSearchId = searchId + "";
        String menuType = "%" + savedSppSearchId + "%";
        // Hiragana input matches a title containing either the hiragana or the katakana form,
        // using the three-placeholder selection and its argument array.
        if (JapaneseCharacter.isHiraganaLanguage(query)) {
            String katakanaQuery = JapaneseCharacter.convertHiraganaToKatakana(query);
            selection = selectionNonFuzzySearchJapan(searchId);
            selectionArgs = selectionArgsNonFuzzySearchJapan(query, katakanaQuery, searchId);
        } else {
            selection = "title LIKE ? ESCAPE '\\' AND menutype LIKE ?";
            selectionArgs = new String[]{q, menuType};
        }
        Cursor cursor = query(SearchContract.IndexEntry.CONTENT_URI,
                SearchContract.IndexEntry.sColumnsToDisplay,
                selection, selectionArgs, null);

        if (cursor != null && cursor.getCount() > 0) {
            SearchLog.i(TAG, "getNonFuzzySearchResultList: cursor is not null: " + cursor.getCount());
            try {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    SettingsItem item = parseSearchItem(cursor, searchId);
                    if (SearchUtil.checkItemIsValid(item)) {
                        resultSet.add(item);
                    }
                }
            } finally {
                cursor.close();
            }
        } else {
            SearchLog.e(TAG, "getNonFuzzySearchResultList: cursor is null");
            if (cursor != null) cursor.close();
        }
        return resultSet;
    }

    /**
     * Applies the same length pre-filter as the non-Japanese fuzzy case, but a title passes when
     * it meets either bound. For example, a 3-character query and its 3-character katakana form
     * give (LENGTH(title) >= 3 OR LENGTH(title) >= 3) AND menutype LIKE ?.
     */
    public String selectionFuzzySearchJapan(String query, String katakanaQuery) {
        SearchLog.i(TAG, "selectionFuzzySearchJapan ");
        String selection = String.format("(LENGTH(%s) >= %d OR LENGTH(%s) >= %d) AND %s LIKE ?", "title", query.length(), "title", katakanaQuery.length(), "menutype");
        SearchLog.i(TAG, "selectionFuzzySearchJapan-selection: " + selection);
        return selection;
    }

    /**
     * The placeholders are ordered hiragana pattern, katakana pattern, menutype pattern, and
     * selectionArgsNonFuzzySearchJapan must build its array in that same order.
     */
    public final String selectionNonFuzzySearchJapan(int searchId) {
        String selection = "(title LIKE ? ESCAPE '\\' OR title LIKE ? ESCAPE '\\') AND menutype LIKE ?";
        SearchLog.i(TAG, "selectiontForJapan " + selection);
        return selection;
    }

    /**
     * Both text forms are escaped and wrapped in % so they fit the ESCAPE clause of the selection;
     * the group id is wrapped in % without escaping.
     */
    public final String[] selectionArgsNonFuzzySearchJapan(String query, String katakanaQuery, int searchId) {
        String queryQ = "%" + filterSqliteMetaChar(query) + "%";
        String katakanaQueryQ = "%" + filterSqliteMetaChar(katakanaQuery) + "%";
        String savedSppSearchId = searchId + "";
        String menuType = "%" + savedSppSearchId + "%";
        String[] selectionArgs = new String[]{queryQ, katakanaQueryQ, menuType};
        return selectionArgs;
    }

    /**
     * Picks the fuzzy or non-fuzzy lookup from the candidate's flag; both branches restrict
     * results to the searchId group.
     */
    public List<SettingsItem> getSearchResultList(final FuzzySearch.CandidateWord CandidateWord, int searchId) {
        SearchLog.i(TAG, "getSearchResultList " + CandidateWord.getQuery());
        if (CandidateWord.isFuzzySearch()) {
            return getFuzzySearchResultList(CandidateWord.getQuery(), searchId);
        } else {
            return getNonFuzzySearchResultList(CandidateWord.getQuery(), searchId);
        }
    }

    /**
     * Matches the escaped query as a substring of tagvalue within the group. Rows go through
     * parseSearchItem, so the tag projection has to contain every column that method reads by
     * name.
     */
    public List<SettingsItem> getSearchTagList(final String query, int groupdId) {
        SearchLog.i(TAG, "getSearchTagList " + query + "; groupdId: " + groupdId);
        List<SettingsItem> resultTagList = new ArrayList<>();

        String savedSppSearchId = groupdId + "";
        String subquery = "%" + savedSppSearchId + "%";
        String selection = "(tagvalue LIKE ? ESCAPE '\\') AND menutype LIKE ?";
        String[] selectionArgs = new String[]{"%" + filterSqliteMetaChar(query) + "%", subquery};

        Cursor cursor = query(SearchContract.TagIndexEntry.CONTENT_URI,
                SearchContract.TagIndexEntry.sColumnsToDisplay,
                selection, selectionArgs, null);
        if (cursor != null && cursor.getCount() > 0) {
            SearchLog.i(TAG, "getSearchTagList: cursor is not null: " + cursor.getCount());
            try {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    SettingsItem tag = parseSearchItem(cursor, groupdId);
                    if (SearchUtil.checkItemIsValid(tag)) resultTagList.add(tag);
                }
            } finally {
                cursor.close();
            }
        } else {
            SearchLog.e(TAG, "getSearchTagList: cursor is null");
            if (cursor != null) cursor.close();
        }
        return resultTagList;
    }

    /**
     * Lists saved tag names newest first. A fresh cursor sits before the first row, so the while
     * loop on moveToNext visits each row exactly once. A null cursor yields an empty list.
     */
    public List<SavedSuggestionItem> getAllSearchSuggestionItems() {
        SearchLog.d(TAG, "getAllSearchSuggestionItems");
        Cursor cursor = query(SearchContract.SavedTagIndexEntry.CONTENT_URI,
                SearchContract.SavedTagIndexEntry.sColumnsToDisplay,
                null, null, "rowId DESC");

        List<SavedSuggestionItem> savedTags = new ArrayList<>();
        if (cursor == null) {
            return savedTags;
        }
        if (cursor.getCount() > 0) {
            SearchLog.i(TAG, "Cursor is not null: " + cursor.getCount());
            try {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor
                            .getColumnIndex("tagname"));
                    // Every suggestion built here gets the same empty string and 1001 as its other
                    // two constructor arguments.
                    savedTags.add(new SavedSuggestionItem(name, "", 1001));
                }
            } finally {
                cursor.close();
            }
        } else {
            cursor.close();
        }
        return savedTags;
    }

    /**
     * Returns the raw cursor of saved queries, newest row first. It may be null, and the caller
     * must close it.
     */
    public Cursor getSavedQueryResultCursor() {
        SearchLog.i(TAG, "getSavedQueryResultCursor");
        Cursor cursor = query(SearchContract.SavedQueriesEntry.CONTENT_URI,
                SearchContract.SavedQueriesEntry.sColumnsToDisplay,
                null, null, "rowId DESC");
        return cursor;
    }

    /**
     * Reads every stored word with no selection, in cursor order.
     */
    public List<String> getIndexedWordList(String query) {
        SearchLog.d(TAG, "getIndexedWordList");
        List<String> savedWordIndexItems = new ArrayList<>();
        Cursor cursor = query(SearchContract.WordIndexEntry.CONTENT_URI,
                SearchContract.WordIndexEntry.sColumnsToDisplay,
                null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            SearchLog.i(TAG, "Cursor is not null: " + cursor.getCount());
            try {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    String word = cursor.getString(cursor
                            .getColumnIndex("wordvalue"));
                    SearchLog.d(TAG, String.format("Word %s", word));
                    savedWordIndexItems.add(word);
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return savedWordIndexItems;
    }

    /**
     * Returns at once because the rebuild runs on executor, so the end log is written before any
     * data is in the tables.
     */
    public void parseSearchXmlAndInsertToDB() {
        SearchLog.iw(TAG, "parseSearchXmlAndInsertToTable start");
        executor.execute(() -> {

            Pair<HashMap<String, List<SearchItem>>, List<SearchItem>> resultXMLData = SearchUtil.getXMLData(mContext);
            final HashMap<String, List<SearchItem>> tagItemsHashMap = resultXMLData.first;
            final List<SearchItem> searchItemsList = resultXMLData.second;

            // Entry tags come from a separate SearchUtil call and later fill the saved tag table.
            final List<String> entryTagItemsString = SearchUtil.getEntryTagList(Application.getContext());

            final SearchProviderOperationHelper searchProviderOperationHelper =
                    getInstance();
            final HashSet<String> wordItemsHashSet = new HashSet<>();
            // Builds the word index from every title and subtext. Runs of punctuation other than
            // the hyphen are removed, then the text is lower-cased and split on single spaces. For
            // example, Wi-Fi, Bluetooth yields wi-fi and bluetooth, while two spaces in a row add
            // an empty string to the set.
            for (SearchItem searchItem : searchItemsList) {
                String valueTitle = searchItem.getTitle();
                String valueSubtext = searchItem.getSubtext();
                wordItemsHashSet.addAll(Arrays.asList(valueTitle.replaceAll("[^\\P{P}\\-]+", "").toLowerCase().split(" ")));
                wordItemsHashSet.addAll(Arrays.asList(valueSubtext.replaceAll("[^\\P{P}\\-]+", "").toLowerCase().split(" ")));
            }
            // All four tables are cleared before any insert so that no rows from a previous build
            // remain. The inserts then run in order, each returning its row count for the log;
            // only RemoteException is caught here.
            try {
                searchProviderOperationHelper.deleteAll();
                searchProviderOperationHelper.deleteAllWordItems();
                searchProviderOperationHelper.deleteAllTagItems();
                searchProviderOperationHelper.deleteAllSavedTagItems();
                int id = searchProviderOperationHelper.bulkInsert(searchItemsList);
                int tagId = searchProviderOperationHelper.bulkInsertTagItems(tagItemsHashMap);
                int wordId = searchProviderOperationHelper.bulkInsertWordItems(wordItemsHashSet);
                int entryTagId = searchProviderOperationHelper.bulkIntersEntryTagItems(entryTagItemsString);
                SearchLog.d(TAG, "DB Result = " + "id : " + id + " tagId : " + tagId
                        + " wordId : " + wordId + " entryTagId : " + entryTagId);
            } catch (RemoteException e) {
                e.printStackTrace();
                SearchLog.ew(TAG, "problem in inserting in db");
            }
        });
        SearchLog.iw(TAG, "parseSearchXmlAndInsertToTable end");
    }

    /**
     * Copies one row into a SettingsItem and turns null text columns into empty strings. Columns
     * are looked up by name, so the cursor's projection must include every column read below.
     */
    public final SettingsItem parseSearchItem(Cursor cursor, int searchId) {
        SettingsItem item = new SettingsItem();
        String title = cursor.getString(cursor
                .getColumnIndex("title"));
        item.setTitle(title == null ? "" : title);

        String temp = cursor.getString(cursor
                .getColumnIndex("subtext"));
        item.setSubtext(temp == null ? "" : temp);

        // For searchId 2 the stored path is ignored, and both path and first depth become the
        // fixed tips and user manual string.
        if (searchId == 2) {
            item.setPath(mContext.getString(R.string.card_menu_tips_and_user_manual));
            item.set_1stDepth(mContext.getString(R.string.card_menu_tips_and_user_manual));
        } else {
            temp = cursor.getString(cursor
                    .getColumnIndex("path"));
            item.setPath(temp == null ? "" : temp);
            if (!TextUtils.isEmpty(temp)) {
                // Splits the path on >. For searchId 1 the first segment is skipped: Settings >
                // Sound > Volume gives first depth Sound and second depth " Volume", keeping the
                // leading space. A path with no > makes the title the first depth. Other ids give
                // first depth Settings and second depth " Sound ", untrimmed.
                String[] values = temp.split(">");
                values[0] = values[0].trim();
                if (searchId == 1) {
                    if (values.length == 1) {
                        item.set_1stDepth(title);
                    } else {
                        item.set_1stDepth(values[1].trim());

                        if (values.length > 2) {
                            item.set_2ndDepth(values[2] + "");
                        }
                    }
                } else {
                    item.set_1stDepth(values[0] + "");

                    if (values.length > 1) {
                        item.set_2ndDepth(values[1] + "");
                    }
                }
            }
        }

        temp = cursor.getString(cursor
                .getColumnIndex("icon"));
        item.setIcon(temp == null ? "" : temp);

        temp = cursor.getString(cursor
                .getColumnIndex("fragment"));
        item.setFragment(temp == null ? "" : temp);

        temp = cursor.getString(cursor
                .getColumnIndex("depth"));
        item.setDepth(temp == null ? "" : temp);

        int value = cursor.getInt(cursor.getColumnIndex("menutype"));
        item.setMenuType(value);

        value = cursor.getInt(cursor.getColumnIndex("state"));
        item.setState(value);

        value = cursor.getInt(cursor.getColumnIndex("menuid"));
        item.setMenuId(value);

        temp = cursor.getString(cursor
                .getColumnIndex("clickid"));
        item.setClickId(temp == null ? "" : temp);

        value = cursor.getInt(cursor.getColumnIndex("controlstate"));
        item.setControlState(value);

        temp = cursor.getString(cursor
                .getColumnIndex("ctrl"));
        item.setCtrlAttr(temp == null ? "" : temp);

        // valid was written from a boolean in the bulk inserts; only a stored 1 reads back as
        // true, and any other value as false.
        value = cursor.getInt(cursor.getColumnIndex("valid"));
        if (value == 1) {
            item.setValid(true);
        } else
            item.setValid(false);

        SearchLog.d(TAG, "parseSearchItem() item: " + item.toString());
        return item;
    }

    /**
     * Sums the lengths of all lists in the map; for example, tag a with two items and tag b with
     * none gives 2. This equals the number of rows bulkInsertTagItems writes.
     */
    public final int getMapSizeForCvsArray(HashMap<String, List<SearchItem>> searchHashMap) {
        int size = 0;
        for (String s : searchHashMap.keySet()) {
            if (searchHashMap.get(s).isEmpty()) {
                continue;
            }
            for (int i = 0; i < searchHashMap.get(s).size(); i++) {
                size = size + 1;
            }
        }
        return size;
    }

}
