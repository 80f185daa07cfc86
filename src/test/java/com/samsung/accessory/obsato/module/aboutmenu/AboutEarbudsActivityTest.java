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

import pearl.BudsLogManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** About earbuds: the connected earbuds' software version; the battery information row; the rename. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class AboutEarbudsActivityTest {
    @Before
    public void freshProcess() {
        BudsLogManager.instance = null;
    }

    @Test
    public void showsTheEarbudsVersionAndOpensBatteryInformation() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        ConnectedEarbuds.connect();
        AboutEarbudsActivity activity = Robolectric.buildActivity(AboutEarbudsActivity.class).setup().get();
        String version = Application.getCoreService().deviceStatus.earbudsVersion;
        assertEquals(activity.getString(R.string.earbuds_version) + " : " + (version == null ? "" : version),
                ((TextView) activity.findViewById(R.id.menu_sw_version)).getText().toString());
        activity.findViewById(R.id.menu_battery_information).performClick();
        assertEquals(BatteryInformationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void renameChangesTheNameAboutShowsAndThePhoneHolds() throws Exception {
        ConnectedEarbuds.connect();
        AboutEarbudsActivity activity = Robolectric.buildActivity(AboutEarbudsActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.editButton.getVisibility());
        String shown = EarbudsLink.NAME;
        for (String name : new String[] {"My Buds", "Gym buds"}) {
            activity.editButton.performClick();
            assertEquals(shown, activity.unusedEditText.getText().toString());
            activity.unusedEditText.setText(name);
            activity.secondaryButton.performClick();
            idle();
            assertEquals(name, activity.deviceNameText.getText().toString());
            assertEquals(name, EarbudsLink.device(activity).getAlias());
            shown = name;
        }
        activity.editButton.performClick();
        activity.unusedEditText.setText("");
        assertFalse(activity.secondaryButton.isEnabled());
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }
}
