package com.samsung.accessory.obsato.module.setupwizard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.samsung.accessory.obsato.AccountLink;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.LocalServer;
import com.samsung.accessory.pearlmgr.R;

import app.consent.ConsentMessenger;
import app.consent.HelperHolder;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Under 14: asking a parent of a family account goes to the organizer's confirmation (what follows a confirmation
 * is tested from the terms screen, Under14YearsOldProcessTest); a parent message the server refuses is sent again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS talks to the local server
public class AskParentActivityTest {
    final Context consentContext = ConsentMessenger.appContext;
    final int consentRetries = ConsentMessenger.retryCount;

    @After
    public void restoreConsentMessenger() {
        ConsentMessenger.appContext = consentContext;
        ConsentMessenger.retryCount = consentRetries;
    }

    @Test
    public void familyOrganizerIsAskedToConfirm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String birthday = LocalDate.now().minusYears(10).format(DateTimeFormatter.BASIC_ISO_DATE);
        AccountLink.signIn(app, "kid@example.com", "birthday", birthday, "user_id", "kid-1");
        // The account app on the phone supports family accounts.
        AccountLink.installFamilyAccountApp(app);

        AskParentActivity activity = Robolectric.buildActivity(AskParentActivity.class).setup().get();
        activity.findViewById(R.id.sa_ask_parent_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult confirm = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.samsung.android.samsungaccount.action.FAMILY_ORGANIZER_CONFIRM_PASSWORD", confirm.intent.getAction());
    }

    @Test
    public void refusedMessageIsSentOnceMoreWithAFreshToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (LocalServer server = new LocalServer()) {
            server.answer("/v2/profile/user/user/kid-2/parent/message", 403, "token expired".getBytes());
            AccountLink.signIn(app, "kid2@example.com", "user_id", "kid-2", "api_server_url", server.host());
            ConsentMessenger.appContext = app;
            ConsentMessenger.retryCount = 0;
            HelperHolder.helper.sendConsentMessage();

            // Volley itself tries a refused request twice; the app sends a new message (new request id) once.
            java.util.Set<String> messages = new java.util.HashSet<>();
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                LocalServer.Call call = server.poll(50);
                if (call != null) {
                    messages.add(new JSONObject(call.text()).getString("request_id"));
                }
            }
            assertEquals(2, messages.size());
        }
    }

    @Test
    public void unreachableServerDoesNotCrash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Nothing listens on port 1, so the message gets no answer at all.
        AccountLink.signIn(app, "kid3@example.com", "user_id", "kid-3", "api_server_url", "localhost:1");
        ConsentMessenger.appContext = app;
        ConsentMessenger.retryCount = 0;
        HelperHolder.helper.sendConsentMessage();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(0, ConsentMessenger.retryCount);
    }
}
