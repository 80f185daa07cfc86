package com.samsung.android.fotaagent.network.action;

import app.network.auth.AuthenticatedClient;

import com.bumptech.glide.c_2;
import com.samsung.android.fotaagent.network.rest.RestRequest;
import com.samsung.android.fotaagent.network.rest.RestResponse;

/**
 * An update agent request to its server, sent by DeviceStrings.requestNetworkConnection: the URI,
 * the body (none for GET) and the result built from the answer.
 */
public abstract class NetworkAction extends c_2 {
    public abstract RestRequest.HttpMethod getMethod();

    public abstract String getURI();

    public abstract String getBody();

    public abstract NetworkResult getResult(RestResponse response);

    @Override
    public String h0() {
        return getURI();
    }

    @Override
    public String R() {
        return getBody();
    }

    @Override
    public fotaresult.NetworkResult f0(Object response) {
        return getResult(response instanceof AuthenticatedClient.Response ? new RestResponse((AuthenticatedClient.Response) response) : null);
    }
}
