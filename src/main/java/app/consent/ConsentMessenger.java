/*
 * Coordinates sending a consent notice to a parent: sendConsentMessage either requests a token
 * from an account service that is already bound or binds to it first through serviceConnection.
 * The static fields are shared state, filled here and in AccessTokenReceiver and read by
 * ParentMessageRequest and SendMessageErrorListener. appContext is dereferenced directly, so it
 * must be set before any send.
 */
package app.consent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.samsung.accessory.obsato.Application;

import app.sa.aidl.SaService;
import app.sa.aidl.SaServiceProxy;
import connection.ServiceConnector;
import app.logging.ErrorLog;

public final class ConsentMessenger {
    public static Context appContext;
    public static String requestId;
    public static String appName;
    public static String appId;
    public static String accessToken;
    public static String userId;
    public static String apiServerUrl;
    public static String agreementText;
    /**
     * Counts resends after a 403; it is static, so the single-retry limit is shared by all
     * instances.
     */
    public static int retryCount;

    /**
     * Both volatile fields must be non-null for the service to count as bound; AccessTokenReceiver
     * clears them when it unbinds.
     */
    public volatile SaService service;
    public volatile AccessTokenReceiver callback;
    /**
     * Id returned by requestAuthToken, used by sendRequest and handed back to the service during
     * cleanup.
     */
    public String requestToken;
    public final ServiceConnector serviceConnection = new ServiceConnector(3, this);

    public final void requestAccessToken() {
        Log.i("Pearl_SendLMSHelper", "requestTokenToSAClient");
        Bundle extra = new Bundle();
        // Asks for these extra fields with the token; AccessTokenReceiver reads user_id and
        // api_server_url from the reply.
        extra.putStringArray("additional", new String[]{"user_id", "api_server_url", "mcc", "region_mcc", "birthday", "cc"});
        extra.putCharSequence("client_id", SamsungAccountUtil.getAppId(appContext));
        extra.putCharSequence("client_secret", "");
        String clientId = SamsungAccountUtil.getAppId(Application.instance);
        String packageName = appContext.getPackageName();
        Log.i("Pearl_SendLMSHelper", "packageName(): " + packageName + " ;clientId: " + clientId);
        try {
            SaService service = this.service;
            AccessTokenReceiver callback = this.callback;
            // Registers the callback with the service; exceptions are only printed and leave the
            // field unchanged.
            this.requestToken = ((SaServiceProxy) service).requestAuthToken(clientId, "", packageName, callback);
        } catch (RuntimeException e2) {
            e2.printStackTrace();
        } catch (RemoteException e3) {
            e3.printStackTrace();
        }
        // Retried once, only when no token is stored; if it is still null, the request below is
        // sent with a null token.
        if (requestToken == null) {
            try {
                SaService service = this.service;
                AccessTokenReceiver callback = this.callback;
                this.requestToken = ((SaServiceProxy) service).requestAuthToken(clientId, "", packageName, callback);
            } catch (RuntimeException e2) {
                e2.printStackTrace();
            } catch (RemoteException e3) {
                e3.printStackTrace();
            }
        }
        boolean requestResult = false;
        try {
            SaService service = this.service;
            String token = this.requestToken;
            // Request type 1 with the extras bundle; the token reply arrives later in
            // AccessTokenReceiver.onEventReceived, and this boolean is only logged.
            requestResult = ((SaServiceProxy) service).sendRequest(1, token, extra);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        ErrorLog.logBoolean("requestTokenToSAClient() requestResult : ", requestResult, "Pearl_SendLMSHelper");
    }

    /**
     * Send message to parent of child.
     */
    public final void sendConsentMessage() {
        Log.i("Pearl_SendLMSHelper", "sendMessageToParentForChildConsentAgreement()");
        boolean isBound = (this.service != null) && (this.callback != null);
        ErrorLog.logBoolean("isServiceBound() isBound : ", isBound, "Pearl_SendLMSHelper");
        if (isBound) {
            requestAccessToken();
        } else {
            Log.i("Pearl_SendLMSHelper", "bindSAService");
            Intent intent = new Intent("com.msc.action.samsungaccount.REQUEST_SERVICE");
            intent.setClassName("com.sybebex.app.signin", "com.msc.sa.service.RequestService");
            // Flag 1 is Context.BIND_AUTO_CREATE; this path requests no token itself.
            appContext.bindService(intent, serviceConnection, 1);
        }
    }
}
