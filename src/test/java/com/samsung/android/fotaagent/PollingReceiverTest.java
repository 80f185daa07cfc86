/*
 * Sends the update provider's polling broadcast twice to the app, around a registration, and
 * inspects the JobScheduler's pending jobs after each. Before setupWizardCompleted registers the
 * connected earbuds, the broadcast must schedule nothing. Afterwards it must schedule a job whose
 * service is FotaUpdateJobIntentService. Each broadcast is followed by draining the main looper,
 * so the receiver has run before jobs are counted.
 */
package com.samsung.android.fotaagent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;

import com.samsung.accessory.fotaprovider.FotaProviderEventHandler;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The polling alarm starts the update service's polling request once the device is registered with the update server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class PollingReceiverTest {
    @Test
    public void pollingAlarmStartsTheUpdateServiceOnlyWhenRegistered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        ConnectedEarbuds.connect();

        // setPackage makes the broadcast reach only this app's receivers.
        app.sendBroadcast(new Intent("sec.fotaprovider.action.POLLING_TIME").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, jobs.getAllPendingJobs().size());

        // The update agent registers the connected earbuds when the setup wizard completes.
        FotaProviderEventHandler.setupWizardCompleted(app);
        app.sendBroadcast(new Intent("sec.fotaprovider.action.POLLING_TIME").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // get(0) takes the first pending job. Its service component names the class that will run
        // the polling request.
        assertEquals(FotaUpdateJobIntentService.class.getName(), jobs.getAllPendingJobs().get(0).getService().getClassName());
    }
}
