package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.widget.TextView;

import com.samsung.accessory.obsato.module.aboutgalaxywearable.AboutGalaxyWearableActivity;
import com.samsung.accessory.pearlmgr.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pearl.BudsLogManager;

/** The host's plug-in info service says this plug-in has an update: the About screen offers it. */
@RunWith(RobolectricTestRunner.class)
public class UhmInformationTest {
    @Before
    public void freshProcess() {
        BudsLogManager.instance = null;
    }

    /** The binding is static: the next test's process must not find this host. */
    @After
    public void hostGone() {
        UhmInformation.serviceMessenger = null;
        UhmInformation.serviceBound = false;
    }

    @Test
    public void theHostsPluginListShowsAnUpdate() {
        Application app = RuntimeEnvironment.getApplication();
        Intent action = new Intent("com.samsung.uhm.action.PLUGIN_INFO_SERVICE");
        ResolveInfo resolved = new ResolveInfo();
        resolved.serviceInfo = new ServiceInfo();
        resolved.serviceInfo.packageName = "com.samsung.android.app.watchmanager";
        resolved.serviceInfo.name = "com.samsung.android.app.watchmanager.PluginInfoService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(action, resolved);
        // The host answers the plug-in list request (1001) with its list (2001).
        Messenger host = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message request) {
                if (request.what != 1001) {
                    return;
                }
                Message reply = Message.obtain(null, 2001);
                Bundle data = new Bundle();
                data.putString("result", "[{\"packageName\":\"com.samsung.accessory.pearlmgr\",\"pluginType\":\"earbud\",\"updateAvailable\":true}]");
                reply.setData(data);
                try {
                    request.replyTo.send(reply);
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        ComponentName component = new ComponentName(resolved.serviceInfo.packageName, resolved.serviceInfo.name);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(action).setComponent(component), component, host.getBinder());

        AboutGalaxyWearableActivity activity = Robolectric.buildActivity(AboutGalaxyWearableActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(activity.getString(R.string.update_available), ((TextView) activity.findViewById(R.id.text_update_state)).getText().toString());
    }
}
