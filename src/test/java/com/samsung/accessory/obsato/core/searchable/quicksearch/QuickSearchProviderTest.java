package com.samsung.accessory.obsato.core.searchable.quicksearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.samsung.accessory.obsato.core.searchable.db.SearchContract;
import com.samsung.accessory.obsato.core.searchable.db.SearchProviderOperationHelper;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;

/** The index of searchable items and the phone-wide search provider; a row the phone's search shows reopens the app there. */
@RunWith(RobolectricTestRunner.class)
public class QuickSearchProviderTest {
    static final Uri QUICK_SEARCH = Uri.parse("content://com.samsung.accessory.pearlmgr.quicksearch");

    /** The log manager outlives the test's Application; the next one's end unregisters its own. */
    @After
    public void forgetLogManager() {
        pearl.BudsLogManager.instance = null;
    }

    @Test
    public void indexAnswersThePhoneSearchAndAChosenRowOpensTheItem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The first reader (as the search screen's suggestions) creates the database, which queues its filling.
        SearchProviderOperationHelper.getInstance().getAllSearchSuggestionItems();
        ((ExecutorService) SearchProviderOperationHelper.getInstance().executor).submit(() -> { }).get();

        // The index built from search_db.xml, through its provider.
        Cursor cursor = app.getContentResolver().query(SearchContract.IndexEntry.CONTENT_URI, null, "title = ?", new String[]{"Noise controls"}, null);
        assertTrue(cursor.moveToFirst());
        JSONObject item = new JSONObject().put("fragment", cursor.getString(cursor.getColumnIndex("fragment")))
                .put("depth", cursor.getInt(cursor.getColumnIndex("depth"))).put("menutype", cursor.getInt(cursor.getColumnIndex("menutype")))
                .put("menuid", cursor.getInt(cursor.getColumnIndex("menuid"))).put("state", cursor.getInt(cursor.getColumnIndex("state")))
                .put("clickid", cursor.getString(cursor.getColumnIndex("clickid")));

        // The phone's search: the in-app search intent, and no rows while the earbuds are not connected.
        Bundle reply = app.getContentResolver().call(QUICK_SEARCH, "getInAppSearchIntent", null, null);
        Intent inApp = reply.getParcelable("inAppSearchIntent");
        assertEquals(SearchResultActivity.class.getName(), inApp.getComponent().getClassName());
        assertNull(app.getContentResolver().query(Uri.withAppendedPath(QUICK_SEARCH, "search_suggest_query"), null, null, new String[]{"noise"}, null));

        String firstItem = item.toString();
        Intent view = new Intent(Intent.ACTION_VIEW).putExtra(SearchManager.EXTRA_DATA_KEY, firstItem);
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, view).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
