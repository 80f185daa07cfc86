/*
 * Enables the receivers of Application.getAomManager() and notifies the FOTA provider that setup
 * is complete; YouAreAllSetActivity.doneSetupWizard calls it.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import com.samsung.accessory.obsato.Application;

import braladex.android.util.Log;

public class YouAreAllSetActivityModel {
    private static final String TAG = "Pearl_YouAreAllSetActivityModel";

    public static void finishSetupWizard() {
        Log.d(TAG, "finishSetupWizard()");

        Application.getAomManager().setReceiversEnabled(true);
        YouAreAllSetActivity.fotaProviderSetupWizardCompleted();
    }
}
