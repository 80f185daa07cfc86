package com.samsung.accessory.obsato.module.earadaptation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import app.listeners2.OnSingleClickListener;

import com.samsung.accessory.obsato.Application;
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
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Ear adaptation: with both earbuds worn, start tells the earbuds and runs the tone test; when
 * both fit, the adapted sound can be chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class EarAdaptationActivityTest {
    @After
    public void unblockClicks() {
        // A tap blocks every single-click listener until a task on the main looper unblocks
        // them; that task dies with this test's looper, so the block would outlive the test.
        OnSingleClickListener.clickBlocked = false;
    }

    @Test
    public void startRunsTheToneTest() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        EarAdaptationActivity activity = startTheToneTest(earbuds);
        assertArrayEquals(new byte[] {1}, earbuds.await((byte) -99, 2000));
        assertEquals(1, activity.currentState);
    }

    @Test
    public void bothFittingLeadsToTheCompareWhereAdaptedSoundIsChosen() throws Exception {
        OnSingleClickListener.clickBlocked = false;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Earbuds earbuds = ConnectedEarbuds.connect();
        EarAdaptationActivity activity = Robolectric.buildActivity(EarAdaptationActivity.class).setup().get();
        activity.findViewById(R.id.text_button_1_line).performClick();
        ConnectedEarbuds.idle();
        // The earbuds' fit check (both fit), then their adaptive EQ status (no noise).
        earbuds.send((byte) -98, new byte[] {1, 1});
        earbuds.send((byte) -37, new byte[8]);
        for (int i = 0; i < 20 && activity.currentState != 3; i++) {
            ConnectedEarbuds.idle();
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_compare).getVisibility());
        earbuds.received.clear();
        activity.findViewById(R.id.button_customized).performClick();
        assertArrayEquals(new byte[] {1}, earbuds.await((byte) -38, 2000));
        assertEquals(1, Application.coreService.deviceStatus.earAdaptationMode);
        assertTrue(((RadioButton) activity.findViewById(R.id.radio_button_customized)).isChecked());
    }

    @Test
    public void stopDuringTheToneTestEndsTheAdaptationMode() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        EarAdaptationActivity activity = startTheToneTest(earbuds);
        earbuds.received.clear();
        OnSingleClickListener.clickBlocked = false;
        activity.findViewById(R.id.text_button_1_line).performClick();
        assertArrayEquals(new byte[] {4}, earbuds.await((byte) -38, 2000));
        assertEquals(0, activity.currentState);
    }

    /** Opens the screen and taps Start: the earbuds are told to enter the adaptation mode. */
    private static EarAdaptationActivity startTheToneTest(Earbuds earbuds) throws Exception {
        OnSingleClickListener.clickBlocked = false;
        // The test tone the screen plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        EarAdaptationActivity activity = Robolectric.buildActivity(EarAdaptationActivity.class).setup().get();
        activity.findViewById(R.id.text_button_1_line).performClick();
        assertArrayEquals(new byte[] {2}, earbuds.await((byte) -38, 2000));
        return activity;
    }
}
