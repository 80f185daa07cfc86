package app.redirect;

import android.util.Log;

import com.samsung.accessory.obsato.Application;

import app.listeners.AppHelper;

import text.StringUtils;

/**
 * Redirect message that switches ambient sound or noise reduction on or off.
 *
 * <p>This class extends {@link RedirectMsgBase} and decodes a boolean value
 * from the provided byte array to determine whether the setting should be enabled or disabled.</p>
 */
public final class RedirectMsgSetAmbientMode extends RedirectMsgBase {

    public final int mode;
    public boolean enabled = false;

    /**
     * Constructs a redirect message for ambient sound or noise reduction.
     *
     * @param mode 0 for ambient sound, any other value for noise reduction
     * @param data byte array containing flag to enable/disable mode
     */
    public RedirectMsgSetAmbientMode(int mode, byte[] data) {
        super(data);
        this.mode = mode;
        // Only the byte 1 enables the mode. Any other value, including 2, disables it.
        this.enabled = getBuffer().get() == 1;
    }

    public final void applyTo() {
        int mode = this.mode;
        boolean enabled = this.enabled;
        switch (mode) {
            case 0:
                Log.d("Pearl_RedirectMsgSetAmbientMode", "applyTo() : ambient_sound_config : " + enabled);
                // The only effect of this call is a NullPointerException when deviceSettings is
                // null.
                Application.coreService.deviceSettings.getClass();
                // Written before the broadcast, so it is already stored when the broadcast is
                // sent.
                AppHelper.putBooleanForCurrentDevice("preference_ambient_sound.ambient_state", enabled);
                StringUtils.broadcastAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED", Application.instance);
                return;
            // The noise reduction state is stored on the earbuds' state before the broadcast.
            default:
                Log.d("Pearl_RedirectMsgSetNoiseReduction", "applyTo() : noise_reduction_config : " + enabled);
                Application.coreService.earBudsInfo.noiseReduction = enabled;
                StringUtils.broadcastAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_REDUCTION_UPDATED", Application.instance);
                return;
        }
    }


}
