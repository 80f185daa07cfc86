/*
 * Dispatches the About screen's clicks by the kind fixed at construction. Any kind other than 0, 1
 * or 2 falls to the default branch and opens the legal information screen. Kinds 0 and 2 share
 * openDetails and differ only in which package the system settings page shows.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.samsung.accessory.obsato.module.aboutgalaxywearable.AboutGalaxyWearableActivity;
import com.samsung.accessory.obsato.module.aboutmenu.LegalInformationActivity;

import util.AppUtils;

/**
 * The About screen's clicks: 0 the app's own details page, 1 the update button (store page once
 * the check succeeded, else a new check), 2 the plugin's details page, 3 the legal information.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final AboutGalaxyWearableActivity activity;
    public final int kind;

    public ActivityClickListener(AboutGalaxyWearableActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                openDetails(activity.getPackageName());
                return;
            case 1:
                // uhmInfoValid decides between opening the plugin's store listing through a market
                // URI and asking the activity to run the update check again.
                if (activity.uhmInfoValid) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + AppUtils.getPluginPackageName())));
                } else {
                    activity.startUpdateCheck();
                }
                return;
            case 2:
                openDetails(AppUtils.getPluginPackageName());
                return;
            default:
                activity.startActivity(new Intent(activity, LegalInformationActivity.class));
        }
    }

    private void openDetails(String packageName) {
        // The package: URI scheme is how the application details settings action identifies which
        // app to show.
        activity.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + packageName)));
    }
}
