// Stand-in for the mobile-service SDK (com.samsung.android.sdk.mobileservice, not served): builds a session.
package com.samsung.android.sdk.mobileservice;

import android.content.Context;

import java.util.HashMap;

public class SeMobileServiceSessionFactory {
    public final Context context;
    public final SeMobileServiceSession.ConnectionResultCallback callback;
    public final HashMap<String, Integer> services = new HashMap<>();
    public String appId;

    public SeMobileServiceSessionFactory(Context context, SeMobileServiceSession.ConnectionResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public SeMobileServiceSessionFactory addService(String service) {
        services.put(service, 1);
        return this;
    }

    public SeMobileServiceSessionFactory setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public SeMobileServiceSession build() {
        return new SeMobileServiceSession(context, callback, services, appId);
    }
}
