/*
 * Handles taps for the second (non-zero type) hearing comparison, changing the activity's
 * testIndex, the sample being played and the device settings. The option taps pick between a pair
 * of samples chosen by the first comparison's result. The done tap commits testIndex to
 * CoreService's deviceSettings and pushes it to the device as messages. bindViews fixes the mode
 * for each listener.
 */
package app.dallalin;

import android.view.View;

import app.device.DeviceSettings;
import app.message.SettingsMessage;
import app.message.SoundSetting;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.dallalin.DallaLinActivity;
import pearl.CoreService;

public final class AutoAdjustClickListener implements View.OnClickListener {
    public final int mode;
    public final AutoAdjustSoundTestFragment fragment;

    public AutoAdjustClickListener(AutoAdjustSoundTestFragment test, int mode) {
        this.mode = mode;
        this.fragment = test;
    }

    @Override
    public final void onClick(View view) {
        // 0: previous, 1: done, 2: first option, otherwise: second option
        int i1 = mode;
        AutoAdjustSoundTestFragment fragment1 = fragment;
        switch (i1){
            case 0:
                int step = AutoAdjustSoundTestFragment.DEFAULT_STEP;
                // For this fragment type, onNextClicked disables next and moves to page 2.
                fragment1.onNextClicked();
                return;
            case 1: {
                DallaLinActivity activity = fragment1.activity;
                activity.stopTestMusic();
                // The settings fields are written before the messages are built, so what is sent
                // matches what is stored.
                Application.coreService.deviceSettings.adaptiveSoundType = activity.testIndex;
                Application.coreService.deviceSettings.adaptiveSoundEnabled = true;
                CoreService core = Application.coreService;
                int i2 = activity.testIndex;
                SoundSetting setting1 = new SoundSetting(i2, true);
                core.sendMessage(setting1);
                DeviceSettings set = Application.coreService.deviceSettings;
                // Custom sound is switched on only once; when it is already on, no SettingsMessage
                // is sent. The message reuses the stored level, balance, tone, mode and flag
                // unchanged.
                if (!set.customSoundEnabled) {
                    set.customSoundEnabled = true;
                    core = Application.coreService;
                    i2 = set.customSoundLevel;
                    int balance = set.customSoundBalance;
                    int tone = set.customSoundTone;
                    boolean flag1 = set.customSoundFlag;
                    int soundMode = set.customSoundMode;
                    SettingsMessage message1 = new SettingsMessage(true, i2, balance, tone, soundMode, flag1);
                    core.sendMessage(message1);
                }

                activity.goToPage(1);
                return;
            }
            case 2: {
                int index = fragment1.activity.testIndex;
                // Indexes 2 and 3 make option 1 mean sample 2. Any other index (4 or 5) goes
                // through showStep4, which makes option 1 sample 4.
                if (index != 2 && index != 3) {
                    fragment1.showStep4();
                } else {
                    fragment1.setOption1Selected(true);
                    fragment1.setOption2Selected(false);
                    DallaLinActivity activity = fragment1.activity;
                    Integer num = 2;
                    activity.playTestMusic2(num);
                    activity.testIndex = 2;
                }
                return;
            }
            default: {
                DallaLinActivity activity = fragment1.activity;
                int i2 = activity.testIndex;
                // Mirror of the option 1 case: index 4 or 5 makes option 2 sample 5, while 2 or 3
                // goes through showStep3, which makes it sample 3. Either way the done button
                // becomes enabled.
                if (i2 != 2 && i2 != 3) {
                    fragment1.setOption1Selected(false);
                    fragment1.setOption2Selected(true);
                    int i3 = 5;
                    activity.playTestMusic2(i3);
                    activity.testIndex = i3;
                } else {
                    fragment1.showStep3();
                }
                fragment1.setNextEnabled(true);
                return;
            }
        }


    }
}
