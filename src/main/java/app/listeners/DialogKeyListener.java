/*
 * Closes a dialog when the back key is pressed; all three kind branches run the same check, so
 * kind does not change the result.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dismisses the dialog on the back key (key code 4).
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;

    public DialogKeyListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (kind) {
            case 0:
                // Returning true marks the back key as handled after dismissing; any other key
                // returns false and goes on to the dialog's default handling.
                if (keyCode == 4) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            case 1:
                if (keyCode == 4) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            default:
                if (keyCode == 4) {
                    dialog.dismiss();
                    return true;
                }
                return false;
        }
    }
}
