package com.samsung.android.sdk.mobileservice.social.share;

import android.os.RemoteException;

import com.samsung.android.sdk.mobileservice.common.ErrorCodeConvertor;
import com.samsung.android.sdk.mobileservice.common.result.BooleanResult;
import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;

/**
 * The Class RequestSpaceDeletionCallback.
 */
class RequestSpaceDeletionCallback extends ISpaceDeletionResultCallback.Stub {

    /** The callback. */
    ShareApi.SpaceDeletionResultCallback callback = null;

    /** The share api impl. */
    ShareApiImpl shareApiImpl;

    /**
     * On success.
     *
     * @throws RemoteException the remote exception
     */
    @Override
    public void onSuccess() throws RemoteException {
        // Logged even when no listener is registered.
        shareApiImpl.debugLog("requestSpaceDeletion onSuccess ");
        if (callback != null) {
            // Success reports status 1 with the value true.
            callback.onResult(new BooleanResult(new CommonResultStatus(1), true));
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
        shareApiImpl.debugLog("requestSpaceDeletion onFailure : code=[" + errCode + "], message=[" + errMsg + "] ");
        if (callback != null) {
            // Maps the remote long code to an SDK int code.
            int errorCode = ErrorCodeConvertor.convertErrorcode(errCode);
            // A failure always reports false, and the raw code is kept as a decimal string beside
            // the converted one.
            callback.onResult(new BooleanResult(new CommonResultStatus(errorCode, errMsg, Long.toString(errCode)), false));
        }
    }
}
