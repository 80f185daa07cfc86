/*
 * Shows safety information HTML pages bundled in the app assets in a WebView under a toolbar, with
 * a spinner dialog while a fresh load starts. onCreate either restores the WebView page history
 * from the instance bundle or loads the start page and opens the dialog, and onSaveInstanceState
 * writes that history back for the next restore. The back key steps through page history before it
 * closes the screen, and onDestroy dismisses the dialog if it is still showing.
 */
package com.samsung.accessory.obsato.module.aboutmenu;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import app.listeners.NoticeWebViewClient;

import app.base.ConnectionActivity;

public class SafetyInformationActivity extends ConnectionActivity {
    /**
     * Stays null when onCreate restored saved state, which is why onDestroy checks for null before
     * dismissing.
     */
    public ProgressDialog progressDialog;
    public WebView webView;

    @Override
    public final boolean onToolbarNavigateUp() {
        finish();
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_safety_information);
        setupToolbar((Toolbar) findViewById(IdRes.toolbar));
        WebView view = (WebView) findViewById(IdRes.webview);
        this.webView = view;
        WebSettings settings = view.getSettings();
        // Mode 2 is WebSettings.LOAD_NO_CACHE, so pages are not served from the WebView cache.
        settings.setCacheMode(2);
        settings.setJavaScriptEnabled(true);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        this.webView.setWebViewClient(new NoticeWebViewClient(this));
        // restoreState returns null when the bundle holds no saved WebView state, so the code
        // falls through to a fresh load; a successful restore returns early and shows no dialog.
        if (bundle != null && this.webView.restoreState(bundle) != null) {
            return;
        }
        this.webView.loadUrl("file:///android_asset/SafetyInformation/New/start_here.html");
        ProgressDialog dialog = ProgressDialog.show(this, null, getText(StringRes.safety_activity_loading), true, false);
        this.progressDialog = dialog;
        dialog.setProgressStyle(0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.webView != null) {
            this.webView.saveState(outState);
        }
    }

    @Override
    public final void onDestroy() {
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        finish();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyUp(int i, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK; any other key returns false and is left to default handling.
        if (i != 4) {
            return false;
        }
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        finish();
        return false;
    }
}
