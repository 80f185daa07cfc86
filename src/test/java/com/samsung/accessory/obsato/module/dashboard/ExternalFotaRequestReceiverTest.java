/*
 * Sends the external software update broadcast twice, first without and then with a caller extra.
 * After each send it reads ProcessFOTA's static foreground request counter to see whether the
 * update was started.
 */
package com.samsung.accessory.obsato.module.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.fotaagent.ProcessFOTA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A host's "update now" (wearable.SOFTWARE_UPDATE_<package> with a caller) starts the update; without a caller it does not. */
@RunWith(RobolectricTestRunner.class)
public class ExternalFotaRequestReceiverTest {
    @Test
    public void updateRequestWithACallerStartsTheUpdate() {
        Application app = RuntimeEnvironment.getApplication();
        String action = "wearable.SOFTWARE_UPDATE_" + app.getPackageName();
        // The counter is static and outlives a test, so it is reset before anything is counted.
        ProcessFOTA.foregroundRequests = 0;

        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
        // The receiver runs on the main looper, so the looper is idled before each check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ProcessFOTA.foregroundRequests);

        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra("caller", "com.samsung.android.app.watchmanager"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ProcessFOTA.foregroundRequests);
    }
}
