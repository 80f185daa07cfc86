/*
 * Turns a binder reply to a space-list request into a SpaceListResult for the app's
 * SpaceListResultCallback. onSuccess builds each Space through shareApiImpl.createSpaceResult, and
 * onFailure maps the remote error code through ErrorCodeConvertor. shareApiImpl is used for
 * logging without a null check, so it must be set before the service calls back; a null callback
 * just makes each method return after logging.
 */
package com.samsung.android.sdk.mobileservice.social.share;

import android.os.Bundle;
import android.os.RemoteException;

import com.samsung.android.sdk.mobileservice.common.ErrorCodeConvertor;
import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.social.share.result.SpaceListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class RequestSpaceListCallback.
 */
class RequestSpaceListCallback extends ISpaceListResultCallback.Stub {
    
    /** The callback. */
    ShareApi.SpaceListResultCallback callback = null;

    /** The share api impl. */
    ShareApiImpl shareApiImpl;
    
    /**
     * On success.
     *
     * @param param the param
     * @throws RemoteException the remote exception
     */
    @Override
    public void onSuccess(List<Bundle> param) throws RemoteException {

        shareApiImpl.debugLog("requestSpaceList onSuccess ");
        if (callback != null) {
            // Spaces are collected first and reported once, so the caller gets either the full
            // list or an error, never part of a list.
            List<Space> spaceList = new ArrayList<Space>();
            for (Bundle p : param) {
                String spaceId = p.getString("space_id");
                String appId = p.getString("group_id");
                String shareUserId = p.getString("owner_id");
                // One bundle missing space_id, group_id or owner_id fails the whole reply: with
                // three bundles where the second lacks owner_id, the first Space is dropped and
                // status -1 comes back with a null list.
                if (spaceId != null && appId != null && shareUserId != null) {
                Space s = shareApiImpl.createSpaceResult(p);
                spaceList.add(s);
                } else {
                    callback.onResult(new SpaceListResult(new CommonResultStatus(-1, "Invalid space information", ""), null));
                    // Returning here keeps the success result below from also being delivered.
                    return;
                }
            }

            // An empty param list reaches this line too, giving status 1 with an empty list.
            callback.onResult(new SpaceListResult(new CommonResultStatus(1), spaceList));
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

        shareApiImpl.debugLog("requestSpaceList onFailure : code=[" + errCode + "], message=[" + errMsg + "] ");
        if (callback != null) {
            int errorCode = ErrorCodeConvertor.convertErrorcode(errCode);
            // The raw code is passed as a string beside the converted one, so the service's own
            // value is kept.
            callback.onResult(new SpaceListResult(new CommonResultStatus(errorCode, errMsg, Long.toString(errCode)), null));
        }
    }
}
