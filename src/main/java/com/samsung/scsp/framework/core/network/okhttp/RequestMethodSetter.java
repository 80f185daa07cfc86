/*
 * Sets the HTTP method on a request builder from an int mode: 0 gives HEAD, 1 gives GET, and
 * anything else gives DELETE.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import ek.b0_2;

public final class RequestMethodSetter implements OkHttpNetworkImpl.RequestSetter {
    public final int method;

    public RequestMethodSetter(int i) {
        this.method = i;
    }

    @Override // com.samsung.scsp.framework.core.network.okhttp.OkHttpNetworkImpl.RequestSetter
    public final void setup(b0_2 requestBuilder) {
        int i = this.method;
        if (i == 0) {
            requestBuilder.c("HEAD", null);
        } else if (i != 1) {
            requestBuilder.c("DELETE", fk.b_2.d);
        } else {
            requestBuilder.c("GET", null);
        }
    }
}
