/*
 * Handles a tap on one of the three option rows in the auto-update dialog. Each option writes its
 * state (0, 1 or 2) both to the FOTAPROVIDER_PREFERENCE shared preferences and to AppHelper's
 * auto_update_state. It then calls d_2.q1 with SET52 and a per-option letter, and clicks the
 * matching radio button stored on the activity. SoftwareUpdateLayoutClickListener assigns those
 * radio fields just before it attaches these listeners, so they exist whenever a row can be
 * tapped.
 */
package app.calibration;

import android.content.SharedPreferences;
import android.view.View;

import app.core.CommonHelpers;
import app.listeners.AppHelper;
import appcontext.AppContextHolder;
import com.samsung.accessory.obsato.module.mainmenu.EarbudsSoftwareUpdateActivity;
import app.crash.CrashLogger;

public final class AutoUpdateOptionClickListener implements View.OnClickListener
{
    /**
     * 0 targets autoUpdateOffRadio, 1 targets autoUpdateWifiRadio, and any other value targets
     * autoUpdateMobileRadio.
     */
    public final int option;
    public final EarbudsSoftwareUpdateActivity activity;

    public AutoUpdateOptionClickListener(EarbudsSoftwareUpdateActivity activity, int option)
    {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        switch (option) {
            case 0: {
                CrashLogger.d("set autoUpdateState to ".concat(CommonHelpers.autoSyncPolicyName(1)));
                SharedPreferences preferences = AppContextHolder.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0);
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove("FOTAPROVIDER_AUTO_UPDATE");
                    editor.putInt("FOTAPROVIDER_AUTO_UPDATE", 0);
                    editor.apply();
                }
                AppHelper.putIntPreference("preference_fota_process.auto_update_state", 0);
                com.bumptech.glide.d_2.q1("SET52", "a");
                // performClick checks the radio only if it was not already checked, which fires
                // its checked-change listener and so writes the same state a second time; an
                // already checked radio fires nothing.
                activity.autoUpdateOffRadio.performClick();
                break;
            }
            case 1: {
                CrashLogger.d("set autoUpdateState to ".concat(CommonHelpers.autoSyncPolicyName(2)));
                SharedPreferences preferences = AppContextHolder.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0);
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove("FOTAPROVIDER_AUTO_UPDATE");
                    editor.putInt("FOTAPROVIDER_AUTO_UPDATE", 1);
                    editor.apply();
                }
                AppHelper.putIntPreference("preference_fota_process.auto_update_state", 1);
                com.bumptech.glide.d_2.q1("SET52", "b");
                activity.autoUpdateWifiRadio.performClick();
                break;
            }
            // Any option other than 0 or 1 lands here and stores state 2.
            default: {
                CrashLogger.d("set autoUpdateState to ".concat(CommonHelpers.autoSyncPolicyName(3)));
                SharedPreferences preferences = AppContextHolder.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0);
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove("FOTAPROVIDER_AUTO_UPDATE");
                    editor.putInt("FOTAPROVIDER_AUTO_UPDATE", 2);
                    editor.apply();
                }
                AppHelper.putIntPreference("preference_fota_process.auto_update_state", 2);
                com.bumptech.glide.d_2.q1("SET52", "c");
                // The mobile radio's checked-change listener is a CheckedChangeDispatcher, not an
                // AutoUpdateCheckedChangeListener.
                activity.autoUpdateMobileRadio.performClick();
                break;
            }
        }
    }
}
