/*
 * Dialog key listener that closes its dialog when the back key is pressed; whatever the mode
 * value, both switch branches behave the same way.
 */
package touchcontrols;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public final int mode;

    public BackKeyDismissListener(int i) {
        this.mode = i;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        switch (this.mode) {
            case 0:
                if (i != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                dialogInterface.dismiss();
                // Returning true consumes the back event; any other key returns false and goes on
                // to default handling.
                return true;
            default:
                if (i != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                dialogInterface.dismiss();
                return true;
        }
    }
}
