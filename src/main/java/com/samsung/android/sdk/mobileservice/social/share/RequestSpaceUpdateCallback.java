package com.samsung.android.sdk.mobileservice.social.share;

import android.os.Bundle;
import android.os.RemoteException;

import com.samsung.android.sdk.mobileservice.common.ErrorCodeConvertor;
import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.social.share.result.SpaceResult;

/**
 * The Class RequestSpaceUpdateCallback.
 */
class RequestSpaceUpdateCallback extends ISpaceResultCallback.Stub {

    /** The callback. */
    ShareApi.SpaceResultCallback callback = null;
    
    /** The share api impl. */
    ShareApiImpl shareApiImpl;
    
    /**
     * On success.
     *
     * @param param the param
     * @throws RemoteException the remote exception
     */
    @Override
    public void onSuccess(Bundle param) throws RemoteException {

        // Logged even when no listener is registered.
        shareApiImpl.debugLog("requestSpaceUpdate onSuccess ");
        if (callback != null) {
            // Uses the same bundle parsing as space creation, so both results give the same Space
            // shape.
            Space space = shareApiImpl.createSpaceResult(param);
            // Status 1 marks success, as in the other callbacks.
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

        shareApiImpl.debugLog("requestSpaceUpdate onFailure : code=[" + errCode + "], message=[" + errMsg + "] ");
        if (callback != null) {
            // The long remote code is converted to the SDK int code, and the original is still
            // passed as its decimal string.
            int errorCode = ErrorCodeConvertor.convertErrorcode(errCode);
            callback.onResult(new SpaceResult(new CommonResultStatus(errorCode, errMsg, Long.toString(errCode)), null));
        }
    }
}
