/*
 * Reacts to a companion-device association search. When a device is found it launches the system
 * chooser for a result with AppPreferences.requestCode; on failure it reports the reason. The
 * result callback may be null; it receives null when the chooser started and error text otherwise.
 */
package app.consent;

import android.app.Activity;
import android.companion.CompanionDeviceManager;
import android.content.IntentSender;

import app.dashboard.ResponseCallback;
import logging.AppLog;

public final class CompanionCallback extends CompanionDeviceManager.Callback {
    public final String deviceName;
    public final Activity activity;
    public final ResultCallback callback;

    public CompanionCallback(Activity activity, ResponseCallback callback, String deviceName) {
        this.deviceName = deviceName;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onDeviceFound(IntentSender chooserLauncher) {
        ResultCallback callback = this.callback;
        // The device name passes through AddressUtils.toLogString before it is logged.
        String packageName = AddressUtils.toLogString(this.deviceName);
        AppLog.log("Pearl_CompanionDeviceUtil", "onDeviceFound(" + packageName + " )");
        try {
            this.activity.startIntentSenderForResult(chooserLauncher, AppPreferences.requestCode, null, 0, 0, 0);
            if (callback != null) {
                // Null here signals only that the chooser launched; the user's pick arrives later
                // in the activity's result.
                callback.onResult(null);
            }
        } catch (IntentSender.SendIntentException e) {
            if (callback != null) {
                callback.onResult(e.toString());
            }
        }
    }

    @Override
    public final void onFailure(CharSequence charSequence) {
        AppLog.log("Pearl_CompanionDeviceUtil", "onFailure(" + AddressUtils.toLogString(this.deviceName) + " ) : " + ((Object) charSequence));
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onResult(String.valueOf(charSequence));
        }
    }
}
