/*
 * Shows a help page in a WebView inside an activity with a toolbar, and lets embedded video go
 * full screen over the whole window. onCreate sets up the toolbar and then the WebView. The
 * WebView's client keeps navigation inside the view, except for YouTube intent links, which are
 * handed to the YouTube app. The nested chrome client holds the fullscreen state: onShowCustomView
 * puts the video view in a black holder on the decor view and hides the system bars, and
 * onHideCustomView undoes those steps and restores the saved orientation. Back walks the WebView
 * history before leaving the activity.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.base.ConnectionActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class HowToWearWebViewActivity extends ConnectionActivity {
    /**
     * Set in initWebView and used by onBackPressed and onDestroy, so it must exist before either
     * runs, which onCreate ensures.
     */
    public WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        mWebView = findViewById(R.id.web_view);
        mWebView.setWebViewClient(new WebViewClient());
        // Without a chrome client that handles custom views, a page's fullscreen video request has
        // nowhere to display.
        mWebView.setWebChromeClient(new FullscreenChromeClient(this));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // The page starts loading now, and the client set just below handles later navigations
        // from it.
        mWebView.loadUrl(getString(R.string.how_to_wear_link));
        // Replaces the plain client set above, so link clicks go through this override.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("Pearl_HowToWearWebViewActivity", "shouldOverrideUrlLoading " + url);
                if (url.startsWith("intent://m.youtube.com/watch")) {
                    Log.i("Pearl_HowToWearWebViewActivity", "shouldOverrideUrlLoading startsWith intent to open app");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(getString(R.string.how_to_wear_link)));
                    intent.setPackage("com.google.android.youtube");
                    startActivity(intent);
                    return true;
                }
                // Any other url is loaded in this same WebView rather than in an outside browser.
                view.loadUrl(url);
                return false;
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages visited in the WebView and only leaves the activity once
        // there is no earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        Log.d("Pearl_HowToWearWebViewActivity", "onDestroy");
        // Frees the WebView's resources before the activity is torn down.
        mWebView.destroy();
        super.onDestroy();
    }

    public static class FullscreenChromeClient extends WebChromeClient {
        public final Activity mActivity;

        /**
         * Used by both addView calls, so the holder fills the decor view and the video fills the
         * holder.
         */
        public final FrameLayout.LayoutParams FULLSCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        public View mCustomView;
        public FrameLayout mFullscreenView;
        /**
         * Saved in onShowCustomView and restored in onHideCustomView, so any orientation change
         * made during fullscreen is put back.
         */
        public int mOriginalOrientation;
        public CustomViewCallback mCustomViewCallback;

        public FullscreenChromeClient(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Only one custom view is shown at a time. A second request is dismissed at once
            // through its own callback, and the current view keeps showing.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            mOriginalOrientation = mActivity.getRequestedOrientation();
            mFullscreenView = new FullscreenHolder(mActivity);
            mFullscreenView.addView(view, FULLSCREEN_PARAMS);

            FrameLayout decorView = (FrameLayout) mActivity.getWindow().getDecorView();
            decorView.addView(mFullscreenView, FULLSCREEN_PARAMS);

            // Set before setFullscreen so that call can apply the system UI flags to this view.
            mCustomView = view;
            mCustomViewCallback = callback;

            setFullscreen(true);
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            if (mCustomView == null) {
                return;
            }

            // Runs while mCustomView is still set, so its system UI flags are reset before the
            // reference is cleared.
            setFullscreen(false);
            FrameLayout decorView = (FrameLayout) mActivity.getWindow().getDecorView();
            decorView.removeView(mFullscreenView);
            mFullscreenView = null;
            mCustomView = null;

            // Tells the WebView the video has left fullscreen so it can show the content inline
            // again.
            mCustomViewCallback.onCustomViewHidden();
            mActivity.setRequestedOrientation(mOriginalOrientation);
            super.onHideCustomView();
        }

        /**
         * Toggles only the window's fullscreen flag, using or and and-not so other window flags
         * stay as they were. It also hides or shows the status and navigation bars on the custom
         * view when one exists.
         */
        public final void setFullscreen(boolean enabled) {
            Window window = mActivity.getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            if (enabled) {
                winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                if (mCustomView != null) {
                    mCustomView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
            } else {
                winParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                if (mCustomView != null) {
                    mCustomView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
            window.setAttributes(winParams);
        }

        /**
         * The black background covers the page behind the video, including any area the video does
         * not fill.
         */
        public static class FullscreenHolder extends FrameLayout {

            public FullscreenHolder(Context ctx) {
                super(ctx);
                setBackgroundColor(ContextCompat.getColor(ctx, android.R.color.black));
            }
        }
    }
}
