/*
 * Handles the account service's reply to a token request. On success it stores the token, user id
 * and API server in ConsentMessenger's static fields, builds a consent notice that carries the
 * masked profile display name, and posts it as JSON to the user's parent-message endpoint through
 * the Volley queue. Afterwards, unless the request failed with error code "SAC_0501", it hands the
 * request token back to the service, unbinds the connection and clears the messenger's service and
 * callback, so the next send binds again. Only onEventReceived does any work; the other callbacks
 * are empty.
 */
package app.consent;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.samsung.accessory.obsato.Application;

import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.sa.aidl.SaCallbackStub;
import app.sa.aidl.SaService;
import app.sa.aidl.SaServiceProxy;
import components.ComponentFactory;
import app.core.CommonHelpers;
import app.logging.ErrorLog;
import res.StringRes;
import text.StringUtils;
import util.AppUtils;

public final class AccessTokenReceiver extends SaCallbackStub {
    /**
     * Messenger whose binding is released below and which is handed to the error listener for a
     * resend.
     */
    public final ConsentMessenger messenger;

    public AccessTokenReceiver(ConsentMessenger consentMessenger) {
        this.messenger = consentMessenger;
    }

    @Override
    public final void onSessionStarted(Bundle resultData) {
    }

    @Override
    public final void onSessionEnded(Bundle resultData) {
    }

    @Override
    public final void onStatusChanged(Bundle resultData) {
    }

    @Override
    public final void onResultReceived(Bundle resultData) {
    }

