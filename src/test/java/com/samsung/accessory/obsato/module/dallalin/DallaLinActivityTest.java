package com.samsung.accessory.obsato.module.dallalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.AudioManager;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.pearlmgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Auto-adjust sound: the start button begins the paged hearing test; a call stops it with a notice;
 * the screen re-created keeps its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class DallaLinActivityTest {
    @Test
    public void callStopsTheHearingTest() throws Exception {
        // The test tones the screen plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ConnectedEarbuds.connect();
        DallaLinActivity activity = Robolectric.buildActivity(DallaLinActivity.class).setup().get();
        activity.findViewById(R.id.layout_auto_adjust_test_button).performClick();
        ConnectedEarbuds.idle();
        // Past the start page: the tones play.
        assertTrue(activity.viewPager.getCurrentItem() > 0);
        AudioManager audioManager = activity.getSystemService(AudioManager.class);
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        activity.sendBroadcast(new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE"));
        ConnectedEarbuds.idle();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.cant_auto_adjust_sound_during_a_call), ShadowToast.getTextOfLatestToast());
        // The app's call check reads a context that outlives this test: the call ends.
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    @Test
    public void rotatingTheRetestPageKeepsIt() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ConnectedEarbuds.connect();
        // A test taken before: the screen opens on the retest page.
        Application.coreService.deviceStatus.dallaLinIndex = 1;
        ActivityController<DallaLinActivity> controller = Robolectric.buildActivity(DallaLinActivity.class).setup();
        controller.recreate();
        ConnectedEarbuds.idle();
        assertEquals(1, controller.get().viewPager.getCurrentItem());
    }
}
