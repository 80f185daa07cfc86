/*
 * Exercises the settings menu's rows against the earbuds link shadow: opening Labs, the
 * low-battery guard on reset, the dialog for a refused permission, fragment count after
 * recreation, and a full reset through to disconnect. Click handling shares the static
 * OnSingleClickListener.clickBlocked flag, so it is cleared before and after every test.
 * BudsLogManager.instance is also cleared before every test. Dialogs are posted, so each test
 * idles the main looper before it reads ShadowDialog.getLatestDialog().
 */
package com.samsung.accessory.obsato.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.base.PermissionCheckImpl;
import app.listeners2.OnSingleClickListener;
import earbuds.Earbuds;
import pearl.BudsLogManager;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.module.aboutmenu.LabsActivity;
import com.samsung.accessory.pearlmgr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The earbuds settings menu: its rows open their screens; reset is refused under 15 % battery. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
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
        // 14 is one below the 15 that the expected message is formatted with, which makes this the
        // highest battery level that must still be refused.
        Application.getCoreService().deviceStatus.batteryCombined = 14;
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.layout_item_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.battery_low_dialog_message, 15), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void permissionRefusedForGoodOffersSettingsInPlainText() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A denied BLUETOOTH_CONNECT result under the app's permission request code must open a
        // dialog with a plain-text hint.
        activity.onRequestPermissionsResult(PermissionCheckImpl.REQUEST_CODE, new String[] {Manifest.permission.BLUETOOTH_CONNECT},
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You can also check the required permissions.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aRecreatedScreenShowsOneMenu() {
        // After recreate the restored fragment must be the only one; adding a new menu on top of
        // it would make the count 2.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void resetSendsTheResetToTheEarbudsAndEndsWithTheirDisconnect() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.layout_item_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ConnectedEarbuds.idle();
        // Message 80 only has to arrive; its payload is not checked.
        assertNotNull(earbuds.await((byte) 80, 2000));
        assertTrue(activity.progressDialog.isShowing());
        // Reset, the earbuds drop the link: the app forgets them and closes its screens.
        earbuds.disconnect();
        // Handling the disconnect takes several rounds of idling, so the loop allows up to 50
        // rounds and stops as soon as the activity is finishing.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            ConnectedEarbuds.idle();
        }
        assertTrue(activity.isFinishing());
    }
}
