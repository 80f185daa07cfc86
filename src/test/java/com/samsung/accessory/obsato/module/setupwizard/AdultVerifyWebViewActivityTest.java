package com.samsung.accessory.obsato.module.setupwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import app.setupwizard.callbacks.AdultVerifyJsInterface;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.pearlmgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Age check: the verification page's answer, through the "android" script interface, becomes the screen's result. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class AdultVerifyWebViewActivityTest {
    static final String SUCCESS = "https://us.account.samsung.com/accounts/dfltMobileHybrid/result?closedAction=NameCheckSuccess";

    /** The page at url answers, as the success page does once loaded. */
    private int answer(String url, String birthDate, boolean sameState) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdultVerifyWebViewActivity.class)
                .putExtra("extra.client_ids", "client");
        AdultVerifyWebViewActivity activity = Robolectric.buildActivity(AdultVerifyWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        // the page's body is asked for only on the verify host
        assertEquals(url.equals(SUCCESS), shadowOf(webView).getLastLoadedUrl().startsWith("javascript:window.android.getSuccessBody("));
        AdultVerifyJsInterface page = (AdultVerifyJsInterface) shadowOf(webView).getJavascriptInterface("android");
        page.getSuccessBody("{\"state\":\"" + (sameState ? activity.state : "other") + "\",\"birthDate\":\"" + birthDate + "\"}");
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultCode();
    }

    @Test
    public void adultAnswerIsAccepted() {
        assertEquals(Activity.RESULT_OK, answer(SUCCESS, "19800101", true));
    }

    @Test
    public void minorOrForeignStateIsRefused() {
        String eighteen = java.time.LocalDate.now().minusYears(18).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        assertEquals(Activity.RESULT_CANCELED, answer(SUCCESS, eighteen, true));
        assertEquals(Activity.RESULT_CANCELED, answer(SUCCESS, "19800101", false));
    }

    /** The flow may lead to other hosts' pages; a success answer from one of them is not taken. */
    @Test
    public void answerFromAnotherHostIsRefused() {
        assertEquals(Activity.RESULT_CANCELED, answer("https://example.com/result?closedAction=NameCheckSuccess", "19800101", true));
    }
}
