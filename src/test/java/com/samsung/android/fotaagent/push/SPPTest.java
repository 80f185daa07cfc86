package com.samsung.android.fotaagent.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push registration for update notices: the push app's answer counts only with status 0 and a registration id. */
@RunWith(RobolectricTestRunner.class)
public class SPPTest {
    @Test
    public void registrationNeedsStatusZeroAndAnId() {
        Application app = RuntimeEnvironment.getApplication();
        List<SPPResult> results = new ArrayList<>();
        SPP spp = new SPP();
        spp.setSPPReceiver(results::add);

        spp.requestID(app);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.sec.spp.push", sent.get(sent.size() - 1).getPackage());

        spp.sendResult(new Intent().putExtra("com.sec.spp.Status", 0).putExtra("Error", 7));
        assertFalse(results.get(0).isSuccess());
        assertEquals(7, results.get(0).getError());
        assertEquals(1, spp.mRetryCount);

        spp.sendResult(new Intent().putExtra("com.sec.spp.Status", 0).putExtra("RegistrationID", "push-id"));
        assertTrue(results.get(1).isSuccess());
        assertEquals("push-id", results.get(1).getPushID());
    }
}
