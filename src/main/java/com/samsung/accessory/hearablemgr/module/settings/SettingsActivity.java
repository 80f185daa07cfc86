/*
 * Shows the earbuds settings screen: a main-menu fragment plus rows for software update, about,
 * diagnostics, search and an account entry, and it runs the factory-reset flow. Two receivers feed
 * it. mReceiver is registered in onCreate and refreshes the account row and equalizer text.
 * mResetReceiver is registered in onResume and reacts to connection, reset, database and
 * update-copy events. updateUI sets row visibility and enabled state from the core service
 * connection and the lost-device flag, and a reset runs from alertDialog through resetDialog and
 * resetProgressDialog to the reset, disconnect and database broadcasts, sharing
 * isWorkingResetProcess, progressDialog and mProgressDialogTimer.
 */
package com.samsung.accessory.hearablemgr.module.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.samsung.accessory.fotaprovider.FotaProviderEventHandler;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.obsato.common.uhm.DeviceRegistryData;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.fmm.utils.FmmUtils;
import com.samsung.accessory.hearablemgr.core.fota.manager.FotaRequestController;
import com.samsung.accessory.hearablemgr.core.fota.util.FotaUtil;
import com.samsung.accessory.hearablemgr.core.notification.NotificationManager;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchUtil;
import com.samsung.accessory.hearablemgr.core.searchable.view.Navigator;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDatabaseUpdater;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDeviceInfoUtil;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDUtil;
import pearl.CoreService;
import com.samsung.accessory.hearablemgr.core.service.message.MsgReset;
import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;
import app.base.PermissionCheckActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.SettingsMainMenuFragment;
import com.samsung.accessory.hearablemgr.module.samsungaccount.publicinterface.SaPublicInterface;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaCommonUtils;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaProfileServiceUtil;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaUiUtils;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.pearlmgr.R;

import java.lang.reflect.Method;
import java.util.List;

import braladex.android.util.Log;

/**
 * The menu content lives in mFragment, while this activity looks up its own rows with findViewById
 * and owns every step of the reset handling.
 */
public class SettingsActivity extends PermissionCheckActivity {

    private static final String TAG = "Pearl_SettingsActivity";
    /**
     * Time in milliseconds (30 s) after which the reset progress dialog closes itself and the
     * reset flag is cleared, unless a failed reset or a completed database update removed the
     * timer first.
     */
    private static final long PROGRESS_DIALOG_TIMEOUT = 30000;
    /**
     * Threshold used by alertDialog: a reset is offered only at or above this level, and the value
     * is also the format argument of the low-battery message.
     */
    private static final int BATTERY_LOW_LIMIT = 15;
    public SettingsMainMenuFragment mFragment;
    public View mLayoutItemSoftwareUpdate;
    public View mLayoutItemAboutEarbuds;
    public View mLayoutItemDiagnostics;
    public View mDividerAboveDiagnostics;
    /**
     * Non-null only while a reset progress dialog exists; each path that closes it also sets it
     * back to null, and the timer runnable checks for null so a dialog already closed by onPause
     * is not touched again.
     */
    public ProgressDialog progressDialog = null;
    /**
     * Created during field initialization of the activity; it runs the reset timeout and is
     * cleared with removeCallbacksAndMessages(null) when a reset fails or completes.
     */
    public Handler mProgressDialogTimer = new Handler();
    public ImageView searchButton;
    /**
     * Set once the search-highlight feedback has been scheduled, so later onResume calls do not
     * repeat it; onCreate resets it for each new instance.
     */
    public boolean isSearchActionPerformed = false;

