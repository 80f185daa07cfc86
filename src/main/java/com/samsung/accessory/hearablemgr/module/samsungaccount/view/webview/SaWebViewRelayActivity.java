/*
 * Relays Samsung account sign-in and sign-out through the SaSDKManager web flow and finishes with
 * a result. An intent without a data URI is a request: startSignIn or startSignOut records a fresh
 * state and request code in the shared SaMetaDataManager.metaData and calls the SDK. An intent
 * carrying a data URI is the redirect back: handleResponseResult checks the returned state, then
 * either finishes sign-out or exchanges the auth code for tokens, stores them, fetches the user
 * profile and finishes. Because metaData is static, the state written by a request is still there
 * when the redirect arrives, whether through onNewIntent or a new instance.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.view.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SeslProgressBar;

import com.sybebex.app.signin.sasdk.core.SaSDKManager;
import com.sybebex.app.signin.sasdk.response.ISaSDKResponse;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.common.url.SaUrlManager;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.request.SaGetAccessTokenRequest;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.request.SaGetUserInfoRequest;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.response.SaAuthInfoResponse;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.response.SaJsonErrorResponse;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.response.SaUserInfoResponse;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaCommonUtils;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaConstants;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaDataHelper;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaDeviceSecurityCodeUtil;
import com.samsung.accessory.pearlmgr.R;

import java.util.Objects;

public class SaWebViewRelayActivity extends AppCompatActivity implements ISaSDKResponse {

    /**
     * Per-instance flow state: currentRequest stays 0 until the first onResume copies the request
     * code, and isResponseReceived turns true once a redirect URI arrives; onResume uses both to
     * detect a user who left the flow.
     */
    public SaDataHelper saDataHelper;
    public SaWebSdkData metaData;
    /**
     * PKCE verifier made in startSignIn and sent with the token request.
     */
    public String codeVerifier;
    public String scope;
    public Integer currentRequest = 0;
    public Boolean isResponseReceived = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SALog.i("SaWebViewRelayActivity", "onCreate()");
        showProgressBar();

        getIntent().getBundleExtra("BUNDLE");
        scope = getIntent().getStringExtra("scope");
        // A missing or empty scope extra falls back to offline.access.
        if (TextUtils.isEmpty(scope)) {
            scope = "offline.access";
        }

        init(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SALog.i("SaWebViewRelayActivity", "onNewIntent()");
        init(intent);
    }

    /**
     * The only content is a centered progress spinner, shown while the SDK page or the network
     * calls run.
     */
    public final void showProgressBar() {
        RelativeLayout layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        SeslProgressBar progressBar = new SeslProgressBar(this);
        layout.addView(progressBar, params);
        setContentView(layout);
    }

    public final void init(Intent intent) {
        SALog.i("SaWebViewRelayActivity", "init()");
        saDataHelper = new SaDataHelper(this);
        // Aliases the static object, so values written by startSignIn or startSignOut are seen by
        // whichever instance handles the redirect.
        metaData = SaMetaDataManager.metaData;
        Uri data = intent.getData();
        if (data == null) {
            //We are in Request mode of operation
            handleRequestMode(intent);
        } else {
            //We are in Response mode of operation
            isResponseReceived = true;
            handleResponseResult(data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SALog.i("SaWebViewRelayActivity", "onResume");
        // The first resume follows onCreate and picks up the code just set, 105 or 107. A later
        // resume with no redirect yet means the user came back from the SDK page without
        // finishing, so the activity closes as cancelled. Example: sign-in sets 105, the first
        // resume copies it, the user backs out of the web page, and the next resume sees 105 with
        // isResponseReceived false and cancels.
        if (currentRequest == 0) {
            currentRequest = metaData.currentRequest;
        } else {
            if (!isResponseReceived) {
                SALog.i("SaWebViewRelayActivity", "before the activity gets the result, it is closed by user's cancellation");
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    public final void handleRequestMode( Intent intent) {
        SALog.i("SaWebViewRelayActivity", "handleRequestMode()");
        String mode = intent.getStringExtra("mode");
        if (mode == null) {
            mode = "";
        }
        // Mode strings must match exactly, sign-in with a hyphen and sign_out with an underscore;
        // a missing mode becomes empty and throws.
        switch (mode) {
            case "sign-in":
                startSignIn();
                break;
            case "sign_out":
                startSignOut();
                break;
            default:
                throw new RuntimeException("handleRequestMode() - unknown mode");
        }
    }

    public final void startSignIn() {
        SALog.i("SaWebViewRelayActivity", "startSignIn()");
        String clientId = SaCommonUtils.getClientId(this);
        // A new random state for each attempt; handleResponseResult later requires the decrypted
        // returned state to equal it.
        metaData.state = SaCommonUtils.generateStateValue(SaConstants.RANDOM_STATE_LENGTH);
        // 105 marks sign-in for handleResponseResult and onResume.
        metaData.currentRequest = 105;
        codeVerifier = SaCommonUtils.generateStateValue(SaConstants.CODE_VERIFIER_LENGTH);
        Bundle bundle = new Bundle();
        bundle.putString("client_id", clientId);
        bundle.putString("redirect_uri", SaCommonUtils.getRedirectUri());
        bundle.putString("state", metaData.state);
        bundle.putString("code_verifier", codeVerifier);
        bundle.putString("replaceable_client_connect_yn", "Y");
        bundle.putString("replaceable_client_id", clientId);
        bundle.putString("replaceable_device_physical_address_text",
                SaDeviceSecurityCodeUtil.getDeviceSecurityCode(this));
        bundle.putString("scope", scope);
        SaSDKManager.getInstance().signIn(this, this, this, bundle);
    }

    public final void startSignOut() {
        SALog.i("SaWebViewRelayActivity", "startSignOut()");
        metaData.state = SaCommonUtils.generateStateValue(SaConstants.RANDOM_STATE_LENGTH);
        // 107 marks sign-out, whose response path only checks the result parameter.
        metaData.currentRequest = 107;
        Bundle bundle = new Bundle();
        bundle.putString("client_id", SaCommonUtils.getClientId(this));
        bundle.putString("redirect_uri", SaCommonUtils.getRedirectUri());
        bundle.putString("state", SaMetaDataManager.metaData.state);

        SaSDKManager sdkManager = SaSDKManager.getInstance();
        sdkManager.signOut(this, this, this, bundle);
    }

    public final void handleResponseResult( Uri data) {
        SALog.i("SaWebViewRelayActivity", "handleResponseResult()");
        // An empty stored state, as right after process start, means no request is pending, so the
        // redirect is rejected.
        if (TextUtils.isEmpty(SaMetaDataManager.metaData.state)) {
            SALog.i("SaWebViewRelayActivity", "Invalid state - empty");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String stateResponseValue = data.getQueryParameter("state");
        // The returned state is decrypted with the stored state and must equal it. On a mismatch
        // the activity closes as cancelled.
        String state = SaSDKManager.getInstance().decrypt(stateResponseValue, metaData.state);
        if (!TextUtils.isEmpty(state) && SaMetaDataManager.isValidState(state)) {
            switch (metaData.currentRequest) {
                case 105 : {
                    SALog.i("SaWebViewRelayActivity", "handleResponseResult, SIGN IN");
                    SaSDKManager saSDKManager = SaSDKManager.getInstance();
                    // The code and both server URLs are decrypted with the verified state as key;
                    // if any comes back empty the sign-in is cancelled.
                    String authCode = saSDKManager.decrypt(data.getQueryParameter("code"), state);
                    String authServer = saSDKManager.decrypt(data.getQueryParameter("auth_server_url"), state);
                    String apiServer = saSDKManager.decrypt(data.getQueryParameter("api_server_url"), state);
                    if (TextUtils.isEmpty(authCode) || TextUtils.isEmpty(authServer) || TextUtils.isEmpty(apiServer)) {
                        SALog.i("SaWebViewRelayActivity", "Error, failed to get auth code");
                        setResult(RESULT_CANCELED);
                        finish();
                    } else {
                        saDataHelper.authPref.setAuthServerUrl(authServer);
                        saDataHelper.authPref.setApiServerUrl(apiServer);
                        requestAccessTokenUsingAuthCode(authCode);
                    }
                }
                break;

                case 107 : {
                    String result = data.getQueryParameter("result");
                    SALog.i("SaWebViewRelayActivity", "handleResponseResult, SIGNOUT. Response: " + result);
                    // Stored account data is cleared only when the result is exactly true;
                    // finish() runs either way without a setResult call, so the caller sees the
                    // default result.
                    if (TextUtils.equals(result, "true")) {
                        saDataHelper.resetData();
                    }

                    finish();
                }
                break;

                default:
                    // Any other request code, including 0 from a fresh metaData, cancels.
                    setResultAndFinish(RESULT_CANCELED);
                    break;
            }
        } else {
            SALog.i("SaWebViewRelayActivity", "Invalid state - mismatch");
            setResultAndFinish(RESULT_CANCELED);
        }
    }

    /**
     * Sends the auth code with the codeVerifier made in startSignIn and the client ID; the
     * listener from getAuthListener carries the chain on.
     */
    public final void requestAccessTokenUsingAuthCode( String authCode) {
        SALog.i("SaWebViewRelayActivity", "requestAccessTokenUsingAuthCode");
        SaGetAccessTokenRequest saGetAccessTokenRequest = new SaGetAccessTokenRequest();
        String getAccessTokenUrl = SaUrlManager.getUrlForAccessToken(this, authCode,
                codeVerifier, SaCommonUtils.getClientId(Application.getContext()));

        saGetAccessTokenRequest.requestAccessToken(getAccessTokenUrl, getAuthListener(this));
    }

    /**
     * On success the tokens are saved and the profile request follows; on error the activity
     * cancels, and error code AUT_1803 also clears stored account data first.
     */
    public final SaGetAccessTokenRequest.ITokenRequestListener getAuthListener( Context context) {
        return new SaGetAccessTokenRequest.ITokenRequestListener() {
            @Override
            public void onTokenInfoUpdated( SaAuthInfoResponse authInfoResponse) {
                SALog.i("SaWebViewRelayActivity", "GetAccessTokenRequest: onTokenInfoUpdated");
                saDataHelper.setAuthInfo(authInfoResponse, true);
                requestUserProfileInfo(context);
            }

            @Override
            public void onError( SaJsonErrorResponse errorResponse) {
                SALog.e("SaWebViewRelayActivity",
                        ("requestAccessToken error : "
                                + errorResponse.errorDescription + " " + errorResponse.errorCode));
                if (errorResponse.errorCode.equals("AUT_1803")) {
                    saDataHelper.resetData();
                }
                setResultAndFinish(RESULT_CANCELED);
            }
        };
    }

    @Override
    public void onResponseReceived( Bundle bundle) {
        String result = bundle.getString("result");
        SALog.i("SaWebViewRelayActivity", "onResponseReceived result code = " + result);
        if (Objects.equals(result, "false")) {
            Toast.makeText(this, getText(R.string.sa_pop_processing_failed) + " " +
                    bundle.getInt("code"), Toast.LENGTH_LONG).show();
            SALog.e("Could not load web page from SDK: " + bundle.getInt("code"));
            setResultAndFinish(RESULT_CANCELED);
        }
    }

    public final void requestUserProfileInfo( Context context) {
        SALog.i("SaWebViewRelayActivity", "requestUserProfileInfo");
        SaGetUserInfoRequest userInfoRequest = new SaGetUserInfoRequest();
        String getUserInfoUrl = SaUrlManager.getUrlForUserInfo(context);
        userInfoRequest.requestUserInfo(context, getUserInfoUrl, getProfileListener());
    }

    /**
     * Both outcomes finish with RESULT_OK because the tokens are already stored; the fetch result
     * only decides whether setUserInfo runs.
     */
    public final SaGetUserInfoRequest.IUserInfoRequestListener getProfileListener() {
        return new SaGetUserInfoRequest.IUserInfoRequestListener() {
            @Override
            public void onUserInfoUpdated( SaUserInfoResponse userInfoResponse) {
                saDataHelper.setUserInfo(userInfoResponse);
                setResultAndFinish(RESULT_OK);
            }

            @Override
            public void onError( SaJsonErrorResponse errorResponse) {
                SALog.i("SaWebViewRelayActivity", "requestUserProfileInfo error: "
                        + errorResponse.errorDescription);
                setResultAndFinish(RESULT_OK);
            }
        };
    }

    public final void setResultAndFinish(int result) {
        SALog.i("SaWebViewRelayActivity", "setResultAndFinish");
        setResult(result);
        finish();
    }
}
