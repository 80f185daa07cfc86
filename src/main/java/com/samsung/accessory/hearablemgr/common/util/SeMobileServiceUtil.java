/*
 * Builds a session for the profile service with the account's client id and connects it. The
 * connection callback then checks that the profile API is supported and wraps the session in a
 * ProfileApi. Every outcome ends in a single onResponse on the callback, null for success and a
 * reason string otherwise.
 */
package com.samsung.accessory.hearablemgr.common.util;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaCommonUtils;
import com.samsung.android.sdk.mobileservice.SeMobileServiceSession;
import com.samsung.android.sdk.mobileservice.SeMobileServiceSessionFactory;
import com.samsung.android.sdk.mobileservice.profile.ProfileApi;

import java.util.HashMap;

import braladex.android.util.Log;

/**
 * Opens a mobile-service session for the signed-in account and hands its profile API to the
 * callback (as the extra object, with a null failure reason), or a failure reason.
 */
public class SeMobileServiceUtil {
    private static final String TAG = "Pearl_SeMobileServiceUtil";

    public static void getProfileApi(final ResponseCallback callback) {
        // A one-element array lets the anonymous callback reach the session built after it.
        // session[0] is assigned before connect() is called, so it is set by the time a result
        // arrives.
        final SeMobileServiceSession[] session = new SeMobileServiceSession[1];
        session[0] = new SeMobileServiceSessionFactory(Application.getContext(), new SeMobileServiceSession.ConnectionResultCallback() {
            @Override
            public void onSuccess(HashMap<String, Integer> connectedServices, boolean sessionChanged) {
                if (!session[0].isSupportedApi("ProfileApi")) {
                    callback.onResponse("ProfileApi is not supported");
                    return;
                }
                // setExtraObject runs before onResponse(null), so the caller can read the API as
                // soon as it sees success. If the constructor fails, the error is reported instead
                // and the success call is skipped.
                try {
                    callback.setExtraObject(new ProfileApi(session[0]));
                } catch (Exception e) {
                    callback.onResponse(e.toString());
                    return;
                }
                callback.onResponse(null);
            }

            @Override
            public void onFailure(int error) {
                Log.e(TAG, "getProfileApi() : session failed : " + error);
                callback.onResponse("session failed : " + error);
            }
        }).addService("ProfileService").setAppId(SaCommonUtils.getClientId(Application.getContext())).build();
        session[0].connect();
    }
}
