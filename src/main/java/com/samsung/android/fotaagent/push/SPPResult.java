/*
 * Holds one reply's outcome: a fixed success flag, then the push ID on success or a logged error
 * code otherwise.
 */
package com.samsung.android.fotaagent.push;

import com.samsung.android.fotaprovider.log.Log;

public class SPPResult {

    public boolean bSuccess;
    /**
     * The empty ID and error 0 remain until a setter runs.
     */
    public String mPushID = "";
    public int mError = 0;

    public SPPResult(boolean bSuccess) {
        this.bSuccess = bSuccess;
    }

    public boolean isSuccess() {
        return bSuccess;
    }

    public void setPushID(String pushId) {
        mPushID = pushId;
    }

    public String getPushID() {
        return mPushID;
    }

    public void setError(int error) {
        mError = error;
        Log.I("SPP Register error: " + error);
    }

    public int getError() {
        return mError;
    }
}
