/*
 * Mutable record of one account round trip. The relay activity writes state and currentRequest,
 * with 105 for sign-in and 107 for sign-out. It reads them back when the redirect arrives.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.view.webview;

import android.os.Bundle;

public class SaWebSdkData {
    public String state;
    public Integer currentRequest;
    public String authCode;
    public String accessToken;
    public String userId;
    public Bundle resultBundle;

    public SaWebSdkData(String state,
                        Integer currentRequest,
                        String authCode,
                        String accessToken,
                        String userId,
                        Bundle resultBundle) {
        this.state = state;
        this.currentRequest = currentRequest;
        this.authCode = authCode;
        this.accessToken = accessToken;
        this.userId = userId;
        this.resultBundle = resultBundle;
    }
}
