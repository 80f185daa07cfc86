/*
 * Handles two click targets on the Labs screen: mode 0 opens the ambient volume enhancement
 * screen, and any other mode flips the clear call sound switch.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.samsung.accessory.obsato.module.aboutmenu.EnhancementAmbientVolumeActivity;
import com.samsung.accessory.obsato.module.aboutmenu.LabsActivity;

/**
 * Click handler for the Labs screen; {@code mode} selects which view it serves.
 */
public final class LabsClickListener implements View.OnClickListener {
    public final int mode;
    public final LabsActivity activity;

    public LabsClickListener(LabsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        LabsActivity activity = this.activity;
        switch (mode) {
            case 0:
                int unusedConstant = LabsActivity.unusedConstant;
                activity.getClass();
                activity.startActivity(new Intent(activity, EnhancementAmbientVolumeActivity.class));
                return;
            default:
                // Tapping the row flips the switch; setChecked notifies the switch's change
                // listener when the state actually changes.
                Boolean checked = activity.clearCallSoundSwitch.isChecked();
                activity.clearCallSoundSwitch.setChecked(!checked);
                return;
        }
    }
}
