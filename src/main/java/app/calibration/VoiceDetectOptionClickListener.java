/*
 * Handles a tap on a voice detect option. When the option's mode equals the device's current
 * voiceDetectDuration, it only logs. Otherwise it updates the activity's selection and sends the
 * new mode. In either case it then calls d_2.a1 with a status letter for the mode.
 */
package app.calibration;

import android.view.View;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.mainmenu.VoiceDetectActivity;
import logutil.LogUtil;

public final class VoiceDetectOptionClickListener implements View.OnClickListener
{
    public final VoiceDetectActivity activity;
    public final int mode;
    public VoiceDetectOptionClickListener(VoiceDetectActivity activity, int mode)
    {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v)
    {
        int currentMode = Application.coreService.deviceSettings.voiceDetectDuration;

        if(mode == currentMode) {
            LogUtil.logValue(
                    "Already set to voice detect : ",
                    mode,
                    "Pearl_VoiceDetectActivity"
            );
        }

        else {
            activity.updateSelection(mode);
            VoiceDetectActivity.sendVoiceDetectMode(mode);
        }

        String status;

        // Modes 0, 1 and 2 map to A, B and C; any other mode passes the literal string "null", not
        // a null reference.
        switch(mode) {

            case 0:
                status = "A";
                break;

            case 1:
                status = "B";
                break;

            case 2:
                status = "C";
                break;

            default:
                status = "null";
                break;
        }

        com.bumptech.glide.d_2.a1 (
                "2383",
                "267",
                null,
                status
        );
    }
}
