/*
 * Toggles the double-tap-side option for a searchable settings entry. doAction stores the flag in
 * the shared EarBudsInfo, sends it to the earbuds as a one-byte option message, records it for
 * analytics and notifies the listener. getData reads the same flag back.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

import com.samsung.accessory.obsato.core.searchable.command.Controller;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import app.message.SingleOptionMessage;

import braladex.android.util.Log;

public class DoubleTapSideController implements Controller {

    public OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void doAction(Object value, int showIndex) {
        SearchLog.d("Pearl_TouchController", "doAction() value : " + value + ", index : " + showIndex);
        try {
            // A null or non-Boolean value throws here and jumps straight to the catch, leaving the
            // state and the earbuds unchanged.
            boolean enabled = (boolean) value;
            Application.getCoreService().getEarBudsInfo().doubleTapSide = enabled;
            SingleOptionMessage msg = new SingleOptionMessage ((byte) -107, enabled ? (byte)1 : (byte)0);
            Application.getCoreService().sendSppMessage(msg);
            // Analytics read the flag just stored: the event sends "b" for on and "a" for off, and
            // the status is "1" or "0".
            SamsungAnalyticsUtil.sendEvent("2348", "264", Application.getCoreService().getEarBudsInfo().doubleTapSide? "b" : "a");
            SamsungAnalyticsUtil.setStatusString("2349", Application.getCoreService().getEarBudsInfo().doubleTapSide ? "1" : "0");
        }
        catch (Throwable e) {
            Log.e("Pearl_TouchController", "doAction() : Exception : " + e);
        }
        // Runs after success or after a caught exception; uiUpdateListener must already be set.
        uiUpdateListener.onUIUpdate(1002, showIndex, true);
    }

    @Override
    public Object getData(Object arg) {
        SearchLog.d("Pearl_TouchController", "getData() : " + Application.getCoreService().getEarBudsInfo().doubleTapSide);
        return Application.getCoreService().getEarBudsInfo().doubleTapSide;
    }

    @Override
    public void setOnUIUpdate(OnUIUpdateListener uiUpdateListener) {
        SearchLog.d("Pearl_TouchController", "setOnUIUpdate()");
        this.uiUpdateListener = uiUpdateListener;
    }

}
