/*
 * Drives the terms screen of the setup wizard. A factory picks the implementation, which supplies
 * the region-specific terms layout, and a tap on Continue becomes a chain of checks before the
 * terms are accepted. The tap starts a looping progress animation and, in Korea, runs an under-14
 * age check. It then moves mContinueState through runtime permissions, a companion-device
 * association alert and notification access, re-entering nextToOnClickButtonAgree from onResume,
 * dialog callbacks and activity results. Once every check passes, the current privacy-notice and
 * EULA versions are saved to Preferences and the implementation handles the accept. Dropping back
 * to NONE stops the animation and re-enables the button.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.util.CompanionDeviceUtil;
import com.samsung.accessory.hearablemgr.common.util.ResponseCallback;
import com.samsung.accessory.obsato.common.util.SamsungKidAccountUtil;
import com.samsung.accessory.obsato.common.util.SendLMSHelper;
import com.samsung.accessory.hearablemgr.common.util.Util;
import app.notification.NotificationUtil;
import app.base.OrientationActivity;
import com.samsung.accessory.obsato.module.setupwizard.TermsAndConditionsActivityApis;
import com.samsung.accessory.obsato.module.setupwizard.AdultVerifyWebViewActivity;
import com.samsung.accessory.obsato.module.setupwizard.PermissionsActivity;
import app.base.PermissionCheckImpl;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.obsato.module.setupwizard.legalnotice.stms.EulaNotice;
import com.bumptech.glide.d_2;
import com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions.TermsAndConditionsActivityImpl;
import com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions.TermsAndConditionsActivityImplFactory;
import com.samsung.accessory.obsato.module.setupwizard.util.SetupWizardUtils;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class TermsAndConditionsActivity extends OrientationActivity
        implements TermsAndConditionsActivityApis {

    /**
     * Created in onCreate by the factory from this activity. It supplies the inflated terms
     * layout, refreshes it on each updateUI and receives the final onClickContinue.
     */
    public TermsAndConditionsActivityImpl mActivityImpl;

    public TextView mTextCancel;
    public Button mButtonContinue;

    public LinearLayout mLinearLayout;

    public FrameLayout mFrameLayout;

    /**
     * Current step of the Continue flow. NONE and STATE_DONE are resting states that
     * nextToOnClickButtonAgree leaves alone; the other states advance when it is called again.
     */
    public ContinueState mContinueState = ContinueState.NONE;
    public Dialog mDialogAllowNotificationAccess;
    public PermissionCheckImpl mPermissionCheckImpl;

    public ImageView mImageProgress;
    public AnimatedVectorDrawable animateProgress;
    /**
     * Set once an age-verification or kid-account result comes back OK. Later taps then skip the
     * under-14 process.
     */
    public boolean mIsDoneUnder14YearsOldProcess = false;

    /**
     * The _ING states mark a step waiting on something outside this activity, such as a permission
     * prompt or a settings screen. The next nextToOnClickButtonAgree call re-checks the result and
     * either moves to the matching _DONE state or falls back to NONE.
     */
    public enum ContinueState {
        NONE,
        START,
        CHECK_PERMISSIONS, // need runtime permissions
        CHECK_PERMISSIONS_ING,
        CHECK_PERMISSIONS_DONE, // another checks
        CHECK_CDM_DONE, // another checks
        CHECK_NOTIFICATION_ACCESS, // need notification access permission
        CHECK_NOTIFICATION_ACCESS_ING,
        CHECK_NOTIFICATION_ACCESS_DONE, // another checks
        STATE_DONE, // state done
    }

    private static final String TAG = "Pearl_TermsAndConditionsActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        mPermissionCheckImpl = new PermissionCheckImpl(this);
        mPermissionCheckImpl.setAutoFinish(false);

        setContentView(R.layout.activity_terms_and_conditions);

        mTextCancel = findViewById(R.id.text_cancel);
        mButtonContinue = findViewById(R.id.button_continue);

        // Outside China the continue-button container gets 96-pixel start and end margins on its
        // existing LinearLayout params.
        if (!Util.isChina(Util.getCountryIso())) {
            mFrameLayout = findViewById(R.id.layout_button_continue);
            mLinearLayout = findViewById(R.id.layout_linear);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFrameLayout.getLayoutParams();
            params.setMarginStart(96);
            params.setMarginEnd(96);
        }

        mImageProgress = findViewById(R.id.image_button_progress);

        initImageProgress();

        // The spinner starts before any check runs, so the button is already unclickable while the
        // dialogs and permission prompts are shown.
        mButtonContinue.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                progressStart();
                onClickButtonContinuePre();
            }
        });

        mActivityImpl = TermsAndConditionsActivityImplFactory.create(this, this);

        LinearLayout linearLayout = findViewById(R.id.layout_linear);
        // The implementation's layout is attached to layout_linear before mActivityImpl.onCreate
        // runs, so its views are in the hierarchy by then.
        linearLayout.addView(LayoutInflater.from(this).inflate(mActivityImpl.getLayoutResourceId(), null));

        mActivityImpl.onCreate(savedInstanceState);

        requestConnectToDevice();
    }

    public void requestConnectToDevice() {
        Log.i(TAG, "requestConnectToDevice()");

        // On an emulator a connection is emulated. On a device a connect is requested only when
        // the Bluetooth manager reports ready; otherwise nothing happens here.
        if (Util.isEmulator()) {
            Application.getCoreService().emulateConnected();
        } else if (Application.bluetoothManager.isReady()) {
            Application.getCoreService().connectToDevice();
        }
    }

    public void initImageProgress() {
        Drawable drawable = mImageProgress.getDrawable();
        // If the image's drawable is not an AnimatedVectorDrawable, animateProgress stays null,
        // and progressStart and progressStop then do nothing.
        if (drawable instanceof AnimatedVectorDrawable) {
            animateProgress = (AnimatedVectorDrawable) drawable;
            animateProgress.registerAnimationCallback(animationCallback);
        }
    }

    /**
     * Restarts the drawable each time it ends, so the progress animation loops until progressStop
     * calls stop.
     */
    public Animatable2.AnimationCallback animationCallback = new Animatable2.AnimationCallback() {
        @Override
        public void onAnimationEnd(Drawable drawable) {
            super.onAnimationEnd(drawable);
            AnimatedVectorDrawable vectorDrawableCompat = (AnimatedVectorDrawable) drawable;
            vectorDrawableCompat.start();
        }
    };

    /**
     * Hides the button label by making the text transparent and blocks further clicks while the
     * spinner is visible.
     */
    public final void progressStart() {
        if (animateProgress != null) {
            animateProgress.start();
            mImageProgress.setVisibility(View.VISIBLE);
            mButtonContinue.setTextColor(Color.TRANSPARENT);
            mButtonContinue.setClickable(false);
        }
    }

    public final void progressStop() {
        if (animateProgress != null) {
            animateProgress.stop();
            mImageProgress.setVisibility(View.GONE);
            mButtonContinue.setTextColor(Application.getContext().getColor(R.color.color_white));
            mButtonContinue.setClickable(true);
        }
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume()");
        super.onResume();

        updateUI();
        // Resumes the Continue flow after returning from permission dialogs, notification settings
        // or other activities; the current mContinueState decides what happens.
        nextToOnClickButtonAgree();
    }

    public final void updateUI() {
        Log.i(TAG, "updateUI()");

        mActivityImpl.updateUI();
    }

    @Override
    public void onClickPrivacyPolicy() {
        Log.i(TAG, "onClickPrivacyPolicy()");

        Intent intent = new Intent(this, NoticePrivacyPolicyActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClickEULA() {
        Log.i(TAG, "onClickEULA()");

        Intent intent = new Intent(this, NoticeEULAActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClickPermissions() {
        Log.i(TAG, "onClickPermissions()");

        Intent intent = new Intent(this, PermissionsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClickReportDiagnosticInfo() {
        Log.i(TAG, "onClickReportDiagnosticInfo()");

        Intent intent = new Intent(this, NoticeDiagnosticInfoActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClickAUFGalaxyBudsInfor() {
        Log.i(TAG, "onClickAUFGalaxyBudsInfor()");

        // The value 15 is passed as the format argument of the first description string. The three
        // strings are joined with a space and then a newline.
        String message = getString(R.string.automatic_updates_description1, 15) + " "
                + getString(R.string.automatic_updates_description2) + "\n"
                + getString(R.string.automatic_updates_description3);
        AlertDialog.Builder builder = new AlertDialog.Builder(TermsAndConditionsActivity.this);
        builder.setTitle(getString(R.string.updates_automatic_title));
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    @Override
    public void onClickAUFGalaxyWearableInfor() {
        Log.i(TAG, "onClickAUFGalaxyWearableInfor()");

        AlertDialog.Builder builder = new AlertDialog.Builder(TermsAndConditionsActivity.this);
        builder.setTitle(getString(R.string.updates_automatic_title));
        builder.setMessage(getString(R.string.updates_automatic_keep_the_app_on_your_phone_up_to_date));
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    @Override
    public Button getContinueButton() {
        return mButtonContinue;
    }

    @Override
    public TextView getCancelButton() {
        return mTextCancel;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult() : requestCode=" + requestCode + ", resultCode=" + resultCode);

        // Request code 0 with RESULT_OK propagates the OK result, opens the home screen and closes
        // this screen. Request code 0 with any other result only stops the spinner, in the last
        // branch.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            this.setResult(RESULT_OK);
            startHomeActivity();
            this.finish();
        } else if (requestCode == AdultVerifyWebViewActivity.requestCodeVerifyAge) {
            Log.i(TAG, "REQUEST_CODE : Adult verify : " + resultCode);
            if (resultCode == RESULT_OK) {
                mIsDoneUnder14YearsOldProcess = true;
                // fireNext is false because onResume runs after this result is delivered, and it
                // advances the START state itself.
                onClickButtonContinueStart(false);
            } else {
                Under14YearsOldProcess.showAuthenticationFailedDialog(TermsAndConditionsActivity.this);
                progressStop();
            }
        } else if (requestCode == SamsungKidAccountUtil.REQUEST_CODE) {
            Log.i(TAG, "REQUEST_CODE : Samsung Account Kids : " + resultCode);
            if (resultCode == RESULT_OK) {
                mIsDoneUnder14YearsOldProcess = true;
                onClickButtonContinueStart(false);
                // After a successful kid-account result, the flow is restarted and a message is
                // also sent for the parent's consent agreement.
                SendLMSHelper.getInstance(Application.getContext()).sendMessageToParentForChildConsentAgreement();
            } else {
                Under14YearsOldProcess.showAuthenticationFailedDialog(TermsAndConditionsActivity.this);
                progressStop();
            }
        } else if (requestCode == 0) {
            progressStop();
        }
    }

    public final void startHomeActivity() {
        Log.i(TAG, "startHomeActivity()");

        Intent startActivity = new Intent(this, HomeActivity.class);
        // Opened with NEW_TASK and with flags telling the home screen to auto-connect and that it
        // comes from the setup wizard.
        startActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity.putExtra("HomeActivity.extra.AUTO_CONNECT", true);
        startActivity.putExtra("HomeActivity.extra.FROM_SETUPWIZARD", true);
        startActivity(startActivity);
    }

    /**
     * Persists whether the automatic-update agreement was shown, under a fixed Preferences key.
     * The getter returns false when the key was never written.
     */
    public static void setWasShownAutomaticUpdateAgree(boolean was_shown) {
        Preferences.putBoolean("terms_and_conditions.was_shown_automatic_update_agree", was_shown);
    }

    public static boolean getWasShownAutomaticUpdateAgree() {
        return Preferences.getBoolean("terms_and_conditions.was_shown_automatic_update_agree", false);
    }

    public final void onClickButtonContinue() {
        Log.i(TAG, "onClickButtonContinue()");

        // Saves the current privacy-notice and EULA versions as the accepted ones before the
        // implementation handles the accept.
        setPrivacyNoticeVersion(SetupWizardUtils.INSTANCE.getPrivacyNoticeVersion(Application.getContext()));
        setEulaVersion((new EulaNotice()).getVersion());

        mActivityImpl.onClickContinue();
    }

    public final boolean isAllPermissionsAllowed() {
        boolean isAllPermissionsAllowed;
        isAllPermissionsAllowed = mPermissionCheckImpl.isAllPermissionGranted();
        Log.i(TAG, "isAllPermissionsAllowed() : " + isAllPermissionsAllowed);
        return isAllPermissionsAllowed;
    }

    public final void checkRuntimePermissions() {
        Log.i(TAG, "checkRuntimePermissions()");

        mPermissionCheckImpl.checkPermission();
    }

    public final boolean hasNotificationAccessPermission() {
        boolean hasPermission;
        hasPermission = NotificationUtil.isAccessibilityON();
        Log.i(TAG, "hasNotificationAccessPermission() : " + hasPermission);
        return hasPermission;
    }

    public final void startNotificationListenerSettings() {
        Log.i(TAG, "startNotificationListenerSettings()");

        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "startNotificationListenerSettings() : Exception : " + e);
        }
    }

    /**
     * Any exception from the association-based request reaches the CHECK_NOTIFICATION_ACCESS case,
     * which falls back to the manual settings dialog. On success, the flow resumes in onResume.
     */
    public final void requestNotificationAccess() throws Exception {
        Log.i(TAG, "requestNotificationAccess()");

        String packageName = Application.getContext().getPackageName();
        String notificationListener = NotificationUtil.getNotificationListenerClassName();
        CompanionDeviceUtil.requestNotificationAccess(
                new ComponentName(packageName, notificationListener));

        // result will be get on onResume()
    }

    public final void showAllowNotificationAccessDialog() {
        Log.i(TAG, "showAllowNotificationAccessDialog()");

        // Cancels a dialog that is still showing, so at most one instance is tracked in
        // mDialogAllowNotificationAccess.
        if (mDialogAllowNotificationAccess != null && mDialogAllowNotificationAccess.isShowing()) {
            mDialogAllowNotificationAccess.cancel();
            mDialogAllowNotificationAccess = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(TermsAndConditionsActivity.this);
        builder.setTitle(getString(R.string.turn_on_notifications_dialog_title, getString(R.string.app_name)));
        builder.setMessage(getString(R.string.turn_on_notifications_dialog_content, getString(R.string.app_name)));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i(TAG, "showAllowNotificationAccessDialog() : OK");

                // OK dismisses rather than cancels, so onCancel does not fire. The state stays
                // CHECK_NOTIFICATION_ACCESS_ING until onResume re-checks after the settings
                // screen.
                dialog.dismiss();
                startNotificationListenerSettings();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i(TAG, "showAllowNotificationAccessDialog() : cancel");

                dialog.cancel();
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.i(TAG, "showAllowNotificationAccessDialog() : onDismiss()");

                mDialogAllowNotificationAccess = null;
            }
        });
        // Cancel re-enters the flow while the state is CHECK_NOTIFICATION_ACCESS_ING. Without
        // access it falls to NONE, which stops the spinner.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.i(TAG, "showAllowNotificationAccessDialog() : onCancel()");

                nextToOnClickButtonAgree();
            }
        });
        // Back and outside touches cannot close the dialog, so the user must choose OK or cancel.
        builder.setCancelable(false);

        mDialogAllowNotificationAccess = builder.create();
        mDialogAllowNotificationAccess.show();
    }

    public final void onClickButtonContinuePre() {
        Log.i(TAG, "onClickButtonContinuePre()");
        // Only Korea goes through the under-14 check first; every other country starts the
        // permission chain directly.
        if (Util.isKorea(Util.getCountryIso())) {
            onClickButtonContinueUnder14YearsOld();
        } else {
            onClickButtonContinueStart();
        }
    }

    public final void onClickButtonContinueUnder14YearsOld() {
        Log.i(TAG, "onClickButtonContinueUnder14YearsOld()");

        if (mIsDoneUnder14YearsOldProcess) {
            onClickButtonContinueStart();
        } else {
            // Success continues with a fired START, and failure only stops the spinner.
            new Under14YearsOldProcess(TermsAndConditionsActivity.this,
                    () -> onClickButtonContinueStart(), () -> progressStop()).execute();
        }
    }

    public final void onClickButtonContinueStart() {
        onClickButtonContinueStart(true);
    }

    /**
     * Always sets START. fireNext false leaves the advance to a later nextToOnClickButtonAgree
     * call, such as the one in onResume.
     */
    public final void onClickButtonContinueStart(boolean fireNext) {
        Log.i(TAG, "onClickButtonContinueStart() : " + fireNext);

        mContinueState = ContinueState.START;
        if (fireNext) {
            nextToOnClickButtonAgree();
        }
    }

    public final void setContinueState(ContinueState state) {
        Log.i(TAG, "setContinueState() : " + state);
        // Any fall back to NONE stops the spinner. STATE_DONE does not, so the animation keeps
        // running while the accept is processed.
        if (state == ContinueState.NONE) {
            progressStop();
        }
        mContinueState = state;
    }

    public void nextToOnClickButtonAgree() {
        Log.i(TAG, "nextToOnClickButtonAgree() : " + mContinueState);

        // Steps that need no outside input call this method again right away, so one call can run
        // START through STATE_DONE. For example, with permissions granted, no association alert
        // and access on, the path is START, CHECK_PERMISSIONS_DONE, CHECK_CDM_DONE,
        // CHECK_NOTIFICATION_ACCESS_DONE, STATE_DONE, then onClickButtonContinue.
        switch (mContinueState) {
            case NONE:
            case STATE_DONE:
                break;
            case START:
                if (isAllPermissionsAllowed()) {
                    setContinueState(ContinueState.CHECK_PERMISSIONS_DONE);
                } else {
                    setContinueState(ContinueState.CHECK_PERMISSIONS);
                }
                nextToOnClickButtonAgree();
                break;
            case CHECK_PERMISSIONS:
                // The state moves to CHECK_PERMISSIONS_ING before the request is made. The
                // re-entry after the prompt then judges the outcome: granted continues, and
                // anything else falls to NONE.
                setContinueState(ContinueState.CHECK_PERMISSIONS_ING);
                checkRuntimePermissions();
                break;
            case CHECK_PERMISSIONS_ING:
                if (isAllPermissionsAllowed()) {
                    setContinueState(ContinueState.CHECK_PERMISSIONS_DONE);
                } else {
                    setContinueState(ContinueState.NONE);
                }
                nextToOnClickButtonAgree();
                break;
            case CHECK_CDM_DONE:
                if (hasNotificationAccessPermission()) {
                    setContinueState(ContinueState.CHECK_NOTIFICATION_ACCESS_DONE);
                } else {
                    setContinueState(ContinueState.CHECK_NOTIFICATION_ACCESS);
                }
                nextToOnClickButtonAgree();
                break;
            case CHECK_PERMISSIONS_DONE:
                // The state is set before the alert is shown. The callback only re-enters on an
                // error, so without an error the flow continues from CHECK_CDM_DONE on a later
                // onResume.
                setContinueState(ContinueState.CHECK_CDM_DONE);
                if (CompanionDeviceUtil.needToAssociateAlert(UhmFwUtil.getLastLaunchDeviceId())) {
                    CompanionDeviceUtil.showAssociateAlert(TermsAndConditionsActivity.this, UhmFwUtil.getLastLaunchDeviceId(), new ResponseCallback() {
                        @Override
                        public void onResponse(String errorMessage) {
                            if (errorMessage != null) {
                                Log.e(TAG, "showAssociateAlert() : Error : " + errorMessage);
                                nextToOnClickButtonAgree();
                            }
                        }
                    });
                } else {
                    nextToOnClickButtonAgree();
                }
                break;
            // For example, on a device not matching isSamsungDevice and without access, a
            // non-companion device, or an Android version older than Tiramisu, goes straight to
            // the manual settings dialog.
            case CHECK_NOTIFICATION_ACCESS:
                setContinueState(ContinueState.CHECK_NOTIFICATION_ACCESS_ING);

                // notification access
                if (Util.isSamsungDevice()) {
                    NotificationUtil.enableNotificationService(true);
                }

                if (hasNotificationAccessPermission()) {
                    setContinueState(ContinueState.CHECK_NOTIFICATION_ACCESS_DONE);
                    nextToOnClickButtonAgree();
                } else if (CompanionDeviceUtil.isCompanionDevice(UhmFwUtil.getLastLaunchDeviceId())
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    try {
                        requestNotificationAccess();
                    } catch (Exception e) {
                        showAllowNotificationAccessDialog();
                    }
                } else {
                    showAllowNotificationAccessDialog();
                }
                break;
            // Reached from onResume or the dialog's cancel after an access request. Access now
            // present continues, and otherwise the flow stops at NONE.
            case CHECK_NOTIFICATION_ACCESS_ING:
                if (hasNotificationAccessPermission()) {
                    setContinueState(ContinueState.CHECK_NOTIFICATION_ACCESS_DONE);
                } else {
                    setContinueState(ContinueState.NONE);
                }
                nextToOnClickButtonAgree();
                break;
            // STATE_DONE is set before saving, so another onResume will not repeat the accept.
            case CHECK_NOTIFICATION_ACCESS_DONE:
                setContinueState(ContinueState.STATE_DONE);
                onClickButtonContinue();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult()");

        mPermissionCheckImpl.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Stores the accepted privacy-notice version; a null version is read back as null by the
     * getter.
     */
    public static void setPrivacyNoticeVersion(String version) {
        Preferences.putString("terms_and_conditions.version_pn", version);
        d_2.E1();
    }

    public static String getPrivacyNoticeVersion() {
        return Preferences.getString("terms_and_conditions.version_pn", null);
    }

    public static void setEulaVersion(String version) {
        Preferences.putString("terms_and_conditions.version_eula", version);
    }

    /**
     * The stored EULA version is returned only after fixRegionVersionForEula rewrites it, while
     * setEulaVersion stores it unchanged.
     */
    public static String getEulaVersion() {
        return fixRegionVersionForEula(Preferences.getString("terms_and_conditions.version_eula", null));
    }

    /**
     * Returns null for null input and leaves strings of up to two characters unchanged. For
     * example, "abcd" becomes "a01d" and "xyz" becomes "x01".
     */
    public static String fixRegionVersionForEula(String originVersion) {
        // replaces the second and third characters with "01"
        if (originVersion == null)
            return null;

        char[] versionArr = originVersion.toCharArray();

        if (versionArr.length > 2) {
            versionArr[1] = '0';
            versionArr[2] = '1';
        }

        return new String(versionArr);
    }
}
