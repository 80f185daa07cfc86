/*
 * Dismiss handler shared by two screens, with mode choosing both the action and the concrete class
 * that target is cast to. Mode 0 hides the soft keyboard from the window of the about-earbuds
 * screen's edit button. Any other mode logs, then clears the terms screen's stored
 * notification-access dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import app.base.OrientationActivity;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final OrientationActivity target;

    public ActivityDismissListener(OrientationActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                // A target of the wrong class for its mode throws ClassCastException here, because
                // the constructor does not check the pairing.
                AboutEarbudsActivity aboutEarbudsActivity = (AboutEarbudsActivity) this.target;
                int unusedConstant = AboutEarbudsActivity.unusedConstant;
                aboutEarbudsActivity.getClass();
                boolean isDebuggable = Application.isDebuggable;
                ((InputMethodManager) aboutEarbudsActivity.getSystemService("input_method")).hideSoftInputFromWindow(aboutEarbudsActivity.editButton.getWindowToken(), 1);
                return;
            default:
                // Nulling the field drops the screen's reference to the dialog that has just
                // closed.
                Log.i("Pearl_TermsAndConditionsActivity", "showAllowNotificationAccessDialog() : onDismiss()");
                ((TermsAndConditionsActivity) this.target).mDialogAllowNotificationAccess = null;
                return;
        }
    }
}
