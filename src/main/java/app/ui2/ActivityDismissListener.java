/*
 * Dialog dismiss listener that finishes the activity it holds whenever the dialog is dismissed.
 */
package app.ui2;

import android.app.Activity;
import android.content.DialogInterface;

import app.listeners.AppHelper;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final Activity activity;

    public ActivityDismissListener(Activity activity, int tag) {
        this.type = tag;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int type = this.type;
        Activity activity = this.activity;
        // Both branches behave the same. Type 0 and every other value check that the activity is
        // non-null and then finish it, so any dismissal of the dialog ends the screen.
        switch (type) {
            case 0: {
                AppHelper.checkParamNotNull(activity, "$activity");
                activity.finish();
                return;
            }

            default: {
                AppHelper.checkParamNotNull(activity, "$activity");
                activity.finish();
                return;
            }
        }
    }
}
