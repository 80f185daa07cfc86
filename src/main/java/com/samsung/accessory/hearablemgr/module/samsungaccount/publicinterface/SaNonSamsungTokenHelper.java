/*
 * Gets an access token without the Samsung account client, either from values kept in preferences
 * or from the server using the stored refresh token. A request first passes the shared
 * precondition check, which queues the consumer. It is then answered from stored values at once,
 * or when the server replies. In both cases every queued consumer gets the same result before the
 * queue is emptied. A server error with code AUT_1803 also resets the stored account data.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.publicinterface;

import android.content.Context;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.common.url.SaUrlManager;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.request.SaGetAccessTokenRequest;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.response.SaAuthInfoResponse;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.response.SaJsonErrorResponse;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaDataHelper;

/**
 * SaNonSamsungTokenHelper provides functionality to request and manage access tokens specifically
 * for non-Samsung devices using Samsung accounts.
 * This helper manages the token request process, refresh logic, and access token storage.
 */
public class SaNonSamsungTokenHelper extends SaTokenHelper {

    public static void requestSaToken(Context context,
                                      boolean isTokenExpired,
                                      SaDataConsumer<SaTokenData> saDataConsumer) {
        SALog.i("SaNonSamsungTokenHelper", "requestSaToken()");

        if (isPreconditionFailed(context, saDataConsumer)) {
            SALog.i("SaNonSamsungTokenHelper", "Precondition failed");
            return;
        }
        // Refreshes when the caller marks the token as expired or when the stored token is judged
        // invalid. Otherwise it answers from preferences without a network call.
        if (isTokenExpired || !new SaDataHelper(context).isAccessTokenValid()) {
            requestAccessTokenUsingRefreshToken(context);

        } else {
            // Answers every queued consumer, including any left waiting by earlier requests.
            notifyConsumers(getTokenData(context));
            clearTokenConsumers();
        }
    }

    public static void requestAccessTokenUsingRefreshToken(Context context) {
        SALog.i("SaNonSamsungTokenHelper", "requestAccessTokenUsingRefreshToken()");

        SaGetAccessTokenRequest saGetAccessTokenRequest = new SaGetAccessTokenRequest();
        // The URL is built from the application context, while the listener uses the context
        // passed in.
        String url = SaUrlManager.getUrlForAccessTokenUsingRefreshToken(Application.getContext());

        SaGetAccessTokenRequest.ITokenRequestListener listener = getListener(context);
        saGetAccessTokenRequest.requestAccessToken(url, listener);
    }

    public static SaGetAccessTokenRequest.ITokenRequestListener getListener(Context context){
        return new SaGetAccessTokenRequest.ITokenRequestListener() {
            @Override
            public void onTokenInfoUpdated(SaAuthInfoResponse saAuthInfoResponse) {
                SALog.i("SaNonSamsungTokenHelper", "GetAccessTokenRequest: onTokenInfoUpdated");
                // Stores the new token data first, so that getTokenData on the next line reads the
                // refreshed values.
                new SaDataHelper(context).setAuthInfo(saAuthInfoResponse, false);
                notifyConsumers(getTokenData(context));
                clearTokenConsumers();
            }

            @Override
            public void onError(SaJsonErrorResponse saJsonErrorResponse) {
                SALog.i("SaNonSamsungTokenHelper", "GetAccessTokenRequest: onError" +
                        " errorCode: " + saJsonErrorResponse.errorCode +
                        ", errorMessage : " + saJsonErrorResponse.errorDescription);

                // For this code the stored data is reset before the consumers learn of the
                // failure.
                if (saJsonErrorResponse.errorCode.equals("AUT_1803")) {
                    new SaDataHelper(context).resetData();
                }

                notifyConsumers(new SaTokenData.Builder()
                        .isSuccess(false)
                        .errorCode(saJsonErrorResponse.errorCode)
                        .errorMessage(saJsonErrorResponse.errorDescription)
                        .build());

                clearTokenConsumers();
            }
        };
    }

    /**
     * Builds a success result only from preferences. On this path cc and mcc stay null, unlike the
     * result from the Samsung client.
     */
    public static SaTokenData getTokenData(Context context) {
        SaDataHelper dataHelper = new SaDataHelper(context);
        return new SaTokenData.Builder()
                .isSuccess(true)
                .accessToken(dataHelper.authPref.getAccessToken())
                .loginId(dataHelper.authPref.getLoginId())
                .userId(dataHelper.authPref.getUserId())
                .birthdate(dataHelper.userInfoPref.getBirthDate())
                .build();
    }
}
