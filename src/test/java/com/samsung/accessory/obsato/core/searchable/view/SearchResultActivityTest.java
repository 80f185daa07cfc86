/*
 * Starts SearchResultActivity with search intents and checks what its result list shows and where
 * a tapped row leads. awaitResults drains, in order, the index helper's executor, the main looper
 * past the debounce, the presenter's handler thread and the main looper again. texts flattens the
 * visible text of a view tree into bracketed pieces, so assertions can look for titles and group
 * headers. LaidOutRowsTest.row lays the screen out before a row is clicked.
 */
package com.samsung.accessory.obsato.core.searchable.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.ExecutorService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.samsung.accessory.hearablemgr.core.searchable.util.SearchUtil;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.core.searchable.db.SearchProviderOperationHelper;
import com.samsung.accessory.obsato.module.LaidOutRowsTest;
import com.samsung.accessory.obsato.module.settings.SettingsActivity;

import res.IdRes;

/** The search screen: a typed query lists the matching home items, settings and tips; a row opens its screen and presses its row there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = EarbudsLink.class)
public class SearchResultActivityTest {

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
    public void searchIntentListsMatchesAndARowOpensItsScreen() throws Exception {
        // Connected earbuds: the settings rows are enabled only then.
        ConnectedEarbuds.connect();
        // The activity reads the query extra at creation and puts it in the search view, as the
        // next assertion checks.
        Intent intent = new Intent("com.samsung.android.intent.action.SEARCH").putExtra(SearchManager.QUERY, "equalizer");
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        assertEquals("equalizer", activity.searchView.getQuery().toString());
        awaitResults(activity);

        // Passing the flattened text as the failure message shows everything that was listed when
        // Equalizer is missing.
        String shown = texts(activity.parentRecyclerView);
        assertTrue(shown, shown.contains("Equalizer"));
        // While a query is present, the recent-searches block is hidden rather than shown above
        // the results.
        assertEquals(View.GONE, activity.recentSearchesLayout.getVisibility());
        assertTrue(!activity.recentSearchesRecyclerView.isShown());

        // findViewById returns the first clickable_layout in the tree, so this taps the top
        // result, which must lead to SettingsActivity.
        LaidOutRowsTest.row(activity, IdRes.clickable_layout).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        // The started intent must carry the search marker that SearchUtil recognizes; the settings
        // screen built below uses this same intent.
        assertTrue(SearchUtil.isIntentDataForSearch(next));

        // The settings screen presses the equalizer row a second after it opens, for a quarter second.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        View row = LaidOutRowsTest.row(settings, IdRes.layout_item_equalizer);
        // 1150 ms falls between the one-second delay and its end at 1250 ms, so the row is checked
        // while it is still held pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1150));
        assertTrue(row.isPressed());
    }

    @Test
    public void aTipsResultIsListedUnderTheTipsGroupAndOpensTheTipsList() throws Exception {
        // The earbuds are not connected in this test, yet the tips result is still expected.
        Intent intent = new Intent("com.samsung.android.intent.action.SEARCH").putExtra(SearchManager.QUERY, "pairing");
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        awaitResults(activity);

        String shown = texts(activity.parentRecyclerView);
        // texts brackets each TextView, so the tips title directly followed by a view reading 1
        // means the header reports one tips hit for pairing.
        assertTrue(shown, shown.contains("[" + activity.getString(com.samsung.accessory.pearlmgr.R.string.tips_title) + "][1]"));
        assertTrue(shown, shown.contains(activity.getString(com.samsung.accessory.pearlmgr.R.string.tips_pairing_title)));

        // The tips row must be the first clickable_layout, so no other result may come before it
        // for this query.
        LaidOutRowsTest.row(activity, IdRes.clickable_layout).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.samsung.accessory.obsato.module.tipsmanual.TipsListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTypedQueryStaysWhenTheScreenResumes() throws Exception {
        Intent intent = new Intent("com.samsung.android.intent.action.SEARCH").putExtra(SearchManager.QUERY, "equalizer");
        // The controller is kept so the same activity instance can be paused and resumed.
        org.robolectric.android.controller.ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        SearchResultActivity activity = controller.get();
        // Passing false sets the text without submitting it.
        activity.searchView.setQuery("pairing", false);
        // The resume must not put the intent's equalizer query back over the text that was typed.
        controller.pause().resume();
        assertEquals("pairing", activity.searchView.getQuery().toString());
    }

    /** Waits for the index to be filled, then lets the debounced search run and post its cards. */
    static void awaitResults(SearchResultActivity activity) throws Exception {
        ((ExecutorService) SearchProviderOperationHelper.getInstance().executor).submit(() -> { }).get();
        // Advancing the main clock 600 ms lets a delayed search post fire, so the debounce must be
        // shorter than this for results to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The presenter runs the search on its own thread, which the main-looper idle does not
        // drain.
        shadowOf(activity.presenter.handlerThread.getLooper()).idle();
        // The results are posted back to the main thread, so it is idled once more to bind the
        // cards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first walk in which a parent's own text comes before its children's. Only VISIBLE
     * TextViews add text, but the children of a hidden group are still visited.
     */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) out.append('[').append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }
}
