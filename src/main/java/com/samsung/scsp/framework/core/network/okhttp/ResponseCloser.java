/*
 * Closes the response held in a Holder by passing it to OkHttpNetworkImpl.closeResponse.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import com.samsung.scsp.common.Holder;
import com.samsung.scsp.error.FaultBarrier;

public final class ResponseCloser implements FaultBarrier.ThrowableRunnable {
    public final int mode;
    public final Holder holder;

    public ResponseCloser(Holder holder, int i) {
        this.mode = i;
        this.holder = holder;
    }

    @Override // com.samsung.scsp.error.FaultBarrier.ThrowableRunnable
    public final void run() {
        int i = this.mode;
        Holder holder = this.holder;
        // Both the case 0 branch and the default branch make the same call, so the mode never
        // changes what run does.
        switch (i) {
            case 0:
                OkHttpNetworkImpl.closeResponse(holder);
                return;
            default:
                OkHttpNetworkImpl.closeResponse(holder);
                return;
        }
    }
}
