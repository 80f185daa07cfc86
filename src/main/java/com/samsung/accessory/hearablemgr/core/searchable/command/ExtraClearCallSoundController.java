/*
 * Switches the extra clear call sound option for a searchable settings entry. doAction refuses
 * during a call. Otherwise it stores the flag in the shared EarBudsInfo and sends it to the
 * earbuds as a one-byte option message. getData returns the stored flag.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

import com.samsung.accessory.obsato.core.searchable.command.Controller;
import android.widget.Toast;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.ui.SingleToast;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import app.message.SingleOptionMessage;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class ExtraClearCallSoundController  implements Controller {
    public OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void doAction(Object value, int showIndex) {
        SearchLog.d("Pearl_ExtraClearCallSoundController", "doAction() value : " + value + ", index : " + showIndex);
        try {
            boolean enabled = (boolean) value;
            EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();

            // During a call, a short toast is shown and the method returns before the listener
            // call at the end, so this path requests no UI update.
            if (Util.isCalling()) {
                SingleToast.show(Application.getContext(), Application.getContext().getString(R.string.labs_toast_cant_change_during_calll), Toast.LENGTH_SHORT);
                return;
            }

            // The flag is stored before sending, and the message byte comes from the stored value:
            // 1 for on, 0 for off.
            earBudsInfo.extraClearCallSound = enabled;
            Application.getCoreService().sendSppMessage(new SingleOptionMessage((byte) 72, earBudsInfo.extraClearCallSound ? (byte) 1 : 0));
        }
        catch (Throwable e) {
            Log.e("Pearl_ExtraClearCallSoundController", "doAction() : Exception : " + e);
        }
        // Reached on success and after a caught exception, but not after the in-call return.
        uiUpdateListener.onUIUpdate(1002, showIndex, true);
    }

    @Override
    public Object getData(Object arg) {
        SearchLog.d("Pearl_ExtraClearCallSoundController", "getData()");
        return Application.getCoreService().getEarBudsInfo().extraClearCallSound;
    }

    @Override
    public void setOnUIUpdate(OnUIUpdateListener uiUpdateListener) {
        SearchLog.d("Pearl_ExtraClearCallSoundController", "setOnUIUpdate()");
        this.uiUpdateListener = uiUpdateListener;
    }
}
