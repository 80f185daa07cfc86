// Stand-in for the mobile-service SDK (com.samsung.android.sdk.mobileservice, not served): a session to the account's
// services. It connects when an account of the sign-in type is on the phone, else it fails.
package com.samsung.android.sdk.mobileservice;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.util.HashMap;

public class SeMobileServiceSession {
    public static final int ERROR_NOT_SIGNED_IN = 2;

    public interface ConnectionResultCallback {
        void onSuccess(HashMap<String, Integer> connectedServices, boolean sessionChanged);

        void onFailure(int error);
    }

    public final Context context;
    public final ConnectionResultCallback callback;
    public final HashMap<String, Integer> services;
    public final String appId;
    public Account account;

    SeMobileServiceSession(Context context, ConnectionResultCallback callback, HashMap<String, Integer> services, String appId) {
        this.context = context;
        this.callback = callback;
        this.services = services;
        this.appId = appId;
    }

    public void connect() {
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.sybebex.app.signin");
        if (accounts.length == 0) {
            callback.onFailure(ERROR_NOT_SIGNED_IN);
            return;
        }
        account = accounts[0];
        callback.onSuccess(services, false);
    }

    public void disconnect() {
        account = null;
    }

    public boolean isSupportedApi(String api) {
        return account != null && "ProfileApi".equals(api) && services.containsKey("ProfileService");
    }
}
