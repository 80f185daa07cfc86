/*
 * Backs two on/off settings with one class: mode 0 drives the customized ambient sound switch, and
 * any other mode drives the voice detect switch. getData2 reads the flag from the shared device
 * status held by the core service. doAction2 writes the flag there, sends the matching message to
 * the device and then asks the registered listener to redraw. setUiUpdateListener must run before
 * doAction2, since every path of doAction2 calls the listener.
 */
package app.controller;

import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;
import app.logging.ErrorLog;

import app.message.SettingsMessage;

import app.message.SingleOptionMessage;

import com.bumptech.glide.d_2;

import com.samsung.accessory.obsato.Application;

import app.device.DeviceSettings;

import fota.FotaUtil;

import logging.AppLog;

import pearl.CoreService;

import res.StringRes;

import update.UiUpdateListener;

import util.AppUtils;

public final class PearlControllerImpl implements PearlController {

    /**
     * Picks the setting for every method; fixed at construction.
     */
    public final int mode;
    /**
     * Null until setUiUpdateListener runs; doAction2 calls its onUpdate so the switch shows the
     * stored state, even when a change is refused.
     */
    public UiUpdateListener uiUpdateListener;

    public PearlControllerImpl(int mode) {
        this.mode = mode;
        this.uiUpdateListener = null;
    }

    @Override
    public final Boolean getData2() {
        switch (mode) {
            case 0:
                d_2.z("Pearl_CustomizeSoundController", "getData() : " + Application.coreService.deviceStatus.customizeAmbientOn);
                return Application.coreService.deviceStatus.customizeAmbientOn;

            default:
                d_2.z("Pearl_VoiceDetectController", "getData()");
                return Application.coreService.deviceStatus.voiceDetect;
        }
    }

    @Override
    public final void setUiUpdateListener(UiUpdateListener listener) {
        switch (mode) {
            case 0:
                d_2.z("Pearl_CustomizeSoundController", "setOnUIUpdate()");
                uiUpdateListener = listener;
                return;

            default:
                d_2.z("Pearl_VoiceDetectController", "setOnUIUpdate()");
                uiUpdateListener = listener;
                return;
        }
    }

    @Override
    public final void doAction2(int itemId, Boolean checked) {
        boolean isChecked;

        switch (mode) {
            case 0:
                d_2.z("Pearl_CustomizeSoundController", "doAction() value : " + checked + ", index : " + itemId);
                try {
                    // Unboxing a null checked throws here; the catch below logs it and the
                    // listener still redraws from the unchanged status.
                    isChecked = checked;
                    DeviceSettings deviceStatus = Application.coreService.deviceStatus;
                    // During a call nothing is stored or sent; the message shows and the redraw
                    // puts the switch back.
                    if (AppUtils.isInCall()) {
                        FotaUtil.showMessage(Application.instance, StringRes.cant_change_settings_during_a_call);
                        uiUpdateListener.onUpdate();
                        return;
                    }
                    // Only turning the setting on can stop here, when ambient sound cannot be on; turning
                    // it off is never blocked.
                    if (isChecked && !NoiseControlUtil.canAmbientSoundOn(Application.instance, true)) {
                        uiUpdateListener.onUpdate();
                        return;
                    }
                    AppLog.i("Pearl_CustomizeSoundController", "onClicked customizeAmbientSound : " + isChecked);
                    // Stored before sending, so getData2 gives the new value even if the send
                    // throws.
                    deviceStatus.customizeAmbientOn = isChecked;
                    CoreService coreService = Application.coreService;
                    int i = deviceStatus.customizeAmbientVolumeLeft;
                    int i2 = deviceStatus.customizeAmbientVolumeRight;
                    int i3 = deviceStatus.customizeToneMode;
                    boolean z = deviceStatus.ambientOption;
                    int i4 = deviceStatus.ambientMode;
                    // Sends the full ambient settings, taking volumes, tone and mode from the
                    // stored status; ambientMode is passed before ambientOption.
                    coreService.sendSppMessage(new SettingsMessage(isChecked, i, i2, i3, i4, z));
                    // Only switching on applies the ambient sound through NoiseControlUtil;
                    // switching off sends the message alone.
                    if (isChecked) {
                        NoiseControlUtil.setAmbientSound();
                    }
                } catch (Throwable th) {
                    ErrorLog.logException("doAction() : Exception : ", th, "Pearl_CustomizeSoundController");
                }
                uiUpdateListener.onUpdate();
                return;
            default:
                d_2.z("Pearl_VoiceDetectController", "doAction() value : " + checked + ", index : " + itemId);
                try {
                    // A null checked fails here and is caught below; otherwise true becomes 1 and
                    // false becomes 0, the byte sent to the device.
                    int checkedValue = checked.booleanValue() ? 1 : 0;
                    CoreService coreService = Application.coreService;
                    coreService.deviceStatus.voiceDetect = checkedValue != 0;
                    coreService.sendSppMessage(new SingleOptionMessage((byte) 122, (byte) checkedValue));
                    d_2.o1(checkedValue, "2382");
                } catch (Throwable th2) {
                    ErrorLog.logException("doAction() : Exception : ", th2, "Pearl_VoiceDetectController");
                }
                uiUpdateListener.onUpdate();
                return;
        }
    }

}
