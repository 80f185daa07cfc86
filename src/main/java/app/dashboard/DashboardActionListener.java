/*
 * Handles two dashboard buttons chosen by mode. Mode 0 opens the manager through
 * AppUtils.launchManager. Any other mode finds an installed launcher package whose name contains a
 * fixed package string, then starts a fixed plugin-launch activity in it, asking for its watch
 * face screen.
 */
package app.dashboard;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.dashboard.DeviceDashboardActivity;

import util.AppUtils;

import java.util.Iterator;
import java.util.List;

public final class DashboardActionListener implements View.OnClickListener {

    public final int mode;
    public final DeviceDashboardActivity activity;

    public DashboardActionListener(DeviceDashboardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                DeviceDashboardActivity deviceDashboardActivity = activity;
                int i = DeviceDashboardActivity.DEFAULT_VALUE;
                deviceDashboardActivity.getClass();
                AppUtils.launchManager(deviceDashboardActivity, true);
                return;
            }

            default: {
                DeviceDashboardActivity deviceDashboardActivity2 = activity;
                int i2 = DeviceDashboardActivity.DEFAULT_VALUE;
                deviceDashboardActivity2.getClass();
                // Queries every launcher entry point; the matching entry supplies the package name
                // used below.
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                List<ResolveInfo> queryIntentActivities = deviceDashboardActivity2.getApplicationContext()
                        .getPackageManager().queryIntentActivities(intent, 0);
                // Kept only when the query returns nothing; a non-empty list with no match leaves
                // an empty package name.
                String str = "com.samsung.android.app.watchmanager";
                // Look for the installed watch manager among the launcher activities
                if (queryIntentActivities.size() > 0) {
                    Iterator<ResolveInfo> it = queryIntentActivities.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            str = "";
                            break;
                        }
                        ResolveInfo next = it.next();
                        try {
                            // An entry whose info is incomplete throws here and is logged and
                            // skipped, and str keeps the name from the previous entry.
                            str = next.activityInfo.applicationInfo.packageName;
                            // The first matching package wins; contains, not equals, so a longer
                            // name holding the string also matches.
                            if (!TextUtils.isEmpty(str) && str.contains("com.samsung.android.app.watchmanager")) {
                                break;
                            }
                        } catch (Exception e) {
                            Log.i("Pearl_DashBoardActivity", "startExploreWatchFaceManager get tUhm package name fail e=" + e);
                        }
                    }
                }
                // The component is built from whatever str holds; failures to start are caught
                // below and only logged.
                intent.setClassName(str, "com.samsung.android.app.watchmanager.setupwizard.LaunchActivityFromPlugin");
                intent.putExtra("isFromPlugin", true);
                intent.putExtra("launchGWFragment", "isWatchfaceExperience");
                intent.addFlags(268435456);
                try {
                    // Started from the application context rather than the activity.
                    Application.instance.startActivity(intent);
                    return;
                } catch (Exception e2) {
                    Log.i("Pearl_DashBoardActivity", "startExploreWatchFaceManager start activity e=" + e2);
                    return;
                }
            }
        }
    }
}
