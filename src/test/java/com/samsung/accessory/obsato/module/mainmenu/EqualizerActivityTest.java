package com.samsung.accessory.obsato.module.mainmenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.pearlmgr.R;

import earbuds.Earbuds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Equalizer: a preset button stores the preset and sends it to the earbuds. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class EqualizerActivityTest {
    @Test
    public void bassBoostPresetGoesToTheEarbuds() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        EqualizerActivity activity = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
        activity.findViewById(R.id.btn_bass_boost).performClick();
        ConnectedEarbuds.idle();
        // The payload under message id -122 is the single byte 1. This is the same value that
        // equalizerType must hold below.
        assertArrayEquals(new byte[] {1}, earbuds.await((byte) -122, 2000));
        assertEquals(1, Application.coreService.eqSettings.equalizerType);
    }
}
