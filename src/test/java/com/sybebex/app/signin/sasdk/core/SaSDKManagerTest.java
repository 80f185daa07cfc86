/*
 * Checks the sign-in manager's entry points from a plain activity: signing in with a code verifier
 * opens the sign-in page in the browser the package manager resolves, signing in without one
 * answers error 1012 at once, and signing out with no browser answers 1001. A last test checks the
 * competitor-device flag worked out from the manufacturer string, clearing its cached value before
 * each read. Answers reach the test through a callback that adds each bundle to a list.
 */
package com.sybebex.app.signin.sasdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import com.sybebex.app.signin.sasdk.common.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SaSDKManagerTest {
    /**
     * Collects each answer bundle the manager passes to the callback; it stays empty while the
     * sign-in page is open.
     */
    private final List<Bundle> answers = new ArrayList<>();

    private Activity activityWithBrowser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.browser";
        browser.activityInfo.name = "org.browser.Main";
        // The browser is registered for a VIEW intent with an http URI; the page later opens in
        // this package.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);
        return activity;
    }

    private Bundle signInBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("client_id", "client");
        // Client id and redirect address are the request's base fields; the code verifier is added
        // only where a test needs it.
        bundle.putString("redirect_uri", "app://redirect");
        return bundle;
    }

    @Test
    public void signInOpensTheSignInPageWithTheRequest() throws InterruptedException {
        Activity activity = activityWithBrowser();
        Bundle bundle = signInBundle();
        bundle.putString("code_verifier", "verifier");

        // The page is not started during the call, so the loop polls up to 200 rounds of 10 ms,
        // idling the main looper and taking the next started activity, about two seconds in all.
        SaSDKManager.getInstance().signIn(activity, activity, answers::add, bundle);
        Intent page = null;
        for (int i = 0; i < 200 && page == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            page = shadowOf(activity).getNextStartedActivity();
        }

        assertNotNull(page);
        assertEquals("org.browser", page.getPackage());
        // The page address holds the sign-in path and the client id as a query parameter, and no
        // answer is given while the page is open.
        assertTrue(page.getDataString().contains("/signIn?"));
        assertEquals("client", page.getData().getQueryParameter("client_id"));
        assertTrue(answers.isEmpty());
    }

    @Test
    public void signInWithoutCodeVerifierAnswersError1012() {
        Activity activity = activityWithBrowser();

        // Without code_verifier the manager answers during the call, before any page opens, so no
        // polling is needed.
        SaSDKManager.getInstance().signIn(activity, activity, answers::add, signInBundle());

        // The result is the string "false", not a boolean.
        assertEquals("false", answers.get(0).getString("result"));
        assertEquals(1012, answers.get(0).getInt("code"));
    }

    @Test
    public void signOutNeedsNoCodeVerifierButABrowser() {
        // A bare activity with no browser registered.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        SaSDKManager.getInstance().signOut(activity, activity, answers::add, signInBundle());

        // The answer is 1001 even though the bundle has no code verifier, which sign-out does not
        // need.
        assertEquals(1001, answers.get(0).getInt("code"));
    }

    @Test
    public void onlyASamsungMadePhoneIsNoCompetitorDevice() {
        // Build.MANUFACTURER is a static final field, so it is changed through reflection.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Google");
        // The flag is cached; clearing it makes the next call read the manufacturer again.
        Util.sCompetitorDevice = null;
        assertEquals("Y", Util.isCompetitorDevice());
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "samsung");
        Util.sCompetitorDevice = null;
        assertEquals("N", Util.isCompetitorDevice());
    }
}
