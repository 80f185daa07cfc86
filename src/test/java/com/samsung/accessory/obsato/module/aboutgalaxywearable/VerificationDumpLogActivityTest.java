/*
 * Presses start on the dump log screen with the earbuds connected, then polls the link until the
 * button is enabled again. It checks that the earbuds received a log session open, that the info
 * text reports the session closed, and that start works again. The log manager is cleared after
 * the test so the next test does not reuse it.
 */
package com.samsung.accessory.obsato.module.aboutgalaxywearable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.pearlmgr.R;

import earbuds.Earbuds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Dump logs: start runs a log session on the earbuds; when it closes the screen says so and start works again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class VerificationDumpLogActivityTest {

    @After
    public void forgetLogManager() {
        pearl.BudsLogManager.instance = null;
    }

    @Test
    public void startRunsALogSessionAndEnablesStartAgain() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        VerificationDumpLogActivity activity = Robolectric.buildActivity(VerificationDumpLogActivity.class).setup().get();
        activity.startButton.performClick();
        // Start is disabled right after the press and stays so while the session runs.
        assertFalse(activity.startButton.isEnabled());

        // Runs at most 40 link rounds and stops early once start is enabled again; if it never is,
        // the assertion below fails.
        for (int i = 0; i < 40 && !activity.startButton.isEnabled(); i++) {
            EarbudsLink.idle();
        }
        assertTrue(earbuds.received.contains(Earbuds.LOG_SESSION_OPEN));
        // The screen shows this text once the session has closed.
        assertEquals("close session", ((TextView) activity.findViewById(R.id.layout_device_info_data)).getText().toString());
        assertTrue(activity.startButton.isEnabled());
    }
}
