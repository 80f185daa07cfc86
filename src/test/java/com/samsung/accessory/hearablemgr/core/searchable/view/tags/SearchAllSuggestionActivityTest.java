package com.samsung.accessory.hearablemgr.core.searchable.view.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.ExecutorService;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import com.samsung.accessory.obsato.core.searchable.db.SearchProviderOperationHelper;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivityTest;
import com.samsung.accessory.obsato.module.LaidOutRowsTest;

import com.samsung.accessory.pearlmgr.R;

/** The search screen's "all tags" footer opens every suggestion; the one picked is searched as a tag. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SearchAllSuggestionActivityTest {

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
    public void footerOpensAllSuggestionsAndAPickedOneIsSearchedAsATag() throws Exception {
        // The index the app ships holds five tags; the first open's entry list shows them and,
        // after them, its "all tags" footer.
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
        SearchProviderOperationHelper index = SearchProviderOperationHelper.getInstance();
        ((ExecutorService) index.executor).submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        LaidOutRowsTest.layOut(search);
        RecyclerView.ViewHolder footer = search.suggestionSearchesRecyclerView.findViewHolderForAdapterPosition(5);
        View footerRow = footer.itemView.findViewById(R.id.app_goto_layout);
        assertTrue(footerRow.isShown() && footerRow.getHeight() > 0);
        assertEquals(search.getString(R.string.search_all_tags), ((TextView) footerRow.findViewById(R.id.show_more_text)).getText().toString());
        footerRow.performClick();
        // The screen's permission request came first.
        ShadowActivity.IntentForResult opened;
        do {
            opened = shadowOf(search).getNextStartedActivityForResult();
        } while (opened.intent.getComponent() == null);
        assertEquals(SearchAllSuggestionActivity.class.getName(), opened.intent.getComponent().getClassName());

        SearchAllSuggestionActivity all = Robolectric.buildActivity(SearchAllSuggestionActivity.class, opened.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, all.suggestionRecyclerView.getChildCount());
        TextView first = all.suggestionRecyclerView.getChildAt(0).findViewById(R.id.suggestion_name);
        assertEquals("#" + search.getString(R.string.search_tag_call), first.getText().toString());

        all.suggestionRecyclerView.getChildAt(0).findViewById(R.id.suggestion_item_layout).performClick();
        assertTrue(all.isFinishing());
        assertEquals(102, shadowOf(all).getResultCode());
        shadowOf(search).receiveResult(opened.intent, 102, shadowOf(all).getResultIntent());
        assertEquals("#" + search.getString(R.string.search_tag_call), search.searchView.getQuery().toString());
        assertEquals(search.getString(R.string.search_tag_call), index.getAllSearchSuggestionItems().get(0).getSuggestionString());

        // The tag search answers from the tag table built from search_db.xml.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        shadowOf(search.presenter.handlerThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = SearchResultActivityTest.texts(search.parentRecyclerView);
        assertTrue(shown, shown.contains("[In ear detection]") && shown.contains("[Call controls]"));
    }
}
