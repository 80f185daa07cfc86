/*
 * Tests the cover-screen widget providers with the earbuds link shadowed. An option-1 tap shows a
 * message layout that the dismiss action hides. The 2x2 and 4x2 variants show the battery the
 * earbuds report, and an option-2 tap on them changes a setting on the earbuds. The
 * open-after-unlock action starts LaunchActivity once the watch-manager package is installed. Each
 * test sends intents straight to a provider's onReceive and idles before reading the views back
 * from the shadow widget manager.
 */
package com.samsung.accessory.obsato.core.appwidget.coverwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.module.LaunchActivity;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.core.appwidget.WidgetBudsControllerProviderTest;
import com.samsung.accessory.pearlmgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import earbuds.Earbuds;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class CoverWidgetMasterProviderTest {
    @Test
    public void noiseControlTapShowsItsMessageUntilDismissed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetBudsControllerProviderTest.connect();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, CoverWidgetMasterProvider.class);
        shadowOf(manager).addBoundWidget(31, info);
        CoverWidgetMasterProvider provider = new CoverWidgetMasterProvider();

        // The component names the bound provider, as the tap's PendingIntent would.
        provider.onReceive(app, new Intent("com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1").setComponent(info.provider));
        WidgetBudsControllerProviderTest.idle();
        View widget = shadowOf(manager).getViewFor(31);
        // Requires both a visible message layout and non-empty text inside it.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.layout_open_phone_for_details).getVisibility());
        assertTrue(((TextView) widget.findViewById(R.id.open_phone_for_details)).getText().length() > 0);

        // The dismiss pushes new views, so the widget is fetched again rather than reusing the
        // earlier view.
        provider.onReceive(app, new Intent("com.samsung.accessory.appwidget.WIDGET_ACTION_DISMISS_TOAST").setComponent(info.provider));
        WidgetBudsControllerProviderTest.idle();
        assertEquals(View.GONE, shadowOf(manager).getViewFor(31).findViewById(R.id.layout_open_phone_for_details).getVisibility());
    }

    /**
     * The 2x2 and 4x2 cover widgets show the battery the earbuds report, and a tap on their
     * touch-controls button changes the setting on the earbuds.
     */
    @Test
    public void twoByTwoAndFourByTwoShowTheBatteryAndTheirButtonsSetTheEarbuds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Earbuds earbuds = ConnectedEarbuds.connect();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Both variants are CoverWidgetMasterProvider subclasses and are bound as ids 70 and 71.
        CoverWidgetMasterProvider[] providers = {new CoverWidgetMasterProviderB52X2(), new CoverWidgetMasterProviderB54X2()};
        for (int i = 0; i < providers.length; i++) {
            AppWidgetProviderInfo info = new AppWidgetProviderInfo();
            info.provider = new ComponentName(app, providers[i].getClass());
            shadowOf(manager).addBoundWidget(70 + i, info);
        }
        // The widgets must show the third value, 25, as "R 25%".
        earbuds.setBattery(45, 35, 25);
        // First lets the earbuds side deliver the report, then runs what the app posted to the
        // main thread.
        ConnectedEarbuds.idle();
        WidgetBudsControllerProviderTest.idle();

        for (int i = 0; i < providers.length; i++) {
            View widget = shadowOf(manager).getViewFor(70 + i);
            String texts = WidgetBudsControllerProviderTest.texts(widget);
            assertTrue(texts, texts.contains("R 25%"));
            // The expected value is read before the tap because each tap toggles it: on gives 0,
            // off gives 1. The second widget sees the state the first one left, so the expectation
            // flips between loops.
            boolean touchControls = com.samsung.accessory.obsato.Application.getCoreService().getEarBudsInfo().touchControls;
            // Empties the earbuds' record of received messages before this tap.
            earbuds.received.clear();
            // The touch-controls button (delivered to this provider, as its PendingIntent is).
            providers[i].onReceive(app, new Intent("com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2")
                    .setComponent(new ComponentName(app, providers[i].getClass())));
            WidgetBudsControllerProviderTest.idle();
            // The first byte under type -112 must be the toggled value.
            assertEquals(touchControls ? 0 : 1, earbuds.await((byte) -112, 5000)[0]);
        }
    }

    @Test
    public void openAfterUnlockLaunchesTheAppOnceUnlocked() throws Exception {
        // No connect here, so the launch does not depend on the earbuds being present.
        WidgetBudsControllerProviderTest.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo host = new PackageInfo();
        host.packageName = AppUtils.getWatchManagerPackageName();
        // With the watch-manager package installed, the action can start the app.
        shadowOf(app.getPackageManager()).installPackage(host);

        new CoverWidgetMasterProvider().onReceive(app, new Intent("com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK")
                .setComponent(new ComponentName(app, CoverWidgetMasterProvider.class)));
        WidgetBudsControllerProviderTest.idle();
        assertEquals(LaunchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
