/*
 * Runs the About screen under Robolectric with simulated earbuds and a store whose pending updates
 * are named in the store.updates system property. Each test pairs earbuds, adjusts the host
 * package if the case needs it, then builds the activity and advances the main looper 500 ms so
 * that the update query can answer. The log manager singleton is cleared before every test. The
 * static binding state in UhmInformation and the property are cleared after every test.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.samsung.accessory.obsato.EarbudsLink;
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
import org.robolectric.annotation.Config;

import pearl.BudsLogManager;

import util.AppUtils;

/**
 * The host's plug-in info service says the store has an update waiting: the About screen offers it, from the
 * plug-in list or, where the host does the runtime update check, from that check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class UhmInformationTest {
    @Before
    public void freshProcess() {
        // Cleared before the test, so that the application built for it registers a fresh log
        // manager.
        BudsLogManager.instance = null;
    }

    /** The binding is static: the next test's process must not find this host. */
    @After
    public void hostGone() {
        UhmInformation.serviceMessenger = null;
        UhmInformation.serviceBound = false;
        UhmInformation.runtimeCheckDone = false;
        // Clearing the property keeps one test's pending update from reaching the next.
        System.clearProperty("store.updates");
    }

    @Test
    public void theHostsPluginListShowsAnUpdate() {
        // The pending update names this plug-in's own package, so it is expected to come through
        // the host's plug-in list.
        System.setProperty("store.updates", "com.samsung.accessory.pearlmgr");
        EarbudsLink.pair(RuntimeEnvironment.getApplication());
        assertUpdateOffered();
    }

    @Test
    public void theHostsRuntimeCheckShowsAnUpdateOfTheHost() throws Exception {
        // This time the pending update is for the host package itself, which the test expects to
        // be found through the host's runtime check.
        System.setProperty("store.updates", AppUtils.WATCH_MANAGER_PACKAGE);
        Application app = RuntimeEnvironment.getApplication();
        EarbudsLink.pair(app);
        // Reinstalls the host's package info with the runtime-check meta-data flag set, so the
        // About screen takes the runtime-check path.
        PackageInfo host = app.getPackageManager().getPackageInfo(AppUtils.WATCH_MANAGER_PACKAGE, 0);
        host.applicationInfo.metaData = new Bundle();
        host.applicationInfo.metaData.putBoolean("com.samsung.android.app.watchmanager.RUNTIME_UPDATE_CHECK", true);
        shadowOf(app.getPackageManager()).installPackage(host);
        assertUpdateOffered();
    }

    /** A host that declares no meta-data at all (no runtime check) still gets the plug-in list asked. */
    @Test
    public void aHostWithoutMetaDataShowsTheUpdateFromThePluginList() throws Exception {
        System.setProperty("store.updates", "com.samsung.accessory.pearlmgr");
        Application app = RuntimeEnvironment.getApplication();
        EarbudsLink.pair(app);
        PackageInfo host = app.getPackageManager().getPackageInfo(AppUtils.WATCH_MANAGER_PACKAGE, 0);
        // Null meta-data must lead to the plug-in list path, not to a failed lookup.
        host.applicationInfo.metaData = null;
        shadowOf(app.getPackageManager()).installPackage(host);
        assertUpdateOffered();
    }

    private static void assertUpdateOffered() {
        AboutGalaxyWearableActivity activity = Robolectric.buildActivity(AboutGalaxyWearableActivity.class).setup().get();
        // Gives the asynchronous update query 500 ms of simulated main-looper time before the
        // label and button are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(activity.getString(R.string.update_available), ((TextView) activity.findViewById(R.id.text_update_state)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_app_update).getVisibility());
    }
}
