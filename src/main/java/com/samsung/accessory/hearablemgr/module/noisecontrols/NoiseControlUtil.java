package com.samsung.accessory.hearablemgr.module.noisecontrols;

import android.content.Context;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.pearlmgr.R;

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
}
