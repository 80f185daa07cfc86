/*
 * Closes legal information dialogs when one of their buttons is pressed, calling cancel() in every
 * branch. Kinds 1 and 3 also pass diagnosticAgreed to d_2.m1 and may then switch diagnostic
 * reporting on.
 */
package app.listeners;

import android.content.DialogInterface;

import com.samsung.accessory.obsato.module.aboutmenu.LegalInformationActivity;

public final class LegalDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 to 5 have cases and any other value takes the default; LegalClickListener uses 4, 5 and 6
     * for its OK buttons.
     */
    public final int kind;
    public final LegalInformationActivity activity;

    public LegalDialogClickListener(LegalInformationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        LegalInformationActivity activity = this.activity;
        switch (kind) {
            case 0:
                dialog.cancel();
                return;
            // Kinds 1 and 3 turn the report diagnostic switch on after closing, but only when
            // diagnosticAgreed is set. They never turn it off.
            case 1:
                dialog.cancel();
                // d_2.m1 gets the flag before the switch is touched, whether the flag is true or
                // false.
                com.bumptech.glide.d_2.m1(activity.diagnosticAgreed);
                if (activity.diagnosticAgreed) {
                    // If the switch was off, setChecked(true) also triggers its change listener.
                    activity.reportDiagnosticSwitch.setChecked(true);
                    return;
                }
                return;
            case 2:
                dialog.cancel();
                return;
            case 3:
                dialog.cancel();
                com.bumptech.glide.d_2.m1(activity.diagnosticAgreed);
                if (activity.diagnosticAgreed) {
                    activity.reportDiagnosticSwitch.setChecked(true);
                    return;
                }
                return;
            case 4:
                dialog.cancel();
                return;
            case 5:
                dialog.cancel();
                return;
            default:
                dialog.cancel();
                return;
        }
    }
}
