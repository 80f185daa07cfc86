/*
 * Turns a failed Volley request into an SaJsonErrorResponse. When the server answered, the
 * response body is decoded as JSON into that type. When there was no response at all, a fixed
 * network-error object is filled in instead. The request classes in this package pass their Volley
 * errors here and then hand the result to their listener's onError.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.server.common.url;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.response.SaJsonErrorResponse;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;

import java.nio.charset.StandardCharsets;

public class SaErrorUtil {
    public static SaJsonErrorResponse parseJsonErrorResponse(VolleyError error) {
        SALog.e("SaErrorUtil", "parseJsonErrorResponse");
        NetworkResponse networkResponse = error.networkResponse;
        SaJsonErrorResponse jsonErrorResponse = new SaJsonErrorResponse();
        if (networkResponse != null) {
            // 400, 401 and 403 only change the log line; every status then goes through the same
            // body parsing below.
            if (networkResponse.statusCode == 400 || networkResponse.statusCode == 401 || networkResponse.statusCode == 403) {
                SALog.e("SaErrorUtil", "handleErrorResponse(), invalid token: " + networkResponse.statusCode);
            } else {
                SALog.i("SaErrorUtil", "handleErrorResponse(), status code: " + networkResponse.statusCode);
            }
            try {
                // parseToResponse catches its own Gson exceptions and returns null, so bad JSON
                // yields null here, not the empty default object. Gson also returns null for an
                // empty body. The catch below only runs for failures outside Gson, such as null
                // response data, and then the empty default object is kept.
                jsonErrorResponse = SaJsonParserUtil.parseToResponse(new String(networkResponse.data, StandardCharsets.UTF_8), SaJsonErrorResponse.class);
            } catch (Exception e) {
                SALog.e("SaErrorUtil", "handleErrorResponse() : Parsing error: " + e.getMessage());
            }
        } else {
            // case of networkResponse = null (There is no network)
            SALog.e("SaErrorUtil", "handleErrorResponse(), Network error");
            // Fixed values that callers can test for when no network response exists.
            jsonErrorResponse.error = "NETWORK_ERROR";
            jsonErrorResponse.errorCode = "23";
            jsonErrorResponse.errorDescription = "No Network Available";
        }
        return jsonErrorResponse;
    }
}
