package com.samsung.accessory.obsato.module.mainmenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.calibration.FitTestState;

import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.pearlmgr.R;

import earbuds.Earbuds;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Fit test: the start button asks the earbuds to check their seal; their result (both sealed)
 * shows the result on the screen, and the check is stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class FitTestActivityTest {
    Earbuds earbuds;
    FitTestActivity activity;

    void startCheck() throws Exception {
        earbuds = ConnectedEarbuds.connect();
        activity = Robolectric.buildActivity(FitTestActivity.class).setup().get();
        activity.findViewById(R.id.layout_fit_test_button).performClick();
        // The progress bar fills for 4 s, then the check starts in the earbuds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertArrayEquals(new byte[] {1}, earbuds.await((byte) -99, 2000));
        earbuds.received.clear();
    }

    @Test
    public void checkSendsTheStartAndShowsTheEarbudsResult() throws Exception {
        startCheck();
        earbuds.send((byte) -98, new byte[] {0, 0});
        for (int i = 0; i < 20 && activity.state != FitTestState.RESULT; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(FitTestState.RESULT, activity.state);
        assertArrayEquals(new byte[] {0}, earbuds.await((byte) -99, 2000));
    }

    /** A poor seal (too much noise) shows its dialog, on the app's theme, and the screen starts over. */
    @Test
    public void poorSealShowsItsDialog() throws Exception {
        startCheck();
        earbuds.send((byte) -98, new byte[] {2, 0});
        for (int i = 0; i < 20 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.there_is_too_much_noise), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(FitTestState.READY, activity.state);
        assertArrayEquals(new byte[] {0}, earbuds.await((byte) -99, 2000));
    }

    /** With no result from the earbuds, the check times out and the earbuds are told to stop. */
    @Test
    public void checkWithNoResultStopsTheEarbudsAtTheTimeout() throws Exception {
        startCheck();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertArrayEquals(new byte[] {0}, earbuds.await((byte) -99, 2000));
        assertEquals(FitTestState.READY, activity.state);
    }
}
