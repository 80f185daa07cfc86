/*
 * Runs an age check in a WebView and reports the outcome as the activity result. onCreate reads
 * the client id extra, sets up the web view, makes a random state value and loads the verification
 * page with both values in its query. WebViewClient records each page's URL in mPageUrl. When a
 * page of the verify host carries closedAction=NameCheckSuccess, it injects a script that passes
 * the page body to JavaScriptInterface. That callback runs off the main thread, which is why
 * mPageUrl is volatile; it checks the host and the state, computes the age from birthDate, sets
 * RESULT_OK only at 19 or more, then finishes in every case.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.SeslProgressBar;

import app.base.OrientationActivity;
import com.samsung.accessory.pearlmgr.R;

import java.security.SecureRandom;
import java.util.Locale;

import org.json.JSONObject;

import braladex.android.util.Log;

public class AdultVerifyWebViewActivity extends OrientationActivity {
    /**
     * Masking the class hash keeps the code within 0 to 65535, the lower 16 bits that
     * FragmentActivity accepts for request codes.
     */
    public static final int REQUEST_CODE = AdultVerifyWebViewActivity.class.hashCode() & 0xffff;

    private String mExtraClientId;
    /**
     * Random value sent in the page URL and required back unchanged in the success body's state
     * field.
     */
    private String mStateKey;
    // The page the web view shows, set as each one starts loading; the script interface reads it.
    private volatile String mPageUrl;
    private WebView mWebView;
    private SeslProgressBar mProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("Pearl_AdultVerifyWebViewActivity", "onCreate()");
        super.onCreate(savedInstanceState);

        // Order matters: createStateKey must run before loadUrl, which embeds mStateKey in the
        // URL, and initWebView must run before loadUrl so the interface and clients are in place
        // for the first page.
        initActivity();
        initWebView();
        createStateKey();
        loadUrl();
    }

    private void initActivity() {
        setContentView(R.layout.activity_user_verify_web_view);

        Intent intent = getIntent();
        mExtraClientId = intent.getStringExtra("extra.client_ids");

        mWebView = findViewById(R.id.webview);
        mProgressBar = findViewById(R.id.progress_bar);

        // Canceled is the default, so every exit that does not reach a verified age of 19 or more
        // reports canceled.
        setResult(RESULT_CANCELED);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        WebSettings webSettings = mWebView.getSettings();
        // LOAD_NO_CACHE makes every page come from the network rather than the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposed to page scripts as window.android, the name the script injected in
        // onPageFinished calls.
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "android");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    private void loadUrl() {
        // A missing or empty client id ends the activity at once with the canceled result.
        if(TextUtils.isEmpty(mExtraClientId)){
            Log.e("Pearl_AdultVerifyWebViewActivity", "loadUrl() : mExtraClientId is empty");
            finish();
            return;
        }

        mWebView.loadUrl("https://us.account.samsung.com/accounts/dfltMobileHybrid/userVerifyServiceGate?locale=ko_KR&countryCode=KR" + "&clientId=" + mExtraClientId + "&state=" + mStateKey);

    }

    private void createStateKey() {
        SecureRandom random = new SecureRandom();

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // nextInt(99999999) yields 0 to 99999998, padded to 8 digits, so 42 becomes 00000042;
            // four rounds give a 32-digit key.
            sb.append(String.format(Locale.US, "%08d", random.nextInt(99999999)));
        }
        mStateKey = sb.toString();
    }

    @Override
    public void onBackPressed() {
        try {
            Log.d("Pearl_AdultVerifyWebViewActivity", "onBackPressed()");
            // Back first steps through the web view's own history, and only leaves the activity
            // when there is none or the check throws.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return;
            }
        }
        catch (Throwable e) {
            Log.e("Pearl_AdultVerifyWebViewActivity", "onBackPressed() : Exception : " + e);
        }

        super.onBackPressed();
    }

    private class JavaScriptInterface {
        /**
         * Called by the injected script on a WebView background thread, not the main thread; any
         * failure below is logged and the result stays canceled.
         */
        @JavascriptInterface
        public void getSuccessBody(String body) {
            Log.d("Pearl_AdultVerifyWebViewActivity", "getSuccessBody() : " + body);
            try {
                // Only the verify host's page may answer; the flow can lead to pages of other
                // hosts.
                if (!isVerifyHost(mPageUrl)) {
                    throw new Exception("page is not on the verify host");
                }
                // The body's inner HTML must be JSON text; anything else throws and is caught
                // below.
                JSONObject jObj = new JSONObject(body);

                if (!mStateKey.equals(jObj.getString("state"))) {
                    throw new Exception("state does not match");
                }

                // A birth date that gives age 18 leaves the result canceled, while 19 or more sets
                // RESULT_OK.
                int age = Under14YearsOldProcess.calcAmericanAge(jObj.getString("birthDate"));
                if (age >= 19) {
                    setResult(RESULT_OK);
                }
            }
            catch (Throwable e) {
                Log.e("Pearl_AdultVerifyWebViewActivity", "getSuccessBody() : Exception() : " + e);
            }

            // The activity finishes whether or not the check passed.
            finish();
        }
    }

    private static boolean isVerifyHost(String urlString) {
        // The host the verification starts on is the only one trusted with the result.
        return urlString != null && "us.account.samsung.com".equals(Uri.parse(urlString).getHost());
    }

    private boolean isSuccessPage(String urlString) {
        // A success page is one of the verify host with closedAction=NameCheckSuccess in its query.
        String closedAction = Uri.parse(urlString).getQueryParameter("closedAction");
        // A URL without a closedAction parameter gives null, which never equals the expected
        // value.
        return isVerifyHost(urlString) && "NameCheckSuccess".equals(closedAction);
    }

    private void hideProgressBar() {
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    private void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideWebView() {
        mWebView.setVisibility(View.INVISIBLE);
    }

    private class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Written on each page start so getSuccessBody can check which page answered.
            mPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("Pearl_AdultVerifyWebViewActivity", "shouldOverrideUrlLoading() : " + url);
            // On a success page the web view is hidden behind the progress bar while that page
            // loads; every URL is then loaded in this same view, and returning true tells WebView
            // the load was handled here.
            if (isSuccessPage(url)) {
                hideWebView();
                showProgressBar();
            }

            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("Pearl_AdultVerifyWebViewActivity", "onPageFinished() : " + url);

            // Only success pages get the script, and they keep the progress bar shown until
            // finish; any other finished page hides it.
            if (isSuccessPage(url)){
                view.loadUrl("javascript:window.android.getSuccessBody(document.getElementsByTagName('body')[0].innerHTML);");
            }
            else {
                hideProgressBar();
            }

            super.onPageFinished(view, url);
        }
    }

    private static class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Progress is only logged; the page callbacks drive the bar's visibility.
            Log.d("Pearl_AdultVerifyWebViewActivity", "onProgressChanged() : " + progress);
            super.onProgressChanged(view, progress);
        }
    }
}
