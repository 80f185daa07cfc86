/*
 * Checks the about earbuds screen against a connected earbuds link: the software version, both
 * serial numbers, the case version that arrives after a message from the case, and the battery
 * information row. The tests wait by polling idle rounds until the core service's device status
 * holds the version they need. The rename test makes two renames in a row, so the edit box must be
 * prefilled with the current name rather than the first one. The idle helper runs the main looper,
 * then sleeps 50 ms for other threads.
 */
package com.samsung.accessory.obsato.module.aboutmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;

/**
 * About earbuds: the connected earbuds' software version, serial numbers and case version; the
 * battery information row; the rename.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class AboutEarbudsActivityTest {
    @Before
    public void freshProcess() {
        // Cleared so the screen does not reuse the log manager left behind by an earlier test.
        BudsLogManager.instance = null;
    }

    @Test
    public void showsTheEarbudsVersionAndOpensBatteryInformation() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        // At most 20 rounds, stopping as soon as the service holds the earbuds' version.
        for (int i = 0; i < 20 && Application.getCoreService().deviceStatus.earbudsVersion == null; i++) {
            ConnectedEarbuds.idle();
        }
        // Sends a status before the screen is built, so the screen is set up from it.
        ConnectedEarbuds.status(earbuds);
        AboutEarbudsActivity activity = Robolectric.buildActivity(AboutEarbudsActivity.class).setup().get();
        assertEquals(activity.getString(R.string.earbuds_version) + " : " + earbuds.version,
                ((TextView) activity.findViewById(R.id.menu_sw_version)).getText().toString());
        assertEquals(earbuds.serialLeft, activity.leftSerialNumberText.getText().toString());
        assertEquals(earbuds.serialRight, activity.rightSerialNumberText.getText().toString());
        // The right serial row is shown, not only filled in.
        assertEquals(View.VISIBLE, activity.layoutRightSerialNumber.getVisibility());
        // the case reports its software version and serial number
        earbuds.send((byte) -51, "CASE0AYA1R00CASE0001".getBytes());
        // Same bounded wait, this time for the case's software version.
        for (int i = 0; i < 20 && Application.getCoreService().deviceStatus.caseSwVersion == null; i++) {
            ConnectedEarbuds.idle();
        }
        // Only the leading "CASE0AYA1" of the 20-byte payload follows the label.
        assertEquals(activity.getString(R.string.case_version) + " : CASE0AYA1",
                ((TextView) activity.findViewById(R.id.case_sw_version)).getText().toString());
        activity.findViewById(R.id.menu_battery_information).performClick();
        assertEquals(BatteryInformationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void renameChangesTheNameAboutShowsAndThePhoneHolds() throws Exception {
        ConnectedEarbuds.connect();
        AboutEarbudsActivity activity = Robolectric.buildActivity(AboutEarbudsActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.editButton.getVisibility());
        String shown = EarbudsLink.NAME;
        // The second pass checks that the edit box opens holding the first new name.
        for (String name : new String[] {"My Buds", "Gym buds"}) {
            activity.editButton.performClick();
            assertEquals(shown, activity.unusedEditText.getText().toString());
            activity.unusedEditText.setText(name);
            activity.secondaryButton.performClick();
            // Lets the rename finish on the main looper before the name shown and the device alias
            // are read.
            idle();
            assertEquals(name, activity.deviceNameText.getText().toString());
            // The phone's Bluetooth device must hold the new name as its alias.
            assertEquals(name, EarbudsLink.device(activity).getAlias());
            shown = name;
        }
        activity.editButton.performClick();
        activity.unusedEditText.setText("");
        // An empty name leaves the confirm button disabled.
        assertFalse(activity.secondaryButton.isEnabled());
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }
}
