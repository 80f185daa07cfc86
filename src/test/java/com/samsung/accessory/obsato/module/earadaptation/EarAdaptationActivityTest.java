package com.samsung.accessory.obsato.module.earadaptation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.pearlmgr.R;

import earbuds.Earbuds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Ear adaptation: with both earbuds worn, start tells the earbuds and runs the tone test. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class EarAdaptationActivityTest {
    @Test
    public void startRunsTheToneTest() throws Exception {
        // The test tone the screen plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Earbuds earbuds = ConnectedEarbuds.connect();
        EarAdaptationActivity activity = Robolectric.buildActivity(EarAdaptationActivity.class).setup().get();
        activity.findViewById(R.id.text_button_1_line).performClick();
        assertArrayEquals(new byte[] {2}, earbuds.await((byte) -38, 2000));
        assertEquals(1, activity.currentState);
    }
}
