/*
 * Switches the extra-high ambient volume option for a searchable settings entry. Enabling saves
 * the current left and right ambient volumes to preferences, sets both to 4 and turns ambient
 * sound on. Disabling restores the saved volumes. In both cases the option flag and the full
 * customise-sound settings are then sent to the earbuds, and the listener is notified.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

import com.samsung.accessory.obsato.core.searchable.command.Controller;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.obsato.core.service.message.MsgCustomizeSound;
import app.message.SingleOptionMessage;
import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;

import braladex.android.util.Log;

public class ExtraHighAmbientVolumeController  implements Controller {
    /**
     * Reloaded from CoreService at the start of every doAction, so each call works on the current
     * info.
     */
    public EarBudsInfo mEarBudsInfo;
    public OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void doAction(Object value, int showIndex) {
        SearchLog.d("Pearl_ExtraHighAmbientVolumeController", "doAction() value : " + value + ", index : " + showIndex);
        try {
            boolean enabled = (boolean) value;

            mEarBudsInfo = Application.getCoreService().getEarBudsInfo();
            if (enabled) {
                // If ambient sound may not be turned on, nothing is changed, but both messages
                // below are still sent with the current values.
                if (NoiseControlUtil.canAmbientSoundOn(Application.getContext(), true)) {
                    // The volumes are saved before being overwritten so that disabling can restore
                    // them. Example: left 2 and right 3 are saved, both become 4, and disabling
                    // later sets them back to 2 and 3.
                    Preferences.putInt("preference_ambient_sound.ambient_volume_left_level", mEarBudsInfo.customizeAmbientVolumeLeft);
                    Preferences.putInt("preference_ambient_sound.ambient_volume_right_level", mEarBudsInfo.customizeAmbientVolumeRight);
                    mEarBudsInfo.customizeAmbientVolumeLeft = mEarBudsInfo.customizeAmbientVolumeRight = 4;
                    mEarBudsInfo.customizeAmbientOn = true;
                    mEarBudsInfo.extraHearingEnhancement = true;
                    NoiseControlUtil.setNoiseControl(2);
                }
            } else {
                // Disabling leaves customizeAmbientOn as it is. If no volume was ever saved, each
                // side falls back to 1.
                mEarBudsInfo.extraHearingEnhancement = false;
                mEarBudsInfo.customizeAmbientVolumeLeft = Preferences.getInt("preference_ambient_sound.ambient_volume_left_level", 1);
                mEarBudsInfo.customizeAmbientVolumeRight = Preferences.getInt("preference_ambient_sound.ambient_volume_right_level", 1);
            }
            // The option message is sent first, then the customise-sound message with every field,
            // so the volume change reaches the earbuds whether the option was turned on or off.
            Application.getCoreService().sendSppMessage(new SingleOptionMessage((byte) -106, mEarBudsInfo.extraHearingEnhancement ? (byte) 1 : 0));
            Application.getCoreService().sendSppMessage(new MsgCustomizeSound(
                    mEarBudsInfo.customizeAmbientOn,
                    mEarBudsInfo.customizeAmbientVolumeLeft,
                    mEarBudsInfo.customizeAmbientVolumeRight,
                    mEarBudsInfo.customizeToneMode,
                    mEarBudsInfo.conversationBoost,
                    mEarBudsInfo.customizeNoiseReductionLevel)
            );

        }
        catch (Throwable e) {
            Log.e("Pearl_ExtraHighAmbientVolumeController", "doAction() : Exception : " + e);
        }
        uiUpdateListener.onUIUpdate(1002, showIndex, true);
    }

    @Override
    public Object getData(Object arg) {
        SearchLog.d("Pearl_ExtraHighAmbientVolumeController", "getData()");
        return Application.getCoreService().getEarBudsInfo().extraHearingEnhancement;
    }

    @Override
    public void setOnUIUpdate(OnUIUpdateListener uiUpdateListener) {
        SearchLog.d("Pearl_ExtraHighAmbientVolumeController", "setOnUIUpdate()");
        this.uiUpdateListener = uiUpdateListener;
    }
}