    /**
     * Receives the access token result and sends the consent message to the parent.
     *
     * @param fragmentId
     * @param isSuccess
     * @param resultData
     */
    @Override
    public final void onEventReceived(int fragmentId, boolean isSuccess, Bundle resultData) {
        Log.i("Pearl_SendLMSHelper", "onReceiveAccessToken() starts ... isSuccess : " + isSuccess);
        // Read before the branch because it decides both the failure log and whether the cleanup
        // below runs.
        String errorCode = resultData.getString("error_code");
        if (isSuccess) {
            ConsentMessenger consent = this.messenger;
            Log.i("Pearl_SendLMSHelper", "collectParamForUrl");
            String maskedName = "";
            // Each key defaults to empty text, so later string building and the header null checks
            // see "" rather than null when a key is absent.
            ConsentMessenger.accessToken = resultData.getString("access_token", "");
            ConsentMessenger.userId = resultData.getString("user_id", "");
            ConsentMessenger.apiServerUrl = resultData.getString("api_server_url", "");
            ErrorLog.logString("access_token: ", ConsentMessenger.accessToken.isEmpty() ? "" : "****", "Pearl_SendLMSHelper");
            ErrorLog.logString("userId: ", ConsentMessenger.userId, "Pearl_SendLMSHelper");
            ErrorLog.logString("apiServerUrl: ", ConsentMessenger.apiServerUrl, "Pearl_SendLMSHelper");
            ConsentMessenger.appName = Application.instance.getString(StringRes.app_name);
            ConsentMessenger.appId = SamsungAccountUtil.getAppId(Application.instance);
            // A fresh random id for each successful token, sent as request_id in the body.
            ConsentMessenger.requestId = UUID.randomUUID().toString();
            Log.d("Pearl_SendLMSHelper", "appName : " + ConsentMessenger.appName);
            Log.d("Pearl_SendLMSHelper", "request_id : " + ConsentMessenger.requestId);
            Log.d("Pearl_SendLMSHelper", "appId : " + ConsentMessenger.appId);
            Context context = ConsentMessenger.appContext;
            Log.i("Pearl_SamsungAccountSupport", "getSamsungAccountUserDisplayName");
            String accountName;
            // Every failure path leaves the name empty, which then yields a notice with no name:
            // no context, a query exception, a null cursor, a missing extra or a read exception.
            if (context != null) {
                Uri uri = Uri.parse("content://com.samsung.android.mobileservice.profileProvider/new_profile_single");
                String[] projection = {"account_given_name"};
                Cursor cursor;
                try {
                    cursor = context.getContentResolver().query(uri, projection, null, null, null);
                } catch (Exception e) {
                    Log.e("Pearl_SamsungAccountSupport", "exception : " + e);
                    cursor = null;
                }
                if (cursor != null) {
                    try {
                        BaseBundle extras = cursor.getExtras();
                        if (extras != null && extras.containsKey("extra_info_display_full_name")) {
                            accountName = String.valueOf(extras.getString("extra_info_display_full_name"));
                        } else {
                            accountName = "";
                        }
                    } catch (Exception e) {
                        Log.e("Pearl_SamsungAccountSupport", "exception : " + e);
                        accountName = "";
                    } finally {
                        // Closed in finally so the cursor is released even when reading the extras
                        // throws.
                        cursor.close();
                    }
                } else {
                    accountName = "";
                }
            } else {
                accountName = "";
            }
            Log.i("Pearl_SendLMSHelper", "samsungAccountName: ".concat(accountName));
            // Keep the first and last character of the name, mask the rest
            if (accountName.length() != 0) {
                String lastChar = String.valueOf(accountName.charAt(accountName.length() - 1));
                // The lookbehind matches every character that has at least one character before
                // it, so "Kim" becomes "K**". That is longer than two, so the last star is
                // replaced by the saved final letter, giving "K*m". "Jo" stays "J*" and a
                // one-letter name is unchanged.
                Pattern pattern = Pattern.compile("(?<=.{1}).");
                maskedName = pattern.matcher(accountName).replaceAll("*");
                if (maskedName.length() > 2) {
                    String head = maskedName.substring(0, maskedName.length() - 1);
                    maskedName = StringUtils.concat(head, lastChar);
                }
            }
            // The notice is stored in ConsentMessenger.agreementText and logged in the same call,
            // with the masked name placed between the fixed heading and the body.
            ErrorLog.logString("agreementTextForKor: ",
                    ConsentMessenger.agreementText = ErrorLog.concat("[삼성계정] 보호자 개인정보 동의 안내\n\n",
                            maskedName,
                            " 님의 Galaxy Wearable 에서 아래 항목을 동의했습니다.\n- 이용약관\n- 개인정보 수집 및 이용\n\n* 본인의 활동이 아닌 경우 1500-0000으로 문의 바랍니다.\n"),
                    "Pearl_SendLMSHelper");

            Context requestContext = ConsentMessenger.appContext;
            String text = ConsentMessenger.agreementText;
            // The target is the https scheme, then the server from the token reply, then
            // /v2/profile/user/user/<userId>/parent/message.
            String url = "https://" + ConsentMessenger.apiServerUrl + "/v2/profile/user/user/" + ConsentMessenger.userId + "/parent/message";
            String guid = ConsentMessenger.userId;
            String appId = ConsentMessenger.appId;
            String accessToken = ConsentMessenger.accessToken;
            Log.d("Pearl_SendLMSHelper", CommonHelpers.concatFive("LMS(Send message to parent) - url : ", url, " guid : ", guid, " appId : ").append(appId).append(" accessToken : ").append(accessToken.isEmpty() ? "" : "****").toString());
            JSONObject json = new JSONObject();
            // A JSON failure is only printed, so the request may still go out with a partial body.
            try {
                json.put("request_id", ConsentMessenger.requestId);
                json.put("text", text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The error listener gets the messenger so that a 403 can trigger one resend;
            // ComponentFactory(3) is passed as the success listener.
            SendMessageErrorListener errorListener = new SendMessageErrorListener(consent);
            ComponentFactory listener = new ComponentFactory(3);
            ParentMessageRequest request = new ParentMessageRequest(url, errorListener, json, listener);
            // The request is queued on the application context's request queue; it completes
            // asynchronously, after this method returns and after the unbind below.
            AppUtils.getRequestQueue(requestContext.getApplicationContext()).add(request);
        } else {
            ErrorLog.logString("request token data failed! error_code: ", errorCode, "Pearl_SendLMSHelper");
        }

        // Runs after every success and after every failure except "SAC_0501"; with that code the
        // binding, service and callback stay in place.
        if (isSuccess || !"SAC_0501".equals(errorCode)) {
            ConsentMessenger consent = this.messenger;
            // The token is handed back only when both a service and a request token exist; any
            // exception is printed and the cleanup still continues.
            if (consent.service != null && consent.requestToken != null) {
                try {
                    SaService serviceInstance = consent.service;
                    String token = consent.requestToken;
                    ((SaServiceProxy) serviceInstance).isFeatureSupported(token);
                } catch (RuntimeException e2) {
                    e2.printStackTrace();
                } catch (RemoteException e3) {
                    e3.printStackTrace();
                }
            }
            Context context = ConsentMessenger.appContext;
            // Unbinding and nulling the service and callback make sendConsentMessage see an
            // unbound state, so it binds afresh next time.
            context.unbindService(consent.serviceConnection);
            consent.service = null;
            consent.callback = null;
        }
    }

    @Override
    public final void onErrorReceived(Bundle resultData) {
    }
}
