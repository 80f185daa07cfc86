/*
 * Handles a dialog button press by kind. Kinds 0 to 2 only cancel the dialog. Kind 3 finishes the
 * target activity and then dismisses the dialog. Any other kind logs, calls confirm on the target
 * handler, and then dismisses.
 */
package ui.listeners;

import android.content.DialogInterface;
import android.util.Log;

import app.clicks.ReAgreeHandler;

import com.samsung.accessory.obsato.module.setupwizard.YouAreAllSetActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Cast by kind to an activity or a handler; kinds 0 to 2 never read it.
     */
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object target = this.target;
        switch(this.kind) {
            case 0:
                dialogInterface.cancel();
                return;
            case 1:
                dialogInterface.cancel();
                return;
            case 2:
                dialogInterface.cancel();
                return;
            case 3:
                ((YouAreAllSetActivity)target).finish();
                dialogInterface.dismiss();
                return;
            default:
                Log.d("Pearl_ReAgreeingDialog", "mOnClickOK.onClick()");
                ((ReAgreeHandler)target).confirm();
                dialogInterface.dismiss();

        }
    }
}
