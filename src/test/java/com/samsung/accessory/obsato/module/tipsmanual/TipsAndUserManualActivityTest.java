package com.samsung.accessory.obsato.module.tipsmanual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.samsung.accessory.pearlmgr.R;

import java.time.Duration;

import pearl.BudsLogManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The tips pager opens on the page of the tip asked for, and its animations describe the gestures. */
@RunWith(RobolectricTestRunner.class)
public class TipsAndUserManualActivityTest {
    java.util.concurrent.Executor lottieExecutor;

    @Before
    public void freshProcess() {
        BudsLogManager.instance = null;
        // The touchpad page plays its gesture animations one after another without end; frames run
        // only as the clock advances, so the test idles for a bounded time.
        ShadowChoreographer.setPaused(true);
        // Lottie loads animations on its own threads and posts each result to the main looper: a load
        // still running when the test ends would land in the next test. Load them on this thread.
        lottieExecutor = com.airbnb.lottie.LottieTask.EXECUTOR;
        com.airbnb.lottie.LottieTask.EXECUTOR = Runnable::run;
    }

    /** The test's loads ran on its thread and are done: later tests get Lottie's own threads back. */
    @After
    public void restoreLottie() {
        com.airbnb.lottie.LottieTask.EXECUTOR = lottieExecutor;
    }

    @Test
    public void touchpadTipOpensOnItsPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TipsAndUserManualActivity.class).putExtra("idpage", 2);
        TipsAndUserManualActivity activity = Robolectric.buildActivity(TipsAndUserManualActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, activity.viewPager.getCurrentItem());
        TipsUseTouchpadFragment page = (TipsUseTouchpadFragment) activity.pagerAdapter.fragments.get(2);
        assertTrue(page.mContentsTextView.getText().toString().endsWith(activity.getString(R.string.tips_turn_on_touch_controls_in_settings)));
    }
}
