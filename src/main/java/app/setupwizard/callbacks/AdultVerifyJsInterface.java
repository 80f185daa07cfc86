package app.setupwizard.callbacks;

import android.webkit.JavascriptInterface;

import com.samsung.accessory.obsato.module.setupwizard.AdultVerifyWebViewActivity;

import org.json.JSONObject;

import app.core.CommonHelpers;
import app.logging.ErrorLog;
import com.samsung.accessory.hearablemgr.module.setupwizard.Under14YearsOldProcess;

/**
 * Bridge called from the verification page's JavaScript. Every call ends the verification
 * activity, whatever the result.
 */
public final class AdultVerifyJsInterface {

    public final AdultVerifyWebViewActivity activity;

    public AdultVerifyJsInterface(AdultVerifyWebViewActivity adultVerifyWebViewActivity) {
        this.activity = adultVerifyWebViewActivity;
    }

    @JavascriptInterface
    public void getSuccessBody(String str) {
        AdultVerifyWebViewActivity adultVerifyWebViewActivity = this.activity;
        CommonHelpers.logWithTag("getSuccessBody() : ", str, "Pearl_AdultVerifyWebViewActivity");
        try {
            // Only the verify host's page may answer; the flow can lead to pages of other hosts.
            if (!AdultVerifyWebViewActivity.isVerifyHost(adultVerifyWebViewActivity.pageUrl)) {
                throw new Exception("page is not on the verify host");
            }
            JSONObject jSONObject = new JSONObject(str);
            // A state that differs from the activity's own is thrown into the catch below, so no
            // result is set.
            if (!adultVerifyWebViewActivity.state.equals(jSONObject.getString("state"))) {
                throw new Exception("state does not match");
            }
            // Verification passes only at age 19 or older
            if (Under14YearsOldProcess.calcAmericanAge(jSONObject.getString("birthDate")) >= 19) {
                // RESULT_OK is set only here. Another host, bad JSON, a missing key or an age under
                // 19 all leave the default result.
                adultVerifyWebViewActivity.setResult(-1);
            }
        } catch (Throwable th) {
            ErrorLog.logError("getSuccessBody() : Exception() : ", th, "Pearl_AdultVerifyWebViewActivity");
        }
        // Runs on every path, so the activity closes whether verification passed or failed.
        adultVerifyWebViewActivity.finish();
    }
}
