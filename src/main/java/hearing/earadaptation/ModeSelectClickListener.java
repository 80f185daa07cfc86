/*
 * Handles the two test-mode radio buttons, with mode 0 taking the standard branch and any other
 * mode the customized one. Each click stops any playing test sound and stores mode 0 or 1 in the
 * shared device status. It then updates the buttons through applyTestSelection and queues the
 * matching test sound. The sound is played by EarAdaptationRunnable kind 1 or 2, which reads this
 * listener's activity field.
 */
package hearing.earadaptation;

import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.earadaptation.EarAdaptationActivity;

import app.listeners2.OnSingleClickListener;

import logging.AppLog;

public final class ModeSelectClickListener extends OnSingleClickListener {
    public final EarAdaptationActivity activity;
    public final RadioButton customizedButton;
    /**
     * 0 selects the standard branch; any other value selects customized.
     */
    public final int mode;
    public final RadioButton standardButton;

    public ModeSelectClickListener(EarAdaptationActivity earAdaptationActivity, RadioButton radioButton, RadioButton radioButton2, int i) {
        this.mode = i;
        this.activity = earAdaptationActivity;
        this.standardButton = radioButton;
        this.customizedButton = radioButton2;
    }

    @Override
    public final void onSingleClick(View view) {
        int i = this.mode;
        EarAdaptationActivity earAdaptationActivity = this.activity;
        switch (i) {
            case 0:
                AppLog.logInfo("Pearl_EarAdaptationActivity", "standardButton : ");
                earAdaptationActivity.stopTestSound();
                Application.coreService.deviceStatus.earAdaptationMode = 0;
                // The three flags are inverted between the two branches: true, false, true here
                // and false, true, false below.
                EarAdaptationActivity.applyTestSelection(earAdaptationActivity, this.standardButton, this.customizedButton, true, false, true);
                Handler handler = earAdaptationActivity.delayHandler;
                // The screen's delayHandler, which onDestroy clears. After 400 ms it plays test
                // sound 1, or sound 2 for the customized branch.
                handler.postDelayed(new EarAdaptationRunnable(1, this), 400L);
                return;
            default:
                AppLog.logInfo("Pearl_EarAdaptationActivity", "customizedButton : ");
                earAdaptationActivity.stopTestSound();
                Application.coreService.deviceStatus.earAdaptationMode = 1;
                EarAdaptationActivity.applyTestSelection(earAdaptationActivity, this.standardButton, this.customizedButton, false, true, false);
                Handler handler2 = earAdaptationActivity.delayHandler;
                // Kind 2 plays test sound 2 on the same activity this listener holds.
                handler2.postDelayed(new EarAdaptationRunnable(2, this), 400L);
                return;
        }
    }
}
