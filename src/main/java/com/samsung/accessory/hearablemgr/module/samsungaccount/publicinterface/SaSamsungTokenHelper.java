/*
 * Gets an access token from the Samsung account client app through a bound service and a
 * registered callback, and keeps all request state in static fields. requestSaToken queues the
 * consumer, stores the expiry flag and scope, and calls requestAccessTokenFromSaClient. If no
 * service is connected yet, that method binds and returns, and onServiceConnected calls it again.
 * The reply arrives in onReceiveAccessToken, which answers every queued consumer, unregisters the
 * callback and unbinds; a failed send ends the same way with a bare failure result. Because these
 * fields are static, a second request made before the reply overwrites the flag and scope of the
 * first.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.publicinterface;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.msc.sa.aidl.ISACallback;
import com.msc.sa.aidl.ISAService;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaCommonUtils;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaDataHelper;

import java.lang.ref.WeakReference;

/**
 * SaSamsungTokenHelper provides functionality to request, refresh, and manage access tokens
 * for Samsung devices.
 * This helper interacts with the Samsung Account framework to retrieve access tokens for the user.
 */
public class SaSamsungTokenHelper extends SaTokenHelper {
    /**
     * Held weakly so that the static field does not keep the caller's context alive. It is read
     * when the last client token is stored or loaded.
     */
    public static WeakReference<Context> weakContext;
    /**
     * Incremented before each send. Replies are not matched against it; it only goes into the call
     * and the logs.
     */
    public static int requestId;
    public static ISAService iSaService;
    public static ISACallback iSaCallback;
    /**
     * Set by registerCallback and passed with each token request and to unregisterCallback. It is
     * not cleared after unregistering.
     */
    public static String registrationCode;
    /**
     * Copies of the latest requestSaToken arguments, read when the request is actually sent, which
     * may happen later, after an asynchronous bind.
     */
    public static boolean isTokenExpired;
    public static String scope;

