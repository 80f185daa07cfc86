package com.samsung.accessory.hearablemgr.module.samsungaccount.server.response;

import com.google.gson.annotations.SerializedName;

/**
 * Token answer of the account server; expiry times are in seconds, -1 when not given.
 */
public class SaAuthInfoResponse {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("access_token_expires_in")
    public long accessTokenExpiresIn = -1;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("refresh_token_expires_in")
    public long refreshTokenExpiresIn = -1;
    @SerializedName("userId")
    public String userId;
}
