package app.redirect;

import android.content.Intent;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;

import app.listeners.AppHelper;
import app.logging.ErrorLog;

import util.AppUtils;

/**
 * Redirect message carrying a single byte value: ambient sound level, noise controls,
 * noise reduction level or equalizer type, depending on the message type.
 */
public final class RedirectMsgNoiseControls extends RedirectMsgBase {

    /**
     * Signed byte, so wire values above 127 show up as negative numbers.
     */
    public final byte value;
    public final int type;

    /**
     * Initializes this RedirectMsgNoiseControls with the specified type and raw byte array.
     *
     * @param type the type of redirect message
     * @param rawData the raw message payload
     */
    public RedirectMsgNoiseControls(int type, byte[] rawData) {
        super(rawData);
        this.type = type;
        // A null raw array makes getBuffer() return null and this throws NullPointerException. An
        // empty body throws BufferUnderflowException.
        this.value = getBuffer().get(); // Read the first byte from the buffer
    }

    public final void applyTo() {
        int type = this.type;
        byte value = this.value;
        // Types 0–2 pick a specific setting. Every other type is treated as an equalizer type.
        switch (type) {
            case 0:
                ErrorLog.logWithValue("applyTo() : ambient_sound_level : ", value, "Pearl_RedirectMsgAmbientSoundLevel");
                Application.coreService.deviceSettings.ambientSoundLevel = value;
                d_2.o1(value, "2380");
                return;
            case 1:
                ErrorLog.logWithValue("applyTo() : noise_controls : ", value, "Pearl_RedirectMsgNoiseControls");
                Application.coreService.deviceSettings.noiseControls = value;
                // The broadcast goes out before the preference is written below.
                AppUtils.sendBroadcast(Application.instance, new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE"));
                // The byte is widened with its sign, so 200 on the wire is stored as −56.
                AppHelper.putIntegerForCurrentDevice("preference_noise_controls.noise_control_state", (int) value);
                d_2.j1(value, Application.coreService.deviceSettings);
                return;
            case 2:
                ErrorLog.logWithValue("applyTo() : noise_reduction_level : ", value, "Pearl_RedirectMsgNoiseReductionLevel");
                Application.coreService.deviceSettings.customizeNoiseReductionLevel = value;
                d_2.o1(value, "2378");
                return;
            default:
                ErrorLog.logWithValue("applyTo() : setEqualizerType : ", value, "Pearl_RedirectMsgSetEqualizerType");
                Application.coreService.deviceSettings.equalizerType = value;
                return;
        }
    }

}
