/*
 * Tests the touch and hold screen against earbuds served through the EarbudsLink shadow. Each test
 * pairs the earbuds with ConnectedEarbuds, builds the activity, and lays out a list so its rows
 * can be clicked. It then presses a dialog button and awaits the frame sent with a given opcode.
 * The noise controls test first feeds the earbuds a report and status, so the screen starts from
 * that state. It rebuilds the activity after a second status to check that the choice stays.
 */
package com.samsung.accessory.obsato.module.touchcontrols;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.pearlmgr.R;

import earbuds.Earbuds;

import pearl.BudsLogManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Touch and hold: the action picked for one earbud is sent to the earbuds with the other's; the
 * noise controls modes a long press switches between show what the earbuds report, are sent on the
 * dialog's OK and stay after the next status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class TouchAndHoldActivityTest {
    /**
     * Robolectric gives each test a new Application, so the static log manager left by an earlier
     * test is cleared first.
     */
    @Before
    public void freshProcess() {
        BudsLogManager.instance = null;
    }

    @Test
    public void mindfulnessOnTheLeftIsSentToTheEarbuds() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        ConnectedEarbuds.connect();
        TouchAndHoldActivity activity = Robolectric.buildActivity(TouchAndHoldActivity.class).setup().get();
        // The right earbud's option is read before anything changes. The expected frame carries it
        // unchanged as its second byte, after the left earbud's new choice.
        int right = activity.settings.touchpadOptionRight;
        RecyclerView left = activity.findViewById(R.id.touch_and_hold_left_list);
        left.measure(1080, 1920);
        left.layout(0, 0, 1080, 1920);
        // Clicking the left list's second row opens optionDialog. Its positive button then
        // confirms the choice.
        left.getChildAt(1).findViewById(R.id.item_list).performClick();
        activity.optionDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // await waits up to 2000 ms for the frame with this opcode and returns its bytes.
        assertArrayEquals(new byte[] {5, (byte) right}, EarbudsLink.earbuds.await((byte) -110, 2000));
    }

    @Test
    public void noiseControlsPairOfEachEarbudShowsTheReportIsSentOnOkAndStays() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        // the right earbud switches between noise canceling and off
        ConnectedEarbuds.report(earbuds, 21, 0x05);
        // The status is sent before the activity is built, so the screen reads the reported noise
        // controls modes when it opens.
        ConnectedEarbuds.status(earbuds);
        TouchAndHoldActivity activity = Robolectric.buildActivity(TouchAndHoldActivity.class).setup().get();
        openNoiseControls(activity, R.id.touch_and_hold_left_list);
        pickPair(activity, R.id.checkbox_anc_off);
        byte[] sent = earbuds.await((byte) 121, 2000);
        // Only the first three bytes are compared, which cover the left earbud's pair, as this is
        // the first change sent.
        assertArrayEquals(new byte[] {1, 0, 1}, java.util.Arrays.copyOf(sent, 3));
        // The received record is emptied so that the next await concerns the frame sent for the
        // right earbud.
        earbuds.received.clear();
        openNoiseControls(activity, R.id.touch_and_hold_right_list);
        // The right earbud's dialog must show the pair from the report fed in at the start.
        assertTrue(activity.ancOffButton.isChecked());
        pickPair(activity, R.id.checkbox_ambient_off);
        // All six bytes are compared here: the left pair sent earlier is kept, and the right pair
        // is now the one just picked.
        assertArrayEquals(new byte[] {1, 0, 1, 0, 1, 1}, earbuds.await((byte) 121, 2000));
        ConnectedEarbuds.status(earbuds);
        // A new activity built after a fresh status shows that the right earbud's new pair came
        // back from the earbuds, not from the old screen.
        activity = Robolectric.buildActivity(TouchAndHoldActivity.class).setup().get();
        openNoiseControls(activity, R.id.touch_and_hold_right_list);
        assertTrue(activity.ambientOffButton.isChecked());
        assertFalse(activity.ancOffButton.isChecked());
    }

    /** The pair's row in the noise controls dialog, then OK. */
    static void pickPair(TouchAndHoldActivity activity, int pair) throws InterruptedException {
        activity.optionDialog.findViewById(pair).performClick();
        activity.optionDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    /** Noise controls on one earbud's list: the dialog of the modes it switches between opens. */
    static void openNoiseControls(TouchAndHoldActivity activity, int list) {
        RecyclerView options = activity.findViewById(list);
        options.measure(1080, 1920);
        options.layout(0, 0, 1080, 1920);
        // Row 0 of an earbud's list is noise controls.
        options.getChildAt(0).findViewById(R.id.item_list).performClick();
    }

    /**
     * idle runs the main looper's queued messages, then sleeps 50 ms so work on other threads can
     * reach the earbuds.
     */
    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }
}
