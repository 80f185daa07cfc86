/*
 * Handles the two buttons of the dialog asking to allow notification access on the terms screen,
 * chosen by type. Type 0 dismisses the dialog and opens the system notification-listener settings.
 * Any other type cancels the dialog.
 */
package app.setupwizard.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

public final class TermsNotificationDialogListener implements DialogInterface.OnClickListener {

    public final int type;

    public final TermsAndConditionsActivity activity;

    public TermsNotificationDialogListener(TermsAndConditionsActivity termsAndConditionsActivity, int i) {
        this.type = i;
        this.activity = termsAndConditionsActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.type;
        TermsAndConditionsActivity termsAndConditionsActivity = this.activity;
        switch (i2) {
            case 0:
                Log.i("Pearl_TermsAndConditionsActivity", "showAllowNotificationAccessDialog() : OK");
                // dismiss() closes the dialog without firing an OnCancelListener, so the OK path
                // does not also run the cancel handling.
                dialogInterface.dismiss();
                termsAndConditionsActivity.getClass();
                Log.i("Pearl_TermsAndConditionsActivity", "startNotificationListenerSettings()");
                // startActivity throws when no settings screen handles this action. The exception
                // is caught and logged, and the user stays on the terms screen.
                try {
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    // FLAG_ACTIVITY_NEW_TASK
                    intent.addFlags(268435456);
                    termsAndConditionsActivity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    Log.e("Pearl_TermsAndConditionsActivity", "startNotificationListenerSettings() : Exception : " + e);
                    return;
                }
            default:
                Log.i("Pearl_TermsAndConditionsActivity", "showAllowNotificationAccessDialog() : cancel");
                // Unlike dismiss(), cancel() also runs any OnCancelListener on the dialog.
                // DialogCancelListener type 0 handles this same dialog and continues the agreement
                // flow.
                dialogInterface.cancel();
                return;
        }
    }
}
