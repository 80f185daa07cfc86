/*
 * Returning false for every action other than ACTION_MOVE (2) leaves taps to the switch's own
 * handling.
 */
package app.noise.ui;

import android.view.MotionEvent;
import android.view.View;

public final class SwitchTouchListener implements View.OnTouchListener {
    // Consumes move events on the switch.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return motionEvent.getActionMasked() == 2;
    }
}
