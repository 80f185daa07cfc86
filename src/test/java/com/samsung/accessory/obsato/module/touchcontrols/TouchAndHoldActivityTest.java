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

/** Touch and hold: the action picked for one earbud is sent to the earbuds with the other's. */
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

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }
}
