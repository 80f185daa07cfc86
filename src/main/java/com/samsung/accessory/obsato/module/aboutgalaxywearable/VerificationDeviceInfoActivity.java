/*
 * Debug screen that listens for the core service's get-all-data broadcast and offers a request
 * button. Both the receiver and the button's ActionClickListener are built with this activity and
 * a fixed number. The receiver is registered in onCreate and unregistered in onDestroy, so those
 * two calls must stay paired.
 */
package com.samsung.accessory.obsato.module.aboutgalaxywearable;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import res.IdRes;
import res.LayoutIds;

import app.receiver.ReceiverDispatcher;
import app.receiver.ActionClickListener;

import compat.NotificationDefaults;

import app.base.ConnectionActivity;

public class VerificationDeviceInfoActivity extends ConnectionActivity {

    /**
     * Creating the receiver with the field means the same instance is registered in onCreate and
     * later passed to unregisterReceiver.
     */
    public final ReceiverDispatcher deviceInfoReceiver = new ReceiverDispatcher(17, this);
    public AppCompatButton requestButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.activity_verification_device_info);
        Toolbar toolbar = findViewById(IdRes.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setTitle("Device Info");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA");
        NotificationDefaults.registerReceiverCompat(this, this.deviceInfoReceiver, intentFilter, null, 4);

        this.requestButton = this.findViewById(IdRes.button_request);
        this.requestButton.setOnClickListener(new ActionClickListener(6, this));
    }

    @Override
    public final void onDestroy() {
        // Unregistering before super.onDestroy keeps the receiver from outliving the activity.
        this.unregisterReceiver(this.deviceInfoReceiver);
        super.onDestroy();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        this.finish();
        return true;
    }
}
