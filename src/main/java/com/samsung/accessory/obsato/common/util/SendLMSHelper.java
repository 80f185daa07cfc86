/*
 * Obtains an access token from the account app's bound AIDL service, then posts a consent notice
 * for the parent of the signed-in user to the account API server through Volley. A send begins at
 * sendMessageToParentForChildConsentAgreement, which requests a token at once or binds first and
 * requests from onServiceConnected; the token arrives on SACallback.onReceiveAccessToken, and
 * collectParamForUrl stores token, user ID and server host in static fields before
 * sendMessageToParent builds the request. A 403 reply starts the whole chain once more with a
 * fresh token. One shared instance holds the binding, while the context, retry counter and request
 * data are static and overwritten by each call.
 */
package com.samsung.accessory.obsato.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.msc.sa.aidl.ISACallback;
import com.msc.sa.aidl.ISAService;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.pearlmgr.R;

import app.consent.SamsungAccountUtil;
import util.AppUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SendLMSHelper {
    private static final String TAG = "Pearl_SendLMSHelper";
    /**
     * Volatile because the binding is set in the service connection and read from the token
     * callback, which arrives on a binder thread.
     */
    public volatile ISAService mISaService = null;
    public volatile SACallback mSACallback;
    /**
     * Replaced on every getInstance call, so binding, unbinding and sending use the context of the
     * most recent caller.
     */
    public static Context mContext;
    public String mRegistrationCode = null;
    public static String CLIENT_SECRET = "";
    public String CLIENT_SECRET_KEY = "client_secret";
    public static String ACCESS_TOKEN_KEY = "access_token";
    public static String ADDITIONAL_DATA_KEY = "additional";
    public static String ADDITIONAL_USER_ID_KEY = "user_id";
    public static String ADDITIONAL_API_SERVER_URL_KEY = "api_server_url";
    public static String ADDITIONAL_BIRTHDAY_KEY = "birthday";
    public static String ADDITIONAL_CC_KEY = "cc";
    public static String ADDITIONAL_MCC_KEY = "mcc";
    public static String ADDITIONAL_REGION_MCC_KEY = "region_mcc";

    public static String userId, apiServerUrl, accessToken;
    /**
     * Counts token retries after a 403; getInstance resets it to 0, so the limit of one holds only
     * between getInstance calls.
     */
    public static int numberRetry;
    public static String request_id;
    public static String appId;
    public static String agreementTextForKor, appName;

    /**
     * The holder class creates the single instance lazily and thread-safely on first access, and
     * every call returns that same instance.
     */
    public static SendLMSHelper getInstance(Context context) {
        mContext = context;
        numberRetry = 0;
        return SendLMSHelper.LazyHolder.INSTANCE;
    }
    public static class LazyHolder {
        public static final SendLMSHelper INSTANCE = new SendLMSHelper();
    }

    public ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.i(TAG, "mServiceConnection.onServiceConnected() SA service is bound...");
            mISaService = ISAService.Stub.asInterface(iBinder);
            mSACallback = new SACallback();
            // The token request is made here because the binder is only usable once the connection
            // is up; the callback must exist before requestTokenToSAClient registers it.
            requestTokenToSAClient();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.i(TAG, "mServiceConnection.onServiceDisconnected() SA service is unbound...");
            mISaService = null;
            mSACallback = null;
        }
    };

    public boolean isServiceBound() {
        boolean isBound = mISaService != null && mSACallback != null;
        Log.i(TAG, "isServiceBound() isBound : " + isBound);
        return isBound;
    }

    /**
     * Binds to an explicit component in the sign-in package; the result of bindService is not
     * checked, and nothing further happens until onServiceConnected.
     */
    public void bindSAService() {
        Log.i(TAG, "bindSAService");
        Intent intent = new Intent("com.msc.action.samsungaccount.REQUEST_SERVICE");
        intent.setClassName("com.sybebex.app.signin", "com.msc.sa.service.RequestService");
        mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Must only be called while bound, as the platform throws IllegalArgumentException for an
     * unknown connection; clearing both fields makes isServiceBound false so the next send
     * rebinds.
     */
    public void unbindService() {
        mContext.unbindService(mServiceConnection);
        mISaService = null;
        mSACallback = null;
    }

    public void sendMessageToParentForChildConsentAgreement() {
        Log.i(TAG, "sendMessageToParentForChildConsentAgreement()");
        if (isServiceBound()) {
            requestTokenToSAClient();
        } else {
            bindSAService();
        }
    }

    /**
     * Asks for a token plus the listed extra fields; the call returns only whether the request was
     * accepted, and the token itself comes later through SACallback. A null service causes a
     * NullPointerException that the RuntimeException catch absorbs.
     */
    public void requestTokenToSAClient() {
        Log.i(TAG, "requestTokenToSAClient");
        Bundle bundle = new Bundle();
        bundle.putStringArray(ADDITIONAL_DATA_KEY,
                new String[] {ADDITIONAL_USER_ID_KEY, ADDITIONAL_API_SERVER_URL_KEY , ADDITIONAL_MCC_KEY, ADDITIONAL_REGION_MCC_KEY, ADDITIONAL_BIRTHDAY_KEY, ADDITIONAL_CC_KEY});
        bundle.putCharSequence("client_id", SamsungKidAccountUtil.getAppID(mContext));
        bundle.putCharSequence(CLIENT_SECRET_KEY, CLIENT_SECRET);
        // Registration must come first because requestAccessToken is keyed by the registration
        // code it produces.
        setRegistrationCode();
        boolean requestResult = false;
        try {
            requestResult = mISaService.requestAccessToken(1, mRegistrationCode, bundle);
        } catch (RuntimeException | RemoteException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestTokenToSAClient() requestResult : " + requestResult);
    }

    /**
     * Registers mSACallback with the service under this app's ID and package name; a second
     * attempt is made only when the code is still null after the first.
     */
    public void setRegistrationCode() {
        String clientId = SamsungKidAccountUtil.getAppID(Application.getContext());
        String packageName = mContext.getPackageName();
        Log.i(TAG, "packageName(): " + packageName + " ;clientId: " + clientId);
        try {
            mRegistrationCode = mISaService.registerCallback(clientId, CLIENT_SECRET, packageName, mSACallback);
        } catch (RuntimeException | RemoteException e) {
            e.printStackTrace();
        }
        if (mRegistrationCode == null) {
            try {
                mRegistrationCode = mISaService.registerCallback(clientId, CLIENT_SECRET, packageName, mSACallback);
            } catch (RuntimeException | RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Skips the call when there is no service or no registration code, and swallows remote
     * failures.
     */
    public void releaseSACallback() {
        try {
            if (mISaService != null && mRegistrationCode != null) {
                mISaService.unregisterCallback(mRegistrationCode);
            }
        } catch (RuntimeException | RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keys missing from the result become empty strings, so an absent user_id or api_server_url
     * yields a URL with empty parts rather than an exception.
     */
    public void collectParamForUrl(Bundle resultData) {
        Log.i(TAG, "collectParamForUrl");
        accessToken = resultData.getString(ACCESS_TOKEN_KEY, "");
        userId = resultData.getString(ADDITIONAL_USER_ID_KEY, "");
        apiServerUrl = resultData.getString(ADDITIONAL_API_SERVER_URL_KEY, "");
        Log.i(TAG, "access_token: " + (TextUtils.isEmpty(accessToken) ? "empty" : "****"));
        Log.i(TAG, "userId: " + userId);
        Log.i(TAG, "apiServerUrl: " + apiServerUrl);

        appName = Application.getContext().getString(R.string.app_name);
        appId = SamsungKidAccountUtil.getAppID(Application.getContext());
        // A new random request_id is made for every token received, so a retry after a 403 is sent
        // under a different ID.
        request_id = UUID.randomUUID().toString();
        Log.d(TAG, "appName : " + appName);
        Log.d(TAG, "request_id : " + request_id);
        Log.d(TAG, "appId : " + appId);

        String samsungAccountName = SamsungAccountUtil.getSamsungAccountUserDisplayName(mContext);
        Log.i(TAG, "samsungAccountName: " + samsungAccountName);
        // Korean notice text that embeds the display name as returned by inspectorUserDisplayName.
        agreementTextForKor = "[삼성계정] 보호자 개인정보 동의 안내\n\n"+ SamsungAccountUtil.inspectorUserDisplayName(samsungAccountName)
                + " 님의 Galaxy Wearable 에서 아래 항목을 동의했습니다.\n" +
                "- 이용약관\n" +
                "- 개인정보 수집 및 이용\n" +
                "\n" + "* 본인의 활동이 아닌 경우 0000-0000으로 문의 바랍니다." + "\n";
        Log.i(TAG, "agreementTextForKor: " + agreementTextForKor);
        sendMessageToParent(mContext, agreementTextForKor);
    }

    public void sendMessageToParent(Context context, final String agreementText) {
        // The host comes from the token response and the user ID sits in the path, so both must be
        // set by collectParamForUrl before this runs.
        String url = "https://" + apiServerUrl + "/v2/profile/user/user/" + userId + "/parent/message";
        Log.d(TAG, "LMS(Send message to parent) - url : " + url + " guid : " + userId + " appId : " + appId);
        // If a put fails, the error is only printed and the body is sent with whatever fields were
        // added.
        final JSONObject messageBodyObj = new JSONObject();
        try {
            messageBodyObj.put("request_id", request_id);
            messageBodyObj.put("text", agreementText);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Response.Listener<String> responseListener = response -> Log.i(TAG, "Success to send Message to parent");

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String statusCodeStr, errorCode;
                // Errors without a network response, such as timeouts, are ignored; only an HTTP
                // 403 leads to a retry.
                if (error != null && error.networkResponse != null) {
                    NetworkResponse networkResponse = error.networkResponse;
                    int statusCode = networkResponse.statusCode;
                    statusCodeStr = String.valueOf(statusCode);
                    errorCode = new String(networkResponse.data);
                    Log.i(TAG, "Fail to send Message to parent, Status Code(" + statusCodeStr + "), Fault Code (" + errorCode + ")");
                    if (statusCode == 403) {
                        retryWithNewAccessToken();
                    }
                }
            }

            // Trace: first 403 with numberRetry 0 passes the check, sets it to 1 and requests a
            // new token; a 403 on that resend finds 1 and stops.
            public void retryWithNewAccessToken() {
                Log.i(TAG, "retryWithNewAccessToken() numberRetry: " + numberRetry);
                // Retry at most once with a freshly requested token
                if (numberRetry >= 1) {
                    return;
                }
                numberRetry++;
                sendMessageToParentForChildConsentAgreement();
            }
        };
        StringRequest postSMSRequest = new StringRequest(Request.Method.POST, url, responseListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("authorization", "Bearer " + accessToken);
                headers.put("x-osp-appid", appId);
                headers.put("x-osp-userid", userId);
                headers.put("Content-Type", "application/json");
                return headers;
            }
            @Override
            public byte[] getBody() {
                try {
                    // Sends the JSON object holding request_id and text as UTF-8 bytes.
                    return messageBodyObj.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    return null;
                }
            }
        };
        // The queue comes from AppUtils, which is not shown; add only enqueues, and results arrive
        // on the two listeners.
        RequestQueue requestQueue = AppUtils.getRequestQueue(context);
        requestQueue.add(postSMSRequest);
    }

    public class SACallback extends ISACallback.Stub {

        @Override
        public void onReceiveAccessToken(int rct, boolean isSuccess, Bundle resultData) throws RemoteException {
            Log.i(TAG, "onReceiveAccessToken() starts ... isSuccess : " + isSuccess);

            String error_code = resultData.getString("error_code");
            if (isSuccess) {
                collectParamForUrl(resultData);
            } else {
                Log.i(TAG, "request token data failed! error_code: " + error_code);
            }

            // The binding is kept only when the request failed with SAC_0501
            if (isSuccess || !"SAC_0501".equals(error_code)) {
                // Unregistering and unbinding after each answer means the next send binds again
                // and gets a new registration code.
                releaseSACallback();
                unbindService();
            }
        }

        /**
         * The remaining callbacks are empty because only access-token requests are made.
         */
        @Override
        public void onReceiveDisclaimerAgreement(int rct, boolean isSuccess, Bundle resultData) throws RemoteException {
        }
        @Override
        public void onReceiveSCloudAccessToken(int rct, boolean isSuccess, Bundle resultData) throws RemoteException {
        }
        @Override
        public void onReceivePasswordConfirmation(int rct, boolean isSuccess, Bundle resultData) throws RemoteException {
        }
        @Override
        public void onReceiveAuthCode(int rct, boolean isSuccess, Bundle resultData) throws RemoteException {
        }
        @Override
        public void onReceiveChecklistValidation(int rct, boolean isSuccess, Bundle resultData) throws RemoteException {
        }
    }
}
