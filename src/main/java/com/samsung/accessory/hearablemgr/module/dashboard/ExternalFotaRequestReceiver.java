/*
 * Starts a software update when asked by broadcast. The action must be "wearable.SOFTWARE_UPDATE_"
 * followed by this app's package name, and the intent must carry a non-empty "caller" extra. Empty
 * or other actions are only logged.
 */
package com.samsung.accessory.hearablemgr.module.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.accessory.fotaprovider.FotaProviderEventHandler;
import com.samsung.accessory.obsato.Application;

import braladex.android.util.Log;

public class ExternalFotaRequestReceiver extends BroadcastReceiver {
    private static final String TAG = "Pearl_" + ExternalFotaRequestReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive()");

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Appending the package name makes the accepted action differ for each installed package.
        if (action.equals("wearable.SOFTWARE_UPDATE_" + context.getPackageName())) {
            Log.i(TAG, "onReceive() handle action fota ");
            String caller = intent.getStringExtra("caller");
            // The caller value is only checked for presence; it is not passed on.
            if (TextUtils.isEmpty(caller)) {
                Log.i(TAG, "onReceive() handle action fota caller is null");
                return;
            }
            Log.i(TAG, "FotaProviderEventHandler : SOFTWARE_UPDATE");
            FotaProviderEventHandler.softwareUpdate(Application.getContext());
        } else {
            Log.i(TAG, "onReceive() not accept action " + action);
        }
    }
}
