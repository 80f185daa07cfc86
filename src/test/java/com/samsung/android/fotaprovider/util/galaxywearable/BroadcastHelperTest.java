/*
 * Checks that an implicit broadcast sent through the helper, once the provider is initialised with
 * the application, first goes as an explicit copy to each receiver the package manager resolves
 * and then goes out unchanged. One fake receiver is registered for the intent with the shadow
 * package manager, and the shadow application's record of sent broadcasts is read back.
 */
package com.samsung.android.fotaprovider.util.galaxywearable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.samsung.android.fotaprovider.FotaProviderInitializer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BroadcastHelperTest {
    /** The app targets API 34, so each receiver that can take the broadcast gets its own copy first. */
    @Test
    public void implicitBroadcastGoesExplicitToEachReceiverThenAsIs() {
        Application app = RuntimeEnvironment.getApplication();
        // Initialisation comes first so the helper has an application to send through and to ask
        // for receivers.
        FotaProviderInitializer.initialize(app);
        Intent intent = new Intent("com.samsung.android.fotaprovider.TEST_RESULT");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.host";
        info.activityInfo.name = "com.example.host.UpdateReceiver";
        // The resolve info is keyed on this intent; its package and class name become the
        // component of the explicit copy.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);

        BroadcastHelper.sendBroadcast(intent);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The list is in sending order: the copy addressed to the one resolved receiver, then the
        // original intent with no component.
        assertEquals(2, sent.size());
        assertEquals(new ComponentName("com.example.host", "com.example.host.UpdateReceiver"), sent.get(0).getComponent());
        assertNull(sent.get(1).getComponent());
    }
}
