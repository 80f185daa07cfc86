// Stand-in for the account app's service com.sybebex.app.signin/com.msc.sa.service.RequestService (bound by action
// com.msc.action.samsungaccount.REQUEST_SERVICE): answers a token request for the account signed in on the phone
// (AccountManager type com.sybebex.app.signin) with its auth token "access_token" and the user data asked for under
// "additional" (login_id is the account's name); with no account the request fails. Results come on the main thread.
package com.msc.sa.service;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.msc.sa.aidl.ISACallback;
import com.msc.sa.aidl.ISAService;

import java.util.HashMap;
import java.util.Map;

public class RequestService extends Service {
    private final Map<String, ISACallback> callbacks = new HashMap<>();

    private final ISAService.Stub binder = new ISAService.Stub() {
        @Override
        public String registerCallback(String clientId, String clientSecret, String packageName, ISACallback callback) {
            String registrationCode = packageName + "#" + callbacks.size();
            callbacks.put(registrationCode, callback);
            return registrationCode;
        }

        @Override
        public boolean unregisterCallback(String registrationCode) {
            return callbacks.remove(registrationCode) != null;
        }

        @Override
        public boolean requestAccessToken(int requestId, String registrationCode, Bundle data) {
            ISACallback callback = callbacks.get(registrationCode);
            if (callback == null) {
                return false;
            }
            Bundle result = answer(data);
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    callback.onReceiveAccessToken(requestId, result.containsKey("access_token"), result);
                } catch (RemoteException ignored) {
                }
            });
            return true;
        }
    };

    private Bundle answer(Bundle request) {
        AccountManager manager = AccountManager.get(this);
        Account[] accounts = manager.getAccountsByType("com.sybebex.app.signin");
        Bundle result = new Bundle();
        if (accounts.length == 0) {
            result.putString("error_code", "no_account");
            result.putString("error_message", "no account signed in");
            return result;
        }
        result.putString("access_token", manager.peekAuthToken(accounts[0], "access_token"));
        String[] fields = request.getStringArray("additional");
        for (String field : fields == null ? new String[0] : fields) {
            result.putString(field, "login_id".equals(field) ? accounts[0].name : manager.getUserData(accounts[0], field));
        }
        return result;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
