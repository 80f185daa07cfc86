/*
 * Turns the earbuds' shared noise-control value into a screen title, and steps that value on to
 * the next of three modes by asking NoiseControlUtil to apply each mode. getModeTitle and
 * cycleMode both read the same field on the core service's earbuds state. cycleMode returns the
 * mode it ended on but does not write that field itself.
 */
package app.noise;

import android.content.Context;

import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;
import com.samsung.accessory.obsato.Application;

import broadcast.BroadcastSender;
import fota.FotaUtil;
import res.StringRes;

public final class NoiseModeHelper extends BroadcastSender {
    /**
     * A value of 0, or any value outside 0 to 2, gives the general noise controls title. A value
     * of 1 gives noise reduction and 2 gives ambient sound. For example, 5 fails the 0 and 1 tests
     * and falls into the mode != 2 branch.
     */
    public static String getModeTitle(Context context) {
        int mode = getMode();
        if (mode == 0) {
            String string = context.getString(StringRes.noise_controls);
            return string;
        } else if (mode == 1) {
            String string2 = context.getString(StringRes.settings_noise_reduction_title);
            return string2;
        } else if (mode != 2) {
            String string3 = context.getString(StringRes.noise_controls);
            return string3;
        } else {
            String string4 = context.getString(StringRes.settings_ambient_sound);
            return string4;
        }
    }

    public static int getMode() {
        return Application.coreService.earbudsState.noiseControls;
    }

    // Moves to the next noise control mode, falling back when that mode cannot be used.
    public static int cycleMode(Context context) {
        // Adding one and taking the remainder by 3 wraps 2 to 0 and 0 to 1. The stored value is
        // not range-checked, so a stored 4 gives 2.
        int mode = (Application.coreService.earbudsState.noiseControls + 1) % 3;
        if (mode == 0) {
            NoiseControlUtil.setNoiseControl(0);
            return mode;
        } else if (mode == 1) {
            // A true result means mode 1 was accepted. Otherwise the toast shown depends on the
            // wear-detection flag before falling back.
            if (NoiseControlUtil.setNoiseReduction(Application.instance, false)) {
                return mode;
            }
            if (Application.coreService.earbudsState.detectWearing) {
                FotaUtil.showMessage(context, StringRes.settings_anc_toast_wearing);
            } else {
                FotaUtil.showMessage(context, StringRes.widget_put_in_both_earbuds_toast);
            }
            // Mode 1 was refused, so this skips ahead to 2 when ambient sound can be set, otherwise to
            // 0.
            return NoiseControlUtil.setAmbientSound() ? 2 : 0;
        } else if (mode != 2 || NoiseControlUtil.setAmbientSound()) {
            return mode;
        } else {
            FotaUtil.showMessage(context, StringRes.settings_ambient_toast_both_wearing);
            NoiseControlUtil.setNoiseControl(0);
            return 0;
        }
    }
}
