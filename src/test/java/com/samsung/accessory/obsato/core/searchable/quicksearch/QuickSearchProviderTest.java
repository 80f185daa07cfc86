package com.samsung.accessory.obsato.core.searchable.quicksearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.core.searchable.db.SearchContract;
import com.samsung.accessory.obsato.core.searchable.db.SearchProviderOperationHelper;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.obsato.module.settings.SettingsActivity;

/** The index of searchable items and the phone-wide search provider; a row the phone's search shows reopens the app there. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class QuickSearchProviderTest {
    static final Uri QUICK_SEARCH = Uri.parse("content://com.samsung.accessory.pearlmgr.quicksearch");

    /** The log manager outlives the test's Application; the next one's end unregisters its own. */
    @After
    public void forgetLogManager() {
        pearl.BudsLogManager.instance = null;
    }

    /** The search index's helpers are process-wide; a helper from an earlier test may still be closing its database. */
    @org.junit.Before
    public void freshSearchIndex() {
        com.samsung.accessory.obsato.core.searchable.db.SearchProviderOperationHelper.instance = null;
        com.samsung.accessory.obsato.core.searchable.db.SearchDatabaseHelper.sSingleton = null;
    }

    @Test
    public void indexAnswersThePhoneSearchAndAChosenRowOpensTheItem() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // The first reader (as the search screen's suggestions) creates the database, which queues its filling.
        SearchProviderOperationHelper.getInstance().getAllSearchSuggestionItems();
        ((ExecutorService) SearchProviderOperationHelper.getInstance().executor).submit(() -> { }).get();

        // The index built from search_db.xml, through its provider.
        Cursor index = app.getContentResolver().query(SearchContract.IndexEntry.CONTENT_URI, null, "title = ?", new String[]{"Equalizer"}, null);
        assertTrue(index.moveToFirst());

        // The phone's search: the in-app search intent, and no rows while the earbuds are not connected.
        Bundle reply = app.getContentResolver().call(QUICK_SEARCH, "getInAppSearchIntent", null, null);
        Intent inApp = reply.getParcelable("inAppSearchIntent");
        assertEquals(SearchResultActivity.class.getName(), inApp.getComponent().getClassName());
        Uri suggest = Uri.withAppendedPath(QUICK_SEARCH, "search_suggest_query");
        assertNull(app.getContentResolver().query(suggest, null, null, new String[]{"equalizer"}, null));

        ConnectedEarbuds.connect();
        Cursor rows = app.getContentResolver().query(suggest, null, null, new String[]{"equalizer"}, null);
        List<String> titles = new ArrayList<>();
        while (rows.moveToNext()) {
            titles.add(rows.getString(rows.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        }
        assertTrue(titles.toString(), titles.contains("Equalizer"));

        // The row the user picks comes back as a VIEW intent carrying the row's item.
        rows.moveToFirst();
        Intent view = new Intent(Intent.ACTION_VIEW).putExtra(SearchManager.EXTRA_DATA_KEY,
                rows.getString(rows.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA)));
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, view).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }
}
