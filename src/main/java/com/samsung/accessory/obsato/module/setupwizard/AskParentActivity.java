/*
 * Setup screen that asks for a parent and collects the results of the flows started from it. The
 * ask-parent button gets a ClickHandler bound to this activity. Results come back through
 * onActivityResult, keyed on the age verification code, 1000 or 1001. A successful age check or
 * child account result returns RESULT_OK to the caller and closes the screen. A successful access
 * token result starts an asynchronous token fetch instead, and any other result leaves the screen
 * open.
 */
package com.samsung.accessory.obsato.module.setupwizard;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.samsung.accessory.obsato.Application;

import res.IdRes;
import res.LayoutIds;

import app.receiver.AlertDialogWrapper;
import app.receiver.RpcResponse;

import app.consent.HelperHolder;
import app.consent.ConsentMessenger;

import privacy.PrivacyHelper;

import app.callbacks.DispatchLambda;

import logutil.LogUtil;

import app.clicks.ClickHandler;

public final class AskParentActivity extends RpcResponse {
    public static final String[] userDataFields;
    public AskParentActivity activity;
    public AlertDialogWrapper dialog;
    public final long timeout;
    public AskParentActivity context;
    public long startTime;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == AdultVerifyWebViewActivity.requestCodeVerifyAge) {
            LogUtil.logWithValue("onActivityResult() REQUEST_CODE_VERIFY_AGE, resultCode : ", resultCode, "Pearl_AskParentActivity");
            // -1 is RESULT_OK. Any other code falls through and the screen stays up.
            if(-1 == resultCode) {
                this.setResult(-1, new Intent());
                this.finish();
                return;
            }
        }
        else if(requestCode == 1000) {
            LogUtil.logWithValue("onActivityResult() REQUEST_CODE_SA_CHILD, resultCode : ", resultCode, "Pearl_AskParentActivity");
            if(-1 == resultCode) {
                Log.i("Pearl_AskParentActivity", "result OK");
                // context is set to this in onCreate, so it is null only if a result arrives
                // before onCreate ran. Either way, the result is still returned as OK.
                AskParentActivity current = this.context;
                if(current == null) {
                    Log.e("Pearl_AskParentActivity", "context is null");
                }
                else {
                    // The app context and retry count must be set before sendConsentMessage() runs.
                    ConsentMessenger.appContext = Application.instance;
                    ConsentMessenger.retryCount = 0;
                    HelperHolder.helper.sendConsentMessage();
                }
                this.setResult(-1, new Intent());
                this.finish();
                return;
            }
        }
        else if(requestCode == 1001) {
            LogUtil.logWithValue("onActivityResult() REQUEST_ID_GET_ACCESSTOKEN, resultCode : ", resultCode, "Pearl_AskParentActivity");
            if(-1 == resultCode) {
                Log.i("Pearl_AskParentActivity", "result OK");
                String tag = PrivacyHelper.tag;
                // This path neither finishes nor sets a result. Further steps belong to the
                // DispatchLambda callback, which receives this activity.
                PrivacyHelper.fetchAccessToken(this.context, new DispatchLambda(26, this));
                return;
            }
            Log.i("Pearl_AskParentActivity", "result FAIL");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both fields point at this activity, and onActivityResult reads context from them.
        this.context = this;
        this.activity = this;
        this.setContentView(LayoutIds.activity_ask_parent);
        this.findViewById(IdRes.sa_ask_parent_button).setOnClickListener(new ClickHandler(16, this));
    }

    static {
        userDataFields = new String[]{"user_id", "birthday", "email_id", "mcc", "server_url", "cc", "api_server_url", "auth_server_url", "device_physical_address_text"};
    }

    public AskParentActivity() {
        this.timeout = 2000L;
    }
}
