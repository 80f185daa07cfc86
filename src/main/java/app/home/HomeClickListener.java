/*
 * Handles a click on a home screen view, with the behavior fixed by the action code given at
 * construction. Code 0 sends a software update event when the core service state is 2, and
 * otherwise asks the activity to connect to the device. Any other code opens the search result
 * screen for a result under request code 77.
 */
package app.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import fota.FotaUtil;
import logging.AppLog;

public final class HomeClickListener implements View.OnClickListener {

    public final int action;
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity, int i) {
        action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:

                if (Application.coreService.getState() == 2) {
                    Log.i("Pearl_HomeActivity", "FotaProviderEventHandler : SOFTWARE_UPDATE");
                    FotaUtil.sendSoftwareUpdateEvent(Application.instance);
                    AppLog.log("Pearl_HomeActivityModel", "FotaProviderEventHandler : SOFTWARE_UPDATE");
                } else {
                    Log.i("Pearl_HomeActivity", "updateAppBarLayout - requestConnectToDevice");
                    activity.requestConnectToDevice();
                    // The retry flag is set on the activity only on the connect branch, right
                    // after the request.
                    activity.mNeedToTryAgain = true;
                }
                break;

            default:

                Intent intent = new Intent(activity, SearchResultActivity.class);
                activity.startActivityForResult(intent, 77);

        }
    }
}
