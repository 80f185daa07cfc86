/*
 * Steps of the completion screen's finish sequence, chosen by type and run on the activity's
 * handler. Type 0 marks the animation done and may queue the finish. Type 1 is the timeout that
 * always queues it. Every other type calls finishSetup directly.
 */
package app.setupwizard.callbacks;

import android.util.Log;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.setupwizard.YouAreAllSetActivity;

import pearl.CoreService;

public final class YouAreAllSetTask implements Runnable {

    public final int type;

    public final YouAreAllSetActivity activity;

    public YouAreAllSetTask(YouAreAllSetActivity youAreAllSetActivity, int i) {
        this.type = i;
        this.activity = youAreAllSetActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        YouAreAllSetActivity youAreAllSetActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = YouAreAllSetActivity.classInit;
                youAreAllSetActivity.getClass();
                Log.i("Pearl_YouAreAllSetActivity", "doneVIAnimation()");
                // The flag is set before the connection check, so it is true even when the finish
                // is not queued here.
                youAreAllSetActivity.finished = true;
                CoreService coreService = Application.coreService;
                // Example: wasConnected false and a device connected means nothing is posted, and
                // setup waits, for instance for the 10 s timeout. wasConnected true, or no device
                // connected, posts type 2, which finishes setup.
                if (coreService.wasConnected || !coreService.isDeviceConnected()) {
                    youAreAllSetActivity.handler.post(new YouAreAllSetTask(youAreAllSetActivity, 2));
                    return;
                }
                return;
            case 1:
                int i3 = YouAreAllSetActivity.classInit;
                youAreAllSetActivity.getClass();
                Log.i("Pearl_YouAreAllSetActivity", "timeoutFinishSetupWizard()");
                // Posting rather than calling finishSetup directly queues it behind work already
                // on the handler.
                youAreAllSetActivity.handler.post(new YouAreAllSetTask(youAreAllSetActivity, 3));
                return;
            case 2:
                int i4 = YouAreAllSetActivity.classInit;
                youAreAllSetActivity.finishSetup();
                return;
            case 3:
                int i5 = YouAreAllSetActivity.classInit;
                youAreAllSetActivity.finishSetup();
                return;
            default:
                int i6 = SetupFinishTrigger.classInit;
                int i7 = YouAreAllSetActivity.classInit;
                youAreAllSetActivity.finishSetup();
                return;
        }
    }
}
