/*
 * Handles a dialog being cancelled (back press or touch outside) for two different dialogs, chosen
 * by type. Type 0 treats cancelling the notification-access dialog as agreeing and continues the
 * terms flow. Any other type finishes the activity held by a ReAgreeingDialogHolder.
 */
package app.setupwizard.callbacks;

import android.content.DialogInterface;
import android.util.Log;

import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import app.clicks.ReAgreeingDialogHolder;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final int type;

    public final Object target;

    /**
     * The target must match the type: a TermsAndConditionsActivity for 0, a ReAgreeingDialogHolder
     * otherwise. A mismatch makes the cast in onCancel throw ClassCastException.
     */
    public DialogCancelListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                Log.i("Pearl_TermsAndConditionsActivity", "showAllowNotificationAccessDialog() : onCancel()");
                ((TermsAndConditionsActivity) obj).nextToOnClickButtonAgree();
                return;
            default:
                Log.d("Pearl_ReAgreeingDialog", "mOnCancel.onCancel()");
                ((ReAgreeingDialogHolder) obj).activity.finish();
                return;
        }
    }
}
