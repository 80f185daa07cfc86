/*
 * Hosts the age verification web page. onCreate reads the client ids from the launching intent and
 * sets up the web view with JavaScript, a script interface named android, and its own page and
 * chrome clients. It then opens the verification gate with a newly generated random state. The
 * activity reports a cancelled result unless something else sets one, and callers match its reply
 * on requestCodeVerifyAge. Back presses step through the web history before the screen closes.
 */
package com.samsung.accessory.obsato.module.setupwizard;

import app.logging.ErrorLog;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.widget.SeslProgressBar;

import res.IdRes;
import res.LayoutIds;

import app.listeners.NoticeWebViewClient;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;

import app.base.OrientationActivity;

import logging.AppLog;

import app.setupwizard.callbacks.AdultVerifyJsInterface;
import app.setupwizard.callbacks.AdultVerifyChromeClient;

public class AdultVerifyWebViewActivity extends OrientationActivity {
    public static final int requestCodeVerifyAge;
    public String clientIds;
    /**
     * The page the web view shows, set as each one starts loading; the script interface reads it.
     */
    public volatile String pageUrl;
    public SeslProgressBar progressBar;
    /**
     * The random value sent as the gate URL's state parameter; onCreate replaces it each time the
     * activity is created.
     */
    public String state;
    public WebView webView;

    /**
     * Whether url is on the host the verification starts on, the only one trusted with the result.
     */
    public static boolean isVerifyHost(String url) {
        return url != null && "us.account.samsung.com".equals(Uri.parse(url).getHost());
    }

    @Override
    public final void onBackPressed() {
        try {
            AppLog.logDebug("Pearl_AdultVerifyWebViewActivity", "onBackPressed()");
            // Web history comes first, so back returns to the previous verification page. The
            // activity closes only when there is no history, or when the web view call throws.
            if (this.webView.canGoBack()) {
                this.webView.goBack();
                return;
            }
        } catch (Throwable th) {
            ErrorLog.logException("onBackPressed() : Exception : ", th, "Pearl_AdultVerifyWebViewActivity");
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        AppLog.logDebug("Pearl_AdultVerifyWebViewActivity", "onCreate()");
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_user_verify_web_view);
        this.clientIds = getIntent().getStringExtra("extra.client_ids");
        this.webView = findViewById(IdRes.webview);
        this.progressBar = findViewById(IdRes.progress_bar);
        // RESULT_CANCELED stays in place until something overrides it, so leaving by back or
        // finish reports no verification.
        setResult(0);
        // The value 2 is LOAD_NO_CACHE, so every page is fetched from the network instead of the
        // cache.
        this.webView.getSettings().setCacheMode(2);
        // The interface is added before the first load, so scripts on the loaded pages can reach
        // it as window.android.
        this.webView.addJavascriptInterface(new AdultVerifyJsInterface(this), "android");
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new NoticeWebViewClient(this));
        this.webView.setWebChromeClient(new AdultVerifyChromeClient());
        // State parameter of the verification request: four random 8-digit blocks
        Random random = new SecureRandom();
        StringBuilder builder = new StringBuilder();
        int i;
        for(i = 0; i < 4; ++i) {
            // The bound is exclusive: 0x5F5E0FF is 99,999,999, so a block ranges from 00000000 to
            // 99999998. For example, 42 becomes 00000042 through the zero-padded format, and
            // Locale.US keeps the digits ASCII.
            String part = String.format(Locale.US, "%08d", random.nextInt(0x5F5E0FF));
            builder.append(part);
        }
        String generatedState = builder.toString();
        this.state = generatedState;
        // The state is generated even when this check fails. With no client ids the activity
        // finishes and still carries its cancelled result.
        if(TextUtils.isEmpty(this.clientIds)) {
            Log.e("Pearl_AdultVerifyWebViewActivity", "loadUrl() : mExtraClientId is empty");
            this.finish();
            return;
        }
        // Locale and country are fixed to Korean values, and the client ids and state are appended
        // to the query as they are.
        this.webView.loadUrl("https://us.account.samsung.com/accounts/dfltMobileHybrid/userVerifyServiceGate?locale=ko_KR&countryCode=KR&clientId=" + this.clientIds + "&state=" + this.state);
    }

    static {
        // The class identity hash masked to its low 16 bits gives a value from 0 to 65535, the
        // range activity request codes accept. The value stays fixed for the process, and
        // AskParentActivity compares results against it.
        requestCodeVerifyAge = AdultVerifyWebViewActivity.class.hashCode() & 0xFFFF;
    }
}
