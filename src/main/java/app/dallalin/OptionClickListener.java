/*
 * Applies the standard-versus-adaptive choice from DallaLinAgainFragment. It updates the radios,
 * plays the matching sample, stores adaptiveSoundEnabled in CoreService's deviceSettings and sends
 * a SoundSetting carrying the stored type and the new flag.
 */
package app.dallalin;

import android.util.Log;
import android.view.View;

import app.message.SoundSetting;
import com.samsung.accessory.obsato.Application;
import pearl.CoreService;

public final class OptionClickListener implements View.OnClickListener {
    public final DallaLinAgainFragment fragment;
    public final int action;


    public OptionClickListener(DallaLinAgainFragment test, int action) {
        this.action = action;
        this.fragment = test;
    }

    @Override
    public final void onClick(View view) {
        // 0: test button, 1: standard sound option, otherwise: adaptive option
        int i1 = action;
        DallaLinAgainFragment fragment1 = fragment;
        // Java matches cases by value, so placing default first does not stop 0 and 1 from
        // reaching their own cases.
        switch (i1){
            default: {
                Log.i("Pearl_DallaLinFragment", " setCustomized() ");
                fragment1.setOption1Selected(false);
                fragment1.setOption2Selected(true);
                fragment1.activity.playTestMusic2(Application.coreService.deviceSettings.adaptiveSoundType);
                Application.coreService.deviceSettings.adaptiveSoundEnabled = true;
                CoreService core = Application.coreService;
                // The flag is stored before the message is built, so the device and the local
                // settings agree.
                SoundSetting setting1 = new SoundSetting(core.deviceSettings.adaptiveSoundType, true);
                core.sendMessage(setting1);
                return;
            }
            case 1: {
                Log.i("Pearl_DallaLinFragment", " setStandard() ");
                fragment1.setOption1Selected(true);
                fragment1.setOption2Selected(false);
                fragment1.activity.playTestMusic2(1);
                Application.coreService.deviceSettings.adaptiveSoundEnabled = false;
                CoreService core = Application.coreService;
                // Standard keeps the stored adaptiveSoundType in both the settings and the
                // message, so choosing adaptive again replays and sends the same type.
                SoundSetting setting1 = new SoundSetting(core.deviceSettings.adaptiveSoundType, false);
                core.sendMessage(setting1);
                return;
            }
            case 0: {
                fragment1.activity.goToPage(2);
                return;
            }
        }


    }
}
