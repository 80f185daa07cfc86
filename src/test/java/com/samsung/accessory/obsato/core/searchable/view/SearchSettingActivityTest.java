package com.samsung.accessory.obsato.core.searchable.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.listeners.AppHelper;
import res.IdRes;

/** The search screen's menu opens the search settings; tapping the row turns recent searches off. */
@RunWith(RobolectricTestRunner.class)
public class SearchSettingActivityTest {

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
    public void menuOpensSettingsAndTheRowTurnsRecentSearchesOff() {
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
        shadowOf(search).clickMenuItem(IdRes.search_settings);
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchSettingActivity.class.getName(), opened.getComponent().getClassName());

        SearchSettingActivity settings = Robolectric.buildActivity(SearchSettingActivity.class, opened).setup().get();
        assertTrue(settings.recentSearchSwitch.isChecked());
        settings.findViewById(IdRes.layout_recent_search_switch).performClick();
        assertFalse(AppHelper.getBooleanForCurrentDevice("preference_search.recent", true));
    }
}
