/*
 * Base for update agent results. The constructor keeps the response and turns a missing one into
 * code 600. parseResponseIfPossible hands a successful response's non-empty XML body to the
 * subclass's parse. isRetryable defers to needToRetry, so each subclass decides its own retries.
 */
package com.samsung.android.fotaagent.network.action;

import com.samsung.android.fotaagent.network.rest.RestResponse;
import com.samsung.android.fotaprovider.log.Log;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * The result of an update agent request: the error type is the HTTP status (600 without an
 * answer); a successful answer's XML body is handed to parse.
 */
public abstract class NetworkResult extends fotaresult.NetworkResult {
    public final RestResponse restResponse;

    public NetworkResult(RestResponse response) {
        super(response, response == null ? 600 : response.code);
        this.restResponse = response;
    }

    public abstract void parse(Element response);

    public abstract boolean needToRetry();

    public boolean isUpdateAvailable() {
        return false;
    }

    public int getErrorType() {
        return resultCode;
    }

    @Override
    public boolean isRetryable() {
        return needToRetry();
    }

    public void parseResponseIfPossible() {
        if (!isSuccess() || restResponse.body == null || restResponse.body.isEmpty()) {
            return;
        }
        try {
            // The body is encoded as UTF-8 bytes and read by a default DocumentBuilder, and parse
            // receives only the root element.
            parse(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(restResponse.body.getBytes(StandardCharsets.UTF_8))).getDocumentElement());
        } catch (Exception e) {
            // Any XML or subclass error is only logged as a warning, so the result keeps its code
            // and whatever parse had set before it failed.
            Log.W(e.toString());
        }
    }
}
