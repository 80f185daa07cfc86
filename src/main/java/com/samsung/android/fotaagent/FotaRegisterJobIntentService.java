package com.samsung.android.fotaagent;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.crash.CrashLogger;

/**
 * Registers the connected earbuds with the firmware update agent (DeviceRegistration, the agent's
 * register step); the register type comes as the "registerType" extra and is logged.
 */
public class FotaRegisterJobIntentService extends JobIntentService {
    @Override
    protected void onHandleWork(Intent intent) {
        CrashLogger.logInfo("register : " + intent.getSerializableExtra("registerType"));
        DeviceRegistration.register(null);
    }
}
