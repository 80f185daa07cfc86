/*
 * Maps a dialog button press on the gyro calibration screen to an activity action chosen at
 * construction. The which argument is ignored, so every button sharing an instance behaves the
 * same.
 */
package app.calibration;

import android.content.DialogInterface;

import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.obsato.module.mainmenu.GyroCalibrationActivity;

/**
 * Dialog button handler. Action 0 schedules step 3 with no delay; any other action (contact us)
 * opens the members app.
 */
public final class GyroCalibrationDialogClickListener implements DialogInterface.OnClickListener
{
    /**
     * Only 0 is special; every other value takes the default branch.
     */
    public final int action;
    public final GyroCalibrationActivity activity;
    public GyroCalibrationDialogClickListener(GyroCalibrationActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (this.action) {
            case 0:
                activity.sendDelayedMessage(3, 0L);
                break;
            default:
                HomeActivity.startSamsungMembers(activity);
                break;
        }
    }
}
