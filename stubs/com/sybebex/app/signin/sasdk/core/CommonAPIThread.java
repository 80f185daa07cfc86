// Stand-in for the sign-in web SDK's request thread: opens the sign-in page of the request in a
// browser; the page (set by TestProperty's idm server) answers through the redirect uri.
package com.sybebex.app.signin.sasdk.core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.sybebex.app.signin.sasdk.browser.StandAloneBrowser;
import com.sybebex.app.signin.sasdk.common.MetaManager;
import com.sybebex.app.signin.sasdk.response.EntryPointResponseData;
import com.sybebex.app.signin.sasdk.response.ISaSDKResponse;
import com.sybebex.app.signin.sasdk.test.TestProperty;

public class CommonAPIThread extends Thread {
    public final Context context;
    public final Activity activity;
    public final int serviceType;
    public final Bundle bundle;
    public final ISaSDKResponse callback;

    public CommonAPIThread(Context context, Activity activity, int serviceType, Bundle bundle, ISaSDKResponse callback) {
        this.context = context;
        this.activity = activity;
        this.serviceType = serviceType;
        this.bundle = bundle;
        this.callback = callback;
    }

    @Override
    public void run() {
        MetaManager metaManager = MetaManager.getInstance();
        metaManager.setActualRequest(serviceType);
        if (metaManager.getEntryPointResponseData() == null) {
            String server = TestProperty.getTestIdmServer();
            metaManager.setEntryPointResponseData(new EntryPointResponseData(TextUtils.isEmpty(server) ? "http://localhost" : server));
        }
        Uri.Builder uri = Uri.parse(metaManager.getEntryPointApiBaseUrl(serviceType)).buildUpon();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) {
                uri.appendQueryParameter(key, (String) value);
            }
        }
        StandAloneBrowser browser = new StandAloneBrowser(context, activity, null);
        browser.setUrl(uri.build().toString());
        activity.runOnUiThread(browser::start);
    }
}
