/*
 * Adjusts an alert dialog's positive button once the dialog is on screen, using the activity and
 * dialog wrapper given to the constructor. Kinds 0 and 1 hand the button to
 * LegalInformationActivity so ToggleAllClickListener can later enable or disable it. Any other
 * kind treats the activity as a SettingsActivity and restyles the button and title.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import app.base.PermissionCheckActivity;
import compat.NotificationDefaults;
import app.receiver.AlertDialogWrapper;
import res.ColorIds;
import res.UiIds;

import com.samsung.accessory.obsato.module.aboutmenu.LegalInformationActivity;
import com.samsung.accessory.obsato.module.settings.SettingsActivity;

/**
 * Buttons exist only once the dialog is shown, so they are adjusted here. Kinds 0 and 1 enable the
 * positive button from diagnosticAgreed, and any other kind restyles it.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final AlertDialogWrapper builder;
    public final PermissionCheckActivity activity;

    public DialogShowListener(PermissionCheckActivity activity, AlertDialogWrapper builder, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        int kind = this.kind;
        AlertDialogWrapper builder = this.builder;
        PermissionCheckActivity checkActivity = this.activity;
        switch (kind) {
            case 0: {
                LegalInformationActivity activity = (LegalInformationActivity) checkActivity;
                // -1 is DialogInterface.BUTTON_POSITIVE; the button is stored even when null, so
                // legalButton reflects this dialog.
                Button button = builder.getButton(-1);
                activity.legalButton = button;
                if (button != null) {
                    // Example: with diagnosticAgreed false the button starts disabled until a
                    // check box toggle enables it.
                    if (activity.diagnosticAgreed) {
                        button.setEnabled(true);
                        return;
                    } else {
                        button.setEnabled(false);
                        return;
                    }
                }
                return;
            }
            case 1: {
                // Kind 1 repeats kind 0 step for step.
                LegalInformationActivity activity = (LegalInformationActivity) checkActivity;
                Button button = builder.getButton(-1);
                activity.legalButton = button;
                if (button != null) {
                    if (activity.diagnosticAgreed) {
                        button.setEnabled(true);
                        return;
                    } else {
                        button.setEnabled(false);
                        return;
                    }
                }
                return;
            }
            default:
                if (builder.getButton(-1) != null) {
                    Object lock = NotificationDefaults.LOCK;
                    // The positive button text takes the functional red colour, resolved through
                    // the application context.
                    builder.getButton(-1).setTextColor(NotificationDefaults.getColor(((SettingsActivity) checkActivity).getApplicationContext(), ColorIds.color_functional_red));
                }
                ((TextView) builder.findViewById(UiIds.alertTitle)).setTextSize(17.0f);
                return;
        }
    }
}
