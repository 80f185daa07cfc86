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
    private int answer(String birthDate, boolean sameState) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdultVerifyWebViewActivity.class)
                .putExtra("extra.client_ids", "client");
        AdultVerifyWebViewActivity activity = Robolectric.buildActivity(AdultVerifyWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        AdultVerifyJsInterface page = (AdultVerifyJsInterface) shadowOf(webView).getJavascriptInterface("android");
        page.getSuccessBody("{\"state\":\"" + (sameState ? activity.state : "other") + "\",\"birthDate\":\"" + birthDate + "\"}");
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultCode();
    }

    @Test
    public void adultAnswerIsAccepted() {
        assertEquals(Activity.RESULT_OK, answer("19800101", true));
    }

    @Test
    public void minorOrForeignStateIsRefused() {
        String eighteen = java.time.LocalDate.now().minusYears(18).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        assertEquals(Activity.RESULT_CANCELED, answer(eighteen, true));
        assertEquals(Activity.RESULT_CANCELED, answer("19800101", false));
    }
}
