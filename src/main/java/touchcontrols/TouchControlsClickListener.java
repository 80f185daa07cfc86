/*
 * Click listener for rows on the touch controls screen. Mode 0 calls d_2.a1 and then opens the
 * touch-and-hold screen. Every other mode flips one switch, so the rest of the work falls to
 * whatever checked-change listener that switch has.
 */
package touchcontrols;

import android.content.Intent;
import android.view.View;

import com.samsung.accessory.obsato.module.touchcontrols.TouchAndHoldActivity;
import com.samsung.accessory.obsato.module.touchcontrols.TouchControlsActivity;

public final class TouchControlsClickListener implements View.OnClickListener {
    public final int mode;
    public final TouchControlsActivity activity;

    public TouchControlsClickListener(TouchControlsActivity touchControlsActivity, int i) {
        this.mode = i;
        this.activity = touchControlsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                com.bumptech.glide.d_2.a1("2385", "SET003", null, null);
                this.activity.startActivity(new Intent(this.activity, TouchAndHoldActivity.class));
                return;
            case 1:
                // setChecked with the negated state always changes the switch, so its
                // checked-change listener fires each time, but no click handler on the switch
                // itself runs.
                this.activity.switchForCallsDoubleTap.setChecked(!this.activity.switchForCallsDoubleTap.isChecked());
                return;
            case 2:
                this.activity.switchForCallsTouchAndHold.setChecked(!this.activity.switchForCallsTouchAndHold.isChecked());
                return;
            case 3:
                this.activity.switchTap.setChecked(!this.activity.switchTap.isChecked());
                return;
            case 4:
                this.activity.switchDoubleTap.setChecked(!this.activity.switchDoubleTap.isChecked());
                return;
            case 5:
                this.activity.switchTripleTap.setChecked(!this.activity.switchTripleTap.isChecked());
                return;
            default:
                this.activity.switchTouchAndHold.setChecked(!this.activity.switchTouchAndHold.isChecked());
                return;
        }
    }
}
