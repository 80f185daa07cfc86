/*
 * Shows the how-to-wear page from a string resource in an embedded WebView with JavaScript and
 * overview mode enabled. Back steps through the page history before leaving the screen, and
 * onDestroy destroys the WebView before the activity is torn down.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import app.base.ConnectionActivity;

import app.calibration.FullscreenWebChromeClient;

import app.listeners.NoticeWebViewClient;

import logging.AppLog;

public class HowToWearWebViewActivity extends ConnectionActivity {
    public WebView webView;

    @Override
    public final void onBackPressed() {
        // Back goes through the WebView's page history first; the activity handles it only when
        // there is no page to return to.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_web_view);
        Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);
        this.webView = (WebView) findViewById(IdRes.web_view);
        this.webView.setWebViewClient(new WebViewClient());
        this.webView.setWebChromeClient(new FullscreenWebChromeClient(this));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.loadUrl(getString(StringRes.how_to_wear_link));
        // A WebView keeps a single WebViewClient, so this one replaces the plain client set above
        // and receives the load callbacks from here on.
        this.webView.setWebViewClient(new NoticeWebViewClient(this, 1));
    }

    @Override
    public final void onDestroy() {
        AppLog.info("Pearl_HowToWearWebViewActivity", "onDestroy");
        // destroy is called before super.onDestroy, while the activity still holds the WebView.
        this.webView.destroy();
        super.onDestroy();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }
}
