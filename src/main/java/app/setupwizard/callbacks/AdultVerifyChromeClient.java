/*
 * Passes each page-load progress value (0 to 100) of the adult-verification web view to LogUtil
 * under that screen's tag, then keeps the base client's handling.
 */
package app.setupwizard.callbacks;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import logutil.LogUtil;

public final class AdultVerifyChromeClient extends WebChromeClient {
    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int i) {
        LogUtil.logWithTag("onProgressChanged() : ", i, "Pearl_AdultVerifyWebViewActivity");
        super.onProgressChanged(webView, i);
    }
}
