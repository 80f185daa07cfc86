/*
 * Handles a Welnetix request to lock the buds' touchpad by turning touch controls off. If the
 * shared EarBudsInfo already shows them off, it replies failure with already_off_touch_controls.
 * Otherwise it clears the flag, sends MsgLockTouchpad(false) to the buds and replies success,
 * either way as one JSON string on the callback.
 */
package com.samsung.accessory.hearablemgr.core.welnetix;

import com.google.gson.JsonObject;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.obsato.core.service.message.MsgLockTouchpad;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import braladex.android.util.Log;

public class WelnetixLockTouchpad {
    public WelnetixLockTouchpad() {
    }

    public void executeAction(ResponseCallback callback) {
        JsonObject jsonObject = new JsonObject();
        EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();

        if (!earBudsInfo.touchControls) {
            jsonObject.addProperty("result", "failure");
            jsonObject.addProperty("more_info", "already_off_touch_controls");
        } else {
            Application.getCoreService().getEarBudsInfo().touchControls = false;
            Application.getCoreService().sendSppMessage(new MsgLockTouchpad(false));
            jsonObject.addProperty("result", "success");
        }

        Log.d("Pearl_WelnetixLockTouchpad", jsonObject.toString());
        callback.onComplete(jsonObject.toString());
    }
}
