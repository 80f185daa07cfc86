/*
 * Process-wide store for sign-in metadata: the domain and entry-point responses, the current
 * request code and the active custom tab browser. The single instance is created lazily by the
 * holder class on the first call to getInstance. getEntryPointApiBaseUrl reads URLs out of the
 * stored entry-point response, so setEntryPointResponseData must run before it. The fields are
 * public and unsynchronized, so every reader sees whatever was stored last.
 */
package com.sybebex.app.signin.sasdk.common;

import android.content.Context;

import com.sybebex.app.signin.sasdk.browser.CustomTabBrowser;
import com.sybebex.app.signin.sasdk.response.DomainResponseData;
import com.sybebex.app.signin.sasdk.response.EntryPointResponseData;

public class MetaManager {
    public static final String TAG = "MetaManager";

    public DomainResponseData mDomainResponseData;
    public EntryPointResponseData mEntryPointResponseData;

    public int mActualRequest;
    public CustomTabBrowser mCurrentCustomTabBrowser;

    public DomainResponseData getDomainResponseData() {
        return mDomainResponseData;
    }

    /**
     * response must not be null, because setupSpecificDomainUrlIfNeeded is invoked on it right
     * after it is stored.
     */
    public void setDomainResponseData(Context context, DomainResponseData response) {
        SDKLog.i(TAG, "setDomainResponseData");

        mDomainResponseData = response;

        mDomainResponseData.setupSpecificDomainUrlIfNeeded(context);
    }

    public EntryPointResponseData getEntryPointResponseData() {
        return mEntryPointResponseData;
    }

    public void setEntryPointResponseData(EntryPointResponseData response) {
        SDKLog.i(TAG, "setEntryPointResponseData");

        mEntryPointResponseData = response;
    }

    public int getActualRequest() {
        return mActualRequest;
    }

    public void setActualRequest(int mActualRequest) {
        this.mActualRequest = mActualRequest;
    }

    /**
     * Gives an empty string when no entry-point response is stored or the code is unmapped. For
     * example, 103 and 104 both yield the sign-up URI, 105 sign-in, 106 confirm password, 107
     * sign-out and 108 change password.
     */
    public String getEntryPointApiBaseUrl(int requestCode) {
        if (mEntryPointResponseData == null) {
            SDKLog.e(TAG, "EntryPointResponaseData is null");
            return "";
        }

        String entryPointUrl = "";
        switch (requestCode) {
            case 103:
                // fall through!!!
            case 104:
                entryPointUrl = mEntryPointResponseData.getSignUpURI();
                break;
            case 105:
                entryPointUrl = mEntryPointResponseData.getSignInURI();
                break;
            case 108:
                entryPointUrl = mEntryPointResponseData.getChangePasswordURI();
                break;
            case 106:
                entryPointUrl = mEntryPointResponseData.getConfirmPasswordURI();
                break;
            case 107:
                entryPointUrl = mEntryPointResponseData.getSignOutURI();
                break;
        }

        return entryPointUrl;
    }

    public void setCustomTabBrowser(CustomTabBrowser browser) {
        mCurrentCustomTabBrowser = browser;
    }

    public CustomTabBrowser getCustomTabBrowser() {
        return mCurrentCustomTabBrowser;
    }

    /**
     * mActualRequest is not reset here, so the last request code survives a clear.
     */
    public void clear() {
        mDomainResponseData = null;
        mEntryPointResponseData = null;
        mCurrentCustomTabBrowser = null;
    }

    public static MetaManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The nested class is initialized only on the first getInstance call. The JVM's
     * class-initialization guarantee then creates exactly one instance without explicit locking.
     */
    public static class InstanceHolder {
        public static final MetaManager INSTANCE = new MetaManager();
    }
}
