/*
 * Turns the customise-ambient-sound setting on or off for a searchable settings entry and reports
 * its current value. doAction checks the call state and whether ambient sound may be turned on. It
 * then updates the shared EarBudsInfo, sends the whole customise-sound setting to the earbuds and
 * notifies the listener set by setOnUIUpdate.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

import com.samsung.accessory.obsato.core.searchable.command.Controller;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.ui.SingleSnackbarCompat;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.obsato.core.service.message.MsgCustomizeSound;
import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class CustomizeSoundController implements Controller {

    /**
     * Must be set through setOnUIUpdate before doAction runs, because every path through doAction
     * calls it.
     */
    public OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void doAction(Object value, int showIndex) {
        SearchLog.d("Pearl_CustomizeSoundController", "doAction() value : " + value + ", index : " + showIndex);

        try {
            boolean enabled = (boolean) value;
            EarBudsInfo info = Application.getCoreService().getEarBudsInfo();
            // During a call the setting is left unchanged, and the listener is still notified
            // before returning.
            if (Util.isCalling()) {
                SingleSnackbarCompat.show (Application.getContext(), R.string.cant_change_settings_during_a_call);
                uiUpdateListener.onUIUpdate(1002, showIndex, true);
                return;
            }
            // Only turning the setting on is checked here; turning it off is always allowed.
            if (enabled && !NoiseControlUtil.canAmbientSoundOn(Application.getContext(), true)) {
                uiUpdateListener.onUIUpdate(1002, showIndex, true);
                return;
            }

            Log.d("Pearl_CustomizeSoundController", "onClicked customizeAmbientSound : " + enabled);
            info.customizeAmbientOn = enabled;
            // The message carries every customise-sound field from info, not just the flag, so the
            // other values are resent unchanged.
            Application.getCoreService().sendSppMessage(new MsgCustomizeSound(
                    info.customizeAmbientOn,
                    info.customizeAmbientVolumeLeft,
                    info.customizeAmbientVolumeRight,
                    info.customizeToneMode,
                    info.conversationBoost,
                    info.customizeNoiseReductionLevel));
            // setAmbientSound runs only when enabling, and only after the message has been sent.
            if (enabled) {
                NoiseControlUtil.setAmbientSound();
            }
        }
        catch (Throwable e) {
            Log.e("Pearl_CustomizeSoundController", "doAction() : Exception : " + e);
        }
        // Also reached after a caught exception, so the listener is notified even if the update
        // failed.
        uiUpdateListener.onUIUpdate(1002, showIndex, true);
    }

    @Override
    public Object getData(Object arg) {
        SearchLog.d("Pearl_CustomizeSoundController", "getData() : " + Application.getCoreService().getEarBudsInfo().customizeAmbientOn);
        return Application.getCoreService().getEarBudsInfo().customizeAmbientOn;
    }

    @Override
    public void setOnUIUpdate(OnUIUpdateListener uiUpdateListener) {
        SearchLog.d("Pearl_CustomizeSoundController", "setOnUIUpdate()");
        this.uiUpdateListener = uiUpdateListener;
    }

}
