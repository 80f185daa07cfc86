/*
 * Dialog button listener that cancels the dialog when clicked; the selector passed to the
 * constructor picks a branch, but each branch does the same cancel.
 */
package app.settings;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int i;

    public DialogCancelListener(int i) {
        this.i = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.i) {
            case 0:
                dialogInterface.cancel();
                return;
            case 1:
                dialogInterface.cancel();
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
