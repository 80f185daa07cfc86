/*
 * Sends the download-expiry broadcast three times and reads the update status after each. With no
 * registered device the status stays 0. After setupWizardCompleted it becomes 241. Once the status
 * is set to 50 by hand, a further broadcast leaves it at 50, showing the expiry is applied only
 * once.
 */
package com.samsung.android.fotaagent.dlexpiration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.samsung.accessory.fotaprovider.FotaProviderEventHandler;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;

import expiration.ExpirationGuard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import util.AppUtils;

/** The download-expiry alarm marks the registered device's download as expired (update status 241), once. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class DlExpirationReceiverTest {
    @Test
    public void expiryAlarmSetsTheExpiredStatusOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The guard's flag is static and outlives a test, so it is reset to make the first
        // registered broadcast able to act.
        ExpirationGuard.executed.set(false);
        ConnectedEarbuds.connect();
        Intent expiry = new Intent("com.samsung.android.fotaprovider.action.DL_EXPIRATION_DATE").setPackage(app.getPackageName());

        app.sendBroadcast(expiry);
        // The receiver runs on the main looper, so the status is read only after the looper is
        // drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, AppUtils.getFumoStatus());

        FotaProviderEventHandler.setupWizardCompleted(app);
        app.sendBroadcast(expiry);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(241, AppUtils.getFumoStatus());

        // Setting a different status before the third broadcast makes a second expiry visible: it
        // would turn 50 back into 241.
        AppUtils.setFumoStatus(50);
        app.sendBroadcast(expiry);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, AppUtils.getFumoStatus());
    }
}
