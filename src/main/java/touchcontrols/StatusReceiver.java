/*
 * Broadcast receiver for the touch-and-hold screen, with two roles chosen by mode. Mode 0 reacts
 * only to the status-updated action: it refreshes status, updates each side's state from the saved
 * and current option values, stores the current values as the new saved ones, and redraws both
 * panels. Any other mode calls closeOnDisconnect when the core service reports connection state 2.
 */
package touchcontrols;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.touchcontrols.TouchAndHoldActivity;

import java.util.ArrayList;

import app.device.DeviceSettings;
import logging.AppLog;

public final class StatusReceiver extends BroadcastReceiver {
    public final int mode;
    public final TouchAndHoldActivity activity;

    public StatusReceiver(TouchAndHoldActivity touchAndHoldActivity, int mode) {
        this.mode = mode;
        this.activity = touchAndHoldActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.mode) {
            case 0: {
                AppLog.debug("Pearl_TouchAndHoldActivity", "onReceive() : " + intent.getAction());
                // getAction() must not be null; if it is, this getClass call throws a
                // NullPointerException before the comparison runs.
                intent.getAction().getClass();
                if (intent.getAction().equals("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED")) {
                    TouchAndHoldActivity activity = this.activity;
                    ArrayList arrayList = TouchAndHoldActivity.optionList;
                    activity.refreshStatus();
                    // updateOption receives the value saved by the previous update alongside the
                    // new one. It therefore has to run before the saved fields are overwritten
                    // just below.
                    TouchAndHoldActivity.updateOption(activity, activity.savedOption1, activity.settings.option1, activity.primaryState);
                    TouchAndHoldActivity.updateOption(activity, activity.savedOption2, activity.settings.option2, activity.secondaryState);
                    DeviceSettings deviceSettings = activity.settings;
                    activity.savedOption1 = deviceSettings.option1;
                    activity.savedOption2 = deviceSettings.option2;
                    activity.primaryPanel.refresh();
                    activity.secondaryPanel.refresh();
                    return;
                }
                return;
            }
            default: {
                // Closes the screen when disconnected, unless the broadcast is about this app's own package
                if (Application.coreService.getConnectionState() == 2 && (intent.getData() == null || !intent.getData().getSchemeSpecificPart().equals(Application.instance.getPackageName()))) {
                    TouchAndHoldActivity.closeOnDisconnect(context);
                    return;
                }
                return;
            }
        }
    }
}
