/*
 * Logs the action of each broadcast it receives and returns early when that action is null or
 * empty. Otherwise it switches on the action, where the only listed case is the database-updated
 * action.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.BroadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;

public class SDBroadcastReceiver extends BroadcastReceiver {
    public final String ACTION_DB_UPDATED = "com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        SDLog.i("SDBroadcastReceiver", "onReceive() : ", "Action Name: " + action);

        // The guard keeps a null action out of the switch, since switching on a null String
        // throws.
        if(TextUtils.isEmpty(action)) {
            return;
        }

        switch (action) {
            case ACTION_DB_UPDATED:
                break;
        }
    }
}
