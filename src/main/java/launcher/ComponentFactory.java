package launcher;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;

/**
 * Activity result callback. Kind 7: the account sign-in started from the settings screen; only
 * the result is logged, the account row is refreshed by the profile broadcast or on resume.
 */
public final class ComponentFactory implements ActivityResultCallback<ActivityResult> {
    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        SALog.i("Pearl_SettingsActivity", "SA sign in successful: " + (result.getResultCode() == Activity.RESULT_OK));
    }
}
