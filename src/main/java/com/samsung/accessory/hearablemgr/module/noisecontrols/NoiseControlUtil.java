package com.samsung.accessory.hearablemgr.module.noisecontrols;

import android.content.Context;
import android.widget.Toast;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.pearlmgr.R;

import app.device.DeviceSettings;
import app.message.MsgNoiseControls;

/**
 * Noise controls as the widgets, quick panel and voice commands set them: 0 off, 1 noise
 * reduction (active noise canceling), 2 ambient sound.
 */
public class NoiseControlUtil {

    /** Stores the mode and sends it; false when it could not be sent to the earbuds. */
    public static boolean setNoiseControl(int noiseControls) {
        Application.getCoreService().getEarBudsInfo().noiseControls = noiseControls;
        return Application.getCoreService().sendSppMessage(new MsgNoiseControls((byte) noiseControls));
    }

    /** off -> noise reduction -> ambient sound -> off; returns the new mode. */
    public static int setNextNoiseControl(Context context) {
        int noiseControls = (Application.getCoreService().getEarBudsInfo().noiseControls + 1) % 3;
        setNoiseControl(noiseControls);
        return noiseControls;
    }

    /** As setNextNoiseControl, returning the text the cover screen shows for the new mode. */
    public static String setNextNoiseControlForCover(Context context) {
        int noiseControls = setNextNoiseControl(context);
        return context.getString(noiseControls == 0 ? R.string.widget_noise_controls_off
                : noiseControls == 1 ? R.string.widget_active_noise_canceling_on : R.string.widget_ambient_sound_on);
    }

    /**
     * Noise reduction and ambient sound work in the ears: both earbuds worn, or one while "noise
     * controls with one earbud" is on. Otherwise false, and the toast when showToast.
     */
    public static boolean canAmbientSoundOn(Context context, boolean showToast) {
        return canNoiseControlOn(context, showToast, R.string.settings_ambient_toast_both_wearing);
    }

    public static boolean canNoiseReductionOn(Context context, boolean showToast) {
        return canNoiseControlOn(context, showToast, R.string.settings_anc_toast_wearing);
    }

    static boolean canNoiseControlOn(Context context, boolean showToast, int toastText) {
        DeviceSettings settings = Application.getCoreService().getEarBudsInfo();
        boolean worn = settings.singleBudMode ? settings.wearingLeft || settings.wearingRight
                : settings.wearingLeft && settings.wearingRight;
        if (!worn && showToast) {
            Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
        }
        return worn;
    }

    /** Turns ambient sound on where it can be; false when it could not. */
    public static boolean setAmbientSound(Context context, boolean showToast) {
        return canAmbientSoundOn(context, showToast) && setNoiseControl(2);
    }

    public static boolean setAmbientSound() {
        return setAmbientSound(Application.getContext(), false);
    }

    /** Turns noise reduction on where it can be; false when it could not. */
    public static boolean setNoiseReduction(Context context, boolean showToast) {
        return canNoiseReductionOn(context, showToast) && setNoiseControl(1);
    }
}
