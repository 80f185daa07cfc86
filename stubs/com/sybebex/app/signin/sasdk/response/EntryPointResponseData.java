// Stand-in for the sign-in web SDK's entry-point answer: the page address of each request.
package com.sybebex.app.signin.sasdk.response;

public class EntryPointResponseData {
    public final String baseUrl;

    public EntryPointResponseData(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getSignUpURI() {
        return baseUrl + "/signUp";
    }

    public String getSignInURI() {
        return baseUrl + "/signIn";
    }

    public String getChangePasswordURI() {
        return baseUrl + "/changePassword";
    }

    public String getConfirmPasswordURI() {
        return baseUrl + "/confirmPassword";
    }

    public String getSignOutURI() {
        return baseUrl + "/signOut";
    }
}
