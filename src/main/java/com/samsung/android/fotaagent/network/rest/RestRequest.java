package com.samsung.android.fotaagent.network.rest;

/** An update agent request's HTTP method; a request with a body is sent as POST. */
public final class RestRequest {
    public enum HttpMethod {
        GET,
        POST
    }
}
