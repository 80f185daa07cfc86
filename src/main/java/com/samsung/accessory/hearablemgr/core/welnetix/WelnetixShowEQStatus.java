/*
 * Reports the current equalizer preset to a Welnetix caller by looking up the stored index from
 * EarBudsInfoMain in the preset table, always replying success with that name.
 */
package com.samsung.accessory.hearablemgr.core.welnetix;

import com.google.gson.JsonObject;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.EarBudsInfoMain;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import braladex.android.util.Log;

public class WelnetixShowEQStatus {
    public WelnetixShowEQStatus() {
    }

    /**
     * Index i names equalizer type i, and the order must match the mapping in
     * WelnetixChangeEqualizerMode.
     */
    public String[] preset = {"Normal", "BassBoost", "Soft", "Dynamic", "Clear", "TrebleBoost"};
    public void executeAction(ResponseCallback callback) {
        JsonObject jsonObject = new JsonObject();
        EarBudsInfoMain earBudsInfoMain = Application.getCoreService().getEarBudsInfo();

        jsonObject.addProperty("result", "success");
        // The stored index is used directly as an array position, so it must lie between 0 and 5;
        // for example 3 gives Dynamic.
        jsonObject.addProperty("equalizerMode", preset[earBudsInfoMain.equalizerType]);

        Log.d("Pearl_WelnetixShowEQStatus", jsonObject.toString());
        callback.onComplete(jsonObject.toString());
    }
}
