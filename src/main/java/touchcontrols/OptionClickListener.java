/*
 * Click listener that forwards a tap to one of three buttons on the touch-and-hold screen through
 * performClick, so that button's own click handling runs. Index 0 picks ambientOffButton, 1 picks
 * ancAmbientButton, and any other value picks ancOffButton.
 */
package touchcontrols;

import android.view.View;

import com.samsung.accessory.obsato.module.touchcontrols.TouchAndHoldActivity;

public final class OptionClickListener implements View.OnClickListener {
    public final int index;
    public final TouchAndHoldActivity activity;

    public OptionClickListener(TouchAndHoldActivity touchAndHoldActivity, int index) {
        this.index = index;
        this.activity = touchAndHoldActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.activity.ambientOffButton.performClick();
                return;
            case 1:
                this.activity.ancAmbientButton.performClick();
                return;
            default:
                this.activity.ancOffButton.performClick();
                return;
        }
    }
}