    /**
     * Registered as a field initializer, before the activity starts, as the Activity Result API
     * requires; the callback only logs whether sign-in returned RESULT_OK, and the account row is
     * refreshed separately in onResume.
     */
    public final ActivityResultLauncher<Intent> saLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                SALog.i(TAG, "SA sign in successful: " + (result.getResultCode()== Activity.RESULT_OK));
            }
    );

    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() : " + intent.getAction());
            // Handles only the actions chosen in registerReceiver(); any other action matches no
            // case and is ignored.
            switch (intent.getAction()) {
                case "com.samsung.android.mobileservice.profile.ACTION_PROFILE_CHANGED":
                    SALog.i(TAG, "Samsung account profile updated broadcast received");
                    refreshSamsungAccountItem();
                    break;
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED":
                    // mFragment is assigned in onCreate before registerReceiver() runs, so it is
                    // set by the time this case can fire.
                    mFragment.updateEqualizerDescription();
                    break;
            }
        }
    };

    public ImageView iconSoftwareUpdate;
    public View.OnClickListener mOnClickItemSoftwareUpdate = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            SamsungAnalyticsUtil.sendEvent(SA.Event.UPDATE_EARBUDS_SOFTWARE, SA.Screen.EARBUDS_SETTINGS);

            // Both conditions must hold to open the in-app update screen: the background auto
            // update feature and a recorded display of the automatic update agreement; otherwise
            // the request goes to FotaProviderEventHandler.
            if (FeatureManager.has(Feature.BACKGROUND_AUTO_FOTA) &&
                    TermsAndConditionsActivity.getWasShownAutomaticUpdateAgree()) {
                Log.d(TAG, "background auto fota enable");

                try {
                    // The target activity is resolved by class name at run time; if that class
                    // cannot be found, the ClassNotFoundException is only printed and nothing
                    // opens.
                    startActivity(new Intent(SettingsActivity.this,
                            Class.forName("com.samsung.accessory.hearablemgr.module.mainmenu.EarbudsSoftwareUpdateActivity")));

                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            } else {
                Log.d(TAG, "send broadcast : SOFTWARE_UPDATE");
                FotaProviderEventHandler.softwareUpdate(Application.getContext());
            }
        }
    };

    public View.OnClickListener mOnClickItemAboutEarbuds = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            Log.d(TAG, "mOnClickItemAboutEarbuds");
            SamsungAnalyticsUtil.sendEvent(SA.Event.ABOUT_EARBUDS, SA.Screen.EARBUDS_SETTINGS);
            startActivity(new Intent(SettingsActivity.this, AboutEarbudsActivity.class));
        }
    };

    public final View.OnClickListener mOnClickItemDiagnostics = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            SamsungAnalyticsUtil.sendEvent(SA.Event.DIAGNOSTICS, SA.Screen.EARBUDS_SETTINGS);
            SDLog.i(TAG, "mOnClickItemDiagnostics", "Diagnostics menu is clicked");
            try {
                // Opens the get-help tab through a voc URI; if no activity handles it or anything
                // else throws, the exception is logged and the tap has no further effect.
                Uri vocUri = Uri.parse("voc://view/main?tab=GETHELP&referer=BUDS_PLUGIN");
                Intent vocIntent = new Intent(Intent.ACTION_VIEW, vocUri);
                startActivity(vocIntent);
            } catch (Exception e) {
                SDLog.e(TAG, "mOnClickItemDiagnostics", "exception occurred " + e.getMessage());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // A new fragment is added on the first onCreate(); a restored one is reused.
        if (savedInstanceState != null) {
            mFragment = (SettingsMainMenuFragment) getSupportFragmentManager().findFragmentById(R.id.main_content_frame);
        }
        if (mFragment == null) {
            mFragment = new SettingsMainMenuFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.main_content_frame, mFragment).commit();
        }
        // initView assigns the row fields that updateUI and the click handlers use, so it must run
        // before onResume can call updateUI.
        initView();
        registerReceiver();
        isSearchActionPerformed = false;
    }

    public final void registerReceiver() {
        // The equalizer action is always listened for; the profile-change action is added only on
        // a Samsung device with account support.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED");
        if (Util.isSamsungDevice() && SaCommonUtils.isSaSupported()) {
            SALog.i(TAG, "registerReceiver - added SA profile change receiver");
            intentFilter.addAction("com.samsung.android.mobileservice.profile.ACTION_PROFILE_CHANGED");
        }
        // Registered once per onCreate and removed in onDestroy through unregisterReceiver().
        registerReceiver(mReceiver, intentFilter);
    }

    public final void unregisterReceiver() {
        Log.i(TAG, "Receivers unregistered!");
        unregisterReceiver(mReceiver);
    }

    /**
     * Called on every resume and from mResetReceiver on connect, disconnect and successful config
     * results.
     */
    public final void updateUI() {
        Log.d(TAG, "updateUI()");

        updateSelfDiagnosticsView();

        CoreService coreService = Application.getCoreService();
        // The badge follows FotaUtil's pending-update flag; INVISIBLE keeps the badge's space in
        // the layout.
        findViewById(R.id.badge_fota_notification).setVisibility(FotaUtil.getCheckFotaUpdate() ?
                View.VISIBLE : View.INVISIBLE);
        mFragment.updateUI();
        // With no connection the update and diagnostics rows are disabled along with their
        // children and their icons are dimmed to 0.4 alpha; once connected, both return to full
        // opacity.
        UiUtil.setEnabledWithChildren(mLayoutItemSoftwareUpdate, coreService.isConnected());
        findViewById(R.id.image_icon_software_update).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        UiUtil.setEnabledWithChildren(mLayoutItemDiagnostics, coreService.isConnected());
        findViewById(R.id.image_icon_diagnostics).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        // A device marked lost hides the about row entirely with GONE.
        if(FmmUtils.isLostDevice()){
            mLayoutItemAboutEarbuds.setVisibility(View.GONE);
        } else{
            mLayoutItemAboutEarbuds.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The diagnostics row and its divider appear only when all four checks pass: a Samsung device,
     * a stored value of SUPPORTED for the buds' Bluetooth address, Samsung Members installed, and
     * a version of it that SDUtil accepts; any other outcome hides both.
     */
    public final void updateSelfDiagnosticsView() {
        SDLog.enter(TAG, "updateSelfDiagnosticsView");
        String sectionTitle = "";
        boolean isSupportGalaxySelfDiagnostics = false;
        boolean isSamsungMembersInstalled = false;
        boolean isSupportLegacyModes = false;

        sectionTitle = SDDatabaseUpdater.getDBValue(Application.getContext(), SDDeviceInfoUtil.getBudsBtAddress());
        // equals() is called on the returned value, so getDBValue must return a non-null string
        // here.
        isSupportLegacyModes = sectionTitle.equals("SUPPORTED");
        isSamsungMembersInstalled = SDUtil.isSamsungMemberInstalled(Application.getContext());

        if (Util.isSamsungDevice() && isSupportLegacyModes && isSamsungMembersInstalled && SDUtil.isSamsungMemberAvailableVersion(Application.getContext())) {
            isSupportGalaxySelfDiagnostics = true;
        }

        if (isSupportGalaxySelfDiagnostics) {
            mDividerAboveDiagnostics.setVisibility(View.VISIBLE);
            mLayoutItemDiagnostics.setVisibility(View.VISIBLE);
        } else {
            mDividerAboveDiagnostics.setVisibility(View.GONE);
            mLayoutItemDiagnostics.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the rows and binds their listeners; the account frame either gets its click handler
     * or is removed from the layout when accounts are unsupported.
     */
    public final void initView() {
        mLayoutItemSoftwareUpdate = findViewById(R.id.layout_item_software_update);
        mLayoutItemAboutEarbuds = findViewById(R.id.layout_item_about_earbuds);
        mLayoutItemDiagnostics = findViewById(R.id.layout_item_diagnostics);
        mDividerAboveDiagnostics = findViewById(R.id.view_divider_above_item_diagnostics);

        iconSoftwareUpdate = findViewById(R.id.image_icon_software_update);
        mLayoutItemSoftwareUpdate.setOnClickListener(mOnClickItemSoftwareUpdate);
        mLayoutItemAboutEarbuds.setOnClickListener(mOnClickItemAboutEarbuds);
        mLayoutItemDiagnostics.setOnClickListener(mOnClickItemDiagnostics);
        ((TextView) findViewById(R.id.text_description_about_earbuds)).setText(
                Application.getContext().getString(R.string.status)
                        + " "
                        + getDottedText(R.string.about_earbuds_legal_information)
                        + " "
                        + getDottedText(R.string.about_earbuds_edit_title)
        );
        searchButton = findViewById(R.id.search_button);
        // The search button is always shown and opens the search screen with this activity as the
        // starting context.
        searchButton.setOnClickListener(v -> Navigator.startSearchActivity(this));
        searchButton.setVisibility(View.VISIBLE);
        if (SaCommonUtils.isSaSupported()) {
            addSamsungAccountItemClickListeners();
        } else {
            findViewById(R.id.samsung_account_frame).setVisibility(View.GONE);
        }
    }

    /**
     * Prefixes a bullet character and a space to the resource text, so a title "Legal" becomes "•
     * Legal".
     */
    public final String getDottedText(int resId) {
        return "\u2022 " + getText(resId);
    }

    public final void addSamsungAccountItemClickListeners() {
        // On a Samsung device the click goes to account settings or sign-in directly; on other
        // devices a network check comes first.
        findViewById(R.id.samsung_account_frame).setOnClickListener((View.OnClickListener) view -> {
            if (Util.isSamsungDevice())
                performClickActionForSamsungDevices();
            else
                performClickActionForNonSamsungDevices();
        });
    }

    /**
     * Sets the subtexts at once, then fetches the name and picture asynchronously; the callback
     * drops the result if the activity is destroyed or finishing, and otherwise applies it on the
     * UI thread.
     */
    public final void refreshSamsungAccountItem() {
        CustomSaSettingsMenuItem item = findViewById(R.id.samsung_account_frame);
        item.setSubTexts();
        SaUiUtils.getFormattedNameAndImage(this, data -> {
            if (this.isDestroyed()) {
                return;
            }
            if (this.isFinishing()) {
                return;
            }
            this.runOnUiThread(() -> {
                // When signed out, the title is set to null, so only the image and subtexts
                // describe the account.
                item.setTitleText(SaCommonUtils.isSignedIn(this) ? data.titleText : null);
                item.setProfileImage(data.profilePictureUrl, this);
            });
        });
    }

    /**
     * When signed in, this opens the account settings intent, and otherwise it launches sign-in
     * through saLauncher; an ActivityNotFoundException from either is logged instead of
     * propagating.
     */
    public final void performClickActionForSamsungDevices() {
        try {
            SALog.i(TAG, "performClickActionForSamsungDevices");
            if (SaCommonUtils.isSignedIn(this)) {
                startActivity(SaCommonUtils.getSettingsIntent());
            } else {
                SaPublicInterface.launchSaSignIn(false, saLauncher);
            }
        } catch (ActivityNotFoundException e) {
            SALog.e(TAG, "Cannot find activity to handle this action");
        }
    }

    public final void performClickActionForNonSamsungDevices() {
        // A return value of -1 from getActiveNetworkInfo is treated as no network: a toast is
        // shown and nothing else happens.
        if (Util.getActiveNetworkInfo() == -1) {
            SALog.i(TAG, "No network available");
            Toast.makeText(this, getString(R.string.sa_network_error_text), Toast.LENGTH_LONG).show();
        } else {
            if (SaCommonUtils.isSignedIn(this)) {
                // A signed-in user on a non-Samsung device gets an in-app profile popup rather
                // than an account settings screen.
                SaUiUtils.showProfileClickPopUp(this);
            } else {
                SaPublicInterface.launchSaSignIn(false, saLauncher);
            }
        }
    }

    @Override
    public void onPause() {
        // Closing the dialog here leaves isWorkingResetProcess set, so the disconnect and database
        // handlers can still finish a reset that is underway.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume()");
        SamsungAnalyticsUtil.sendPage(SA.Screen.EARBUDS_SETTINGS);
        // mResetReceiver is registered here and unregistered only in onDestroy, so reset events
        // are still handled while the screen is paused.
        BroadcastReceiverUtil.register(this, mResetReceiver);
        // Runs on every resume, so connection changes made while the screen was away are shown.
        updateUI();
        super.onResume();
        updateHighlightView();
        if (SaCommonUtils.isSaSupported()) {
            refreshSamsungAccountItem();
        }
    }

    /**
     * Acts only on the first resume whose intent carries search data; the feedback is posted 1000
     * ms later on a new Handler, and getIntent() is read again at that point.
     */
    public final void updateHighlightView() {
        if(!isSearchActionPerformed && SearchUtil.isIntentDataForSearch(getIntent())) {
            isSearchActionPerformed = true;
            new Handler().postDelayed(() -> {
                SearchUtil.performHighlightFeedback(this, getIntent());
            }, 1000);
        } else {
            Log.d(TAG, "onResume : Intent is not from the search Activity");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends an analytics event and closes the screen; returning true marks up navigation as
        // handled.
        SamsungAnalyticsUtil.sendEvent("1000", SA.Screen.EARBUDS_SETTINGS);
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        // Undoes both receiver registrations and tears down the account profile service before the
        // base class destroys the activity.
        unregisterReceiver();
        BroadcastReceiverUtil.unregister(this, mResetReceiver);
        SaProfileServiceUtil.destroyService();
        super.onDestroy();
    }

    /**
     * Chooses between the reset confirmation and the low-battery notice. When the case level is
     * known, only it counts: batteryI 14 gives the low-battery dialog even if both buds are at 80.
     * When the case level is unknown, either bud at 15 or more is enough: L 10 and R 20 lead to
     * resetDialog, while L 10 and R 14 lead to batteryLowDialog.
     */
    public void alertDialog(View contentView, EarBudsInfo earBudsInfo){
        // -1 means the battery level of the case is unknown
        Integer batteryI = (earBudsInfo.batteryI == -1) ? null : earBudsInfo.batteryI;
        if((batteryI == null && (earBudsInfo.batteryL >= BATTERY_LOW_LIMIT ||
                earBudsInfo.batteryR >= BATTERY_LOW_LIMIT)) ||
                (batteryI != null && batteryI >= BATTERY_LOW_LIMIT)){
            resetDialog(contentView);
        } else {
            batteryLowDialog(contentView);
        }
    }

    /**
     * Pressing Reset sends MsgReset over the core service and then opens the progress dialog that
     * the later reset broadcasts close.
     */
    public void resetDialog(View contentView){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Application.getContext().getString(R.string.reset_earbuds_dialog_title));
        builder.setMessage(Application.getContext().getString(R.string.reset_earbuds_dialog_message));
        builder.setNegativeButton(Application.getContext().getString(R.string.cancel) , new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which){
                dialog.cancel();
            }
        });
        builder.setPositiveButton(Application.getContext().getString(R.string.button_reset) , new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which){
                dialog.cancel();
                Application.getCoreService().sendSppMessage(new MsgReset());
                resetProgressDialog(contentView.getContext());
            }
        });
        AlertDialog alertDialog = builder.create();
        // The styling runs in the show listener because the dialog's buttons are only available
        // once it is shown; the Reset button is colored red and the title set to 17sp.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener(){
            public void onShow(DialogInterface dialog){
                if(alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null){
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_functional_red));
                }
                ((TextView)alertDialog.findViewById(R.id.alertTitle)).setTextSize(17);
            }
        });
        alertDialog.show();
        ((TextView)alertDialog.findViewById(android.R.id.message)).setTextSize(15);
    }

    /**
     * This dialog only informs: its one button closes it and no reset is sent.
     */
    public void batteryLowDialog(View contentView){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Application.getContext().getString(R.string.battery_low_dialog_title));
        builder.setMessage(Application.getContext().getString(R.string.battery_low_dialog_message, BATTERY_LOW_LIMIT));
        builder.setPositiveButton(Application.getContext().getString(R.string.ok) , new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which){
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Shown when the earbuds report a failed reset, after the progress dialog and timer have
     * already been cleared.
     */
    public void resetFailDialog(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Application.getContext().getString(R.string.reset_fail_dialog_title));
        builder.setMessage(Application.getContext().getString(R.string.reset_fail_dialog_message));
        builder.setPositiveButton(Application.getContext().getString(R.string.ok) , new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which){
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * True from the moment a reset is requested until it fails, times out or the database confirms
     * removal; the disconnect and database handlers take reset actions only while it is true.
     */
    public boolean isWorkingResetProcess = false;

    /**
     * Starts the reset wait: a non-cancelable progress dialog plus a 30 s timer that, if not
     * removed first, clears the flag and closes the dialog.
     */
    public void resetProgressDialog(Context context){
        Log.d(TAG,"resetProgressDialog");
        isWorkingResetProcess = true;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(Application.getContext().getString(R.string.reset_progress_dialog_message));
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Horizontal);
        progressDialog.show();
        mProgressDialogTimer.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "resetProgressDialogTimeOut run");
                isWorkingResetProcess = false;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                    progressDialog = null;
                }
            }
        }, PROGRESS_DIALOG_TIMEOUT);
    }

    /**
     * Registered through BroadcastReceiverUtil in onResume; the filter lists connection, reset,
     * database, FMM config and update-copy actions.
     */
    public BroadcastReceiverUtil.Receiver mResetReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void setIntentFilter(IntentFilter intentFilter) {
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED");
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_RESET");
            intentFilter.addAction("com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED");
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT");
            intentFilter.addAction("com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device;
            Log.d(TAG, "fragment onReceive : "+intent.getAction());
            switch (intent.getAction()) {
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT":
                    // A missing response extra defaults to 1, which counts as failure; 0 falls
                    // through into the connected case below.
                    int response = intent.getIntExtra("response", 1);
                    // only a successful result (0) refreshes the UI
                    if (response != 0) {
                        break;
                    }
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                    updateUI();
                    break;
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                // Both kinds of disconnect refresh the rows; during a reset they also remove the
                // bond and clear the stored preferences for the last launched device.
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
                    updateUI();
                    if(isWorkingResetProcess) { // unpair when disconnect from active during factory reset processing
                        // The bonded device is looked up by the last launched device id; if none
                        // is bonded only the log runs, but preferences are cleared either way.
                        device = BluetoothUtil.getBondedDevice(UhmFwUtil.getLastLaunchDeviceId());
                        if(device != null){
                            unpairDevice(device);
                        } else {
                            Log.d(TAG,"resetDevice- connected A2DP device : "+device);
                        }
                        Preferences.clear(UhmFwUtil.getLastLaunchDeviceId());
                    }
                    break;
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_RESET":
                    // The outcome is read from the core service's EarBudsInfo, not from the
                    // intent; on success only the notifications are removed, and the dialog is
                    // left for the database update to close.
                    boolean result = Application.getCoreService().getEarBudsInfo().resultOfReset;
                    if(result){
                        if (NotificationManager.hasInstance()) {
                            NotificationManager.getInstance(Application.getContext()).destroy();
                        }
                    }else{
                        // On failure the whole wait is undone: the flag, the dialog and the
                        // pending timeout, followed by the failure dialog.
                        isWorkingResetProcess = false;
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                            progressDialog = null;
                        }
                        mProgressDialogTimer.removeCallbacksAndMessages(null);
                        resetFailDialog();
                    }
                    break;

                case "com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT":
                    // The screen closes only when the copy result is 1 and the update is not
                    // running as a background auto update; the default 0 or any other value keeps
                    // it open.
                    int fotaResultValue = intent.getIntExtra("fota_result", 0);
                    Log.d(TAG, "ACTION_FOTA_PROGRESS_COPY_RESULT : " + fotaResultValue);
                    if ((FeatureManager.has(Feature.BACKGROUND_AUTO_FOTA) &&
                            FotaRequestController.isBackgroundFota()) || fotaResultValue != 1) {
                        return;
                    }
                    Log.i(TAG, "Fota form Software Update DONE");
                    finish();
                    break;
                case "com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED":
                    // A reset counts as complete when the database no longer holds the last
                    // launched device.
                    if (isWorkingResetProcess && Application.getUhmDatabase()
                            .getDevice(UhmFwUtil.getLastLaunchDeviceId())==null) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                            progressDialog = null;
                        }
                        mProgressDialogTimer.removeCallbacksAndMessages(null);
                        Toast.makeText(Application.getContext(), getString(R.string.earbuds_reset), Toast.LENGTH_SHORT).show();
                        // finishAffinity closes this task's activities before the next screen is
                        // chosen.
                        finishAffinity();
                        // The next device is chosen in order: the entry marked as last launched,
                        // then the first with connected status 2, then the first with status 1; if
                        // none is found, the setup wizard starts instead.
                        DeviceRegistryData lastLaunchedDevice = getLastLaunchedDevice();
                        if(lastLaunchedDevice == null) lastLaunchedDevice=getDeviceByStatus(2);
                        if(lastLaunchedDevice == null) lastLaunchedDevice=getDeviceByStatus(1);
                        if(lastLaunchedDevice == null) {
                            UhmFwUtil.startSetupWizardWelcomeActivity(SettingsActivity.this);
                        }
                        else {
                            // handlePluginLaunch receives the id of the device being left, along
                            // with the chosen device's id and name.
                            UhmFwUtil.handlePluginLaunch(SettingsActivity.this, UhmFwUtil.getLastLaunchDeviceId(), lastLaunchedDevice.deviceId,lastLaunchedDevice.deviceName);
                        }
                        // The timer was removed above, so clearing the flag here ends the reset
                        // for good.
                        isWorkingResetProcess = false;
                    }
                    break;
            }
        }
    };

    /**
     * Calls the hidden removeBond method by reflection; any failure, including a missing method,
     * is printed and otherwise ignored.
     */
    public final void unpairDevice(BluetoothDevice device) {
        Log.d(TAG, "unpairDevice");
        try {
            Method m = device.getClass().getMethod("removeBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first device, in database list order, whose connected field equals deviceStatus,
     * or null when the list is empty or nothing matches.
     */
    public final DeviceRegistryData getDeviceByStatus(int deviceStatus) {
        List<DeviceRegistryData> deviceList = Application.getUhmDatabase().getDeviceList();
        if (deviceList.isEmpty()) return null;
        for (DeviceRegistryData deviceData : deviceList) {
            if (deviceData.connected == deviceStatus) return deviceData;
        }
        return null;
    }

    /**
     * Same scan as getDeviceByStatus, but it matches on lastLaunch equal to 1 and returns the
     * first such entry or null.
     */
    public final DeviceRegistryData getLastLaunchedDevice() {
        List<DeviceRegistryData> deviceList = Application.getUhmDatabase().getDeviceList();
        if (deviceList.isEmpty()) return null;
        for (DeviceRegistryData deviceData : deviceList) {
            if (deviceData.lastLaunch == 1) return deviceData;
        }
        return null;
    }

}
