/*
 * Connects the simulated earbuds, builds the reminder screen and taps its guide button, then
 * follows the intent that tap queued into the guide screen and reads the stretch text's first
 * line.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.pearlmgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Neck stretch guide: the reminder's guide button opens it, and it lists the stretches. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class NeckStretchGuideActivityTest {
    @Test
    public void reminderGuideButtonOpensTheStretches() throws Exception {
        ConnectedEarbuds.connect();
        NeckStretchReminderActivity reminder = Robolectric.buildActivity(NeckStretchReminderActivity.class).setup().get();
        reminder.findViewById(R.id.textview_neck_stretch_guide_button).performClick();
        // getNextStartedActivity takes the intent the click queued; Robolectric does not launch
        // the screen itself, so the guide is built from that same intent to see what it would
        // receive.
        Intent opened = shadowOf(reminder).getNextStartedActivity();
        assertEquals(NeckStretchGuideActivity.class.getName(), opened.getComponent().getClassName());
        NeckStretchGuideActivity guide = Robolectric.buildActivity(NeckStretchGuideActivity.class, opened).setup().get();
        String text = ((TextView) guide.findViewById(R.id.text_neck_stretch_text)).getText().toString();
        // The text must begin with a dash and a space before the first guide string, so a change
        // to the list's bullet format fails here as well.
        assertTrue(text.startsWith("- " + guide.getString(R.string.how_to_stretch_guide_text1)));
    }
}
