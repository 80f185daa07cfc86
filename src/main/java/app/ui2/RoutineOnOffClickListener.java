/*
 * Handles the OK and Cancel buttons of RoutineOnOffBaseActivity. Type 0 logs the current on/off
 * choice, and any other type finishes the activity.
 */
package app.ui2;

import android.view.View;
import android.widget.CompoundButton;

import res.StringRes;

import app.listeners.AppHelper;
import logging.AppLog;

public final class RoutineOnOffClickListener implements View.OnClickListener {
    public final int type;
    public final RoutineOnOffBaseActivity owner;

    public RoutineOnOffClickListener(RoutineOnOffBaseActivity activity, int tag) {
        this.type = tag;
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        RoutineOnOffBaseActivity activity = this.owner;
        switch (type) {
            case 0: {
                AppHelper.checkParamNotNull(activity, "this$0");
                CompoundButton onButton = activity.onButton;
                AppHelper.checkNotNullNpe(onButton);
                // Both the label and the value follow onButton's checked state. When it is
                // checked, the routine_on string is logged with "true"; otherwise routine_off is
                // logged with "false", even if neither button is checked.
                String label = activity.getString(onButton.isChecked() ? StringRes.routine_on : StringRes.routine_off);
                AppHelper.checkNotNullNpe(label);
                CompoundButton onBtn = activity.onButton;
                AppHelper.checkNotNullNpe(onBtn);
                String value = onBtn.isChecked() ? "true" : "false";
                AppLog.logClick(activity, label, value);
                return;
            }
            default: {
                AppHelper.checkParamNotNull(activity, "this$0");
                activity.finish();
                return;
            }
        }
    }
}
