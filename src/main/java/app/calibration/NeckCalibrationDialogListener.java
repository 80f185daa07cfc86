/*
 * Dialog button listener for the neck calibration screen. Mode 0 posts message 4 to the activity
 * and any other mode posts message 5, both with zero delay, so the choice is handled through the
 * activity's message path and not inside the dialog callback.
 */
package app.calibration;

import android.content.DialogInterface;

import com.samsung.accessory.obsato.module.mainmenu.NeckCalibrationActivity;

public final class NeckCalibrationDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final NeckCalibrationActivity activity;

    public NeckCalibrationDialogListener(NeckCalibrationActivity activity, int n) {
        mode = n;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int n) {
        final int mode = this.mode;
        final NeckCalibrationActivity activity = this.activity;

        switch (mode) {
            case 0:
            {
                int i = NeckCalibrationActivity.INITIAL_STATE;
                activity.sendDelayedMessage(4, 0L);
                return;
            }
            default:
            {
                int i = NeckCalibrationActivity.INITIAL_STATE;
                activity.sendDelayedMessage(5, 0L);
                return;
            }
        }
    }
}
