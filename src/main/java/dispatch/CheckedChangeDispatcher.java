package dispatch;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.core.CommonHelpers;
import app.crash.CrashLogger;
import app.listeners.AppHelper;
import appcontext.AppContextHolder;
import com.samsung.accessory.obsato.module.mainmenu.EarbudsSoftwareUpdateActivity;

/**
 * Checked-change listener shared by several switches; kind selects the branch and target is that
 * branch's screen. Kind 5 is the software update screen's "Wi-Fi and mobile" option: stores
 * auto-update state 2 in both stores and checks only that option.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 5:
                if (isChecked) {
                    EarbudsSoftwareUpdateActivity activity = (EarbudsSoftwareUpdateActivity) target;
                    CrashLogger.d("set autoUpdateState to ".concat(CommonHelpers.autoSyncPolicyName(3)));
                    SharedPreferences preferences = AppContextHolder.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0);
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.remove("FOTAPROVIDER_AUTO_UPDATE");
                        editor.putInt("FOTAPROVIDER_AUTO_UPDATE", 2);
                        editor.apply();
                    }
                    AppHelper.putIntPreference("preference_fota_process.auto_update_state", 2);
                    activity.updateRadioButtons(false, false, true);
                }
                return;
            default:
                return;
        }
    }
}
