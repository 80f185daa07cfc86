/*
 * Runs the Korean under-14 check in setup. With the SIM set to kr and the earbuds paired, the test
 * signs in an account whose birthday is twelve years back and whose API server URL points at the
 * local server. It also makes the family-account app and ChildAccountProvider report this account
 * as a child's. Continue on the terms screen must start the family organizer's confirmation for a
 * result. Returning RESULT_OK must then POST the parent message, with the account's bearer token,
 * to the path built from the user id.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.listeners2.OnSingleClickListener;

import com.samsung.accessory.obsato.AccountLink;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.LocalServer;
import com.samsung.accessory.obsato.common.util.SamsungKidAccountUtil;

import host.ChildAccountProvider;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * In Korea the terms check the signed-in account's age: a child of a family account goes to the family organizer's
 * confirmation, and once it is confirmed the parent gets the consent message through the account server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS talks to the local server
public class Under14YearsOldProcessTest {
    @Test
    public void confirmedChildSendsTheParentMessage() throws Exception {
        OnSingleClickListener.clickBlocked = false;
        Application app = RuntimeEnvironment.getApplication();
        // A Korean SIM country selects the path that checks the account's age.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("kr");
        EarbudsLink.pair(app);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        try (LocalServer server = new LocalServer()) {
            // The answer is registered before anything can call the server. The path embeds the
            // user id kid-3 given at sign-in.
            server.answer("/v2/profile/user/user/kid-3/parent/message", 200, new byte[0]);
            // BASIC_ISO_DATE writes eight digits, year then month then day. Counting twelve years
            // back from the run date keeps the account under 14 whenever the test runs.
            String birthday = LocalDate.now().minusYears(12).format(DateTimeFormatter.BASIC_ISO_DATE);
            // api_server_url is the local server's host, so the parent message goes to it rather
            // than to the real account server.
            AccountLink.signIn(app, "kid3@example.com", "birthday", birthday, "user_id", "kid-3", "api_server_url", server.host());
            // The account app on the phone, with family accounts, says this one is a child's.
            AccountLink.installFamilyAccountApp(app);
            // Creating the provider under its authority lets the child-account query resolve
            // inside Robolectric.
            Robolectric.buildContentProvider(ChildAccountProvider.class).create(ChildAccountProvider.AUTHORITY);

            TermsAndConditionsActivity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            terms.getContinueButton().performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Returns both the intent and the request code, so the test can check that the terms
            // screen waits for this result.
            ShadowActivity.IntentForResult confirm = shadowOf(terms).getNextStartedActivityForResult();
            assertEquals("com.samsung.android.samsungaccount.action.FAMILY_ORGANIZER_CONFIRM_PASSWORD", confirm.intent.getAction());
            assertEquals(SamsungKidAccountUtil.REQUEST_CODE, confirm.requestCode);

            // Passing the captured intent back with RESULT_OK routes the result to the terms
            // screen under the matching request code. Idling then lets the message request go out.
            shadowOf(terms).receiveResult(confirm.intent, Activity.RESULT_OK, new Intent());
            shadowOf(Looper.getMainLooper()).idle();
            LocalServer.Call message = server.take();
            assertEquals("POST /v2/profile/user/user/kid-3/parent/message", message.method + " " + message.path);
            // The token is the one AccountLink gives for this email address.
            assertEquals("Bearer token-of-kid3@example.com", message.header("Authorization"));
            assertTrue(new JSONObject(message.text()).getString("text").contains("보호자 개인정보 동의"));
        }
    }
}
