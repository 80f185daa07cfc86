/*
 * Calls FmmRequestReceiver.onReceive directly with no earbuds connected and checks the answer it
 * broadcasts to the find app.
 */
package com.samsung.accessory.hearablemgr.core.fmm.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The find app's request reaches the plug-in's receiver and is answered to the find app. */
@RunWith(RobolectricTestRunner.class)
public class FmmRequestReceiverTest {
    @Test
    public void requestBeforeTheEarbudsConnectedIsAnsweredWithFailure() {
        Application app = RuntimeEnvironment.getApplication();
        Intent request = new Intent().setClassName(app, FmmRequestReceiver.class.getName())
                .putExtra("operation", "RING").putExtra("uid", "R000SERIAL").putExtra("status", true);

        // Called directly rather than broadcast, so no permission or registration is involved;
        // idling the main looper then runs whatever the receiver posted.
        new FmmRequestReceiver().onReceive(app, request);
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The answer is taken to be the last broadcast sent.
        Intent reply = sent.get(sent.size() - 1);
        assertEquals("com.samsung.android.fmm", reply.getPackage());
        // The answer names the receiver class under plugin_receiver, and its JSON result reports
        // fail with result code 1 for the RING operation.
        assertEquals(FmmRequestReceiver.class.getName(), reply.getStringExtra("plugin_receiver"));
        String result = reply.getStringExtra("result");
        assertTrue(result, result.contains("\"operation\":\"RING\"") && result.contains("\"result\":\"fail\"") && result.contains("\"result_code\":1"));
    }
}
