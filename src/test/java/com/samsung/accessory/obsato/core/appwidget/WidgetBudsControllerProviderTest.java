/*
 * Drives the buds-controller home-screen widget provider under Robolectric, with the earbuds link
 * shadowed. The test binds a widget id, broadcasts an update, reads the rendered views back
 * through the shadow widget manager, and then delivers tap intents straight to the provider's
 * onReceive. The static helpers connect, newProcess, texts and idle are shared by the other
 * widget, cover, face-widget and settings tests. Order matters: connect comes before the update so
 * the widget is drawn in the connected state, and idle follows every broadcast or tap so work
 * posted to the main thread has run before any view is read.
 */
package com.samsung.accessory.obsato.core.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.module.LaunchActivity;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.pearlmgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class WidgetBudsControllerProviderTest {
    @Test
    public void updateShowsTheControlsAndATapSendsTheChange() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        connect();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, WidgetBudsControllerProvider.class);
        // Binding id 11 to this provider makes the shadow manager keep whatever RemoteViews the
        // provider pushes for that id, so getViewFor can inflate them later.
        shadowOf(manager).addBoundWidget(11, info);

        // The explicit component routes the update to this provider only, and the id array names
        // the bound widget to draw.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {11}));
        idle();

        // The joined texts double as the assertion message, so a failure prints every label the
        // widget showed.
        String texts = texts(shadowOf(manager).getViewFor(11));
        assertTrue(texts, texts.contains(app.getString(R.string.widget_touch_controls)));
        assertTrue(texts, texts.contains(app.getString(R.string.advanced_spatial_audio)));

        // The touch-controls button (delivered to this provider, as its PendingIntent is): touch
        // controls go on, the earbuds are told and the widget says so.
        new WidgetBudsControllerProvider().onReceive(app, new Intent("com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2").setComponent(info.provider));
        idle();
        assertTrue(com.samsung.accessory.obsato.Application.getCoreService().getEarBudsInfo().touchControls);
        // Waits up to 5000 ms for what the earbuds received under type -112, and expects its first
        // byte to be 1, matching the touchControls flag that was just checked.
        assertEquals(1, EarbudsLink.earbuds.await((byte) -112, 5000)[0]);
        View option2 = shadowOf(manager).getViewFor(11).findViewById(R.id.widget_option2_container);
        // The option's tap area announces its label and state joined by ", ", for example "Touch
        // controls, On", so the description has to follow the new state.
        assertEquals(app.getString(R.string.widget_touch_controls) + ", " + app.getString(R.string.va_on), option2.getContentDescription().toString());
    }

    @Test
    public void tapOpensTheAppOnlyWithTheWearableHostInstalled() throws Exception {
        // Without this reset, a log manager left by an earlier test would still point at that
        // test's Application.
        newProcess();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent("com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY")
                .setComponent(new ComponentName(app, WidgetBudsControllerProvider.class));

        new WidgetBudsControllerProvider().onReceive(app, launch);
        idle();
        // The watch-manager package is not installed yet, so the tap only shows a toast and starts
        // nothing.
        assertEquals(app.getString(R.string.cant_open_galaxy_wearable), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A package with the watch-manager name is enough; the same launch intent then starts
        // LaunchActivity.
        PackageInfo host = new PackageInfo();
        host.packageName = AppUtils.getWatchManagerPackageName();
        shadowOf(app.getPackageManager()).installPackage(host);
        new WidgetBudsControllerProvider().onReceive(app, launch);
        idle();
        assertEquals(LaunchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The app connects to the paired earbuds, as the process start does. */
    public static void connect() throws InterruptedException {
        ConnectedEarbuds.connect();
    }

    /**
     * Robolectric keeps statics from test to test; on the phone each process builds the log
     * manager again on its own Application (whose onTerminate unregisters its receiver).
     */
    public static void newProcess() {
        pearl.BudsLogManager.instance = null;
    }

    /**
     * Walks the tree depth-first. A TextView adds its text in brackets, a ViewGroup recurses into
     * its children in order, and any other view adds nothing. For example, a group holding
     * TextViews "A" and "B" gives "[A][B]", and a null view gives "".
     */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Drains the main looper ten times with 50 ms pauses, about half a second in all. Work that
     * background threads post to the main thread after an earlier pass is still run before the
     * caller asserts.
     */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
