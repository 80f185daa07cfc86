/*
 * Wraps the response to a push registration request without reading anything from its body; only
 * an HTTP 500 error type asks for a retry.
 */
package com.samsung.android.fotaagent.network.action;

import com.samsung.android.fotaagent.network.rest.RestResponse;
import com.samsung.android.fotaprovider.log.Log;

import java.net.HttpURLConnection;

import org.w3c.dom.Element;

public class PushRegistrationResult extends NetworkResult {

    public PushRegistrationResult(RestResponse response) {
        super(response);
    }

    @Override
    public void parse(Element response) {
        Log.I("do nothing");
    }

    @Override
    public boolean needToRetry() {
        // Every other error type, zero included, returns false.
        return getErrorType() == HttpURLConnection.HTTP_INTERNAL_ERROR;
    }
}
