/*
 * Checked-change listener shared by two screens, with mode choosing the behaviour. Modes 0 to 2
 * handle three check boxes on the touch-and-hold screen: checking one calls setCheckBoxState and
 * setCheckBoxes with flags that mark only that box true, and unchecking does nothing beyond a log
 * line. Any other mode toggles one of three sound detection options on the sound detect screen and
 * keeps at least one of them enabled. It then mirrors the result into the device settings and the
 * switch, and sends the whole option list to the core service.
 */
package touchcontrols;

import android.widget.CompoundButton;

import app.base.ConnectionActivity;
import app.core.CommonHelpers;
import app.message.BooleanListSetting;
import util.AppUtils;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.mainmenu.SoundDetectActivity;
import com.samsung.accessory.obsato.module.touchcontrols.TouchAndHoldActivity;

import res.StringRes;

import java.util.ArrayList;

import app.device.DeviceSettings;

public final class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final ConnectionActivity target;
    public final int index;

    /**
     * The cast made in onCheckedChanged depends on mode. Modes 0 to 2 need a TouchAndHoldActivity,
     * and any other mode needs a SoundDetectActivity; otherwise a ClassCastException is thrown.
     */
    public OptionCheckedListener(ConnectionActivity activity, int i, int mode) {
        this.mode = mode;
        this.target = activity;
        this.index = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int ordinal = this.mode;
        int index = this.index;
        ConnectionActivity activity = this.target;
        switch (ordinal) {
            case 0: {
                CommonHelpers.logWithBoolean("checkBox1 : ", isChecked, "Pearl_TouchAndHoldActivity");
                // Only a check reacts here, so an uncheck is logged and then ignored.
                if (isChecked) {
                    TouchAndHoldActivity activity2 = (TouchAndHoldActivity) activity;
                    TouchAndHoldActivity.setCheckBoxState(activity2, index, true, true, false);
                    TouchAndHoldActivity.setCheckBoxes(activity2, index, true, false, false);
                    com.bumptech.glide.d_2.a1("SET0004", "268", null, "a");
                    return;
                }
                return;
            }
            case 1: {
                CommonHelpers.logWithBoolean("checkBox2 : ", isChecked, "Pearl_TouchAndHoldActivity");
                if (isChecked) {
                    TouchAndHoldActivity activity3 = (TouchAndHoldActivity) activity;
                    TouchAndHoldActivity.setCheckBoxState(activity3, index, true, false, true);
                    TouchAndHoldActivity.setCheckBoxes(activity3, index, false, true, false);
                    com.bumptech.glide.d_2.a1("SET0004", "268", null, "b");
                    return;
                }
                return;
            }
            case 2: {
                CommonHelpers.logWithBoolean("checkBox3 : ", isChecked, "Pearl_TouchAndHoldActivity");
                if (isChecked) {
                    TouchAndHoldActivity activity4 = (TouchAndHoldActivity) activity;
                    TouchAndHoldActivity.setCheckBoxState(activity4, index, false, true, true);
                    TouchAndHoldActivity.setCheckBoxes(activity4, index, false, false, true);
                    com.bumptech.glide.d_2.a1("SET0004", "268", null, "c");
                    return;
                }
                return;
            }
            default: {
                SoundDetectActivity soundDetectActivity = (SoundDetectActivity) activity;
                DeviceSettings deviceSettings = soundDetectActivity.settings;
                boolean keepChecked = false;
                // Counts the enabled options as stored before this change. For example, if only
                // mode 1 is on and the user unchecks it, enabledCount is 1, a message is shown and
                // isChecked is forced back to true.
                int enabledCount = (deviceSettings.soundDetectMode1 ? 1 : 0) + (deviceSettings.soundDetectMode2 ? 1 : 0) + (deviceSettings.soundDetectMode3 ? 1 : 0);
                // At least one option has to stay enabled
                if (enabledCount <= 1 && !isChecked) {
                    AppUtils.showMessageSnackbar(soundDetectActivity, Application.instance.getString(StringRes.sound_detect_options_toast));
                    keepChecked = true;
                }
                if (keepChecked) {
                    isChecked = true;
                }
                // Index 0 to 2 map to the three settings fields; the list entry and the switch are
                // updated for any index.
                ArrayList arrayList = soundDetectActivity.optionStates;
                arrayList.set(index, isChecked);
                if (index == 0) {
                    soundDetectActivity.settings.soundDetectMode1 = isChecked;
                } else if (index == 1) {
                    soundDetectActivity.settings.soundDetectMode2 = isChecked;
                } else if (index == 2) {
                    soundDetectActivity.settings.soundDetectMode3 = isChecked;
                }
                // The final value also goes to setOptionSwitch, and it is true after a refused
                // uncheck.
                soundDetectActivity.setOptionSwitch(index, isChecked);
                // Sends the whole list with the settings' soundDetectOn flag, not only the changed entry.
                Application.coreService.sendMessage(new BooleanListSetting(soundDetectActivity.settings.soundDetectOn, arrayList));
                return;
            }
        }
    }
}
