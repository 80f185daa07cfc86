package com.samsung.accessory.obsato.module.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import app.listeners2.OnSingleClickListener;
import pearl.BudsLogManager;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.aboutmenu.LabsActivity;
import com.samsung.accessory.pearlmgr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The earbuds settings menu: its rows open their screens; reset is refused under 15 % battery. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Before
    public void freshProcess() {
        // Static state of the last test's process: a new process starts unblocked, its log manager
        // registered with its own Application.
        OnSingleClickListener.clickBlocked = false;
        BudsLogManager.instance = null;
    }

    @After
    public void unblockClicks() {
        // The unblocking task dies with this test's main looper.
        OnSingleClickListener.clickBlocked = false;
    }

    @Test
    public void labsRowOpensLabs() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.layout_item_labs).performClick();
        assertEquals(LabsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetIsRefusedUnder15Percent() {
        Application.getCoreService().deviceStatus.batteryCombined = 14;
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.layout_item_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.battery_low_dialog_message, 15), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
