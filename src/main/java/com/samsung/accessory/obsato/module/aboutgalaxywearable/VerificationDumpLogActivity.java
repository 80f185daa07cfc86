/*
 * Debug screen for pulling logs off the connected device. It registers one receiver for the core
 * service's log-session, core-dump, trace and disconnect broadcasts, and wires a start button to
 * an ActionClickListener. On destroy it stops extraction if the core service is still connected,
 * then unregisters the receiver. Last, it resets the DeviceLogManager's extraction state to 0,
 * whether or not the device was connected.
 */
package com.samsung.accessory.obsato.module.aboutgalaxywearable;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.obsato.Application;

import res.IdRes;
import res.LayoutIds;

import app.receiver.ReceiverDispatcher;
import app.receiver.ActionClickListener;

import compat.NotificationDefaults;

import app.base.ConnectionActivity;

import pearl.DeviceLogManager;

import logging.AppLog;

public class VerificationDumpLogActivity extends ConnectionActivity {
    public AppCompatButton startButton;
    public String dumpLogStatus = "no data";
    /**
     * A final field is used because the same receiver instance must reach both
     * registerReceiverCompat and unregisterReceiver.
     */
    public final ReceiverDispatcher dumpLogReceiver = new ReceiverDispatcher(18, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.activity_verification_dump_log);
        Toolbar toolbar = findViewById(IdRes.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setTitle("Device Dump Log");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOG_SESSION_OPEN");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOG_SESSION_CLOSE");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOG_COREDUMP_DATA_SIZE");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOG_COREDUMP_DATA");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.MSG_ID_LOG_COREDUMP_COMPLETE");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_START");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_DATA");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.MSG_ID_LOG_TRACE_COMPLETE");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_ROLE_SWITCH");
        // Both disconnect actions, including the background firmware-update one, are delivered to
        // the same receiver as the log actions.
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        NotificationDefaults.registerReceiverCompat(this, this.dumpLogReceiver, intentFilter, null, 4);
        this.startButton = this.findViewById(IdRes.button_start);
        this.startButton.setOnClickListener(new ActionClickListener(7, this));
    }

    @Override
    public final void onDestroy() {
        AppLog.log("Pearl_VerificationDumpLogActivity", "dump onDestroy()");
        // stopExtraction is attempted only while the core service reports a connection.
        if (Application.coreService.isConnected()) {
            Application.coreService.getDeviceLogManager().stopExtraction();
        }

        // This pairs with the registration in onCreate; skipping it would leave the receiver
        // registered after the activity is gone.
        this.unregisterReceiver(this.dumpLogReceiver);

        // The extraction state is reset directly on the manager's field. This happens after the
        // receiver is unregistered, and whether or not stopExtraction ran above.
        DeviceLogManager deviceLogManager = Application.coreService.getDeviceLogManager();
        AppLog.log("Pearl_DeviceLogMgr", "setDeviceLogExtractionState : 0");
        deviceLogManager.extractionState = 0;

        super.onDestroy();
    }


    @Override
    public final boolean onSupportNavigateUp() {
        this.finish();
        return true;
    }
}
