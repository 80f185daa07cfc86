package com.samsung.android.fotaagent.push;

/** Gets the push app's answer to a registration request (SPP.sendResult). */
public interface SPPResultReceiver {
    void onSPPResponse(SPPResult result);
}
