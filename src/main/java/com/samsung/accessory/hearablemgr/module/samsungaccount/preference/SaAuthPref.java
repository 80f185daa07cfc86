/*
 * Typed getters and setters over the shared account preference file for the user's identifiers,
 * server addresses, access and refresh tokens with their time values, and the last token seen from
 * the Samsung account client. Each pair reads and writes one fixed key. Absent strings read as ""
 * and absent numbers as 0, so a caller cannot tell a missing value from a stored empty or zero
 * one.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.preference;

import android.content.Context;

public class SaAuthPref extends SaSharedPref {

    /**
     * Instance constant that the getter and setter of the last client token both use, so changing
     * it means values stored under the old key are no longer found.
     */
    public final String LAST_KNOWN_SA_CLIENT_AT = "lastKnownSaClientAT";

    public SaAuthPref(Context context) {
        super(context);
    }

    public String getUserId() {
        return getString("userId", "");
    }

    public void setUserId(String userId) {
        setString("userId", userId);
    }

    public String getLoginId() {
        return getString("loginId", "");
    }

    public void setLoginId(String loginId) {
        setString("loginId", loginId);
    }

    public String getAuthServerUrl() {
        return getString("auth_server_url", "");
    }

    public void setAuthServerUrl(String auth_server_url) {
        setString("auth_server_url", auth_server_url);
    }

    public String getApiServerUrl() {
        return getString("api_server_url", "");
    }

    public void setApiServerUrl(String api_server_url) {
        setString("api_server_url", api_server_url);
    }

    public String getAccessToken() {
        return getString("access_token", "");
    }

    public void setAccessToken(String accessToken) {
        setString("access_token", accessToken);
    }

    public String getRefreshToken() {
        return getString("refresh_token", "");
    }

    public void setRefreshToken(String refreshToken) {
        setString("refresh_token", refreshToken);
    }

    /**
     * Timestamp, expires-in and expiry time are three separate longs for each token. Nothing here
     * derives one from another, so each read returns only what the matching setter last stored, or
     * 0.
     */
    public long getAccessTokenTimestamp() {
        return getLong("access_token_creation_time", 0);
    }

    public void setAccessTokenTimestamp(long timestamp) {
        setLong("access_token_creation_time", timestamp);
    }

    public long getAccessTokenExpiresIn() {
        return getLong("access_token_expires_in", 0);
    }

    public void setAccessTokenExpiresIn(long expires_in) {
        setLong("access_token_expires_in", expires_in);
    }

    public long getAccessTokenExpiryTime() {
        return getLong("access_token_expiry_time", 0);
    }

    public void setAccessTokenExpiryTime(long expiryTime) {
        setLong("access_token_expiry_time", expiryTime);
    }

    public long getRefreshTokenTimestamp() {
        return getLong("refresh_token_creation_time", 0);
    }

    public void setRefreshTokenTimestamp(long timestamp) {
        setLong("refresh_token_creation_time", timestamp);
    }

    public long getRefreshTokenExpiresIn() {
        return getLong("refresh_token_expires_in", 0);
    }

    public void setRefreshTokenExpiresIn(long expires_in) {
        setLong("refresh_token_expires_in", expires_in);
    }

    public long getRefreshTokenExpiryTime() {
        return getLong("refresh_token_expiry_time", 0);
    }

    public void setRefreshTokenExpiryTime(long expiryTime) {
        setLong("refresh_token_expiry_time", expiryTime);
    }

    /**
     * Written from successful replies of the Samsung account client. SaSamsungTokenHelper reads it
     * back and sends it as the expired token when a request carries the expiry flag.
     */
    public String getLastKnownSaClientAccessToken() {
        return getString(LAST_KNOWN_SA_CLIENT_AT, "");
    }

    public void setLastKnownSaClientAccessToken(String accessToken) {
        setString(LAST_KNOWN_SA_CLIENT_AT, accessToken);
    }
}
