/*
 * Refreshes or closes the earbuds About screen in response to broadcasts. The int mode picks the
 * set of actions handled. Mode 0 redraws the screen through updateUI2 for status, serial number,
 * alias and connection broadcasts, and closes the activity after a successful FMM config result
 * for a lost device. Any other mode redraws only on a Bluetooth alias change.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.aboutmenu.AboutEarbudsActivity;

import app.fmm3.FmmHelper;
import logging.AppLog;

public final class AboutReceiver extends BroadcastReceiver {
    /**
     * 0 selects the full set of actions; every other value selects the alias-only branch.
     */
    public final int mode;
    public final AboutEarbudsActivity activity;

    public AboutReceiver(AboutEarbudsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                AppLog.log("Pearl_AboutEarbudsActivity", "onReceive() : " + intent.getAction());
                String action = intent.getAction();
                // A string switch needs a non-null action, since switching on null throws
                // NullPointerException.
                switch (action) {
                    // Each of these seven actions leads to the same full screen redraw.
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DEBUG_SERIAL_NUMBER":
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CRADLE_SERIAL_NUMBER":
                    case "android.bluetooth.device.action.ALIAS_CHANGED":
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA":
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                        int unusedConstant = AboutEarbudsActivity.unusedConstant;
                        activity.updateUI2();
                        break;
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT":
                        // A missing "response" extra defaults to 1 and counts as failure. The
                        // activity finishes only if the response is 0, the core service is
                        // connected and FmmHelper reports a lost device.
                        if (intent.getIntExtra("response", 1) == 0 && Application.coreService.isConnected() && FmmHelper.isLostDevice()) {
                            activity.finish();
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                AppLog.log("Pearl_AboutEarbudsActivity", "onReceive() : " + intent.getAction());
                // Calling equals on the constant lets a null action fall through without throwing.
                if ("android.bluetooth.device.action.ALIAS_CHANGED".equals(intent.getAction())) {
                    int unusedConstant = AboutEarbudsActivity.unusedConstant;
                    activity.updateUI2();
                }
                break;
        }
    }
}
