/*
 * Requests a push registration by broadcast and turns the later reply intent into an SPPResult.
 * One shared instance from getSPP holds the mode flag, the latest result, a failure count and an
 * optional receiver. requestID sets registration mode, and sendResult reads that mode to pick
 * which status code counts as success. sendResult then stores the result and passes it to the
 * receiver if one is set.
 */
package com.samsung.android.fotaagent.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.fotaprovider.log.Log;

public class SPP {

    public static SPP mSPP;

    public SPPResultReceiver mResultReceiver = null;
    public SPPResult mSPPResult = null;
    public boolean bRegMode = true;
    /**
     * Raised by one on each failed reply; nothing here resets it.
     */
    public int mRetryCount = 0;

    public static SPP getSPP() {
        if (mSPP == null) {
            mSPP = new SPP();
        }
        return mSPP;
    }

    public SPPResultReceiver getSPPReceiver() {
        return mResultReceiver;
    }

    public void setSPPReceiver(SPPResultReceiver receiver) {
        mResultReceiver = receiver;
    }

    public void requestID(Context context) {
        Log.I("Register SPP server");
        // With this true only a status of 0 can succeed, since de-registration success needs the
        // flag false.
        bRegMode = true;
        Intent intent = new Intent("com.sec.spp.action.SPP_REQUEST");
        intent.putExtra("reqType", 1);
        intent.putExtra("appId", "YOUR_SPP_APP_ID");
        intent.putExtra("userdata", context.getPackageName());
        intent.setPackage("com.sec.spp.push");
        context.sendBroadcast(intent);
    }

    public void sendResult(Intent data) {
        // A missing status defaults to 1, which matches neither success code, so such a reply
        // counts as a failure.
        int resultCode = data.getIntExtra("com.sec.spp.Status", 1);
        String pushId = data.getStringExtra("RegistrationID");
        int error = data.getIntExtra("Error", 0);
        boolean sppResult = isRegisterSuccess(resultCode, pushId) || isDeregisterSuccess(resultCode);

        mSPPResult = new SPPResult(sppResult);
        if (mSPPResult.isSuccess()) {
            mSPPResult.setPushID(pushId);
        } else {
            mSPPResult.setError(error);
            mRetryCount++;
        }

        if (mResultReceiver != null) {
            mResultReceiver.onSPPResponse(mSPPResult);
        }
    }

    public final boolean isRegisterSuccess(int resultCode, String pushId) {
        if (resultCode == 0 && bRegMode && !TextUtils.isEmpty(pushId)) {
            Log.I("SPP Push registration Success");
            return true;
        }
        return false;
    }

    public final boolean isDeregisterSuccess(int resultCode) {
        if (resultCode == 2 && !bRegMode) {
            Log.I("SPP Push de-registration Success");
            return true;
        }
        return false;
    }
}
