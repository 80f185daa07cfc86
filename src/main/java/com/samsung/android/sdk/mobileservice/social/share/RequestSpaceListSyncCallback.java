package com.samsung.android.sdk.mobileservice.social.share;

import android.os.RemoteException;

import com.samsung.android.sdk.mobileservice.common.ErrorCodeConvertor;
import com.samsung.android.sdk.mobileservice.common.result.BooleanResult;
import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;

/**
 * The Class RequestSpaceListSyncCallback.
 */
class RequestSpaceListSyncCallback extends IShareSyncResultCallback.Stub {

    /** The callback. */
    ShareApi.SpaceListSyncResultCallback callback = null;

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
        shareApiImpl.debugLog("requestSpaceListSync onSuccess ");
        if (callback != null) {
            // No data comes back, so success is status 1 with the value true.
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
        shareApiImpl.debugLog("requestSpaceListSync onFailure : code=[" + errCode + "], message=[" + errMsg + "] ");
        if (callback != null) {
            // Converts the remote long code to the SDK int code.
            int errorCode = ErrorCodeConvertor.convertErrorcode(errCode);
            // A failure reports false and keeps the raw code as a decimal string alongside the
            // message.
            callback.onResult(new BooleanResult(new CommonResultStatus(errorCode, errMsg, Long.toString(errCode)), false));
        }
    }
}
