package com.samsung.android.fotaagent.network.rest;

import app.network.auth.AuthenticatedClient;

/** An update server's answer: the HTTP status and the body. */
public final class RestResponse {
    public final int code;
    public final String body;

    public RestResponse(AuthenticatedClient.Response response) {
        this.code = response.code;
        this.body = response.body;
    }
}
