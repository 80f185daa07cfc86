/*
 * Sends a POST to a prepared token URL through the shared Volley queue and reports the outcome to
 * an ITokenRequestListener. A successful body is decoded into SaAuthInfoResponse and passed to
 * onTokenInfoUpdated. A Volley error is converted by SaErrorUtil and passed to onError. The
 * request has no body, so every parameter must already be in the URL, as SaUrlManager builds it.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.server.request;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.VolleyHelper;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.common.url.SaErrorUtil;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.common.url.SaJsonParserUtil;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.response.SaAuthInfoResponse;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.response.SaJsonErrorResponse;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;

public final class SaGetAccessTokenRequest {
    public final String TAG = "SaGetAccessTokenRequest";

    /**
     * If the queue is null, nothing is sent and the listener is never called. Volley delivers both
     * callbacks on the main thread.
     */
    public void requestAccessToken(final String url, final ITokenRequestListener listener) {
        RequestQueue requestQueue = VolleyHelper.getRequestQueue();
        if (requestQueue != null) {
            final StringRequest request = new StringRequest(Request.Method.POST, url,
                    response -> handleSuccessResponse(response, listener), error -> handleErrorResponse(error, listener));
            requestQueue.add(request);
        }
    }

    /**
     * Bad JSON makes parseToResponse return null, so onTokenInfoUpdated can receive null. The
     * catch here mainly covers exceptions thrown by the listener itself, after which onError also
     * runs with an empty error object.
     */
    public final void handleSuccessResponse(final String response, final ITokenRequestListener listener) {
        SaJsonErrorResponse jsonErrorResponse;
        try {
            // The response carries the tokens, so it is not logged
            SALog.i(TAG, "handleSuccessResponse");
            SaAuthInfoResponse jsonResponse = SaJsonParserUtil
                    .parseToResponse(response, SaAuthInfoResponse.class);
            listener.onTokenInfoUpdated(jsonResponse);
        } catch (Exception e) {
            SALog.e(TAG, "handleSuccessResponse - Exception" + e.getMessage());
            jsonErrorResponse = new SaJsonErrorResponse();
            listener.onError(jsonErrorResponse);
        }
    }

    /**
     * The error object is never null: either parsed, the default, or the fixed network-error
     * values.
     */
    public final void handleErrorResponse(final VolleyError error, final ITokenRequestListener listener) {
        SALog.i(TAG, "handleErrorResponse");
        SaJsonErrorResponse jsonErrorResponse = SaErrorUtil.parseJsonErrorResponse(error);
        listener.onError(jsonErrorResponse);
    }

    /**
     * Exactly one of the two methods is called per request that reaches the queue, except when
     * onTokenInfoUpdated throws and onError follows it.
     */
    public interface ITokenRequestListener {
        void onTokenInfoUpdated(final SaAuthInfoResponse infoResponse);

        void onError(final SaJsonErrorResponse errorResponse);
    }
}
