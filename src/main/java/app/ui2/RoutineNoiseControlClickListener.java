/*
 * Click handler for RoutineNoiseControlConfigActivity's buttons. Type 0 logs the checked radio
 * option's text and position, and any other type finishes the activity. Unlike the equalizer
 * handler, it reads radioGroup without null checks.
 */
package app.ui2;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.samsung.accessory.obsato.core.bixbyroutine.RoutineNoiseControlConfigActivity;

import logging.AppLog;

public final class RoutineNoiseControlClickListener implements View.OnClickListener {
    public final int type;
    public final RoutineNoiseControlConfigActivity activity;

    public RoutineNoiseControlClickListener(RoutineNoiseControlConfigActivity activity, int tag) {
        this.type = tag;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        RoutineNoiseControlConfigActivity activity = this.activity;
        switch (type) {
            case 0: {
                RadioGroup group = activity.radioGroup;
                RadioButton selected = (RadioButton)group.findViewById(group.getCheckedRadioButtonId());
                String label = selected.getText().toString();
                // The position is the button's index among all of the group's children, so the
                // first child gives "0". A checked button is required, since with no selection the
                // lookup above yields null.
                String position = String.valueOf(activity.radioGroup.indexOfChild(selected));
                AppLog.logClick(activity, label, position);
                return;
            }
            default: {
                int titleResId = RoutineNoiseControlConfigActivity.DEFAULT_VALUE;
                activity.finish();
                return;
            }
        }
    }
}
