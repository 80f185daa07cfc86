/*
 * Checked-change listener for six gesture switches on the touch controls screen, with mode
 * choosing the switch. Each mode logs the new state and passes it, with a gesture code, to
 * trySetTouchOption. When that call returns true, the switch tied to the mode is set back to
 * checked. Modes 0 to 4 then call d_2.a1 with their codes whatever the result. The last mode
 * instead updates focusBlockLayout when the call returns false.
 */
package touchcontrols;

import android.widget.CompoundButton;

import com.samsung.accessory.obsato.module.touchcontrols.TouchControlsActivity;

import logging.AppLog;

public final class TouchControlsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final TouchControlsActivity activity;

    public TouchControlsCheckedListener(TouchControlsActivity touchControlsActivity, int i) {
        this.mode = i;
        this.activity = touchControlsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Gesture codes by mode: 0 uses 5, 1 uses 6, 2 uses 1, 3 uses 2, 4 uses 3, and any other
        // mode uses 4.
        switch (this.mode) {
            case 0:
                AppLog.debug("Pearl_TouchControlsActivity", " mForCallsDoubleTapSwitch onCheckedChanged " + isChecked);
                // A true result forces the switch back on. If it was off, setChecked changes its
                // state, and this listener then runs again with isChecked true.
                if (TouchControlsActivity.trySetTouchOption(this.activity, isChecked, 5)) {
                    this.activity.switchForCallsDoubleTap.setChecked(true);
                }
                com.bumptech.glide.d_2.a1("SET0020", "SET003", null, null);
                return;
            case 1:
                AppLog.debug("Pearl_TouchControlsActivity", " mTripleTapSwitch onCheckedChanged " + isChecked);
                if (TouchControlsActivity.trySetTouchOption(this.activity, isChecked, 6)) {
                    this.activity.switchForCallsTouchAndHold.setChecked(true);
                }
                com.bumptech.glide.d_2.a1("SET0021", "SET003", null, null);
                return;
            case 2:
                AppLog.debug("Pearl_TouchControlsActivity", " mTapSwitch onCheckedChanged " + isChecked);
                if (TouchControlsActivity.trySetTouchOption(this.activity, isChecked, 1)) {
                    this.activity.switchTap.setChecked(true);
                }
                com.bumptech.glide.d_2.a1("SET0008", "SET003", null, null);
                return;
            case 3:
                AppLog.debug("Pearl_TouchControlsActivity", " mDoubleTapSwitch onCheckedChanged " + isChecked);
                if (TouchControlsActivity.trySetTouchOption(this.activity, isChecked, 2)) {
                    this.activity.switchDoubleTap.setChecked(true);
                }
                com.bumptech.glide.d_2.a1("SET0009", "SET003", null, null);
                return;
            case 4:
                AppLog.debug("Pearl_TouchControlsActivity", " mTripleTapSwitch onCheckedChanged " + isChecked);
                if (TouchControlsActivity.trySetTouchOption(this.activity, isChecked, 3)) {
                    this.activity.switchTripleTap.setChecked(true);
                }
                com.bumptech.glide.d_2.a1("SET0010", "SET003", null, null);
                return;
            default:
                AppLog.debug("Pearl_TouchControlsActivity", " mTouchAndHoldSwitch onCheckedChanged " + isChecked);
                if (TouchControlsActivity.trySetTouchOption(this.activity, isChecked, 4)) {
                    this.activity.switchTouchAndHold.setChecked(true);
                    return;
                } else {
                    // On a false result, focusBlockLayout gets the description layout while
                    // touchAndHoldOn is set in the settings, and null otherwise.
                    this.activity.focusBlockLayout.setView(this.activity.settings.touchAndHoldOn ? this.activity.touchAndHoldDescLayout : null);
                    return;
                }
        }
    }
}
