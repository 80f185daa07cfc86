package toggle;

import android.widget.CompoundButton;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.aboutmenu.EnhancementAmbientVolumeActivity;
import com.samsung.accessory.obsato.module.aboutmenu.LabsActivity;

import app.message.SingleOptionMessage;
import logging.AppLog;
import res.StringRes;
import util.AppUtils;

/**
 * The switches of the labs screens. Kind 1: extra-high ambient volume. Kind 2: extra clear call
 * sound, which cannot change during a call (the switch goes back and a snackbar says why).
 */
public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public ToggleListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 1: {
                EnhancementAmbientVolumeActivity activity = (EnhancementAmbientVolumeActivity) target;
                activity.earbudsSettings.extraHearingEnhancement = isChecked;
                activity.applyAmbientVolume(isChecked);
                return;
            }
            default: {
                LabsActivity activity = (LabsActivity) target;
                AppLog.info("Pearl_LabsActivity", "initExtraClearCallSound setOnCheckedChangeListener " + isChecked);
                // A refused change resets the switch, which re-enters here with the stored value
                // and resends it unchanged.
                if (AppUtils.isCalling() && activity.clearCallSoundState != isChecked) {
                    activity.clearCallSoundSwitch.setChecked(activity.clearCallSoundState);
                    AppUtils.showMessageSnackbar(activity, activity.getString(StringRes.labs_toast_cant_change_during_calll));
                } else {
                    activity.earbudsSettings.clearCallSoundEnabled = isChecked;
                    activity.clearCallSoundState = isChecked;
                    Application.coreService.sendSppMessage(new SingleOptionMessage((byte) 72, (byte) (isChecked ? 1 : 0)));
                }
                return;
            }
        }
    }
}
