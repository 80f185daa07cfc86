package com.samsung.accessory.obsato.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.module.aboutgalaxywearable.VerificationDeviceInfoActivity;
import com.samsung.accessory.obsato.module.aboutgalaxywearable.VerificationDumpLogActivity;
import com.samsung.accessory.obsato.module.aboutgalaxywearable.VerificationMenuActivity;
import com.samsung.accessory.obsato.module.mainmenu.NeckStretchGuideActivity;
import com.samsung.accessory.obsato.module.mainmenu.NeckStretchReminderActivity;
import com.samsung.accessory.obsato.module.tipsmanual.TipsListActivity;

import app.listeners2.OnSingleClickListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import res.IdRes;

/**
 * Rows that open a screen, tapped as a phone lays them out: each row is on screen with its own
 * size (its title inside it), and a click on it opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = EarbudsLink.class)
public class LaidOutRowsTest {

    /** The log manager outlives the test's Application; the next one's end unregisters its own. */
    @After
    public void forgetLogManager() {
        pearl.BudsLogManager.instance = null;
    }

    @Test
    public void verificationRowsOpenDeviceInfoAndDumpLog() {
        VerificationMenuActivity menu = Robolectric.buildActivity(VerificationMenuActivity.class).setup().get();
        row(menu, IdRes.layout_debug).performClick();
        assertEquals(VerificationDeviceInfoActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        row(menu, IdRes.layout_dumplog).performClick();
        assertEquals(VerificationDumpLogActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tipsUserGuideRowOpensTheManual() {
        TipsListActivity tips = Robolectric.buildActivity(TipsListActivity.class).setup().get();
        row(tips, IdRes.layout_item_user_guide).performClick();
        Intent opened = shadowOf(tips).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString(), opened.getDataString().contains("manual"));
    }

    @Test
    public void neckReminderGuideRowOpensTheGuide() throws Exception {
        ConnectedEarbuds.connect();
        NeckStretchReminderActivity reminder = Robolectric.buildActivity(NeckStretchReminderActivity.class).setup().get();
        // The one-tap block is static; an earlier test's tap may still hold it in this JVM.
        OnSingleClickListener.clickBlocked = false;
        row(reminder, IdRes.textview_neck_stretch_guide_button).performClick();
        assertEquals(NeckStretchGuideActivity.class.getName(), shadowOf(reminder).getNextStartedActivity().getComponent().getClassName());
    }

    /** Lays the screen out at the phone's size. */
    public static void layOut(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RowTapTest.layOut(activity.getWindow().getDecorView());
    }

    /** The row as laid out: shown, with a size, and on the screen. */
    public static View row(Activity activity, int id) {
        layOut(activity);
        View row = activity.findViewById(id);
        RowTapTest.assertShown(row);
        return row;
    }
}
