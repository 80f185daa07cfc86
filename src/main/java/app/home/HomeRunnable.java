/*
 * Deferred task for the home activity. Code 0 asks it to connect to the device. Any other code
 * clears the exit-pending mark, finishes the app context's activity and those below it with the
 * same affinity, and restarts the app by package name.
 */
package app.home;

import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import util.AppUtils;

public final class HomeRunnable implements Runnable {

    public final HomeActivity activity;
    public final int action;

    public HomeRunnable(HomeActivity activity, int i) {
        action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {

        switch (action) {
            default:

                AppUtils.markExitPending(activity, false);
                activity.appContext.finishAffinity();
                AppUtils.restartApp(activity.appContext.getPackageName());
                return;

            case 0:
                activity.requestConnectToDevice();
                break;
        }
    }
}
