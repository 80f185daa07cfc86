/*
 * Toggles the gaming mode option for a searchable settings entry. doAction writes the flag to the
 * shared EarBudsInfo, records it as an analytics status, sends it to the earbuds as a one-byte
 * option message and notifies the listener. getData returns the stored flag.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

import com.samsung.accessory.obsato.core.searchable.command.Controller;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.EarBudsInfoMain;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import pearl.CoreService;
import app.message.SingleOptionMessage;

import braladex.android.util.Log;

public class GameModeController  implements Controller {

    public OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void doAction(Object value, int showIndex) {
        // This cast is outside the try, so a null or non-Boolean value throws to the caller and
        // the listener is not notified.
        boolean enabled = (boolean) value;
        SearchLog.d("Pearl_GameModeController", "doAction()");
        SearchLog.d("Pearl_GameModeController", "checked : " + value);
        SearchLog.d("Pearl_GameModeController", "index : " + showIndex);
        try {
            CoreService service = Application.getCoreService();
            EarBudsInfoMain info = service.getEarBudsInfo();
            info.gamingMode = enabled;
            SamsungAnalyticsUtil.setStatusString("2339", enabled ? "1" : "0");
            // The message byte comes from the stored flag: 1 for on, 0 for off.
            service.sendSppMessage(new SingleOptionMessage((byte) -123, info.gamingMode ? (byte) 1 : 0));
        }
        catch (Throwable e) {
            Log.e("Pearl_GameModeController", "doAction() : Exception : " + e);
        }
        // Reached on success or after a caught exception; uiUpdateListener must already be set.
        uiUpdateListener.onUIUpdate(1002, showIndex, true);
    }

    @Override
    public Object getData(Object value) {
        SearchLog.d("Pearl_GameModeController", "getData()");
        return Application.getCoreService().getEarBudsInfo().gamingMode;
    }

    @Override
    public void setOnUIUpdate(OnUIUpdateListener uiUpdateListener) {
        SearchLog.d("Pearl_GameModeController", "setOnUIUpdate()");
        this.uiUpdateListener = uiUpdateListener;
    }
}
