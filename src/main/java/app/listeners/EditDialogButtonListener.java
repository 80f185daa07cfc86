/*
 * Handles the two buttons of the rename dialog: 0 cancels it, and any other value renames the
 * current device to the text that was entered.
 */
package app.listeners;

import android.content.DialogInterface;

import com.samsung.accessory.obsato.module.aboutmenu.AboutEarbudsActivity;

import calibration.CalibrationTask;
import logging.AppLog;
import util.AppUtils;

public final class EditDialogButtonListener implements DialogInterface.OnClickListener {
    public final int which;
    public final AboutEarbudsActivity activity;

    public EditDialogButtonListener(AboutEarbudsActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 0: cancel, otherwise: apply the entered name
        switch (this.which) {
            case 0:
                dialog.cancel();
                return;
            default:
                AboutEarbudsActivity aboutEarbudsActivity = activity;
                // This reads the EditText that the rename dialog stored on the activity, so it
                // only works after that dialog has been built. messageTag is overwritten with the
                // new name.
                aboutEarbudsActivity.messageTag = aboutEarbudsActivity.unusedEditText.getText().toString();
                AppLog.log("Pearl_AboutEarbudsActivity", "editDialog() : rename : " + CalibrationTask.from(AppUtils.getCurrentDevice()).rename(aboutEarbudsActivity.messageTag));
                aboutEarbudsActivity.updateDeviceName();
                // Both branches close the dialog, whatever the outcome of the rename.
                dialog.cancel();
                return;
        }
    }
}
