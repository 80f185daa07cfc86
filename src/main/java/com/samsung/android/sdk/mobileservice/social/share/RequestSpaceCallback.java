package com.samsung.android.sdk.mobileservice.social.share;

import android.os.Bundle;
import android.os.RemoteException;

import com.samsung.android.sdk.mobileservice.common.ErrorCodeConvertor;
import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.social.share.result.SpaceResult;

/**
 * The Class RequestSpaceCallback.
 */
class RequestSpaceCallback extends ISpaceResultCallback.Stub {

    /** The callback. */
    ShareApi.SpaceResultCallback callback = null;
    
    /** The share api. */
    ShareApiImpl shareApiImpl;

    /**
     * On success.
     *
     * @param param the param
     * @throws RemoteException the remote exception
     */
    @Override
    public void onSuccess(Bundle param) throws RemoteException {
        
        // Logged before the null check, so the event is recorded even when no listener is
        // registered.
        shareApiImpl.debugLog("requestSpace onSuccess ");
        // Without a listener the result is dropped and the bundle is never parsed.
        if (callback != null) {
            Space space = shareApiImpl.createSpaceResult(param);
            // Status 1 is the success code every callback here reports.
            callback.onResult(new SpaceResult(new CommonResultStatus(1), space));
        }
    }

    /**
     * On failure.
     *
     * @param errCode the err code
     * @param errMsg the err msg
     * @throws RemoteException the remote exception
     */
    @Override
    public void onFailure(long errCode, String errMsg) throws RemoteException {

        shareApiImpl.debugLog("requestSpace onFailure : code=[" + errCode + "], message=[" + errMsg + "] ");
        if (callback != null) {
            int errorCode = ErrorCodeConvertor.convertErrorcode(errCode);
            shareApiImpl.debugLog("requestSpace Error Message [" + errMsg + "]");
            // A failure carries the converted int code, the message and the raw long code as text,
            // with no Space.
            callback.onResult(new SpaceResult(new CommonResultStatus(errorCode, errMsg, Long.toString(errCode)), null));
        }
    }
}
