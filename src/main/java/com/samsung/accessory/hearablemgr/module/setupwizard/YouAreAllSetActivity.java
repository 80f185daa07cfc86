/*
 * Last setup-wizard screen: marks setup as done, asks the core service to connect, and plays a
 * completion animation before closing. Closing waits for two conditions: the animation must be
 * done (mDoneVIAnimation), and the device must report extended status or be disconnected. Either
 * side can arrive first, because the receiver checks the flag and doneVIAnimation checks the
 * service state. A ten-second timeout closes the screen anyway. If FmmUtils reports a lost device,
 * the non-cancelable fmmDialog is shown instead; it is closed by OK or by a successful FMM config
 * result that clears the lost state.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.accessory.fotaprovider.FotaProviderEventHandler;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.soagent.SOAgentServiceUtil;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.fmm.utils.FmmUtils;
import app.notification.NotificationUtil;
import app.base.PermissionCheckActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class YouAreAllSetActivity extends PermissionCheckActivity {
    private static final String TAG = "Pearl_YouAreAllSetActivity";

    public LottieAnimationView mLottieComplete;
    public TextView mTextComplete;

    public Handler mHandler = new Handler();
    /**
     * Set only by doneVIAnimation; it blocks status and disconnect broadcasts from closing the
     * screen while the animation is still running.
     */
    public boolean mDoneVIAnimation = false;
    /**
     * Created at the end of onCreate, after the receiver is registered, so the receiver checks it
     * for null.
     */
    public Dialog fmmDialog;

    public final BroadcastReceiverUtil.Receiver mReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void setIntentFilter(IntentFilter intentFilter) {
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY");
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive() : " + intent.getAction());

            switch (intent.getAction()) {
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                    // Before the animation is done this is ignored, and doneVIAnimation re-checks
                    // the same state later.
                    if (mDoneVIAnimation) {
                        mHandler.post(() -> finishSetupWizard());
                    }
                    break;
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT":
                    // A missing extra defaults to 1, so only an explicit 0 counts as success.
                    if (intent.getIntExtra("response", 1) == 0) {
                        if (!FmmUtils.isLostDevice()) {
                            // Closes only while the lost-device dialog is up; a success with no
                            // dialog showing leaves the normal finishing path alone.
                            if (fmmDialog != null && fmmDialog.isShowing()) {
                                fmmDialog.dismiss();
                                finish();
                            }
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_are_all_set);

        /*** Views ***/
        mLottieComplete = findViewById(R.id.lottie_complete);
        mTextComplete = findViewById(R.id.text_complete);

        /*** Registers ***/
        BroadcastReceiverUtil.register(this, mReceiver);

        /*** Tasks ***/
        requestConnectToDevice();
        // Setup is recorded as done when the screen opens, before any animation or device
        // response.
        doneSetupWizard();
        // The animation starts 500 ms after onCreate, so with the delays in startVIAnimation the
        // normal finish check runs about 3850 ms in and the timeout about 10500 ms in.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startVIAnimation();
            }
        }, 500);

        // Posted on a separate Handler, so mHandler.removeCallbacksAndMessages does not cancel it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                NotificationUtil.initSettingDefaultApps();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.alert_location_earbuds_lost));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                dialog.dismiss();
            }
        });
        // Back and outside touches cannot dismiss it; only OK or the FMM config broadcast closes
        // it.
        builder.setCancelable(false);
        fmmDialog = builder.create();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy()");

        /*** Unregisters ***/
        BroadcastReceiverUtil.unregister(this, mReceiver);

        /*** Handler ***/
        mHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    public void requestConnectToDevice() {
        Log.i(TAG, "requestConnectToDevice()");

        if (Util.isEmulator()) {
            Application.getCoreService().emulateConnected();
        } else {
            // When Bluetooth is not ready no connect is requested; the service then reports not
            // connected, and doneVIAnimation finishes right away.
            if (Application.bluetoothManager.isReady()) {
                Application.getCoreService().connectToDevice();
            }
        }
    }

    public final void startVIAnimation() {
        mLottieComplete.playAnimation();

        // Passing false keeps each child's own interpolator instead of sharing one.
        AnimationSet animationSet = new AnimationSet(false);

        // Slides the text up from 36 dp below its place, in step with the fade-in; fill-after
        // keeps the final position and opacity.
        Animation animMove = new TranslateAnimation(0, 0, UiUtil.DP_TO_PX(36), 0);
        animMove.setDuration(1000);
        animMove.setInterpolator(PathInterpolatorCompat.create(0.11f, 0.57f, 0f, 1f));
        animMove.setFillAfter(true);
        animationSet.addAnimation(animMove);

        Animation animAlpha = new AlphaAnimation(0f, 1f);
        animAlpha.setDuration(1000);
        animAlpha.setInterpolator(PathInterpolatorCompat.create(0.11f, 0.57f, 0f, 1f));
        animAlpha.setFillAfter(true);
        animAlpha.setAnimationListener(new UiUtil.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mTextComplete.setVisibility(View.VISIBLE);
            }
        });

        animationSet.addAnimation(animAlpha);

        mTextComplete.startAnimation(animationSet);

        // Marks the animation done 3350 ms after it starts, which is longer than the 1000 ms text
        // animation.
        mHandler.postDelayed(() -> doneVIAnimation(), 350 + 3000);

        // Fallback so the screen still closes if the device never reports extended status or a
        // disconnect.
        mHandler.postDelayed(() -> timeoutFinishSetupWizard(), 1000 * 10);
    }

    /**
     * Not calling super makes Back do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed()");
    }

    public final void doneVIAnimation() {
        Log.i(TAG, "doneVIAnimation()");

        mDoneVIAnimation = true;
        // Finishes now if the device is already ready or not connected; otherwise the receiver
        // finishes it when either broadcast arrives.
        if (Application.getCoreService().isExtendedStatusReady() || !Application.getCoreService().isConnected()) {
            mHandler.post(() -> finishSetupWizard());
        }
    }

    public final void doneSetupWizard() {
        Log.i(TAG, "doneSetupWizard()");

        Preferences.putBoolean("preference_setup_wizard.done", true);
        // Resets the lost-device notice flag for the current earbuds' address.
        Preferences.putBoolean("fmm_check_notice_lost_device", false, Application.getCoreService().getEarBudsInfo().address);
        SOAgentServiceUtil.setEulaVersion(TermsAndConditionsActivity.getEulaVersion());
        SOAgentServiceUtil.setPrivacyNoticeVersion(TermsAndConditionsActivity.getPrivacyNoticeVersion());
        // The add-device report needs a connected device, so it is skipped when the device is not
        // connected.
        if (Application.getCoreService().isConnected()) {
            SOAgentServiceUtil.sendAddDevice(Application.getCoreService().getEarBudsInfo().address);
        }
        YouAreAllSetActivityModel.finishSetupWizard();
    }

    public final void finishSetupWizard() {
        Log.i(TAG, "finishSetupWizard()");

        // Cancels the pending timeout or animation callbacks so they do not call this again.
        mHandler.removeCallbacksAndMessages(null);

        // RESULT_OK is set before either path, so it is the result even when the screen closes
        // later from the lost-device dialog.
        setResult(RESULT_OK);
        if (FmmUtils.isLostDevice()) {
            if (fmmDialog != null) {
                fmmDialog.show();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    public final void timeoutFinishSetupWizard() {
        Log.i(TAG, "timeoutFinishSetupWizard()");

        mHandler.post(() -> finishSetupWizard());
    }

    public static void fotaProviderSetupWizardCompleted() {
        // On an emulator the FOTA provider is not notified.
        if (Application.isEmulator) {
            return;
        }

        Log.i(TAG, "send setupwizard complete broadcast");
        FotaProviderEventHandler.setupWizardCompleted(Application.getContext());
    }
}
