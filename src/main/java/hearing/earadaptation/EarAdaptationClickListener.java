/*
 * Routes each click on the ear adaptation screen by the action code fixed at construction. Action
 * 0 starts or stops the test, action 1 leaves the finished state 2, and any other value opens the
 * guide screen. The listener reads and writes the activity's currentState directly and then calls
 * updateScreenState with the same value. The listener and the activity therefore drive one shared
 * state machine.
 */
package hearing.earadaptation;

import app.message.SingleOptionMessage;

import android.content.Intent;
import android.view.View;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.earadaptation.EarAdaptationActivity;
import com.samsung.accessory.obsato.module.earadaptation.EarAdaptationGuideActivity;

import app.device.DeviceSettings;

import app.listeners2.OnSingleClickListener;

import res.StringRes;


import util.AppUtils;

public final class EarAdaptationClickListener extends OnSingleClickListener {
    public final EarAdaptationActivity activity;
    /**
     * Action code chosen by the caller; every value other than 0 and 1 takes the guide-screen
     * branch.
     */
    public final int action;

    public EarAdaptationClickListener(EarAdaptationActivity earAdaptationActivity, int i) {
        this.action = i;
        this.activity = earAdaptationActivity;
    }

    @Override
    public final void onSingleClick(View view) {
        int i = this.action;
        EarAdaptationActivity earAdaptationActivity = this.activity;
        switch (i) {
            case 0:
                boolean canStart = true;
                // The call and earbud checks guard only states 0 and below. In any higher state
                // the click is a stop, so an active call or a removed earbud never blocks
                // stopping.
                if (earAdaptationActivity.currentState <= 0) {
                    if (AppUtils.isTelephoneCall()) {
                        AppUtils.showSnackbar(earAdaptationActivity, StringRes.can_t_start_during_call);
                        canStart = false;
                    } else {
                        DeviceSettings deviceSettings = Application.coreService.deviceStatus;
                        // Both earbuds must report wearing; with either one out, the snackbar is
                        // shown and nothing changes.
                        if (!(deviceSettings.leftWearing && deviceSettings.rightWearing)) {
                            AppUtils.showSnackbar(earAdaptationActivity, StringRes.put_your_earbuds_in_to_start);
                            canStart = false;
                        }
                    }
                }
                if (canStart) {
                    int i2 = earAdaptationActivity.currentState;
                    if (i2 != 0) {
                        if (i2 != 1) {
                            // State 3 only cancels handler work and stops the sound, while state 2
                            // reaches the transition below with no cleanup.
                            if (i2 == 3) {
                                earAdaptationActivity.handler.removeCallbacksAndMessages(null);
                                earAdaptationActivity.stopTestSound();
                            }
                        } else {
                            // A running test also cancels delayHandler work, sends
                            // sendFitTestMessage(false) and the stop state 4.
                            earAdaptationActivity.delayHandler.removeCallbacksAndMessages(null);
                            earAdaptationActivity.sendFitTestMessage(false);
                            EarAdaptationActivity.sendStateMessage(4);
                            earAdaptationActivity.handler.removeCallbacksAndMessages(null);
                            earAdaptationActivity.stopTestSound();
                        }
                    } else {
                        // Only a start from state 0 sends this SPP message to the device before
                        // moving to state 1.
                        Application.coreService.sendSppMessage(new SingleOptionMessage((byte) -38, (byte) 2));
                    }
                    // Next state: 0 becomes 1, 2 becomes 3, and every other state (1, 3 or
                    // negative) becomes 0. For example, a click while running in state 1 lands in
                    // 0.
                    int i3 = earAdaptationActivity.currentState;
                    int newState = 0;
                    if (i3 == 0) {
                        newState = 1;
                    } else if (i3 == 2) {
                        newState = 3;
                    }
                    earAdaptationActivity.currentState = newState;
                    earAdaptationActivity.updateScreenState(newState);
                    return;
                }
                return;
            case 1:
                // Only state 2 reacts: the sound stops and the screen returns to state 0, and
                // clicks in any other state are ignored.
                if (earAdaptationActivity.currentState == 2) {
                    earAdaptationActivity.stopTestSound();
                }
                if (earAdaptationActivity.currentState == 2) {
                    earAdaptationActivity.currentState = 0;
                    earAdaptationActivity.updateScreenState(0);
                    return;
                }
                return;
            default:
                earAdaptationActivity.startActivity(new Intent(earAdaptationActivity, EarAdaptationGuideActivity.class));
                return;
        }
    }
}