    public static final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            SALog.i("SaSamsungTokenHelper", "serviceConnection onServiceConnected()");
            // Both the service and the callback are set before the retry, because
            // requestAccessTokenFromSaClient binds again if either one is null.
            iSaService = ISAService.Stub.asInterface(service);
            iSaCallback = getSaCallback();
            requestAccessTokenFromSaClient();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            SALog.i("SaSamsungTokenHelper", "serviceConnection onServiceDisconnected()");
            // Cleared so the next request binds again instead of using the lost service.
            iSaService = null;
            iSaCallback = null;
        }
    };

    public static ISACallback getSaCallback() {
        return new ISACallback.Stub() {
            @Override
            public void onReceiveAuthCode(int aRequestId, boolean aReceiveResult, Bundle bundle) {

            }

            @Override
            public void onReceiveAccessToken(int aRequestId, boolean aReceiveResult, Bundle bundle) {
                SALog.i("SaSamsungTokenHelper", "onReceiveAccessToken() requestID : " + aRequestId
                        + ", isSuccess : " + aReceiveResult);

                // The birthday is cut to its first eight characters in both success and failure
                // replies. A value of length 10 keeps characters 1 to 8, and values of 8 or fewer
                // characters are left as they are.
                String birthdate = bundle.getString("birthday");
                if (birthdate != null && birthdate.length() > 8) {
                    birthdate = birthdate.substring(0, 8);
                    bundle.putString("birthday", birthdate);
                }

                // Kept so that a later request with the expiry flag can hand this token back to
                // the client as the expired one.
                if (aReceiveResult) {
                    SaDataHelper helper = new SaDataHelper(weakContext.get());
                    helper.authPref.setLastKnownSaClientAccessToken(bundle.getString("access_token"));
                }

                // A failure with SAC_0501 leaves the consumers and the service binding in place
                if (aReceiveResult || !"SAC_0501".equals(bundle.getString("error_code"))) {
                    // unregisterCallback runs before unbindService because it needs iSaService,
                    // which unbindService sets to null.
                    notifyConsumers(transformSaClientData(aReceiveResult, bundle));
                    clearTokenConsumers();
                    unregisterCallback();
                    unbindService();
                }
            }

            @Override
            public void onReceiveSCloudAccessToken(int aRequestId, boolean aReceiveResult, Bundle bundle) {

            }

            @Override
            public void onReceiveChecklistValidation(int aRequestId, boolean aReceiveResult, Bundle bundle) {

            }

            @Override
            public void onReceiveDisclaimerAgreement(int aRequestId, boolean aReceiveResult, Bundle bundle) {

            }

            @Override
            public void onReceivePasswordConfirmation(int aRequestId, boolean aReceiveResult, Bundle bundle) {

            }
        };
    }

    /**
     * Maps a client reply to SaTokenData. On success six fields are copied from the bundle and the
     * error fields stay null. On failure only the error code and message are copied. A key missing
     * from the bundle gives a null field.
     */
    public static SaTokenData transformSaClientData(boolean isSuccess, Bundle bundle) {
        SaTokenData.Builder builder = new SaTokenData.Builder().isSuccess(isSuccess);
        String errorCode;
        String errorMessage;

        if (isSuccess){
            builder.accessToken(bundle.getString("access_token"))
                    .birthdate(bundle.getString("birthday"))
                    .loginId(bundle.getString("login_id"))
                    .userId(bundle.getString("user_id"))
                    .cc(bundle.getString("cc"))
                    .mcc(bundle.getString("mcc"));
        } else {
            errorCode = bundle.getString("error_code");
            errorMessage = bundle.getString("error_message");
            SALog.i("SaSamsungTokenHelper", "transformSaClientData failed"
                    + " - errorCode: " + errorCode + ", errorMessage : " + errorMessage);
            builder.errorCode(errorCode).errorMessage(errorMessage);
        }

        return builder.build();
    }

    /**
     * Reached only on paths where the service is connected. It nulls both fields so the next
     * request binds again.
     */
    public static void unbindService() {
        Context context = Application.getContext();
        context.unbindService(serviceConnection);
        iSaService = null;
        iSaCallback = null;
    }

    /**
     * Does nothing when there is no service or no registration code. Remote and runtime errors are
     * logged and swallowed.
     */
    public static void unregisterCallback() {
        if (iSaService != null && registrationCode != null) {
            try {
                iSaService.unregisterCallback(registrationCode);
            } catch (RuntimeException e) {
                SALog.e("SaSamsungTokenHelper", "RuntimeException in unregisterCallback : " + e.getMessage());
            } catch (RemoteException e) {
                SALog.e("SaSamsungTokenHelper", "RemoteException in unregisterCallback : " + e.getMessage());
            }
        }
    }

    public static void requestSaToken(Context context, boolean aIsTokenExpired, String aScope,
                                     SaDataConsumer<SaTokenData> saDataConsumer) {
        SALog.i("SaSamsungTokenHelper", "requestSaToken()");
        // The context is saved before the precondition check, so even a rejected call replaces the
        // earlier weak context.
        weakContext = new WeakReference<>(context);

        if (isPreconditionFailed(context, saDataConsumer)) {
            SALog.i("SaSamsungTokenHelper", "Precondition failed");
            return;
        }

        // Stored only after the consumer is queued, so a rejected call leaves the previous flag
        // and scope in place.
        isTokenExpired = aIsTokenExpired;
        scope = aScope;
        requestAccessTokenFromSaClient();
    }

    public static void requestAccessTokenFromSaClient() {
        SALog.i("SaSamsungTokenHelper", "requestAccessTokenFromSAClient()");

        // Binding is asynchronous: this call returns at once, and the request is sent later from
        // onServiceConnected.
        if (iSaService == null || iSaCallback == null) {
            bindService();
            return;
        }

        // Registers again on every send, and registrationCode takes whatever the service returns.
        registerCallback();

        Bundle bundle = new Bundle();
        // Asks the client to return these account fields with the token; transformSaClientData
        // reads the same keys.
        String[] additional = {
                "user_id", "birthday", "login_id",
                "cc", "mcc"
        };
        bundle.putStringArray("additional", additional);

        // If the flag is set but no client token was ever stored, the request goes out without an
        // expired token.
        if (isTokenExpired) {
            // to get a refresh AT, put an expired AT to SA for re-verification
            String atToBeExpired = new SaDataHelper(weakContext.get()).authPref.getLastKnownSaClientAccessToken();

            if (!TextUtils.isEmpty(atToBeExpired)) {
                SALog.i("SaSamsungTokenHelper", "requestAccessTokenFromSAClient - add expired token to get a refresh one");
                bundle.putString("expired_access_token", atToBeExpired);
            }
        }

        // A null or empty scope is left out of the bundle.
        if (!TextUtils.isEmpty(scope)) {
            bundle.putString("scope", scope);
        }

        requestId++;
        boolean requestResult = false;

        // An exception or a false result is logged, then consumers get a failure result and the
        // binding is released; otherwise consumers are answered from onReceiveAccessToken.
        try {
            requestResult = iSaService.requestAccessToken(requestId, registrationCode, bundle);
            SALog.i("SaSamsungTokenHelper", "requestAccessTokenFromSAClient - requestId : " + requestId
                    + ", requestResult : " + requestResult);
        } catch (RuntimeException e) {
            SALog.e("SaSamsungTokenHelper", "RuntimeException in requestAccessToken, requestId : " + requestId
                    + ", " + e.getMessage());
        } catch (RemoteException e) {
            SALog.e("SaSamsungTokenHelper", "RemoteException in requestAccessToken, requestId : " + requestId
                    + ", " + e.getMessage());
        }

        if (!requestResult) {
            finishFailedRequest();
        }
    }

    /**
     * The failure result has no error code or message, so consumers see null in those fields.
     * Teardown then follows the same order as after a reply.
     */
    private static void finishFailedRequest() {
        notifyConsumers(new SaTokenData.Builder().isSuccess(false).build());
        clearTokenConsumers();
        unregisterCallback();
        unbindService();
    }

    public static void registerCallback() {
        String callbackKey = "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456";
        Context context = Application.getContext();
        String clientId = SaCommonUtils.getClientId(context);

        try {
            registrationCode = iSaService.registerCallback(clientId, callbackKey, context.getPackageName(), iSaCallback);
        } catch (Exception e) {
            SALog.e("SaSamsungTokenHelper", "exception in first registerCallback : " + e.getMessage());
        }

        // Retries once, and only when registrationCode is still null after the first attempt; a
        // value left from an earlier registration also skips the retry.
        if (registrationCode == null) {
            try {
                registrationCode = iSaService.registerCallback(clientId, callbackKey, context.getPackageName(), iSaCallback);
            } catch (Exception e ) {
                SALog.e("SaSamsungTokenHelper", "exception in second registerCallback : " + e.getMessage());
            }
        }
    }

    public static void bindService() {
        // Targets one explicit service class in the client package, and BIND_AUTO_CREATE starts it
        // if it is not already running.
        Intent intent = new Intent("com.msc.action.samsungaccount.REQUEST_SERVICE");
        intent.setClassName("com.sybebex.app.signin", "com.msc.sa.service.RequestService");
        Context context = Application.getContext();
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
}
