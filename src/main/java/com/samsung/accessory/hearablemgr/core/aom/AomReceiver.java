/*
 * Reacts to a broadcast by opening a screen for the last registered device. When that device is
 * connected, the voice wake-up screen opens. When it is not, the launch screen opens with launch
 * mode 1009 and the device id. Nothing happens before setup is done, when the packageName extra
 * names another package, or when the last device is not registered.
 */
package com.samsung.accessory.hearablemgr.core.aom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;
import com.samsung.accessory.obsato.module.mainmenu.WelnetixVoiceWakeUpActivity;

import app.listeners.AppHelper;

import app.fmm3.FmmHelper;

import util.AppUtils;

public final class AomReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        AppHelper.checkParamNotNull(context, "context");
        AppHelper.checkParamNotNull(intent, "intent");
        if (!FmmHelper.isSetupWizardDone()) {
            return;
        }
        // The labeled block lets a matching packageName continue past it. If extras are null, the
        // exception is printed and handling also continues.
        checkPackage: {
            try {
                final Bundle extras = intent.getExtras();
                AppHelper.checkNotNullNpe(extras);
                if (AppHelper.equalsNullSafe(extras.getString("packageName"), context.getPackageName())) {
                    break checkPackage;
                }
                return;
            }
            catch (final NullPointerException ex) {
                ex.printStackTrace();
            }
        }
        final String deviceAddress = AppUtils.getLastDeviceAddress();
        // The last device address is required to be non-null before the registration check.
        AppHelper.checkNotNullNpe(deviceAddress);
        if (AppUtils.isDeviceRegistered(deviceAddress)) {
            AppUtils.getDeviceId();
            if (Application.coreService.isDeviceConnected()) {
                final Intent intent2 = new Intent(context, WelnetixVoiceWakeUpActivity.class);
                intent2.addFlags(335577088);
                context.startActivity(intent2);
            }
            else {
                // Not connected: the launch activity receives mode 1009 and the device id as
                // extras.
                final Intent intent3 = new Intent(context, LaunchActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putInt("launch_mode", 1009);
                bundle.putString("deviceid", AppUtils.getDeviceId());
                intent3.putExtras(bundle);
                intent3.addFlags(268435456);
                context.startActivity(intent3);
            }
        }
    }
}
