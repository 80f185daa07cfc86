/*
 * Fetches the user profile in two steps. It first asks SaNonSamsungTokenHelper for an access
 * token. Then, inside that callback, it sends a GET to the given URL through the shared Volley
 * queue with bearer token, app id, user id and Accept headers. The body is decoded into
 * SaUserInfoResponse for onUserInfoUpdated, while errors pass through SaErrorUtil to onError.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.server.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.module.samsungaccount.publicinterface.SaNonSamsungTokenHelper;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.VolleyHelper;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.common.url.SaErrorUtil;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.common.url.SaJsonParserUtil;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.response.SaJsonErrorResponse;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.response.SaUserInfoResponse;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaCommonUtils;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaDataHelper;

import java.util.HashMap;
import java.util.Map;

public final class SaGetUserInfoRequest {

    /**
     * Returns at once; nothing is sent until the token callback runs. If the queue is null at that
     * point, the listener gets no callback at all.
     */
    public void requestUserInfo(final Context context, final String url, final IUserInfoRequestListener listener) {
        SALog.i("SaGetUserInfoRequest", "requestUserInfo");
        SaNonSamsungTokenHelper.requestSaToken(context, false, data -> {
            // Created inside the callback and read later in getHeaders, so the user id comes from
            // preferences as stored when the request is sent.
            final SaDataHelper dataHelper = new SaDataHelper(context);
            RequestQueue requestQueue = VolleyHelper.getRequestQueue();
            if (requestQueue != null) {
                final StringRequest request = new StringRequest(Request.Method.GET, url,
                        response -> handleSuccessResponse(response, listener),
                        error -> handleErrorResponse(error, listener)) {
                    // Volley calls getHeaders when it performs the request, on its network thread.
                    // The token captured from the callback and the stored user id are read at that
                    // moment.
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> header = new HashMap<>();
                        header.put(
                                "authorization",
                                "Bearer " + data.getAccessToken());
                        header.put(
                                "x-osp-appId",
                                SaCommonUtils.getClientId(Application.getContext()));
                        header.put(
                                "x-osp-userId",
                                dataHelper.authPref.getUserId());
                        header.put("Accept", "application/json;charset=UTF-8");
                        return header;
                    }
                };
                requestQueue.add(request);
            }
        });
    }

    public final void handleSuccessResponse(final String response, final IUserInfoRequestListener listener) {
        // The full response body is logged before decoding. Bad JSON gives null from
        // parseToResponse, which is then passed to onUserInfoUpdated.
        SALog.i("SaGetUserInfoRequest", "handleSuccessResponse = " + response);
        SaUserInfoResponse saUserInfoResponse = SaJsonParserUtil.parseToResponse(response, SaUserInfoResponse.class);
        listener.onUserInfoUpdated(saUserInfoResponse);
    }

    /**
     * The error object is never null: either parsed, the default, or the fixed network-error
     * values.
     */
    public final void handleErrorResponse(final VolleyError error, final IUserInfoRequestListener listener) {
        SALog.e("SaGetUserInfoRequest", "handleErrorResponse");
        SaJsonErrorResponse jsonErrorResponse = SaErrorUtil.parseJsonErrorResponse(error);
        listener.onError(jsonErrorResponse);
    }

    /**
     * One of the two methods is called per request that reaches the queue.
     */
    public interface IUserInfoRequestListener {
        void onUserInfoUpdated(final SaUserInfoResponse response);

        void onError(final SaJsonErrorResponse errorResponse);
    }
}
