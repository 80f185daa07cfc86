/*
 * Gson fills each field from the JSON key of the same name, or from the key given in
 * @SerializedName; a key missing from the answer leaves a String field null.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.server.response;

import com.google.gson.annotations.SerializedName;

/**
 * Profile answer of the account server; names as stored by SaUserInfoPref.
 */
public class SaUserInfoResponse {
    public String birthdate;
    @SerializedName("given_name")
    public String givenName;
    @SerializedName("family_name")
    public String familyName;
    public String picture;
    public String locale;
    public String sub;
    @SerializedName("user_status_code")
    public String userStatusCode;
    @SerializedName("country_code")
    public String countryCode;
    @SerializedName("preferred_username")
    public String preferredUsername;
    public String email;
    /**
     * A missing key leaves this false, the same as an unverified email.
     */
    @SerializedName("email_verified")
    public boolean isEmailVerified;
    public String nickname;
    @SerializedName("user_type_code")
    public String userTypeCode;
}
