/*
 * Handles the ear adaptation dialog buttons, with kind choosing the action. Kind 0 stops the sound
 * and resets the screen to its start, kind 1 only closes the dialog, and any other kind stops the
 * sound and closes the activity.
 */
package hearing.earadaptation;

import android.content.DialogInterface;

import com.samsung.accessory.obsato.module.earadaptation.EarAdaptationActivity;

public final class EarAdaptationDialogClickListener implements DialogInterface.OnClickListener {
    public final EarAdaptationActivity activity;
    public final int kind;

    public EarAdaptationDialogClickListener(EarAdaptationActivity earAdaptationActivity, int i) {
        this.kind = i;
        this.activity = earAdaptationActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        EarAdaptationActivity earAdaptationActivity = this.activity;
        switch (i2) {
            case 0:
                dialogInterface.cancel();
                earAdaptationActivity.stopTestSound();
                EarAdaptationActivity.resetToStart(earAdaptationActivity);
                return;
            case 1:
                dialogInterface.cancel();
                return;
            default:
                dialogInterface.cancel();
                earAdaptationActivity.stopTestSound();
                // Stop state 4 is sent only when a test is running in state 1, as the click
                // listener's stop path does.
                if (earAdaptationActivity.currentState == 1) {
                    EarAdaptationActivity.sendStateMessage(4);
                }
                // Dropping the pending handler callbacks first means none of them run after
                // finish.
                earAdaptationActivity.handler.removeCallbacksAndMessages(null);
                earAdaptationActivity.finish();
                return;
        }
    }
}
