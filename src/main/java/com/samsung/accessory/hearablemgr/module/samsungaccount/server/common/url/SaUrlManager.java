/*
 * Builds the HTTPS URLs for three account server calls: exchanging an authorization code for
 * tokens, reading the user profile, and renewing tokens with a refresh token. Hosts are read from
 * the stored auth preferences on every call. The two token URLs carry all their parameters,
 * including a device security code, in the query string; the profile URL has none.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.server.common.url;

import android.content.Context;
import android.net.Uri;

import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaCommonUtils;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaConstants;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaDataHelper;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaDeviceSecurityCodeUtil;

public final class SaUrlManager {
    public static String getUrlForAccessToken(final Context context, final String code, final String codeVerifier,
                                              final String clientId) {
        Uri.Builder builder = new Uri.Builder()
                .scheme("https")
                .authority(new SaDataHelper(context).authPref.getAuthServerUrl())
                .appendPath("auth")
                .appendPath("oauth2")
                .appendPath("token")
                .appendQueryParameter("grant_type", "authorization_code")
                .appendQueryParameter("code", code)
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("code_verifier", codeVerifier)
                .appendQueryParameter("physical_address_text",
                        SaDeviceSecurityCodeUtil.getDeviceSecurityCode(context));

        // The query carries the authorization code and verifier, so it is not logged
        SALog.d("SaUrlManager", "getUrlForAccessToken");
        return builder.build().toString();
    }

    /**
     * No query parameters. The access token and ids travel as request headers, which
     * SaGetUserInfoRequest adds.
     */
    public static String getUrlForUserInfo(final Context context) {
        Uri.Builder builder = new Uri.Builder()
                .scheme("https")
                .authority(new SaDataHelper(context).authPref.getAuthServerUrl())
                .appendPath("v2")
                .appendPath("profile")
                .appendPath("user")
                .appendPath("userinfo");

        // Building twice gives the same string. Unlike the token URLs, this one holds no secret,
        // so it is logged in full.
        SALog.d("SaUrlManager", "getUrlForUserInfo " + builder.build().toString());
        return builder.build().toString();
    }

    /**
     * Takes its host from getApiServerUrl, while getUrlForAccessToken uses getAuthServerUrl. The
     * refresh token and client id are read from stored data, not passed in.
     */
    public static String getUrlForAccessTokenUsingRefreshToken(final Context context) {
        // The code_verifier here is a new value from generateStateValue of length
        // CODE_VERIFIER_LENGTH, made on each call rather than reused from the code exchange.
        Uri.Builder builder = new Uri.Builder()
                .scheme("https")
                .authority(new SaDataHelper(context).authPref.getApiServerUrl())
                .appendPath("auth")
                .appendPath("oauth2")
                .appendPath("token")
                .appendQueryParameter("grant_type", "refresh_token")
                .appendQueryParameter("refresh_token",new SaDataHelper(context).authPref.getRefreshToken())
                .appendQueryParameter("client_id", SaCommonUtils.getClientId(context))
                .appendQueryParameter("code_verifier",
                        SaCommonUtils.generateStateValue(
                                SaConstants.CODE_VERIFIER_LENGTH))
                .appendQueryParameter("physical_address_text",
                        SaDeviceSecurityCodeUtil.getDeviceSecurityCode(context));

        // The query carries the refresh token, so it is not logged
        SALog.d("SaUrlManager", "getUrlForAccessTokenUsingRefreshToken");
        return builder.build().toString();
    }
}
