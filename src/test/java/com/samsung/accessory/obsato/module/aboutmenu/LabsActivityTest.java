/*
 * Opens the labs screen and clicks its gaming mode row, which must start the gaming mode screen.
 * The shared click-blocking flag is cleared before and after the test, so an earlier click cannot
 * swallow the row's click and this one cannot leave the flag set.
 */
package com.samsung.accessory.obsato.module.aboutmenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.listeners2.OnSingleClickListener;

import com.samsung.accessory.obsato.module.mainmenu.GamingModeActivity;
import com.samsung.accessory.pearlmgr.R;

import pearl.BudsLogManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Labs: the gaming mode row opens gaming mode. */
@RunWith(RobolectricTestRunner.class)
public class LabsActivityTest {
    @Before
    public void freshProcess() {
        // A click accepted in an earlier test can leave the flag set, and the row's click would
        // then be ignored.
        OnSingleClickListener.clickBlocked = false;
        // Cleared so the screen does not reuse the log manager left behind by an earlier test.
        BudsLogManager.instance = null;
    }

    @After
    public void unblockClicks() {
        // The unblocking task dies with this test's main looper.
        OnSingleClickListener.clickBlocked = false;
    }

    @Test
    public void gamingModeRowOpensGamingMode() {
        LabsActivity activity = Robolectric.buildActivity(LabsActivity.class).setup().get();
        activity.findViewById(R.id.layout_game_mode_switch).performClick();
        // Only the class started is checked, not any extras in the intent.
        assertEquals(GamingModeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
