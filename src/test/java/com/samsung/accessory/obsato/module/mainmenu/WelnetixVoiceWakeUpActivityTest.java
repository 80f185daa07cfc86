package com.samsung.accessory.obsato.module.mainmenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;

import earbuds.Earbuds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Voice wake-up: with the voice assistant set up, the screen shows what the earbuds report and its switch turns it
 * off; without the wake-up engine installed, turning it on opens the voice assistant's home to set it up and leaves
 * the switch off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class WelnetixVoiceWakeUpActivityTest {
    @Test
    public void switchOnWithoutTheEngineOpensTheAssistant() throws Exception {
        ConnectedEarbuds.connect();
        WelnetixVoiceWakeUpActivity activity = Robolectric.buildActivity(WelnetixVoiceWakeUpActivity.class).setup().get();
        activity.switchBar.performClick();
        ConnectedEarbuds.idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("bixbyvoice://com.samsung.android.welnetix.agent/GoToFeature?featureName=AssistantHome", opened.getDataString());
        assertFalse(activity.switchBar.isChecked());
    }

    @Test
    public void reportedWakeUpShowsOnAndTheSwitchTurnsItOff() throws Exception {
        EarbudsLink.installAssistant(RuntimeEnvironment.getApplication());
        Earbuds earbuds = ConnectedEarbuds.connect();
        // voice wake-up on
        ConnectedEarbuds.report(earbuds, 32, 1);
        WelnetixVoiceWakeUpActivity activity = Robolectric.buildActivity(WelnetixVoiceWakeUpActivity.class).setup().get();
        assertTrue(activity.switchBar.isChecked());
        earbuds.received.clear();
        activity.switchBar.performClick();
        assertArrayEquals(new byte[] {0}, earbuds.await((byte) -105, 2000));
        assertFalse(Robolectric.buildActivity(WelnetixVoiceWakeUpActivity.class).setup().get().switchBar.isChecked());
    }
}
