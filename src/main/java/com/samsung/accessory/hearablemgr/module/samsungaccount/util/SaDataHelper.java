/*
 * Wraps the two preference stores, one for auth tokens and one for the user profile, saves server
 * responses into them and judges whether stored tokens are still usable. setAuthInfo stores the
 * tokens and lifetimes. updateTokenExpiryTime then records the save time and the lifetime in
 * milliseconds. The validity checks add those two values and compare the sum with now plus one
 * hour. Each check erases its token when judged invalid, so a failed check also deletes the value.
 * A value of -1 marks a lifetime or timestamp as unknown.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.util;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.accessory.hearablemgr.module.samsungaccount.preference.SaAuthPref;
import com.samsung.accessory.hearablemgr.module.samsungaccount.preference.SaUserInfoPref;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.response.SaAuthInfoResponse;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.response.SaUserInfoResponse;

public class SaDataHelper {
    private static final String TAG = "SaDataHelper";
    /**
     * A refresh token equal to this value is rejected by isRefreshTokenValid.
     */
    public static String REFRESH_TOKEN_INVALID = "-1";

    public SaAuthPref authPref;
    public SaUserInfoPref userInfoPref;

    public SaDataHelper(Context context) {
        authPref = new SaAuthPref(context);
        userInfoPref = new SaUserInfoPref(context);
    }

    /**
     * A null response is ignored. Any exception while storing is logged and swallowed, which can
     * leave some fields written and others not. userId is kept only for bearer responses and
     * blanked otherwise, and an empty userId makes isRefreshTokenValid fail.
     */
    public void setAuthInfo(SaAuthInfoResponse response, boolean isBearer) {
        SALog.i(TAG, "setAuthInfo()");
        if (response == null) {
            SALog.i(TAG, "setAuthInfo() auth info is null");
            return;
        }
        try {
            long accessTokenExpiresIn = response.accessTokenExpiresIn;
            long refreshTokenExpiresIn = response.refreshTokenExpiresIn;
            authPref.setAccessToken(response.accessToken);
            authPref.setRefreshToken(response.refreshToken);
            authPref.setAccessTokenExpiresIn(accessTokenExpiresIn);
            authPref.setRefreshTokenExpiresIn(refreshTokenExpiresIn);
            authPref.setUserId(isBearer ? response.userId : "");
            updateTokenExpiryTime(accessTokenExpiresIn, refreshTokenExpiresIn);
        } catch (Exception e) {
            SALog.e(TAG, "setAuthInfo() Exception: " + e);
        }
    }

    //Update the expiry time of the tokens in Pref
    public final void updateTokenExpiryTime(long accessTokenExpiresIn, long refreshTokenExpiresIn) {
        // The timestamp is the save time in milliseconds. With expiresIn 3600 seconds the stored
        // expiry time is 3,600,000 ms; both values are -1 when the lifetime is -1.
        long accessTokenTs = (accessTokenExpiresIn != -1) ? System.currentTimeMillis() : -1;
        long accessTokenExpiryTime = (accessTokenExpiresIn != -1) ? accessTokenExpiresIn * 1000L : -1;

        long refreshTokenTs = (refreshTokenExpiresIn != -1) ? System.currentTimeMillis() : -1;
        long refreshTokenExpiryTime = (refreshTokenExpiresIn != -1) ? refreshTokenExpiresIn * 1000L : 1;

        authPref.setAccessTokenTimestamp(accessTokenTs);
        authPref.setAccessTokenExpiryTime(accessTokenExpiryTime);
        authPref.setRefreshTokenTimestamp(refreshTokenTs);
        authPref.setRefreshTokenExpiryTime(refreshTokenExpiryTime);
    }

    public boolean isAccessTokenValid() {
        long accessTokenTs = authPref.getAccessTokenTimestamp();
        long accessTokenExpiresInSec = authPref.getAccessTokenExpiresIn();

        // A missing token, timestamp or lifetime counts as invalid, and the stored access token is
        // blanked.
        if (TextUtils.isEmpty(authPref.getAccessToken())
                || accessTokenTs == -1
                || accessTokenExpiresInSec == -1) {
            authPref.setAccessToken("");
            SALog.i(TAG, "isAccessTokenValid: not valid");
            return false;
        }
        // Requires at least one hour of life left. A token saved at T with a 7200 s lifetime
        // expires at T+7,200,000. At T+3,500,000 the check compares T+7,100,000 < T+7,200,000 and
        // passes; at T+3,700,000 it fails and erases the token.
        long currentTimeMillis = System.currentTimeMillis() + (60*60*1000);    //adding 1 hr
        long accessTokenExpiryTime = accessTokenTs + authPref.getAccessTokenExpiryTime();
        boolean valid = currentTimeMillis < accessTokenExpiryTime;
        if (!valid) {
            authPref.setAccessToken("");
        }
        SALog.i(TAG, "isAccessTokenValid: "+valid);
        return valid;
    }

    public boolean isRefreshTokenValid() {
        String refreshToken = authPref.getRefreshToken();
        long refreshTokenTs = authPref.getRefreshTokenTimestamp();
        // Besides the token data, a stored user id and an API server URL are both required;
        // missing either one invalidates and clears the refresh token.
        if(TextUtils.isEmpty(refreshToken)
                || refreshToken.equals(REFRESH_TOKEN_INVALID)
                || refreshTokenTs == -1
                || authPref.getRefreshTokenExpiresIn() == -1
                || TextUtils.isEmpty(authPref.getUserId())
                || TextUtils.isEmpty(authPref.getApiServerUrl())) {
            authPref.setRefreshToken("");
            SALog.i(TAG, "isRefreshTokenValid: not valid");
            return false;
        }
        // Same one-hour margin as the access token: a refresh token with under an hour left is
        // treated as expired and erased.
        long currentTimeMillis = System.currentTimeMillis() + (60*60*1000);    //adding 1 hr
        long refreshTokenExpiryTime = refreshTokenTs + authPref.getRefreshTokenExpiryTime();
        boolean valid = currentTimeMillis < refreshTokenExpiryTime;
        if (!valid) {
            authPref.setRefreshToken("");
        }
        SALog.i(TAG, "isRefreshTokenValid: "+valid);
        return valid;

    }

    /**
     * Copies each profile field, then stores preferredUsername as the login id that
     * SaCommonUtils.getLoginId reads when the platform account is not used. A null response throws
     * here, unlike in setAuthInfo.
     */
    public void setUserInfo(SaUserInfoResponse response) {
        SALog.i(TAG, "setUserInfo()");
        userInfoPref.setBirthDate(response.birthdate);
        userInfoPref.setGivenName(response.givenName);
        userInfoPref.setFamilyName(response.familyName);
        userInfoPref.setProfilePicture(response.picture);
        userInfoPref.setLocale(response.locale);
        userInfoPref.setSub(response.sub);
        userInfoPref.setUserStatusCode(response.userStatusCode);
        userInfoPref.setCountryCode(response.countryCode);
        userInfoPref.setPreferredUserName(response.preferredUsername);
        userInfoPref.setEmail(response.email);
        userInfoPref.setEmailVerification(response.isEmailVerified);
        userInfoPref.setNickName(response.nickname);
        userInfoPref.setUserTypeCode(response.userTypeCode);

        authPref.setLoginId(response.preferredUsername);
    }

    /**
     * Clears both stores, so isRefreshTokenValid then fails and, where stored tokens decide it,
     * the user counts as signed out.
     */
    public void resetData() {
        SALog.i(TAG, "resetData()");
        authPref.clear();
        userInfoPref.clear();
    }
}
