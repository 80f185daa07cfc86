/*
 * Lets the user ring the earbuds and mute each side, and keeps the screen in step with broadcasts.
 * onCreate finds the views and gives the start button a click handler with code 10 and all four
 * mute controls action listeners with code 11. It then registers one receiver for status, ring,
 * mute and disconnect broadcasts and draws the current state once. The three refresh methods read
 * shared state from Application.coreService and RingManager.ringing, and they must run only after
 * the view fields are set.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.pearlmgr.R;

import app.base.ConnectionActivity;
import app.clicks.ClickHandler;
import app.fmm2.RingManager;
import app.receiver.ActionClickListener;
import app.receiver.ReceiverDispatcher;
import pearl.CoreService;

/**
 * Find my earbuds: the start button rings both earbuds (ClickHandler 10) and, while they ring,
 * stops them; each side can be muted or let ring again (ActionClickListener 11). The ring manager
 * stops on a call or a disconnect; this screen then closes.
 */
public class FindMyEarbudsActivity extends ConnectionActivity {
    /**
     * A single instance receives every action in the filter built in onCreate; it is registered
     * there and unregistered in onDestroy, matching the activity's lifetime.
     */
    public final ReceiverDispatcher receiver = new ReceiverDispatcher(26, this);
    public Button startButton;
    /**
     * Each side has an image and a button, which refreshStatus and refreshMute always set to the
     * same enabled and selected state.
     */
    public ImageView imageMuteLeft;
    public ImageView imageMuteRight;
    public Button buttonMuteLeft;
    public Button buttonMuteRight;

    @Override
    public void onCreate(Bundle bundle) {
        Log.i("Pearl_FindMyEarbudsActivity", "onCreate()");
        super.onCreate(bundle);
        setContentView(R.layout.activity_find_my_earbuds);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        this.startButton = (Button) findViewById(R.id.button_start);
        this.startButton.setOnClickListener(new ClickHandler(10, this));
        this.imageMuteLeft = (ImageView) findViewById(R.id.image_mute_left);
        this.imageMuteRight = (ImageView) findViewById(R.id.image_mute_right);
        this.buttonMuteLeft = (Button) findViewById(R.id.button_mute_left);
        this.buttonMuteRight = (Button) findViewById(R.id.button_mute_right);
        // Both sides and both kinds of control use code 11, each with its own listener instance.
        this.imageMuteLeft.setOnClickListener(new ActionClickListener(11, this));
        this.imageMuteRight.setOnClickListener(new ActionClickListener(11, this));
        this.buttonMuteLeft.setOnClickListener(new ActionClickListener(11, this));
        this.buttonMuteRight.setOnClickListener(new ActionClickListener(11, this));
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        filter.addAction(RingManager.ACTION_STATUS_UPDATED);
        filter.addAction(RingManager.ACTION_MUTE_UPDATED);
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        registerReceiver(this.receiver, filter, RECEIVER_NOT_EXPORTED);
        // Draws the state once, since the receiver only reacts to later broadcasts.
        refreshStatus();
        refreshMute();
        refreshFindMyStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.receiver);
    }

    /** A side can be muted only while it is connected. */
    public void refreshStatus() {
        CoreService coreService = Application.coreService;
        // A side counts only while the device is connected and its battery level is above zero;
        // for example, connected with batteryLeft 0 disables both left controls.
        boolean left = coreService.isDeviceConnected() && coreService.deviceStatus.batteryLeft > 0;
        boolean right = coreService.isDeviceConnected() && coreService.deviceStatus.batteryRight > 0;
        this.imageMuteLeft.setEnabled(left);
        this.buttonMuteLeft.setEnabled(left);
        this.imageMuteRight.setEnabled(right);
        this.buttonMuteRight.setEnabled(right);
    }

    /** A side out of find mode is shown muted. */
    public void refreshMute() {
        CoreService coreService = Application.coreService;
        this.imageMuteLeft.setSelected(coreService.earbudsState.leftMuted);
        this.buttonMuteLeft.setSelected(coreService.earbudsState.leftMuted);
        this.imageMuteRight.setSelected(coreService.earbudsState.rightMuted);
        this.buttonMuteRight.setSelected(coreService.earbudsState.rightMuted);
    }

    public void refreshFindMyStatus() {
        // Shows Stop while RingManager.ringing is true and Start otherwise.
        this.startButton.setText(RingManager.ringing ? R.string.settings_find_my_gear_btn_stop : R.string.settings_find_my_gear_btn_start);
    }
}
