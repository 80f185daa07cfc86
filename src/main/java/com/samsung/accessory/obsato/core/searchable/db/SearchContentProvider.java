/*
 * Exposes a SQLite search store of five tables through content URIs, where each table can be
 * addressed as a whole or by one numeric row id. Every public entry point matches the URI against
 * the shared static UriMatcher and picks the table. It then hands off to a helper that gets the
 * database from the helper object built in onCreate, and tells observers of that URI about the
 * change through the stored Context. Row-id URIs are served by ANDing an "_id" test onto the
 * caller's selection. Query cursors are registered on their URI, so later writes through insert,
 * bulkInsert, update or delete reach their observers. onCreate must run before any other call,
 * since it sets both shared fields.
 */
package com.samsung.accessory.obsato.core.searchable.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;

public class SearchContentProvider extends ContentProvider {

    /**
     * Match codes: the hundreds digit picks the table and a trailing 1 marks the single-row "/#"
     * form. getType, insert, bulkInsert, query, update and delete all switch on these values.
     */
    private static final int PREFS_INDEX = 100;
    private static final int PREFS_INDEX_WITH_ID = 101;
    private static final int SAVED_QUERIES = 200;
    private static final int SAVED_QUERIES_WITH_ID = 201;
    private static final int TAG_TABLE = 300;
    private static final int TAG_TABLE_WITH_ID = 301;
    private static final int WORD_TABLE = 400;
    private static final int WORD_TABLE_WITH_ID = 401;
    private static final int TAG_ENTRY_TABLE = 500;
    private static final int TAG_ENTRY_TABLE_WITH_ID = 501;
    /**
     * Built once when the class loads and shared by every instance. A URI outside the ten
     * registered patterns gives NO_MATCH and falls to each switch's default, or to the throw after
     * getType's switch.
     */
    public static final UriMatcher sUriMatcher = buildUriMatcher();
    private static final String TAG = "Pearl_SearchContentProvider";

    /**
     * Set in onCreate, and every helper below opens its database through it, so no operation may
     * run before onCreate.
     */
    public SearchDatabaseHelper mOpenHelper;

    /**
     * Taken from getContext in onCreate and used only for its ContentResolver, which sends change
     * notifications and registers query cursors.
     */
    public Context mContext;

    @Override
    public boolean onCreate() {
        SearchLog.i(TAG, "onCreate");
        mContext = getContext();
        mOpenHelper = new SearchDatabaseHelper(mContext);
        // Returning true tells the platform the provider loaded.
        return true;
    }

