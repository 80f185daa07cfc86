package app.calibration;

import android.widget.CompoundButton;

import res.StringRes;
import app.core.CommonHelpers;
import app.device.DeviceSettings;
import app.ui.UiHelper;
import util.AppUtils;
import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.module.mainmenu.HearingEnhancementsActivity;

/**
 * Mode 0 serves the one-earbud noise control switch; any other mode serves the customize ambient
 * sound switch.
 */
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
                // A callback that matches the stored value is ignored. This covers the one fired
                // by the setChecked calls below, so reverting the switch does not loop.
                if (z == activity.settings.noiseControlsWithOneEarbud) break;
                CommonHelpers.logWithBoolean("onClicked noiseControlsWithOneEarbud : ", z, "Pearl_HearingEnhancementsActivity");
                // The setting is stored before the trigger, so whatever the trigger sends already
                // carries the new value.
                activity.settings.noiseControlsWithOneEarbud = z;

                activity.oneEarbudHandler.trigger();
                break;
            }
            default: {
                if (z == activity.settings.customizeAmbientSound) break;
                // During a call the change is refused and the switch returns to the stored value.
                if (AppUtils.isInCall()) {
                    UiHelper.showSnackbar(activity, StringRes.cant_change_settings_during_a_call);
                    activity.customizeSoundSwitch.setChecked(activity.settings.customizeAmbientSound);
                    break;
                }
                // Turning on is refused, and the switch reset to off, when ambientSoundMode is not
                // 2 and d_2.t returns false.
                if (z && (activity.settings.ambientSoundMode == 2 ? false : !d_2.t(activity))) {
                    activity.customizeSoundSwitch.setChecked(false);
                    break;
                }
                CommonHelpers.logWithBoolean("onClicked customizeAmbientSound : ", z, "Pearl_HearingEnhancementsActivity");
                activity.settings.customizeAmbientSound = z;

                activity.customizeSoundHandler.trigger();
                DeviceSettings deviceSettings = activity.settings;
                // d_2.g1 runs only after enabling, and only while ambientSoundMode is not 2.
                if (!deviceSettings.customizeAmbientSound || deviceSettings.ambientSoundMode == 2) break;
                d_2.g1(activity, true);
                break;
            }
        }
    }
}
