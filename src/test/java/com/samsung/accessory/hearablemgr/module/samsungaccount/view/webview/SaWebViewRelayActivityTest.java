/*
 * Runs a web sign-out through the relay activity. The test stores an access token, makes a browser
 * resolvable for http VIEW intents, and starts the relay with mode sign_out. It reads the
 * request's state only after setup, then builds the redirect that the sign-in page would send
 * back, with the state encrypted under itself and result=true. Delivering that redirect through
 * newIntent must leave the stored access token empty and the relay finishing.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.view.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaDataHelper;
import com.samsung.accessory.obsato.EarbudsLink;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Web sign-out: the relay opens the sign-in page, and the page's redirect with result=true clears the stored account. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class SaWebViewRelayActivityTest {
    /** What the sign-in page does to the values it returns: AES with the request's state as the key, in hex. */
    static String encrypt(String text, String key) throws Exception {
        // "AES" with no mode named takes the JDK default, ECB with PKCS5 padding. Only the first
        // 16 bytes of the key are used, so a key shorter than 16 bytes makes SecretKeySpec throw.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), 0, 16, "AES"));
        // Both strings are turned into bytes with the platform's default charset, and the
        // ciphertext is written as lowercase hex.
        return Hex.encodeHexString(cipher.doFinal(text.getBytes()));
    }

    @Test
    public void signOutRedirectClearsTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SaDataHelper stored = new SaDataHelper(app);
        stored.authPref.setAccessToken("AT");
        // The phone has a browser for the sign-in page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registers an activity that resolves ACTION_VIEW on an http URI, so the package manager
        // reports a browser to the relay when it opens the page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);

        Intent request = new Intent(app, SaWebViewRelayActivity.class).putExtra("mode", "sign_out");
        ActivityController<SaWebViewRelayActivity> controller = Robolectric.buildActivity(SaWebViewRelayActivity.class, request).setup();
        // The state is read only after setup, once the relay has made its request. It serves as
        // both the plaintext and the key of the redirect's state parameter.
        String state = SaMetaDataManager.metaData.state;
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());

        Uri redirect = Uri.parse("sawebsdk://pearl.buds.samsungaccount.auth").buildUpon()
                .appendQueryParameter("state", encrypt(state, state))
                .appendQueryParameter("result", "true").build();
        // Hands the redirect to the running relay as if the browser had reopened it, which goes
        // through onNewIntent rather than a new activity.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, redirect));
        // A fresh helper reads the stored preference, so the check sees what was persisted.
        assertEquals("", new SaDataHelper(app).authPref.getAccessToken());
        assertTrue(controller.get().isFinishing());
    }
}
