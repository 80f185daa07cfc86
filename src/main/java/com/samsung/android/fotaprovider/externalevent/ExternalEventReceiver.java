/*
 * Handles one broadcast action, "wearable.SOFTWARE_UPDATE_" followed by this app's package name,
 * and starts a foreground software update when the intent names a caller. Any other action is only
 * logged. The action and intent used here are inherited from SafeBroadcastReceiver.
 */
package com.samsung.android.fotaprovider.externalevent;

import android.text.TextUtils;

import com.samsung.android.fotaagent.ProcessFOTA;
import com.samsung.android.fotaagent.SafeBroadcastReceiver;
import com.samsung.android.fotaprovider.FotaProviderInitializer;
import com.samsung.android.fotaprovider.log.Log;

public class ExternalEventReceiver extends SafeBroadcastReceiver {

    /**
     * Built once when the class is first loaded, so the initializer's context must already be
     * available at that point.
     */
    public static final String EXTERNAL_INTENT_ACTION_SOFTWARE_UPDATE = "wearable.SOFTWARE_UPDATE_"
            + FotaProviderInitializer.getContext().getPackageName();

    @Override
    public void handle() {
        Log.I("Receive broadcast message:" + action);
        if (EXTERNAL_INTENT_ACTION_SOFTWARE_UPDATE.equals(action)) {
            executeSoftwareUpdateIfAvailable();
        } else {
            Log.W("not acceptable intent, do nothing");
        }
    }

    public void executeSoftwareUpdateIfAvailable() {
        final String caller = intent.getStringExtra("caller");

        // Both a missing extra (null) and an empty string stop the update here.
        if (TextUtils.isEmpty(caller)) {
            Log.W("caller is empty, return");
            return;
        }
        Log.I("caller: " + caller);

        createProcessFotaInstance().updateOnForeground();
    }

    /**
     * Creates a fresh ProcessFOTA for each update, and a subclass can override this to supply a
     * different instance.
     */
    public ProcessFOTA createProcessFotaInstance() {
        return new ProcessFOTA();
    }

}
