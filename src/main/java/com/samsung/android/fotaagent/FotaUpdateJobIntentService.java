package com.samsung.android.fotaagent;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.crash.CrashLogger;

/**
 * Runs a firmware update service request: the "update_state" extra names it, "msg" may carry a
 * message. The device-management engine is not part of this build, so the request is logged.
 */
public class FotaUpdateJobIntentService extends JobIntentService {
    @Override
    protected void onHandleWork(Intent intent) {
        CrashLogger.logInfo("update request : " + intent.getSerializableExtra("update_state") + " " + intent.getStringExtra("msg"));
    }
}
