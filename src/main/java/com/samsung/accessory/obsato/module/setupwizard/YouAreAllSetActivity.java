/*
 * Final setup screen. onCreate registers connect and disconnect receivers, requests a device
 * connection and records that setup is done. It also stores terms text and the device address,
 * enables receivers, and sends a completion event unless running on an emulator. It then schedules
 * the completion animation and prepares a non-cancelable lost-device location dialog. The back key
 * is swallowed, and finishSetup ends the flow with RESULT_OK, either directly or after showing
 * that dialog. onDestroy unregisters both receivers and drops pending posts on the shared handler.
 */
package com.samsung.accessory.obsato.module.setupwizard;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import app.crash.CrashLogger;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;

import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import app.receiver.AlertParams;

import app.setupwizard.callbacks.YouAreAllSetAnimator;
import callbacks.SetupReceiver;

import util.AppUtils;

import app.listeners.AppHelper;

import app.base.PermissionCheckActivity;

import logging.AppLog;

import fota.FotaUtil;

import app.fmm3.FmmHelper;

import app.receiver.AlertDialogBuilder;
import app.receiver.AlertDialogWrapper;

import ui.listeners.DialogClickListener;

public class YouAreAllSetActivity extends PermissionCheckActivity {
    public static final int requestCode;
    public final SetupReceiver connectReceiver;
    public TextView completeText;
    public final SetupReceiver disconnectReceiver;
    public boolean finished;
    public final Handler handler;
    public LottieAnimationView lottieView;
    public AlertDialogWrapper locationDialog;

    static {
        requestCode = 0;
    }

    public YouAreAllSetActivity() {
        this.handler = new Handler();
        this.finished = false;
        this.connectReceiver = new SetupReceiver(this, 0);
        this.disconnectReceiver = new SetupReceiver(this, 1);
    }

    @Override
    public final void onBackPressed() {
        // super is not called, so back never leaves this screen. Leaving relies on finishSetup or
        // on other code calling finish.
        Log.i("Pearl_YouAreAllSetActivity", "onBackPressed()");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Log.i("Pearl_YouAreAllSetActivity", "onCreate()");
        super.onCreate(bundle);
        this.setContentView(LayoutIds.activity_you_are_all_set);
        this.lottieView = (LottieAnimationView)this.findViewById(IdRes.lottie_complete);
        this.completeText = (TextView)this.findViewById(IdRes.text_complete);
        // Both receivers are registered here and unregistered in onDestroy, so each creation is
        // paired with one teardown.
        d_2.V0(this, this.connectReceiver, 4);
        d_2.V0(this, this.disconnectReceiver, 2);
        Log.i("Pearl_YouAreAllSetActivity", "requestConnectToDevice()");
        // A device already connected gets connectDevice. Otherwise a paired device gets
        // requestConnection, and with neither, no connection is requested.
        if(AppUtils.isDeviceConnected()) {
            Application.coreService.connectDevice();
        }
        else if(Application.bluetoothManager.hasPairedDevice()) {
            Application.coreService.requestConnection();
        }

        Log.i("Pearl_YouAreAllSetActivity", "doneSetupWizard()");
        // Marks the wizard done for the current device and sets fmm_check_notice_lost_device to
        // false for the device's address.
        AppHelper.putBooleanForCurrentDevice("preference_setup_wizard.done", Boolean.TRUE);
        AppHelper.putPreference("fmm_check_notice_lost_device", Boolean.FALSE, Application.coreService.deviceInfo.address, false);
        AppUtils.setTermsDescription(TermsAndConditionsActivity.getTermsDescription());
        AppUtils.setTermsTitle(TermsAndConditionsActivity.getTermsTitle());
        if(Application.coreService.hasDeviceAddress()) {
            AppUtils.saveDeviceAddress(Application.coreService.deviceInfo.address);
        }

        AppLog.logDebug("Pearl_YouAreAllSetActivityModel", "finishSetupWizard()");
        Application.getAomManager().setReceiversEnabled(true);
        // Emulator runs skip the setupWizardComplete event sent through FotaUtil.
        if(!Application.isEmulator) {
            Log.i("Pearl_YouAreAllSetActivity", "send setupwizard complete broadcast");
            Application app = Application.instance;
            CrashLogger.logMessage("");
            FotaUtil.callInternalEvent(app, "setupWizardComplete", null, null);
        }

        // The first animator runs 500 ms later on the field handler, so onDestroy and finishSetup
        // can cancel it. The second goes to a separate Handler, and those calls do not remove it.
        this.handler.postDelayed(new YouAreAllSetAnimator(this, 0), 500L);
        new Handler().post(new YouAreAllSetAnimator(this, 1));
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        String message = this.getString(StringRes.alert_location_earbuds_lost);
        AlertParams params = builder.params;
        params.message = message;
        builder.setPositiveButton(StringRes.ok, new DialogClickListener(3, this));
        // With cancelable false, back and outside taps cannot dismiss the dialog. The OK button's
        // DialogClickListener receives this activity.
        params.cancelable = false;
        this.locationDialog = builder.create();
    }

    @Override
    public final void onDestroy() {
        Log.i("Pearl_YouAreAllSetActivity", "onDestroy()");
        d_2.C1(this, this.connectReceiver);
        d_2.C1(this, this.disconnectReceiver);
        // Drops any pending post on the field handler so it cannot run after the activity is
        // destroyed.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Cancels pending posts and sets RESULT_OK. It then shows the location dialog when FmmHelper
     * reports a lost device and the dialog exists. Otherwise it finishes at once, and in the
     * dialog case the activity is not finished here.
     */
    public final void finishSetup() {
        Log.i("Pearl_YouAreAllSetActivity", "finishSetupWizard()");
        this.handler.removeCallbacksAndMessages(null);
        this.setResult(-1);
        if(FmmHelper.isLostDevice() && this.locationDialog != null) {
            this.locationDialog.show();
        }
        else {
            this.finish();
        }
    }
}
