/*
 * Persists the auto-update state when a radio button in the auto-update dialog becomes checked,
 * then refreshes the activity's radio buttons. The same value goes to two stores: the int under
 * FOTAPROVIDER_AUTO_UPDATE in the FOTAPROVIDER_PREFERENCE shared preferences, and
 * preference_fota_process.auto_update_state through AppHelper. Option 0 stores 0, and every other
 * option stores 1. SoftwareUpdateLayoutClickListener attaches instances with options 0 and 1 to
 * the first two radios.
 */
package app.calibration;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.core.CommonHelpers;
import app.listeners.AppHelper;
import appcontext.AppContextHolder;
import com.samsung.accessory.obsato.module.mainmenu.EarbudsSoftwareUpdateActivity;
import app.crash.CrashLogger;

public final class AutoUpdateCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    public final int option;
    public final EarbudsSoftwareUpdateActivity activity;

    public AutoUpdateCheckedChangeListener(EarbudsSoftwareUpdateActivity activity, int option)
    {
        this.option = option;
        this.activity = activity;
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        switch (option) {
            case 0:
                // Unchecking events are ignored, so when the checked radio moves, only the newly
                // checked one writes preferences.
                if (isChecked) {
                    // The logged policy index is one above the stored value: option 0 logs
                    // autoSyncPolicyName(1) but stores 0.
                    CrashLogger.d("set autoUpdateState to ".concat(CommonHelpers.autoSyncPolicyName(1)));
                    SharedPreferences preferences = AppContextHolder.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0);
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        // Because put follows remove on the same editor, the key ends up holding
                        // the new int, and apply() writes it asynchronously.
                        editor.remove("FOTAPROVIDER_AUTO_UPDATE");
                        editor.putInt("FOTAPROVIDER_AUTO_UPDATE", 0);
                        editor.apply();
                    }
                    AppHelper.putIntPreference("preference_fota_process.auto_update_state", 0);
                    // Passes three flags, with only the first set true.
                    activity.updateRadioButtons(true, false, false);
                }
                break;
            default:
                if (isChecked) {
                    CrashLogger.d("set autoUpdateState to ".concat(CommonHelpers.autoSyncPolicyName(2)));
                    SharedPreferences preferences = AppContextHolder.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0);
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.remove("FOTAPROVIDER_AUTO_UPDATE");
                        editor.putInt("FOTAPROVIDER_AUTO_UPDATE", 1);
                        editor.apply();
                    }
                    AppHelper.putIntPreference("preference_fota_process.auto_update_state", 1);
                    activity.updateRadioButtons(false, true, false);
                }
                break;
        }
    }
}
