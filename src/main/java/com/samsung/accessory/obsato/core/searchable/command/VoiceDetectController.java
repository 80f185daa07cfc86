/*
 * Lets a search result switch voice detect on or off. doAction stores the flag in the shared
 * earbuds info, sends it to the earbuds as a single-option SPP message, records it for analytics
 * and then asks the registered listener to refresh the item. getData returns the stored flag.
 * setOnUIUpdate must be called first, because doAction uses the listener without checking it.
 */
package com.samsung.accessory.obsato.core.searchable.command;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import app.message.SingleOptionMessage;

import braladex.android.util.Log;

public class VoiceDetectController implements Controller {
    public OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void setOnUIUpdate(OnUIUpdateListener listener) {
        SearchLog.d("Pearl_VoiceDetectController", "setOnUIUpdate()");
        this.uiUpdateListener = listener;
    }

    @Override
    public void doAction(Object data, int state_index) {
        SearchLog.d("Pearl_VoiceDetectController", "doAction() value : " + data + ", index : " + state_index);
        try {
            boolean vd = (boolean) data;
            Application.getCoreService().getEarBudsInfo().voiceDetect = vd;
            // The flag travels as one byte: true is sent as 1 and false as 0.
            Application.getCoreService().sendSppMessage(new SingleOptionMessage((byte) 122, vd ? (byte) 1 : (byte) 0));
            // The same 1 or 0 is recorded as an analytics status under a fixed key.
            SamsungAnalyticsUtil.setStatusInt("2382", vd ? 1 : 0);
        } catch (Throwable e) {
            Log.e("Pearl_VoiceDetectController",  "doAction() : Exception : " + e);
        }
        // Called whether or not the try block succeeded.
        uiUpdateListener.onUIUpdate(1002, state_index, true);
    }

    @Override
    public Object getData(Object data) {
        SearchLog.d("Pearl_VoiceDetectController", "getData()");
        return Application.getCoreService().getEarBudsInfo().voiceDetect;
    }
}
