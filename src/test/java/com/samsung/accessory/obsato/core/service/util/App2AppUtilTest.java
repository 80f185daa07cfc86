/*
 * Registers a fake receiver app for the earbuds' PUI event action and stores that app's package as
 * the left touchpad's other-option target. The test then simulates a touch-and-hold and waits for
 * the broadcast. The sent event must be addressed to that package and carry the menu name and
 * description from the receiver's meta-data.
 */
package com.samsung.accessory.obsato.core.service.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import app.listeners.AppHelper;
import com.samsung.accessory.obsato.EarbudsLink;

import earbuds.Earbuds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pearl.BudsLogManager;

/** Touch and hold on an earbud set to open another app sends that app the earbuds' event. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class App2AppUtilTest {
    /**
     * This package is used both for the resolve entry and for the stored preference, so the two
     * must name the same app.
     */
    static final String NOTES = "com.example.notes";

    @Test
    public void touchAndHoldSendsTheEventToTheChosenApp() throws Exception {
        // Cleared so that a log manager from an earlier test in this JVM is not reused.
        BudsLogManager.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = new ActivityInfo();
        receiver.activityInfo.packageName = NOTES;
        receiver.activityInfo.name = NOTES + ".PuiReceiver";
        // The event's menu_name and description extras are expected to come from this meta-data,
        // as the final assertions check.
        receiver.activityInfo.metaData = new Bundle();
        receiver.activityInfo.metaData.putString("menu_name", "Quick note");
        receiver.activityInfo.metaData.putString("description", "Starts a voice note");
        // Without this entry Robolectric's package manager resolves no receiver for the event
        // action.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.samsung.accessory.earbuds.action.SEND_PUI_EVENT"), receiver);
        Earbuds earbuds = EarbudsLink.connect(app);
        // Stored after connecting, under the current device, as the left earbud's other-option
        // package.
        AppHelper.putStringForCurrentDevice("preference_touchpad_other_option_left.package_name", NOTES);

        // The argument must select the earbud whose preference was set above.
        earbuds.touchAndHold(true);
        Intent event = null;
        // Each of up to 40 rounds rescans every recorded broadcast and keeps the last matching
        // one. event stays null only if none was sent, in which case the assertions below fail.
        for (int i = 0; i < 40 && event == null; i++) {
            EarbudsLink.idle();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                event = "com.samsung.accessory.earbuds.action.SEND_PUI_EVENT".equals(sent.getAction()) ? sent : event;
            }
        }
        assertEquals(NOTES, event.getPackage());
        assertEquals("Quick note", event.getStringExtra("menu_name"));
        assertEquals("Starts a voice note", event.getStringExtra("description"));
    }
}
