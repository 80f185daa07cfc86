/*
 * Sends broadcasts straight to AomReceiver while simulated earbuds are connected and checks which
 * activity, if any, it starts. A request naming another package starts nothing; one naming this
 * app's package opens the voice wake-up settings.
 */
package com.samsung.accessory.hearablemgr.core.aom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.module.mainmenu.WelnetixVoiceWakeUpActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.listeners.AppHelper;

/** The always-on-mic request for this app opens the voice wake-up settings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class AomReceiverTest {

    @After
    public void forgetLogManager() {
        // Static singleton, cleared so that the next test's application does not inherit it.
        pearl.BudsLogManager.instance = null;
    }

    @Test
    public void requestForThisAppOpensTheWakeUpSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectedEarbuds.connect();
        // Marks setup as finished for the connected device; the receiver is tested in that state.
        AppHelper.putBooleanForCurrentDevice("preference_setup_wizard.done", true);

        app.sendBroadcast(new Intent().setClass(app, AomReceiver.class).putExtra("packageName", "com.other.app"));
        // Lets the queued broadcast and any work it posts run before the check for a started
        // activity.
        ConnectedEarbuds.idle();
        // getNextStartedActivity takes the entry off Robolectric's queue, so the later check sees
        // only what the second broadcast started.
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent().setClass(app, AomReceiver.class).putExtra("packageName", app.getPackageName()));
        ConnectedEarbuds.idle();
        assertEquals(WelnetixVoiceWakeUpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
