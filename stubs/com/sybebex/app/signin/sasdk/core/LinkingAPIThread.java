// Stand-in for the sign-in web SDK's account-linking thread: the stand-in has no linking page and
// answers "false" with the request's service type as code.
package com.sybebex.app.signin.sasdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.sybebex.app.signin.sasdk.response.ISaSDKResponse;

public class LinkingAPIThread extends Thread {
    public final int serviceType;
    public final ISaSDKResponse callback;

    public LinkingAPIThread(Context context, Activity activity, int serviceType, Bundle bundle, ISaSDKResponse callback) {
        this.serviceType = serviceType;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bundle data = new Bundle();
        data.putString("result", "false");
        data.putInt("code", serviceType);
        callback.onResponseReceived(data);
    }
}
