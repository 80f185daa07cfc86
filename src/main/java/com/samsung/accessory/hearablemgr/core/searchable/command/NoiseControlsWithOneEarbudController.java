/*
 * Switches noise controls with one earbud for a searchable settings entry. doAction stores the
 * flag in the shared EarBudsInfo, sends it to the earbuds in its own message, and then broadcasts
 * an update intent through Util.sendPermissionBroadcast. getData returns the stored flag.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

import com.samsung.accessory.obsato.core.searchable.command.Controller;
import android.content.Intent;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.service.message.MsgNoiseControlsWithOneEarbud;

import braladex.android.util.Log;

public class NoiseControlsWithOneEarbudController  implements Controller {

    public OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void doAction(Object value, int showIndex) {
        SearchLog.d("NoiseControlsWithOneEarbudController", "doAction() value : " + value + ", index : " + showIndex);
        try {
            boolean enabled = (boolean) value;
            // The flag is set locally before the message is sent, so getData returns the new value
            // even if the send throws.
            Application.getCoreService().getEarBudsInfo().singleBudMode = enabled;
            Application.getCoreService().sendSppMessage(new MsgNoiseControlsWithOneEarbud(enabled));
            // The broadcast comes after the send, so if any earlier step throws, no broadcast goes
            // out.
            Util.sendPermissionBroadcast(Application.getContext(),
                    new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_ONE_EARBUD_NOISE_CONTROL_UPDATED"));
        }
        catch (Throwable e) {
            Log.e("NoiseControlsWithOneEarbudController", "doAction() : Exception : " + e);
        }
        // Runs on success or after a caught exception; uiUpdateListener must already be set.
        uiUpdateListener.onUIUpdate(1002, showIndex, true);
    }

    @Override
    public Object getData(Object arg) {
        SearchLog.d("NoiseControlsWithOneEarbudController", "getData() : " + Application.getCoreService().getEarBudsInfo().singleBudMode);
        return Application.getCoreService().getEarBudsInfo().singleBudMode;
    }

    @Override
    public void setOnUIUpdate(OnUIUpdateListener uiUpdateListener) {
        SearchLog.d("NoiseControlsWithOneEarbudController", "setOnUIUpdate()");
        this.uiUpdateListener = uiUpdateListener;
    }

}
