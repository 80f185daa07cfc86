/*
 * Builds the safety information screen under Robolectric and checks the first page it asks its web
 * view to load. It also checks that the progress dialog stays up until the web view client is told
 * that page finished.
 */
package com.samsung.accessory.obsato.module.aboutmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import pearl.BudsLogManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Safety information: the pages from the app's assets, with a loading dialog until the first has loaded. */
@RunWith(RobolectricTestRunner.class)
public class SafetyInformationActivityTest {
    @Before
    public void freshProcess() {
        // Clearing the static log manager gives each test a fresh start, so a manager tied to an
        // earlier test's Application is not reused.
        BudsLogManager.instance = null;
    }

    @Test
    public void loadsTheSafetyPagesAndDropsTheLoadingDialog() throws Exception {
        SafetyInformationActivity activity = Robolectric.buildActivity(SafetyInformationActivity.class).setup().get();
        WebView web = activity.webView;
        // The shadow records the last URL passed to load, so the test can read what the screen
        // asked for without a page being fetched.
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/SafetyInformation/New/start_here.html", url);
        assertTrue(activity.progressDialog.isShowing());
        // The shadow web view does not run page loads, so the finish callback is called by hand
        // with the same web view and URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(activity.progressDialog.isShowing());
    }
}
