/*
 * Subscribes to and handles one group of broadcasts per mode: mode 0 logs ready and bond-state
 * broadcasts, mode 1 rebuilds the search database when the locale changes, and any other mode
 * turns the lighting style off on request. register fills the filter with the actions the matching
 * onReceive branch checks.
 */
package app.bluetooth3;

import app.message.SingleOptionMessage;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import app.consent.RegisteredReceiver;
import app.core.CommonHelpers;
import app.listeners.AppHelper;
import app.observable.SearchUtil;
import com.samsung.accessory.obsato.Application;
import logging.AppLog;
import util.AppUtils;

public final class SettingsEventReceiver extends RegisteredReceiver {
    /**
     * Chooses both the actions register adds and the branch onReceive takes; values other than 0
     * and 1 share the default branch.
     */
    public final int mode;

    public SettingsEventReceiver(int i) {
        this.mode = i;
    }

    @Override
    public final void register(IntentFilter intentFilter) {
        switch (this.mode) {
            case 0:
                intentFilter.addAction("com.samsung.accessory.obsato.core.bluetooth.BluetoothManager.ACTION_READY");
                intentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
                break;
            case 1:
                intentFilter.addAction("android.intent.action.LOCALE_CHANGED");
                break;
            default:
                intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_TURN_OFF_LIGHTING_STYLE");
                break;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i = this.mode;
        switch (i) {
            case 0:
                AppLog.debug("Pearl_ManufacturerDataUpdater", "onReceive() : " + CommonHelpers.getActionChecked(context, "context", intent, "intent"));
                String action = intent.getAction();
                if (action != null) {
                    switch (action.hashCode()) {
                        case -658016113:
                            if (action.equals("com.samsung.accessory.obsato.core.bluetooth.BluetoothManager.ACTION_READY")) {
                                break;
                            }
                            break;
                        case 2116862345:
                            if (action.equals("android.bluetooth.device.action.BOND_STATE_CHANGED")) {
                                if (intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", Integer.MIN_VALUE) != 12) {
                                    break;
                                }
                            }
                            break;
                    }
                }
                break;
            case 1:
                com.bumptech.glide.d_2.z("SearchUtil", "onReceive() : " + intent.getAction());
                String action2 = intent.getAction();
                // A null action throws NullPointerException here instead of reaching equals.
                action2.getClass();
                if (action2.equals("android.intent.action.LOCALE_CHANGED")) {
                    // Rebuilds the search database from the receiving context on every locale
                    // change.
                    SearchUtil.initializeSearchDb(context);
                }
                break;
            default:
                String actionChecked = CommonHelpers.getActionChecked(context, "context", intent, "intent");
                AppLog.debug("Pearl_CoreService", "onReceive() : " + actionChecked);
                // Returns early on a null or empty action, or on any action other than
                // turn-off-lighting-style, so the message, the event call and the notification
                // cancel below run only for that action.
                if (TextUtils.isEmpty(actionChecked) || !AppHelper.equalsNullSafe(actionChecked, "com.samsung.accessory.obsato.core.service.CoreService.ACTION_TURN_OFF_LIGHTING_STYLE")) {
                    return;
                }
                // Sends a SingleOptionMessage built from the two byte values to the core service,
                // then passes "event0142" to a1 and cancels notification id 505 in the application
                // context.
                Application.coreService.sendMessage(new SingleOptionMessage((byte) -114, (byte) 0));
                com.bumptech.glide.d_2.a1("event0142", null, null, null);
                AppUtils.cancelNotification(Application.instance, 505);
                break;
        }
    }
}
