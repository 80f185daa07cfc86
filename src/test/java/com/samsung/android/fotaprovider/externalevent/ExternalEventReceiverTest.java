package com.samsung.android.fotaprovider.externalevent;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.samsung.android.fotaagent.ProcessFOTA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update provider's receiver: wearable.SOFTWARE_UPDATE_<package> with a caller starts the update in the foreground. */
@RunWith(RobolectricTestRunner.class)
public class ExternalEventReceiverTest {
    @Test
    public void updateRequestWithACallerStartsTheUpdate() {
        Application app = RuntimeEnvironment.getApplication();
        Intent request = new Intent("wearable.SOFTWARE_UPDATE_" + app.getPackageName());
        ProcessFOTA.foregroundRequests = 0;
        // the system hands the broadcast to the receiver the manifest names
        new ExternalEventReceiver().onReceive(app, new Intent(request));
        assertEquals(0, ProcessFOTA.foregroundRequests);

        new ExternalEventReceiver().onReceive(app, new Intent("wearable.SOFTWARE_UPDATE_other").putExtra("caller", "host"));
        assertEquals(0, ProcessFOTA.foregroundRequests);

        new ExternalEventReceiver().onReceive(app, new Intent(request).putExtra("caller", "com.samsung.android.app.watchmanager"));
        assertEquals(1, ProcessFOTA.foregroundRequests);
    }
}
