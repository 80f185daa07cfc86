/*
 * Opens one of two permission information screens from the settings permission activity, chosen by
 * kind. Kind 0 starts the about-permissions activity, and any other value starts the manager
 * permission activity. Each path logs which row was clicked first, and both intents are explicit
 * and started from the held activity.
 */
package ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.samsung.accessory.obsato.module.aboutgalaxywearable.AboutGalaxyWearablePermissionsActivity;
import com.samsung.accessory.obsato.module.aboutgalaxywearable.BudsManagerPermissionActivity;
import com.samsung.accessory.obsato.module.aboutgalaxywearable.GalaxyWearableSettingPermissionActivity;

public final class PermissionClickListener implements View.OnClickListener {
    /**
     * Only 0 is tested; every other value takes the default branch.
     */
    public final int kind;
    public final GalaxyWearableSettingPermissionActivity activity;

    public PermissionClickListener(GalaxyWearableSettingPermissionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                Log.i("Pearl_GalaxyWearableSettingPermissionActivity", "mGalaxyWearablePermissionLayout clicked");
                Intent intent = new Intent(activity, AboutGalaxyWearablePermissionsActivity.class);
                activity.startActivity(intent);
                return;
            default:
                Log.i("Pearl_GalaxyWearableSettingPermissionActivity", "BudsManagerPermission clicked");
                // The activity serves as the context for the explicit intent and as the caller
                // that starts it.
                Context context = activity;
                activity.startActivity(new Intent(context, BudsManagerPermissionActivity.class));
        }
    }
}
