/*
 * Dialog button listener that cancels the dialog it is attached to. Mode 0 cancels silently, and
 * any other mode first writes a debug log line.
 */
package touchcontrols;

import android.content.DialogInterface;

import logging.AppLog;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public CancelClickListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                dialogInterface.cancel();
                return;
            default:
                AppLog.debug("Pearl_TouchAndHoldActivity", "show mindfulnessDialog: cancel");
                // cancel() rather than dismiss(), so a cancel listener on the dialog, if one is
                // set, also runs.
                dialogInterface.cancel();
                return;
        }
    }
}
