package com.samsung.accessory.obsato.module.touchcontrols;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.pearlmgr.R;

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
 * noise controls modes a long press switches between are sent on the dialog's OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class TouchAndHoldActivityTest {
    @Before
    public void freshProcess() {
        BudsLogManager.instance = null;
    }

    @Test
    public void mindfulnessOnTheLeftIsSentToTheEarbuds() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        ConnectedEarbuds.connect();
        TouchAndHoldActivity activity = Robolectric.buildActivity(TouchAndHoldActivity.class).setup().get();
        int right = activity.settings.touchpadOptionRight;
        RecyclerView left = activity.findViewById(R.id.touch_and_hold_left_list);
        left.measure(1080, 1920);
        left.layout(0, 0, 1080, 1920);
        left.getChildAt(1).findViewById(R.id.item_list).performClick();
        activity.optionDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertArrayEquals(new byte[] {5, (byte) right}, EarbudsLink.earbuds.await((byte) -110, 2000));
    }

    @Test
    public void noiseControlsPairOfEachEarbudIsSentOnOk() throws Exception {
        ConnectedEarbuds.connect();
        TouchAndHoldActivity activity = Robolectric.buildActivity(TouchAndHoldActivity.class).setup().get();
        pickNoiseControls(activity, R.id.touch_and_hold_left_list, R.id.checkbox_anc_off);
        byte[] sent = EarbudsLink.earbuds.await((byte) 121, 2000);
        assertArrayEquals(new byte[] {1, 0, 1}, java.util.Arrays.copyOf(sent, 3));
        EarbudsLink.earbuds.received.clear();
        pickNoiseControls(activity, R.id.touch_and_hold_right_list, R.id.checkbox_ambient_off);
        assertArrayEquals(new byte[] {1, 0, 1, 0, 1, 1}, EarbudsLink.earbuds.await((byte) 121, 2000));
    }

    /** Noise controls on one earbud's list, the pair's row in the dialog, then OK. */
    static void pickNoiseControls(TouchAndHoldActivity activity, int list, int pair) throws InterruptedException {
        RecyclerView options = activity.findViewById(list);
        options.measure(1080, 1920);
        options.layout(0, 0, 1080, 1920);
        options.getChildAt(0).findViewById(R.id.item_list).performClick();
        activity.optionDialog.findViewById(pair).performClick();
        activity.optionDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }
}
