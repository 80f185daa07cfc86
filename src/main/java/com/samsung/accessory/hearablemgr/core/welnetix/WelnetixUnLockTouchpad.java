/*
 * Turns earbud touch controls on when the stored flag says they are off by sending the
 * lock-touchpad message with true, then replies with a JSON success or failure string.
 */
package com.samsung.accessory.hearablemgr.core.welnetix;

import com.google.gson.JsonObject;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.obsato.core.service.message.MsgLockTouchpad;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import braladex.android.util.Log;

/**
 * Handles the Welnetix request to turn touch controls back on.
 */
public class WelnetixUnLockTouchpad {
    public void executeAction(ResponseCallback responseCallback) {
        JsonObject resultObject = new JsonObject();

        EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();
        // Already on: nothing is sent, and the reply carries already_on_touch_controls.
        if (earBudsInfo.touchControls) {
            resultObject.addProperty("result", "failure");
            resultObject.addProperty("more_info", "already_on_touch_controls");
        } else {
            // The flag is updated before the message is sent, and success does not wait for any
            // reply from the earbuds.
            earBudsInfo.touchControls = true;
            Application.getCoreService().sendSppMessage(new MsgLockTouchpad(true));
            resultObject.addProperty("result", "success");
        }

        Log.d("Pearl_WelnetixUnLockTouchpad", resultObject.toString());
        responseCallback.onComplete(resultObject.toString());
    }
}
