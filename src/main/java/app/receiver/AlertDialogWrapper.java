package app.receiver;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** The dialog an AlertDialogBuilder creates. */
public class AlertDialogWrapper extends AlertDialog {

    public AlertDialogWrapper(Context context) {
        super(context);
    }

    public void dismissDialog() {
        dismiss();
    }

    /** Key events handled the plain Dialog way, past the dialog's own key handling. */
    public boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * On large screens the platform shows the dialog next to the anchor view; a plain dialog has
     * no such placement and stays centred.
     */
    public void semSetAnchor(View anchor) {
    }

    /** As semSetAnchor(View), with the anchor given as a screen point. */
    public void semSetAnchor(int x, int y) {
    }
}
