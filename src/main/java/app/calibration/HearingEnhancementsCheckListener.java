/*
 * Handles the two switches of the hearing enhancements screen, chosen by mode: 0 for noise
 * controls with one earbud, any other value for customize ambient sound. Each branch ignores
 * callbacks whose state already matches the activity's shared DeviceSettings. Otherwise it stores
 * the new value and fires the matching handler, oneEarbudHandler or customizeSoundHandler, which
 * then reads the updated settings.
 */
package app.calibration;

import android.widget.CompoundButton;

import res.StringRes;
import app.core.CommonHelpers;
import app.device.DeviceSettings;
import com.samsung.accessory.obsato.common.ui.SingleSnackbar;
import util.AppUtils;
import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;
import com.samsung.accessory.obsato.module.mainmenu.HearingEnhancementsActivity;

public final class HearingEnhancementsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final HearingEnhancementsActivity activity;

    public HearingEnhancementsCheckListener(HearingEnhancementsActivity activity, int n) {
        mode = n;
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int mode = this.mode;
        final HearingEnhancementsActivity activity = this.activity;

        switch (mode) {
            case 0: {
                // An equal value means nothing changed, so nothing is logged or triggered.
                if (z == activity.settings.singleBudMode) break;
                CommonHelpers.logWithBoolean("onClicked noiseControlsWithOneEarbud : ", z, "Pearl_HearingEnhancementsActivity");
                activity.settings.singleBudMode = z;

                activity.oneEarbudHandler.trigger();
                break;
            }
            default: {
                if (z == activity.settings.customizeAmbientOn) break;
                // During a call the change is refused and the switch is put back to the stored
                // value. That setChecked re-enters this method with an equal value and stops at
                // the check above.
                if (AppUtils.isInCall()) {
                    SingleSnackbar.show(activity, StringRes.cant_change_settings_during_a_call);
                    activity.customizeSoundSwitch.setChecked(activity.settings.customizeAmbientOn);
                    break;
                }
                // Turning on is refused, and the switch reset to off, when noiseControls is not
                // 2 (ambient sound) and ambient sound cannot be on.
                if (z && (activity.settings.noiseControls == 2 ? false : !NoiseControlUtil.canAmbientSoundOn(activity, true))) {
                    // The reset to false matches the stored off state, so the re-entrant callback
                    // ends at the equality check.
                    activity.customizeSoundSwitch.setChecked(false);
                    break;
                }
                CommonHelpers.logWithBoolean("onClicked customizeAmbientSound : ", z, "Pearl_HearingEnhancementsActivity");
                activity.settings.customizeAmbientOn = z;

                // Triggered only after customizeAmbientOn is written, so the handler's work sees
                // the new value.
                activity.customizeSoundHandler.trigger();
                DeviceSettings deviceSettings = activity.settings;
                // Ambient sound is set only after enabling, and only while noiseControls is not 2.
                if (!deviceSettings.customizeAmbientOn || deviceSettings.noiseControls == 2) break;
                NoiseControlUtil.setAmbientSound(activity, true);
                break;
            }
        }
    }
}
