/*
 * Lets a search result turn the earbuds' touch controls on or off. doAction stores the flag in the
 * shared earbuds info, sends a touchpad lock message over SPP and then asks the registered
 * listener to refresh the item. getData returns the stored flag. setOnUIUpdate must be called
 * first, because doAction calls the listener without checking it.
 */
package com.samsung.accessory.obsato.core.searchable.command;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.obsato.core.service.message.MsgLockTouchpad;

import braladex.android.util.Log;

public class TouchControlController implements Controller {
    public OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void setOnUIUpdate(OnUIUpdateListener listener) {
        SearchLog.d("Pearl_TouchControlController", "setOnUIUpdate()");
        this.uiUpdateListener = listener;
    }

    @Override
    public void doAction(Object data, int state_index) {
        SearchLog.d("Pearl_TouchControlController", "doAction() value : " + data + ", index : " + state_index);
        try {
            // A null or non-Boolean value throws here and is only logged, so nothing is stored or
            // sent.
            boolean touchControl = (boolean) data;
            Application.getCoreService().getEarBudsInfo().touchControls = touchControl;
            // The field is written before sending, so if sending throws, the stored value already
            // holds the new state.
            Application.getCoreService().sendSppMessage(new MsgLockTouchpad(touchControl));
        } catch (Throwable e) {
            Log.e("Pearl_TouchControlController",  "doAction() : Exception : " + e);
        }
        // Runs even after a caught failure, so the UI is always asked to refresh.
        uiUpdateListener.onUIUpdate(1002, state_index, true);
    }

    @Override
    public Object getData(Object data) {
        SearchLog.d("Pearl_TouchControlController", "getData() : " + Application.getCoreService().getEarBudsInfo().touchControls);
        return Application.getCoreService().getEarBudsInfo().touchControls;
    }
}