    /**
     * Registers each table path twice: the bare path for the whole table and path/# for one row.
     * Because # matches only digits, prefs_index/7 gives PREFS_INDEX_WITH_ID while prefs_index/abc
     * gives NO_MATCH.
     */
    public static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Must equal the authority in SearchContract.BASE_CONTENT_URI, or the URIs built there
        // would not match any pattern.
        final String authority = "com.samsung.android.SM-R400N.searchprovider";
        matcher.addURI(authority, "prefs_index", PREFS_INDEX);
        matcher.addURI(authority, "prefs_index/#", PREFS_INDEX_WITH_ID);
        matcher.addURI(authority, "saved_queries", SAVED_QUERIES);
        matcher.addURI(authority, "saved_queries/#", SAVED_QUERIES_WITH_ID);
        matcher.addURI(authority, "tag_table", TAG_TABLE);
        matcher.addURI(authority, "tag_table/#", TAG_TABLE_WITH_ID);
        matcher.addURI(authority, "word_table", WORD_TABLE);
        matcher.addURI(authority, "word_table/#", WORD_TABLE_WITH_ID);
        matcher.addURI(authority, "tag_entry_table", TAG_ENTRY_TABLE);
        matcher.addURI(authority, "tag_entry_table/#", TAG_ENTRY_TABLE_WITH_ID);
        return matcher;
    }

    @Override
    public String getType(Uri uri) {
        // Whole-table codes map to a vnd.android.cursor.dir type and row codes to
        // vnd.android.cursor.item, each ending in the table name. Unmatched URIs leave the switch
        // and throw.
        int match = sUriMatcher.match(uri);
        switch (match) {
            case PREFS_INDEX:
                return "vnd.android.cursor.dir/com.samsung.android.SM-R400N.searchprovider/prefs_index";
            case PREFS_INDEX_WITH_ID:
                return "vnd.android.cursor.item/com.samsung.android.SM-R400N.searchprovider/prefs_index";
            case SAVED_QUERIES:
                return "vnd.android.cursor.dir/com.samsung.android.SM-R400N.searchprovider/saved_queries";
            case SAVED_QUERIES_WITH_ID:
                return "vnd.android.cursor.item/com.samsung.android.SM-R400N.searchprovider/saved_queries";
            case TAG_TABLE:
                return "vnd.android.cursor.dir/com.samsung.android.SM-R400N.searchprovider/tag_table";
            case TAG_TABLE_WITH_ID:
                return "vnd.android.cursor.item/com.samsung.android.SM-R400N.searchprovider/tag_table";
            case WORD_TABLE:
                return "vnd.android.cursor.dir/com.samsung.android.SM-R400N.searchprovider/word_table";
            case WORD_TABLE_WITH_ID:
                return "vnd.android.cursor.item/com.samsung.android.SM-R400N.searchprovider/word_table";
            case TAG_ENTRY_TABLE:
                return "vnd.android.cursor.dir/com.samsung.android.SM-R400N.searchprovider/tag_entry_table";
            case TAG_ENTRY_TABLE_WITH_ID:
                return "vnd.android.cursor.item/com.samsung.android.SM-R400N.searchprovider/tag_entry_table";
        }
        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only whole-table URIs are accepted here. A row URI such as tag_table/3 matches
        // TAG_TABLE_WITH_ID, has no case, and throws.
        int match = sUriMatcher.match(uri);
        Uri retUri;
        switch (match) {
            case PREFS_INDEX:
                retUri = insertItems(uri, values);
                break;
            case TAG_TABLE:
                retUri = insertTagItems(uri, values);
                break;
            case WORD_TABLE:
                retUri = insertWordItems(uri, values);
                break;
            case SAVED_QUERIES:
                retUri = insertSavedItems(uri, values);
                break;
            case TAG_ENTRY_TABLE:
                retUri = insertEntryTagItems(uri, values);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // Reached only after a successful insert, because each helper throws SQLException when the
        // row is not written, so observers are told only about real rows.
        mContext.getContentResolver().notifyChange(uri, null);
        return retUri;
    }

    /**
     * Inserts one row into prefs_index and returns its URI built by SearchContract; for example,
     * new row id 12 gives .../prefs_index/12. The four helpers below differ only in table and
     * contract class.
     */
    public final Uri insertItems(Uri uri, ContentValues values) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        long _id = db.insert("prefs_index", null, values);
        if (_id > 0) {
            return SearchContract.IndexEntry.buildUri(_id);
        }
        // SQLiteDatabase.insert reports failure by returning -1 instead of throwing, so this turns
        // a non-positive id into an exception that propagates out of insert.
        throw new SQLException("Failed to insert row into " + uri);
    }

    public final Uri insertSavedItems(Uri uri, ContentValues values) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        long _id = db.insert("saved_queries", null, values);
        if (_id > 0) {
            return SearchContract.SavedQueriesEntry.buildUri(_id);
        }
        throw new SQLException("Failed to insert row into " + uri);
    }

    public final Uri insertWordItems(Uri uri, ContentValues values) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        long _id = db.insert("word_table", null, values);
        if (_id > 0) {
            return SearchContract.WordIndexEntry.buildUri(_id);
        }
        throw new SQLException("Failed to insert row into " + uri);
    }

    public final Uri insertTagItems(Uri uri, ContentValues values) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        long _id = db.insert("tag_table", null, values);
        if (_id > 0) {
            return SearchContract.TagIndexEntry.buildUri(_id);
        }
        throw new SQLException("Failed to insert row into " + uri);
    }

    public final Uri insertEntryTagItems(Uri uri, ContentValues values) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        long _id = db.insert("tag_entry_table", null, values);
        if (_id > 0) {
            return SearchContract.SavedTagIndexEntry.buildUri(_id);
        }
        throw new SQLException("Failed to insert row into " + uri);
    }

    /**
     * Returns the count of rows written. saved_queries has no case here, so it and any unmatched
     * URI reach the UnsupportedOperationException. The catch turns that, like any other failure,
     * into a return of 0.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        try {
            switch (sUriMatcher.match(uri)) {
                case PREFS_INDEX:
                    int rowsInserted = bulkInsertItems(uri, values);
                    // Notifies only when at least one row landed, so an empty array or all-failed
                    // batch sends no change.
                    if (rowsInserted > 0)
                        mContext.getContentResolver().notifyChange(uri, null);
                    return rowsInserted;
                case TAG_TABLE:
                    rowsInserted = bulkInsertTagItems(uri, values);
                    if (rowsInserted > 0)
                        mContext.getContentResolver().notifyChange(uri, null);
                    return rowsInserted;
                case WORD_TABLE:
                    rowsInserted = bulkInsertWordItems(uri, values);
                    if (rowsInserted > 0)
                        mContext.getContentResolver().notifyChange(uri, null);
                    return rowsInserted;
                case TAG_ENTRY_TABLE:
                    rowsInserted = bulkInsertEntryTags(uri, values);
                    if (rowsInserted > 0)
                        mContext.getContentResolver().notifyChange(uri, null);
                    return rowsInserted;
            }
            throw new UnsupportedOperationException();
        } catch (Exception e) {
            // Failures are only logged, so callers can tell an error from an empty batch only by
            // the returned 0.
            SearchLog.e(TAG, "Exception e: " + e.getMessage());
            return 0;
        }
    }

    /**
     * Writes every value inside one transaction and counts only inserts that returned a row id.
     * For example, five values where one insert returns -1 give 4, and the other four still
     * commit.
     */
    public final int bulkInsertItems(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int rowsInserted = 0;
        // The transaction batches the inserts; this must come before the loop so that every insert
        // joins it.
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                long _id = db.insert("prefs_index", null, value);
                if (_id != -1) {
                    rowsInserted++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            // In the finally, endTransaction commits only if setTransactionSuccessful was reached.
            // If the loop throws, the batch rolls back and the exception rises to bulkInsert's
            // catch.
            db.endTransaction();
        }
        return rowsInserted;
    }

    /**
     * Same transaction and counting pattern as bulkInsertItems, writing to tag_table.
     */
    public final int bulkInsertTagItems(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int rowsInserted = 0;
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                long _id = db.insert("tag_table", null, value);
                if (_id != -1) {
                    rowsInserted++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return rowsInserted;
    }

    /**
     * Same transaction and counting pattern as bulkInsertItems, writing to word_table.
     */
    public final int bulkInsertWordItems(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int rowsInserted = 0;
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                long _id = db.insert("word_table", null, value);
                if (_id != -1) {
                    rowsInserted++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return rowsInserted;
    }

    /**
     * Same transaction and counting pattern as bulkInsertItems, writing to tag_entry_table.
     */
    public final int bulkInsertEntryTags(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int rowsInserted = 0;
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                long _id = db.insert("tag_entry_table", null, value);
                if (_id != -1) {
                    rowsInserted++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return rowsInserted;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Whole-table codes go to queryItems with the caller's selection unchanged. Row codes go
        // to queryItem, which adds the id test.
        int match = sUriMatcher.match(uri);
        Cursor retCursor;
        switch (match) {
            case PREFS_INDEX:
                retCursor = queryItems("prefs_index", projection, selection, selectionArgs, sortOrder);
                break;
            case PREFS_INDEX_WITH_ID:
                retCursor = queryItem(uri, "prefs_index", projection, selection, selectionArgs, sortOrder);
                break;
            case TAG_TABLE:
                retCursor = queryItems("tag_table", projection, selection, selectionArgs, sortOrder);
                break;
            case TAG_TABLE_WITH_ID:
                retCursor = queryItem(uri, "tag_table", projection, selection, selectionArgs, sortOrder);
                break;
            case WORD_TABLE:
                retCursor = queryItems("word_table", projection, selection, selectionArgs, sortOrder);
                break;
            case WORD_TABLE_WITH_ID:
                retCursor = queryItem(uri, "word_table", projection, selection, selectionArgs, sortOrder);
                break;
            case SAVED_QUERIES:
                retCursor = queryItems("saved_queries", projection, selection, selectionArgs, sortOrder);
                break;
            case SAVED_QUERIES_WITH_ID:
                retCursor = queryItem(uri, "saved_queries", projection, selection, selectionArgs, sortOrder);
                break;
            case TAG_ENTRY_TABLE:
                retCursor = queryItems("tag_entry_table", projection, selection, selectionArgs, sortOrder);
                break;
            case TAG_ENTRY_TABLE_WITH_ID:
                retCursor = queryItem(uri, "tag_entry_table", projection, selection, selectionArgs, sortOrder);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // Both query helpers return null when the read throws, so the null check lets the null
        // reach the caller without a NullPointerException here.
        if (null != retCursor) {
            // Ties the cursor to this URI, so a later notifyChange on it from a write reaches the
            // cursor's observers.
            retCursor.setNotificationUri(mContext.getContentResolver(), uri);
        }
        return retCursor;
    }

    public final Cursor queryItems(String table_name, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor queryCursor;
        try {
            SQLiteDatabase db = mOpenHelper.getReadableDatabase();
            // No grouping or having is applied. A null selection returns every row of the table.
            queryCursor = db.query(table_name, projection, selection, selectionArgs, null, null, sortOrder);
        } catch (Exception e) {
            SearchLog.e(TAG, "Exception queryItems e: " + e.getMessage());
            queryCursor = null;
        }
        return queryCursor;
    }

    /**
     * Reads rows matching the id at the end of the URI together with any caller selection. On any
     * failure, including an id that will not parse, it logs and returns null.
     */
    public final Cursor queryItem(Uri uri, String table_name, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor queryCursor = null;
        try {
            SQLiteDatabase db = mOpenHelper.getReadableDatabase();
            // For example, .../word_table/42 gives 42.
            long _id = ContentUris.parseId(uri);
            String whereClause = addKeyIdCheckToWhereStatement(selection, _id);
            queryCursor = db.query(table_name, projection, whereClause, selectionArgs, null, null, sortOrder);
        } catch (Exception e) {
            SearchLog.e(TAG, "Exception queryItem e: " + e.getMessage());
        }
        return queryCursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int rowsUpdated;
        // saved_queries URIs have no case here, so they reach the default and throw, unlike in
        // query and delete.
        switch (sUriMatcher.match(uri)) {
            case PREFS_INDEX:
                rowsUpdated = updateItems(uri, values, selection, selectionArgs);
                break;
            case PREFS_INDEX_WITH_ID:
                rowsUpdated = updateItem(uri, values, selection, selectionArgs);
                break;
            case TAG_TABLE:
                rowsUpdated = updateItems(uri, values, selection, selectionArgs);
                break;
            case TAG_TABLE_WITH_ID:
                rowsUpdated = updateItem(uri, values, selection, selectionArgs);
                break;
            case WORD_TABLE:
                rowsUpdated = updateItems(uri, values, selection, selectionArgs);
                break;
            case WORD_TABLE_WITH_ID:
                rowsUpdated = updateItem(uri, values, selection, selectionArgs);
                break;
            case TAG_ENTRY_TABLE:
                rowsUpdated = updateItems(uri, values, selection, selectionArgs);
                break;
            case TAG_ENTRY_TABLE_WITH_ID:
                rowsUpdated = updateItem(uri, values, selection, selectionArgs);
                break;
            default:
                throw new UnsupportedOperationException();
        }
        // The update helpers return -1 on failure, so this check also skips notifying after an
        // error.
        if (rowsUpdated > 0) {
            mContext.getContentResolver().notifyChange(uri, null);
        }
        return rowsUpdated;
    }

    /**
     * Here selection is a single column name, not a where clause, because addSelectionArgs
     * rewrites it first. For example, selection "wordvalue" with args {"a","b"} updates rows where
     * wordvalue = a OR wordvalue = b. A null selection or null args gives a null where clause,
     * which updates every row in the table.
     */
    public final int updateItems(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int updatedItems = -1;
        SQLiteDatabase db;
        selection = addSelectionArgs(selection, selectionArgs, " OR ");
        try {
            // Matches the URI again to choose the table; update calls this method only with the
            // four whole-table codes listed.
            switch (sUriMatcher.match(uri)) {
                case PREFS_INDEX:
                    db = mOpenHelper.getWritableDatabase();
                    updatedItems = db.update("prefs_index", values, selection, selectionArgs);
                    break;
                case TAG_TABLE:
                    db = mOpenHelper.getWritableDatabase();
                    updatedItems = db.update("tag_table", values, selection, selectionArgs);
                    break;
                case WORD_TABLE:
                    db = mOpenHelper.getWritableDatabase();
                    updatedItems = db.update("word_table", values, selection, selectionArgs);
                    break;
                case TAG_ENTRY_TABLE:
                    db = mOpenHelper.getWritableDatabase();
                    updatedItems = db.update("tag_entry_table", values, selection, selectionArgs);
                    break;
            }
        } catch (Exception e) {
            SearchLog.e(TAG, "Exception updateItems e: " + e.getMessage());
        }
        return updatedItems;
    }

    /**
     * Applies the same column-name rewrite as updateItems, then ANDs on the URI's row id. For
     * example, column "tagvalue", args {"x"} and URI tag_table/9 give "(tagvalue = ?) AND _id =
     * '9'". Returns -1 if anything throws.
     */
    public final int updateItem(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int updatedItems = -1;
        SQLiteDatabase db;
        selection = addSelectionArgs(selection, selectionArgs, " OR ");
        try {
            switch (sUriMatcher.match(uri)) {
                case PREFS_INDEX_WITH_ID:
                    db = mOpenHelper.getWritableDatabase();
                    long _id = ContentUris.parseId(uri);
                    String whereClause = addKeyIdCheckToWhereStatement(selection, _id);
                    updatedItems = db.update("prefs_index", values, whereClause, selectionArgs);
                    break;
                case TAG_TABLE_WITH_ID:
                    db = mOpenHelper.getWritableDatabase();
                    _id = ContentUris.parseId(uri);
                    whereClause = addKeyIdCheckToWhereStatement(selection, _id);
                    updatedItems = db.update("tag_table", values, whereClause, selectionArgs);
                    break;
                case WORD_TABLE_WITH_ID:
                    db = mOpenHelper.getWritableDatabase();
                    _id = ContentUris.parseId(uri);
                    whereClause = addKeyIdCheckToWhereStatement(selection, _id);
                    updatedItems = db.update("word_table", values, whereClause, selectionArgs);
                    break;
                case TAG_ENTRY_TABLE_WITH_ID:
                    db = mOpenHelper.getWritableDatabase();
                    _id = ContentUris.parseId(uri);
                    whereClause = addKeyIdCheckToWhereStatement(selection, _id);
                    updatedItems = db.update("tag_entry_table", values, whereClause, selectionArgs);
                    break;
            }
        } catch (Exception e) {
            SearchLog.e(TAG, "Exception updateItem e: " + e.getMessage());
        }
        return updatedItems;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Unlike update, delete passes selection through as a full where clause, with no
        // column-name rewrite.
        int rowsDeleted;
        switch (sUriMatcher.match(uri)) {
            case PREFS_INDEX:
                rowsDeleted = deleteItems("prefs_index", selection, selectionArgs);
                break;
            case PREFS_INDEX_WITH_ID:
                rowsDeleted = deleteItem(uri, "prefs_index", selection, selectionArgs);
                break;
            case TAG_TABLE:
                rowsDeleted = deleteItems("tag_table", selection, selectionArgs);
                break;
            case TAG_TABLE_WITH_ID:
                rowsDeleted = deleteItem(uri, "tag_table", selection, selectionArgs);
                break;
            case WORD_TABLE:
                rowsDeleted = deleteItems("word_table", selection, selectionArgs);
                break;
            case WORD_TABLE_WITH_ID:
                rowsDeleted = deleteItem(uri, "word_table", selection, selectionArgs);
                break;
            case SAVED_QUERIES:
                rowsDeleted = deleteItems("saved_queries", selection, selectionArgs);
                break;
            case SAVED_QUERIES_WITH_ID:
                rowsDeleted = deleteItem(uri, "saved_queries", selection, selectionArgs);
                break;
            case TAG_ENTRY_TABLE:
                rowsDeleted = deleteItems("tag_entry_table", selection, selectionArgs);
                break;
            case TAG_ENTRY_TABLE_WITH_ID:
                rowsDeleted = deleteItem(uri, "tag_entry_table", selection, selectionArgs);
                break;
            default:
                throw new UnsupportedOperationException();
        }
        // Notifies when any row went away, and also whenever selection is null. That covers
        // clearing a whole table even when it was already empty or the delete returned -1.
        if (null == selection || rowsDeleted > 0) {
            mContext.getContentResolver().notifyChange(uri, null);
        }
        return rowsDeleted;
    }

    /**
     * A null selection deletes every row of the table. Returns -1 if opening the database or
     * deleting throws.
     */
    public final int deleteItems(String table_name, String selection, String[] selectionArgs) {
        int deletedItems = -1;
        try {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            deletedItems = db.delete(table_name, selection, selectionArgs);
        } catch (Exception e) {
            SearchLog.e(TAG, "Exception deleteItems e: " + e.getMessage());
        }
        return deletedItems;
    }

    /**
     * Deletes only rows matching both the URI's id and any caller selection, via
     * addKeyIdCheckToWhereStatement. A failure, including an id that will not parse, is logged and
     * returns -1.
     */
    public final int deleteItem(Uri uri, String table_name, String selection, String[] selectionArgs) {
        int deletedItems = -1;
        long _id;
        String whereClause;
        try {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            _id = ContentUris.parseId(uri);
            whereClause = addKeyIdCheckToWhereStatement(selection, _id);
            deletedItems = db.delete(table_name, whereClause, selectionArgs);
        } catch (Exception e) {
            SearchLog.e(TAG, "Exception deleteItem e: " + e.getMessage());
        }
        return deletedItems;
    }

    // Turns a column name into "column = ? <separator> column = ? ..." with one placeholder per argument.
    public final String addSelectionArgs(String selection, String[] selectionArgs, final String separator) {
        StringBuffer toFormat = new StringBuffer();
        // Null selection or null args yields null, which updateItems and updateItem pass on as the
        // where clause.
        if (null == selection || null == selectionArgs) {
            return null;
        }
        // Writes length - 1 terms followed by the separator, then one final term without it. For
        // example, "tagname" with three args gives "tagname = ?  OR  tagname = ?  OR  tagname =
        // ?". An empty args array still yields one placeholder.
        for (int index = 0; index < selectionArgs.length - 1; index++) {
            toFormat.append(selection + " = ? " + separator + " ");
        }
        toFormat.append(selection + " = ?");
        // Logs the built clause and then each argument on its own line at debug level.
        SearchLog.i(TAG, "selection = " + toFormat + " selectionArgs = ");
        for (String arg : selectionArgs) {
            SearchLog.d(TAG, arg + " ");
        }
        return toFormat.toString();
    }

    /**
     * Wraps the caller's clause in parentheses so that an OR inside it stays bound by the id test.
     * For example, "a = ? OR b = ?" with id 5 gives "(a = ? OR b = ?) AND _id = '5'". An empty or
     * null clause gives just "_id = '5'".
     */
    public static String addKeyIdCheckToWhereStatement(final String whereClause, long _id) {
        StringBuilder toFormat = new StringBuilder("");
        if (!TextUtils.isEmpty(whereClause)) {
            toFormat.append("(").append(whereClause).append(") AND ");
        }
        // The id is written as a quoted literal rather than a placeholder, so the caller's
        // selectionArgs still line up with only the placeholders in their own clause.
        toFormat.append("_id = '").append(_id).append("'");
        return toFormat.toString();
    }

}
