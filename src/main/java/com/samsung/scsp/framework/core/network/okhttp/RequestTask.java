/*
 * One int mode drives both the run step and the setup step. run starts the request, reports an IO
 * error, or ends it. setup writes a PUT, PATCH or POST body through OkHttpNetworkImpl.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.framework.core.network.HttpRequest;

import ek.b0_2;

import java.io.IOException;

public final class RequestTask implements FaultBarrier.ThrowableRunnable, OkHttpNetworkImpl.RequestSetter {
    public final HttpRequest request;
    public final int mode;

    public RequestTask(HttpRequest httpRequest, int i) {
        this.mode = i;
        this.request = httpRequest;
    }

    @Override // com.samsung.scsp.error.FaultBarrier.ThrowableRunnable
    public final void run() {
        HttpRequest httpRequest = this.request;
        int i = this.mode;
        // Any mode other than 3 or 4 ends the request, so modes 0 to 2 all call end() here.
        if (i == 3) {
            httpRequest.begin();
        } else if (i == 4) {
            OkHttpNetworkImpl.reportIoError(httpRequest);
        } else {
            httpRequest.end();
        }
    }

    @Override // com.samsung.scsp.framework.core.network.okhttp.OkHttpNetworkImpl.RequestSetter
    public final void setup(b0_2 requestBuilder) throws IOException {
        HttpRequest httpRequest = this.request;
        int i = this.mode;
        // The same mode field is read with a different mapping here: a task built with mode 3
        // calls end() in run() but sets a POST body in setup().
        if (i == 0) {
            OkHttpNetworkImpl.setPutBody(httpRequest, requestBuilder);
        } else if (i != 1) {
            OkHttpNetworkImpl.setPostBody(httpRequest, requestBuilder);
        } else {
            OkHttpNetworkImpl.setPatchBody(httpRequest, requestBuilder);
        }
    }
}
