// Stand-in for the vendor voice-assistant SDK's action callback
// (com.samsung.android.sdk.bixby2.action.ResponseCallback, no registry serves it): the voice
// command handlers (hearablemgr.core.welnetix) hand it their JSON result.
package com.samsung.android.sdk.bixby2.action;

public abstract class ResponseCallback {
    public abstract void onComplete(String result);
}
