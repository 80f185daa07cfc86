/*
 * Builds and maintains the search index, an SQLite file in the app cache holding full-text (fts4)
 * tables for settings entries, words and tags, plus a plain saved_queries table. getInstance hands
 * out one shared helper. SQLiteOpenHelper calls onCreate on first open and onUpgrade when
 * DATABASE_VERSION rises, and both rebuild the schema and then have SearchProviderOperationHelper
 * parse the search XML into it. reconstruct only resets the schema and leaves the tables empty.
 */
package com.samsung.accessory.obsato.core.searchable.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;

import java.io.File;

public class SearchDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this value makes the next open run onUpgrade, which wipes and refills the index.
     */
    public static int DATABASE_VERSION = 1;
    public Context mContext;
    public static SearchDatabaseHelper sSingleton;

    public SearchDatabaseHelper(Context ctx) {
        // The file sits under the cache directory, so the system may delete it, and onCreate then
        // rebuilds it on the next open.
        super(ctx, ctx.getCacheDir() + File.separator + "hearable_search.db", null, DATABASE_VERSION);
        mContext = ctx;
        SearchLog.iw("Pearl_SearchDatabaseHelper", "SearchDatabaseHelper hearable_search.db " + DATABASE_VERSION);
    }

    /**
     * Only the first Context passed is kept, and later calls get the same helper whatever context
     * they pass.
     */
    public static synchronized SearchDatabaseHelper getInstance(Context ctx) {
        if (sSingleton == null) {
            sSingleton = new SearchDatabaseHelper(ctx);
        }
        return sSingleton;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        SearchLog.i("Pearl_SearchDatabaseHelper", "onCreate");
        bootstrapDB(db);
        SearchLog.i("Pearl_SearchDatabaseHelper", "bootstrapDB");
        startDBInsertIntentService(mContext);
        SearchLog.i("Pearl_SearchDatabaseHelper", "startDBInsertIntentService");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SearchLog.i("Pearl_SearchDatabaseHelper", "onUpgrade");
        if (db == null) {
            SearchLog.e("Pearl_SearchDatabaseHelper", "onUpgrade db is null");
            return;
        }
        dropTables(db);
        // Going through onCreate refills an upgraded database instead of leaving it empty.
        onCreate(db);
    }

    public void reconstruct(SQLiteDatabase db) {
        SearchLog.i("Pearl_SearchDatabaseHelper", "reconstruct");
        if (db == null) {
            SearchLog.w("Pearl_SearchDatabaseHelper", "reconstruct db is null");
            return;
        }

        // saved_queries is never dropped, and bootstrapDB creates it only if missing, so saved
        // queries outlive a reconstruct.
        dropTables(db);
        bootstrapDB(db);
    }

    public final void dropTables(SQLiteDatabase db) {
        SearchLog.i("Pearl_SearchDatabaseHelper", "dropTables");
        if (db == null) {
            SearchLog.e("Pearl_SearchDatabaseHelper", "dropTables db is null");
            return;
        }
        db.execSQL("DROP TABLE IF EXISTS prefs_index");
        db.execSQL("DROP TABLE IF EXISTS word_table");
        db.execSQL("DROP TABLE IF EXISTS tag_table");
        db.execSQL("DROP TABLE IF EXISTS tag_entry_table");
    }

    /**
     * The virtual tables are created without IF NOT EXISTS, so this must run on a fresh database
     * or right after dropTables, or execSQL throws.
     */
    public final void bootstrapDB(SQLiteDatabase db) {
        if (db != null) {
            SearchLog.d("Pearl_SearchDatabaseHelper", "CREATE_INDEX_TABLE");
            db.execSQL("CREATE VIRTUAL TABLE prefs_index USING fts4(title, subtext, path, fragment, depth, valid, menutype, menuid, state, icon, clickid, controlstate, ctrl)");

            SearchLog.d("Pearl_SearchDatabaseHelper", "CREATE_SAVED_QUERIES_TABLE");
            db.execSQL("CREATE TABLE IF NOT EXISTS saved_queries(query VARCHAR(64) NOT NULL, timestamp INTEGER)");

            SearchLog.d("Pearl_SearchDatabaseHelper", "CREATE_WORD_INDEX_TABLE");
            db.execSQL("CREATE VIRTUAL TABLE word_table USING fts4(wordvalue)");

            SearchLog.d("Pearl_SearchDatabaseHelper", "CREATE_TAG_INDEX_TABLE");
            db.execSQL("CREATE VIRTUAL TABLE tag_table USING fts4(tagvalue, title, subtext, path, fragment, depth, valid, menutype, menuid, state, icon, clickid, controlstate, ctrl)");

            SearchLog.d("Pearl_SearchDatabaseHelper", "CREATE_SAVED_TAG_TABLE");
            db.execSQL("CREATE VIRTUAL TABLE tag_entry_table USING fts4(tagname)");
        } else {
            SearchLog.e("Pearl_SearchDatabaseHelper", "bootstrapDB db is null");
        }
        SearchLog.i("Pearl_SearchDatabaseHelper", "Bootstrapped database");
    }

    public void startDBInsertIntentService(Context context) {
        // Fills the tables bootstrapDB just created; reconstruct skips this, so its tables stay
        // empty.
        SearchProviderOperationHelper.getInstance().parseSearchXmlAndInsertToDB();
    }
}
