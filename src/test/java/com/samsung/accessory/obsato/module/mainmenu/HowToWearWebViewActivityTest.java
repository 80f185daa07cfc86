/*
 * Follows the fit test's web link to the wearing guide. It builds the guide from the intent that
 * the fit test started, then checks which URL the guide's WebView loaded.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.pearlmgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How to wear: the fit test's web link opens the wearing guide, which starts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class HowToWearWebViewActivityTest {
    @Test
    public void fitTestWebLinkOpensTheGuide() throws Exception {
        ConnectedEarbuds.connect();
        FitTestActivity fitTest = Robolectric.buildActivity(FitTestActivity.class).setup().get();
        fitTest.findViewById(R.id.image_web_link).performClick();
        // The intent is read from the fit test activity's shadow, which records the activities it
        // started.
        Intent opened = shadowOf(fitTest).getNextStartedActivity();
        assertEquals(HowToWearWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The guide is built from the captured intent, so it receives exactly what the fit test
        // passed it.
        HowToWearWebViewActivity guide = Robolectric.buildActivity(HowToWearWebViewActivity.class, opened).setup().get();
        // The shadow WebView records the last URL loaded, and it must equal the how_to_wear_link
        // string resource.
        assertEquals(guide.getString(R.string.how_to_wear_link), shadowOf(guide.webView).getLastLoadedUrl());
    }
}
