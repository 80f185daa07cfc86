/*
 * Shows the bundled safety information, an HTML page from the app assets, inside a WebView. A
 * spinner is shown during a fresh load and hidden when the page finishes. The WebView's history is
 * saved with the instance state and restored when the activity is recreated, and the back key
 * moves back through that history before it closes the screen.
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import app.base.ConnectionActivity;
import com.samsung.accessory.pearlmgr.R;

public class SafetyInformationActivity extends ConnectionActivity {
    public WebView mWebView;
    public ProgressDialog mSpinnerDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_information);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mWebView = (WebView) findViewById(R.id.webview);
        // Each load bypasses the WebView cache, and JavaScript is enabled for the bundled pages.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        // A custom client keeps link navigation inside this WebView and hides the spinner when
        // each page finishes.
        mWebView.setWebViewClient(new WebViewClient());

        // restoreState returns null when nothing could be restored; only then is the start page
        // loaded, and only a fresh load shows the spinner.
        if (savedInstanceState == null || mWebView.restoreState(savedInstanceState) == null) {
            mWebView.loadUrl("file:///android_asset/SafetyInformation/New/start_here.html");
            mSpinnerDialog = ProgressDialog.show(
                    SafetyInformationActivity.this, null,
                    getText(R.string.safety_activity_loading), true, false);
            mSpinnerDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mWebView.saveState(outState);
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (mSpinnerDialog != null && mSpinnerDialog.isShowing())
            mSpinnerDialog.dismiss();

        finish();
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp (int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Back moves through the page history and consumes the key. With no history left, the
            // activity finishes, yet false is still returned.
            if (mWebView.canGoBack() == true) {
                mWebView.goBack();
                return true;
            }
            finish();
        }
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // No spinner exists when the page was restored from saved state
            if (mSpinnerDialog != null) {
                mSpinnerDialog.dismiss();
            }
            // Scrolls the outer container back to the top so a newly loaded page does not keep the
            // previous page's scroll offset.
            findViewById(R.id.nested_scroll).scrollTo(0,0);
        }
    }
}
