/*
 * Saves profile fields of the signed-in user to the shared account preference file under fixed
 * keys. Only birthdate, family name, given name and picture can be read back here, and each reads
 * "" when absent. The other fields are write-only through this class. Email verification is kept
 * as a boolean and every other field as a string.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.preference;

import android.content.Context;

public class SaUserInfoPref extends SaSharedPref {

    public SaUserInfoPref(Context context) {
        super(context);
    }

    /**
     * SaNonSamsungTokenHelper.getTokenData copies this value into the birthdate of its result.
     */
    public String getBirthDate() {
        return getString("birthdate", "");
    }

    public void setBirthDate(String birthDate) {
        setString("birthdate", birthDate);
    }

    public String getFamilyName() {
        return getString("family_name", "");
    }

    public void setFamilyName(String familyName) {
        setString("family_name", familyName);
    }

    public String getGivenName() {
        return getString("given_name", "");
    }

    public void setGivenName(String givenName) {
        setString("given_name", givenName);
    }

    public String getProfilePicture() {
        return getString("picture", "");
    }

    public void setProfilePicture(String picture) {
        setString("picture", picture);
    }

    public void setLocale(String locale) {
        setString("locale", locale);
    }

    public void setCountryCode(String countryCode) {
        setString("country_code", countryCode);
    }

    /**
     * Stores the argument under the nickname key, although the parameter is named
     * preferredUserName.
     */
    public void setNickName(String preferredUserName) {
        setString("nickname", preferredUserName);
    }

    public void setSub(String sub) {
        setString("sub", sub);
    }

    public void setEmail(String email) {
        setString("email", email);
    }

    public void setEmailVerification(boolean email_verified) {
        setBoolean("email_verified", email_verified);
    }

    public void setPreferredUserName(String preferredUserName) {
        setString("preferred_username", preferredUserName);
    }

    public void setUserStatusCode(String userStatusCode) {
        setString("user_status_code", userStatusCode);
    }

    public void setUserTypeCode(String userTypeCode) {
        setString("user_type_code", userTypeCode);
    }
}
