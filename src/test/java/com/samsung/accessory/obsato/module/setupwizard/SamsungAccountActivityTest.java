/*
 * Follows the first-run path from LaunchActivity to the account prompt and then to the terms
 * screen. The intent that the launch screen started is reused to build the account activity, so
 * the prompt receives whatever extras the launch screen put in it.
 */
package com.samsung.accessory.obsato.module.setupwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.samsung.accessory.hearablemgr.module.LaunchActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.pearlmgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** First run: the launch screen opens the account prompt, whose skip goes on to the terms. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class SamsungAccountActivityTest {
    @Test
    public void skipGoesOnToTheTerms() {
        Application app = RuntimeEnvironment.getApplication();
        // With paired earbuds, the launch screen's next started activity must be the account
        // prompt.
        EarbudsLink.pair(app);
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent opened = shadowOf(launch).getNextStartedActivity();
        assertEquals(new ComponentName(app, SamsungAccountActivity.class), opened.getComponent());

        SamsungAccountActivity account = Robolectric.buildActivity(SamsungAccountActivity.class, opened).setup().get();
        account.findViewById(R.id.sa_suw_skip_button).performClick();
        assertEquals(new ComponentName(app, TermsAndConditionsActivity.class),
                shadowOf(account).getNextStartedActivity().getComponent());
        // Skip both starts the terms screen and finishes the prompt, so Back cannot return to it.
        assertTrue(account.isFinishing());
    }
}
