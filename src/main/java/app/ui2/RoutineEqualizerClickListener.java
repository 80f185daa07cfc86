/*
 * Click handler for RoutineEqualizerConfigActivity's buttons. Type 0 logs the checked radio
 * option's text and position without closing the screen. Any other type finishes the activity.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.samsung.accessory.obsato.core.bixbyroutine.RoutineEqualizerConfigActivity;

import app.listeners.AppHelper;
import logging.AppLog;

public final class RoutineEqualizerClickListener implements View.OnClickListener {
    public final int type;
    public final RoutineEqualizerConfigActivity activity;

    public RoutineEqualizerClickListener(RoutineEqualizerConfigActivity activity, int tag) {
        this.type = tag;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        RoutineEqualizerConfigActivity activity = this.activity;
        switch(type) {
            case 0: {
                int titleResId = RoutineEqualizerConfigActivity.DEFAULT_VALUE;
                AppHelper.checkParamNotNull(activity, "this$0");
                View groupView = activity.radioGroup;
                AppHelper.checkNotNullNpe(groupView);
                RadioGroup group = activity.radioGroup;
                AppHelper.checkNotNullNpe(group);
                // Looks the checked button up by id inside the group. A button must be checked:
                // with none, the id is -1, no view is found, and the getText call below fails.
                RadioButton selected = (RadioButton)groupView.findViewById(group.getCheckedRadioButtonId());
                String label = selected.getText().toString();
                ViewGroup parent = activity.radioGroup;
                AppHelper.checkNotNullNpe(parent);
                // Logs the button text and its child index as a string; for example, the third
                // child of the group is logged as "2". indexOfChild counts every child view, not
                // only radio buttons.
                AppLog.logClick(activity, label, String.valueOf(parent.indexOfChild(selected)));
                return;
            }
            default: {
                int titleResId = RoutineEqualizerConfigActivity.DEFAULT_VALUE;
                AppHelper.checkParamNotNull(activity, "this$0");
                activity.finish();
                return;
            }
        }
    }
}
