/*
 * Checks that the face-widget side answers the lock screen's service-box request. After
 * connecting, the test broadcasts the request to the app's package and takes the last response
 * broadcast. It then checks the pageId, the target package, an "origin" RemoteViews that inflates
 * with the touch-controls label, and an "aod" RemoteViews extra.
 */
package com.samsung.accessory.obsato.core.appwidget.facewidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.core.appwidget.WidgetBudsControllerProviderTest;
import com.samsung.accessory.pearlmgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class FaceWidgetProviderTest {
    @Test
    public void lockScreenRequestIsAnsweredWithTheControllerViews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetBudsControllerProviderTest.connect();

        // The lock screen asks every service-box page for its views.
        app.sendBroadcast(new Intent("com.samsung.android.intent.action.REQUEST_SERVICEBOX_REMOTEVIEWS").setPackage(app.getPackageName()));
        WidgetBudsControllerProviderTest.idle();

        // Keeps the last matching response. If none was sent, response stays null and the next
        // line throws.
        Intent response = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.samsung.android.intent.action.RESPONSE_SERVICEBOX_REMOTEVIEWS".equals(sent.getAction())) {
                response = sent;
            }
        }
        assertEquals("budscontroller", response.getStringExtra("pageId"));
        assertEquals("com.android.systemui", response.getPackage());
        RemoteViews origin = response.getParcelableExtra("origin");
        // Inflates the returned views into a throwaway parent so their texts can be read.
        String texts = WidgetBudsControllerProviderTest.texts(origin.apply(app, new FrameLayout(app)));
        assertTrue(texts, texts.contains(app.getString(R.string.widget_touch_controls)));
        assertTrue(response.getParcelableExtra("aod") instanceof RemoteViews);
    }
}
