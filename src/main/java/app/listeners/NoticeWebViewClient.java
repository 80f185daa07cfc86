package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.samsung.accessory.obsato.module.aboutmenu.SafetyInformationActivity;
import com.samsung.accessory.obsato.module.mainmenu.HowToWearWebViewActivity;
import com.samsung.accessory.obsato.module.setupwizard.AdultVerifyWebViewActivity;

import app.base.OrientationActivity;
import app.core.CommonHelpers;
import res.IdRes;
import res.StringRes;

/**
 * Web view client shared by the safety information (mode 0), how-to-wear (mode 1)
 * and adult verification (mode 2) screens.
 */
public final class NoticeWebViewClient extends WebViewClient {
    public final OrientationActivity host;
    public int mode;

    public NoticeWebViewClient(SafetyInformationActivity safetyInformationActivity) {
        this((OrientationActivity) safetyInformationActivity, 0);
        this.mode = 0;
    }

    public NoticeWebViewClient(AdultVerifyWebViewActivity adultVerifyWebViewActivity) {
        this((OrientationActivity) adultVerifyWebViewActivity, 2);
        this.mode = 2;
    }

    /**
     * The host must be the activity type for its mode, because the callbacks cast it. Mode 0 needs
     * SafetyInformationActivity, 1 needs HowToWearWebViewActivity and 2 needs
     * AdultVerifyWebViewActivity. Any other pairing throws ClassCastException.
     */
    public NoticeWebViewClient(OrientationActivity orientationActivity, int mode) {
        this.mode = mode;
        this.host = orientationActivity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        int currentMode = this.mode;
        OrientationActivity hostActivity = this.host;
        switch (currentMode) {
            case 0:
                ((SafetyInformationActivity) hostActivity).progressDialog.dismiss();
                ((SafetyInformationActivity) hostActivity).findViewById(IdRes.nested_scroll).scrollTo(0, 0);
                return;
            case 2:
                CommonHelpers.logWithTag("onPageFinished() : ", url, "Pearl_AdultVerifyWebViewActivity");
                AdultVerifyWebViewActivity adultVerifyWebViewActivity = (AdultVerifyWebViewActivity) hostActivity;
                // On a success page of the verify host the body HTML is passed to the JavaScript
                // interface "android". That interface must be registered on this web view. The
                // progress bar then stays visible; for any other page it becomes INVISIBLE (4).
                if (AdultVerifyWebViewActivity.isVerifyHost(url) && "NameCheckSuccess".equals(Uri.parse(url).getQueryParameter("closedAction"))) {
                    view.loadUrl("javascript:window.android.getSuccessBody(document.getElementsByTagName('body')[0].innerHTML);");
                } else {
                    adultVerifyWebViewActivity.progressBar.setVisibility(4);
                }
                super.onPageFinished(view, url);
                return;
            default:
                super.onPageFinished(view, url);
                return;
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (this.mode == 2) {
            // The script interface answers only while a page of the verify host is shown.
            ((AdultVerifyWebViewActivity) this.host).pageUrl = url;
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        int currentMode = this.mode;
        OrientationActivity hostActivity = this.host;
        boolean doOverride = true;
        switch (currentMode) {
            case 1:
                Log.i("Pearl_HowToWearWebViewActivity", "shouldOverrideUrlLoading " + url);
                // YouTube intent URLs are not loaded here. The YouTube app is opened with the link
                // from resources, not with the URL itself, and true is returned.
                if (url.startsWith("intent://m.youtube.com/watch")) {
                    Log.i("Pearl_HowToWearWebViewActivity", "shouldOverrideUrlLoading startsWith intent to open app");
                    Intent intent = new Intent("android.intent.action.VIEW");
                    HowToWearWebViewActivity howToWearActivity = (HowToWearWebViewActivity) hostActivity;
                    intent.setData(Uri.parse(howToWearActivity.getString(StringRes.how_to_wear_link)));
                    intent.setPackage("com.google.android.youtube");
                    howToWearActivity.startActivity(intent);
                } else {
                    // Any other URL is loaded in this same web view.
                    view.loadUrl(url);
                    doOverride = false;
                }
                return doOverride;
            case 2:
                CommonHelpers.logWithTag("shouldOverrideUrlLoading() : ", url, "Pearl_AdultVerifyWebViewActivity");
                AdultVerifyWebViewActivity activity = (AdultVerifyWebViewActivity) hostActivity;
                // On success at the verify host the web view is hidden (4) and the progress bar
                // shown (0) until onPageFinished handles the result. Every URL is loaded explicitly
                // and true is returned.
                if (AdultVerifyWebViewActivity.isVerifyHost(url) && "NameCheckSuccess".equals(Uri.parse(url).getQueryParameter("closedAction"))) {
                    activity.webView.setVisibility(4);
                    activity.progressBar.setVisibility(0);
                }
                view.loadUrl(url);
                return true;
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
