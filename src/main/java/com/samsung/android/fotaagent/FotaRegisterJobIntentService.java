package com.samsung.android.fotaagent;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.crash.CrashLogger;

/**
 * Registers the firmware update agent with its server; the register type comes as the
 * "registerType" extra. The server is not reached from this build, so the request is logged.
 */
public class FotaRegisterJobIntentService extends JobIntentService {
    @Override
    protected void onHandleWork(Intent intent) {
        CrashLogger.logInfo("register : " + intent.getSerializableExtra("registerType"));
    }
}
