/*
 * Receives the software update broadcast whose action is "wearable.SOFTWARE_UPDATE_" followed by
 * this app's package name, and forwards a software update event through FotaUtil when the intent
 * carries a non-empty "caller" extra. An empty action is dropped silently, a missing caller is
 * only logged, and any other action is logged as a warning.
 */
package com.samsung.accessory.obsato.module.dashboard;

import app.logging.ErrorLog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import fota.FotaUtil;

import com.samsung.accessory.obsato.Application;

public class ExternalFotaRequestReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.i("Pearl_ExternalFotaRequestReceiver", "onReceive()");
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // The expected action is built per package, so a broadcast meant for another package's
        // name does not match here.
        if (("wearable.SOFTWARE_UPDATE_" + context.getPackageName()).equals(action)) {
            Log.i("Pearl_ExternalFotaRequestReceiver", "onReceive() handle action fota ");
            String stringExtra = intent.getStringExtra("caller");
            if (TextUtils.isEmpty(stringExtra)) {
                Log.i("Pearl_ExternalFotaRequestReceiver", "onReceive() handle action fota caller is null");
            } else {
                Log.i("Pearl_ExternalFotaRequestReceiver", "FotaProviderEventHandler : SOFTWARE_UPDATE");
                // Passes the static application instance rather than the receiver's context
                // argument.
                FotaUtil.sendSoftwareUpdateEvent(Application.instance);
            }
        } else {
            ErrorLog.w("onReceive() not accept action ", action,  "Pearl_ExternalFotaRequestReceiver");
        }
    }
}
