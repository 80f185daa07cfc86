/*
 * Moves the hearing-enhancements balance bar with a key press. It checks that the new position is
 * sent to the earbuds and stored in the device settings.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;

import earbuds.Earbuds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Hearing enhancements: moving the left/right balance bar sends the balance to the earbuds. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class HearingEnhancementsActivityTest {
    @Test
    public void balanceBarSendsTheBalance() throws Exception {
        // The balance tone the screen plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Earbuds earbuds = ConnectedEarbuds.connect();
        HearingEnhancementsActivity activity = Robolectric.buildActivity(HearingEnhancementsActivity.class).setup().get();
        int before = activity.balanceSeekBar.getProgress();
        // A right D-pad key raises a SeekBar's progress by its key increment, so the bar moves as
        // if the user dragged it.
        activity.balanceSeekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        ConnectedEarbuds.idle();
        int after = activity.balanceSeekBar.getProgress();
        // The payload under message id -113 is the new progress cast to one byte. Only its low 8
        // bits are sent, so this holds while progress fits a byte.
        assertArrayEquals(new byte[] {(byte) after}, earbuds.await((byte) -113, 2000));
        assertEquals(after, Application.coreService.deviceSettings.balance);
        // This confirms the key really moved the bar, so the equal checks above are not just
        // comparing the starting value.
        assertTrue(after > before);
    }
}
