/*
 * Runs the earbuds settings screen. onCreate builds the layout, attaches the main menu fragment,
 * wires the item and search click listeners, and registers a broadcast receiver. onResume
 * registers two state listeners, refreshes connection-dependent views and handles a search intent
 * once. It also reloads the Samsung account item, which on Samsung devices goes through a profile
 * session kept in static fields of SaProfileServiceUtil. onDestroy undoes the registrations and
 * tears that session down, so the next account refresh starts a new one.
 */
package com.samsung.accessory.obsato.module.settings;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import account.AccountProfileConsumer;

import app.base.PermissionCheckActivity;

import callback.ProfileCallback;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.bigdata.SA.Screen;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDatabaseUpdater;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDeviceInfoUtil;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDUtil;
import com.samsung.android.sdk.mobileservice.SeMobileServiceSessionFactory;
import com.samsung.android.sdk.mobileservice.SeMobileServiceSession;
import com.samsung.android.sdk.mobileservice.util.SdkLog;

import fota.FotaUtil;

import compat.NotificationDefaults;

import util.AppUtils;

import app.calibration.CoreBroadcastReceiver;
import app.dashboard.DialogClickListener;
import app.receiver.AlertDialogBuilder;
import app.receiver.AlertDialogWrapper;
import app.receiver.AlertParams;

import app.fmm3.FmmHelper;

import java.util.ArrayList;
import java.util.Iterator;

import launcher.ComponentFactory;

import app.settings.DialogCancelListener;
import app.settings.SettingsItemClickListener;
import app.settings.SettingsClickListener;

import logging.AppLog;

import pearl.CoreService;

import app.calibration.SettingsMainMenuFragment;
import app.settings.SettingsReceiver;

import com.samsung.accessory.obsato.common.uhm.DeviceRegistryData;

import io.reactivex.disposables.Disposable;

import res.ColorIds;
import res.IdRes;
import res.LayoutIds;
import res.StringRes;


import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaCommonUtils;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaProfileServiceUtil;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaUiUtils;

import app.observable.SearchUtil;

import app.listeners.DialogShowListener;
import app.listeners.DelayedActionRunnable;
import com.samsung.accessory.hearablemgr.module.settings.CustomSaSettingsMenuItem;

public class SettingsActivity extends PermissionCheckActivity {
    public static final int NO_FLAGS;
    public View softwareUpdateItem;
    public View aboutEarbudsItem;
    public View diagnosticsItem;
    public View diagnosticsDivider;
    public SettingsMainMenuFragment settingsFragment;
    public ProgressDialog progressDialog;
    public boolean pendingFlag;
    public ImageView searchButton;
    public final Handler handler = new Handler();
    /**
     * Cleared in onCreate and set in onResume when a search intent is acted on, so the delayed
     * search action is posted at most once per creation, however often the screen resumes.
     */
    public boolean searchIntentHandled = false;
    /**
     * Registered in the constructor (through the field initialisation below) because AndroidX only
     * accepts registerForActivityResult calls made before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> activityResultLauncher;
    public final CoreBroadcastReceiver settingsReceiver;
    /**
     * The three item listeners share one class and differ only by the index 0, 1 or 2; onCreate
     * attaches them to the software update, about and diagnostics rows in that order.
     */
    public final SettingsItemClickListener softwareUpdateClickListener;
    public final SettingsItemClickListener aboutEarbudsClickListener;
    public final SettingsItemClickListener diagnosticsClickListener;
    /**
     * Both state listeners are registered in each onResume (with 4 and 2) and released together in
     * onDestroy.
     */
    public final SettingsReceiver primaryStateListener;
    public final SettingsReceiver secondaryStateListener;

    static {
        NO_FLAGS = 0;
    }

    public SettingsActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        activityResultLauncher = registerForActivityResult(contract, new ComponentFactory(7));
        // Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
        // since unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        settingsReceiver = new CoreBroadcastReceiver(4, this);
        softwareUpdateClickListener = new SettingsItemClickListener(this, 0);
        aboutEarbudsClickListener = new SettingsItemClickListener(this, 1);
        diagnosticsClickListener = new SettingsItemClickListener(this, 2);
        primaryStateListener = new SettingsReceiver(this, 0);
        secondaryStateListener = new SettingsReceiver(this, 1);
    }

    // Returns the registered setting item whose id matches, or null if none does
    public static DeviceRegistryData findDevice(SettingsActivity activity, int id) {
        // Linear scan that returns the first entry whose connected value unboxes to id, so each
        // entry scanned needs a non-null connected. For example, with values 3 and 5, id 5 returns
        // the second entry, while id 4 exhausts the iterator and returns null; an empty list
        // returns null at once.
        ArrayList list = Application.routineReceiverManager.getDevices();
        if (!list.isEmpty()) {
            Iterator iterator = list.iterator();
            DeviceRegistryData item;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                item = (DeviceRegistryData) iterator.next();
            } while (item.connected.intValue() != id);
            return item;
        }
        return null;
    }

    /**
     * Builds and shows a one-button alert; the message resource is formatted with 15 as its
     * argument, and the OK button gets DialogCancelListener variant 1.
     */
    public void batteryLowDialog(View view) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        String string = Application.instance.getString(StringRes.battery_low_dialog_title);
        AlertParams params = builder.params;
        params.title = string;
        params.message = Application.instance.getString(StringRes.battery_low_dialog_message, Integer.valueOf(15));
        builder.setPositiveButton(Application.instance.getString(StringRes.ok), new DialogCancelListener(1));
        builder.show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        AppLog.i("Pearl_SettingsActivity", "onCreate()");
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_settings);
        setupToolbar((Toolbar) findViewById(IdRes.toolbar));
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A new fragment is added on the first onCreate(); a restored one is reused.
        if (bundle != null) {
            // After recreation the FragmentManager has already restored the fragment into this
            // container, so reusing it avoids stacking a duplicate on top.
            settingsFragment = (SettingsMainMenuFragment) fragmentManager.findFragmentById(IdRes.main_content_frame);
        }
        // Also covers a restored state in which the lookup found nothing.
        if (settingsFragment == null) {
            settingsFragment = new SettingsMainMenuFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(IdRes.main_content_frame, settingsFragment);
            transaction.commit();
        }
        softwareUpdateItem = findViewById(IdRes.layout_item_software_update);
        aboutEarbudsItem = findViewById(IdRes.layout_item_about_earbuds);
        diagnosticsItem = findViewById(IdRes.layout_item_diagnostics);
        diagnosticsDivider = findViewById(IdRes.view_divider_above_item_diagnostics);
        ImageView view = (ImageView) findViewById(IdRes.image_icon_software_update);
        softwareUpdateItem.setOnClickListener(softwareUpdateClickListener);
        aboutEarbudsItem.setOnClickListener(aboutEarbudsClickListener);
        diagnosticsItem.setOnClickListener(diagnosticsClickListener);
        TextView aboutDescription = (TextView) findViewById(IdRes.text_description_about_earbuds);
        String string = Application.instance.getString(StringRes.status);
        // The description joins the status text and two bullet-prefixed labels with single spaces;
        // for labels A, B and C it reads "A • B • C".
        String legalInformation = "\u2022 " + getText(StringRes.about_earbuds_legal_information);
        String editTitle = "\u2022 " + getText(StringRes.about_earbuds_edit_title);
        aboutDescription.setText(string + " " + legalInformation + " " + editTitle);
        (searchButton = (ImageView) findViewById(IdRes.search_button)).setOnClickListener(new SettingsClickListener(this, 0));
        searchButton.setVisibility(0);
        findViewById(IdRes.samsung_account_frame).setOnClickListener(new SettingsClickListener(this, 1));
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED");
        // The profile-change action is only wanted on Samsung devices, the same case in which
        // updateSamsungAccountItem loads the profile through a session.
        if (AppUtils.isSamsungDevice()) {
            SALog.d("Pearl_SettingsActivity", "registerReceiver - added SA profile change receiver");
            filter.addAction("com.samsung.android.mobileservice.profile.ACTION_PROFILE_CHANGED");
        }
        NotificationDefaults.registerReceiver(this, settingsReceiver, filter, null, 4);
        // Reset on every creation so that the next onResume may act on a search intent again.
        searchIntentHandled = false;
    }

    @Override
    public final void onDestroy() {
        Log.i("Pearl_SettingsActivity", "Receivers unregistered!");
        // Pairs with the registration in onCreate.
        unregisterReceiver(settingsReceiver);
        com.bumptech.glide.d_2.C1(this, primaryStateListener);
        com.bumptech.glide.d_2.C1(this, secondaryStateListener);
        SALog.d("SaProfileServiceUtil", "destroyService");
        // Disconnecting and nulling the shared session matters because updateSamsungAccountItem
        // creates a session only while this field is null.
        SeMobileServiceSession session = SaProfileServiceUtil.session;
        if (session != null) {
            session.disconnect();
            SaProfileServiceUtil.session = null;
        }
        // The pending profile subscription is disposed so that it cannot deliver into this
        // destroyed activity.
        Disposable fetcher = SaProfileServiceUtil.disposable;
        if (fetcher != null) {
            fetcher.dispose();
            SaProfileServiceUtil.disposable = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The dialog is cancelled only while it is showing, and the field is then cleared so that
        // a cancelled dialog is not reused; a dialog that is not showing stays referenced.
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        AppLog.i("Pearl_SettingsActivity", "onResume()");
        com.bumptech.glide.d_2.b1(Screen.EARBUDS_SETTINGS);
        com.bumptech.glide.d_2.V0(this, primaryStateListener, 4);
        com.bumptech.glide.d_2.V0(this, secondaryStateListener, 2);
        // Visibility and dimming are recomputed on every resume, because connection state,
        // lost-device state and diagnostics support can all change while the screen is away.
        updateUI();
        super.onResume();
        // The first resume with a search intent posts the search action 1000 ms later on a new
        // Handler. Later resumes fall through to the log line, even though the intent is still a
        // search intent.
        if (!searchIntentHandled && SearchUtil.isSearchIntent(getIntent())) {
            searchIntentHandled = true;
            new Handler().postDelayed(new DelayedActionRunnable(6, this), 1000L);
        } else {
            AppLog.i("Pearl_SettingsActivity", "onResume : Intent is not from the search Activity");
        }
        // Refreshed on each resume so that a sign-in change made elsewhere appears on return.
        updateSamsungAccountItem();
    }

    /**
     * Cancel dismisses the dialog, and Reset passes the clicked view to DialogClickListener
     * variant 1.
     */
    public void resetDialog(View view) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        String string = Application.instance.getString(StringRes.reset_earbuds_dialog_title);
        AlertParams params = builder.params;
        params.title = string;
        params.message = Application.instance.getString(StringRes.reset_earbuds_dialog_message);
        builder.setNegativeButton(Application.instance.getString(StringRes.cancel), new DialogCancelListener(0));
        builder.setPositiveButton(Application.instance.getString(StringRes.button_reset), new DialogClickListener(this, 1, view));
        AlertDialogWrapper dialog = builder.create();
        dialog.setOnShowListener(new DialogShowListener(this, dialog, 2));
        dialog.show();
        ((TextView) dialog.findViewById(android.R.id.message)).setTextSize(15.0F);
    }

    @Override
    public final boolean onToolbarNavigateUp() {
        com.bumptech.glide.d_2.a1("1000", Screen.EARBUDS_SETTINGS, null, null);
        finish();
        return true;
    }

    // Updates the Samsung account item's sub text and loads the profile shown in it
    public final void updateSamsungAccountItem() {
        CustomSaSettingsMenuItem item = (CustomSaSettingsMenuItem) findViewById(IdRes.samsung_account_frame);
        SALog.d("CustomSaSettingsMenuItem", "setSubTexts");
        Handler handler = item.handler;
        SeMobileServiceSession impl = null;
        // Drops every pending post on the item's handler, so an earlier scheduled update cannot
        // overwrite the text set below.
        handler.removeCallbacksAndMessages(null);
        Context context = item.context;
        boolean showAccountLabel = SaCommonUtils.isSignedIn(context);
        TextView view = item.textView;
        // There are three cases. When signed in, the label is shown in the description colour.
        // When signed out on another maker's phone, the text is hidden (8 is View.GONE). When
        // signed out on a Samsung device, the item is refreshed and shows the find-lost-earbuds
        // prompt.
        if (showAccountLabel) {
            view.setVisibility(0);
            view.setText(context.getString(StringRes.samsung_account));
            view.setTextColor(context.getColor(ColorIds.settings_sa_desc_text));
        } else if (!AppUtils.isSamsungDevice()) {
            view.setVisibility(8);
        } else {
            item.refresh();
            view.setText(context.getString(StringRes.sa_find_lost_earbuds));
            view.setTextColor(context.getColor(ColorIds.selector_list_setting_value_color));
        }
        // The consumer receives the display name and picture, whether they come from the
        // asynchronous profile session or from cached preferences.
        AccountProfileConsumer consumer = new AccountProfileConsumer(this, 7, item);
        ArrayList entries = SaUiUtils.koreanUnicodeBlocks;
        SALog.d("SaUiUtils", "getFormattedDisplayName");
        getSharedPreferences("samsung_account_prefs", 0);
        SharedPreferences sharedPreferences1 = getSharedPreferences("samsung_account_prefs", 0);
        // On Samsung devices the profile arrives later through the connection callback, which
        // hands it to the consumer.
        if (AppUtils.isSamsungDevice()) {
            Application application = Application.instance;
            ProfileCallback callback = new ProfileCallback(17, consumer);
            // Only one session may exist at a time; further calls just log until onDestroy clears
            // the static field.
            if (SaProfileServiceUtil.session == null) {
                SALog.d("SaProfileServiceUtil", "creating new session to get profile data");
                SeMobileServiceSessionFactory factory = new SeMobileServiceSessionFactory(application, SaProfileServiceUtil.connectionResultCallback(callback));
                SdkLog.b("SeMobileServiceSessionFactory", "add ProfileService in factory");
                factory.addService("ProfileService");
                // The factory is given this app's client id before it builds the session.
                String appId = SaCommonUtils.getClientId(application);
                SdkLog.b("SeMobileServiceSessionFactory", "set " + appId + " in factory");
                Context factoryContext = factory.context;
                if (factoryContext == null) {
                    SdkLog.b("SeMobileServiceSessionFactory", "context is null");
                } else {
                    impl = factory.setAppId(appId).build();
                    SdkLog.b("SeMobileServiceSessionFactory", "build " + SdkLog.d(impl));
                }
                // The session is stored before connect() so that a call arriving during the
                // connection sees one already in progress.
                SaProfileServiceUtil.session = impl;
                impl.connect();
            } else {
                SALog.d("SaProfileServiceUtil", "A session to get profile data is already in progress");
            }
        } else {
            // Elsewhere the cached given_name, family_name and picture are read, each defaulting
            // to an empty string, and passed to the consumer synchronously.
            consumer.accept(new SaUiUtils.SamsungAccountItemData(SaUiUtils.getFormattedName(sharedPreferences1.getString("given_name", ""),
                    sharedPreferences1.getString("family_name", "")), sharedPreferences1.getString("picture", "")));
        }
    }

    public final void updateUI() {
        AppLog.i("Pearl_SettingsActivity", "updateUI()");
        SDLog.enter("Pearl_SettingsActivity", "updateSelfDiagnosticsView");
        // The diagnostics row appears only when all four checks pass: a Samsung device, a stored
        // value equal to "SUPPORTED" for the buds address, Samsung Members installed, and an
        // acceptable Members version. If Members is installed but the version check fails, the row
        // and its divider are both GONE.
        boolean supported = SDDatabaseUpdater.getDBValue(Application.instance, SDDeviceInfoUtil.getBudsBtAddress()).equals("SUPPORTED");
        boolean available = SDUtil.isSamsungMemberInstalled(Application.instance);
        if (AppUtils.isSamsungDevice() && supported && available && SDUtil.isSamsungMemberAvailableVersion(Application.instance)) {
            diagnosticsDivider.setVisibility(0);
            diagnosticsItem.setVisibility(0);
        } else {
            diagnosticsDivider.setVisibility(8);
            diagnosticsItem.setVisibility(8);
        }
        CoreService deviceManager = Application.coreService;
        // The badge uses 4 (View.INVISIBLE) instead of GONE, so its space in the layout is kept
        // when there is no emergency update.
        findViewById(IdRes.badge_fota_notification).setVisibility(FotaUtil.isEmergencyFotaEnabled() ? 0 : 4);
        SettingsMainMenuFragment fragment = this.settingsFragment;
        CoreService menuDeviceManager = Application.coreService;
        // Menu icons are dimmed while the earbuds are not connected
        com.bumptech.glide.c_2.N0((ViewGroup) fragment.rootView.getParent(), menuDeviceManager.isConnected());
        View view = fragment.rootView.findViewById(IdRes.image_icon_equalizer);
        boolean connected = menuDeviceManager.isConnected();
        // Icons use alpha 1.0 while the earbuds are connected and 0.4 otherwise; the same rule
        // covers every menu icon below.
        float disabledAlpha = 0.4F;
        view.setAlpha(connected ? 1.0F : 0.4F);
        fragment.rootView.findViewById(IdRes.image_icon_notification).setAlpha(menuDeviceManager.isConnected() ? 1.0F : 0.4F);
        fragment.rootView.findViewById(IdRes.image_icon_welnetix_wake_up).setAlpha(menuDeviceManager.isConnected() ? 1.0F : 0.4F);
        fragment.rootView.findViewById(IdRes.image_icon_seamless_connection).setAlpha(menuDeviceManager.isConnected() ? 1.0F : 0.4F);
        fragment.rootView.findViewById(IdRes.image_icon_in_ear_detection).setAlpha(menuDeviceManager.isConnected() ? 1.0F : 0.4F);
        fragment.rootView.findViewById(IdRes.image_icon_360_audio).setAlpha(menuDeviceManager.isConnected() ? 1.0F : 0.4F);
        fragment.rootView.findViewById(IdRes.image_icon_fit_test).setAlpha(menuDeviceManager.isConnected() ? 1.0F : 0.4F);
        fragment.rootView.findViewById(IdRes.image_icon_during_calls).setAlpha(menuDeviceManager.isConnected() ? 1.0F : 0.4F);
        fragment.rootView.findViewById(IdRes.image_icon_labs).setAlpha(menuDeviceManager.isConnected() ? 1.0F : 0.4F);
        fragment.rootView.findViewById(IdRes.image_icon_reset).setAlpha(menuDeviceManager.isConnected() ? 1.0F : 0.4F);
        fragment.rootView.findViewById(IdRes.image_icon_hearing_enhancement).setAlpha(menuDeviceManager.isConnected() ? 1.0F : 0.4F);
        // The software update and diagnostics rows outside the fragment get the same
        // connection-based treatment as the menu.
        com.bumptech.glide.c_2.N0(softwareUpdateItem, deviceManager.isConnected());
        findViewById(IdRes.image_icon_software_update).setAlpha(deviceManager.isConnected() ? 1.0F : 0.4F);
        com.bumptech.glide.c_2.N0(diagnosticsItem, deviceManager.isConnected());
        findViewById(IdRes.image_icon_diagnostics).setAlpha(deviceManager.isConnected() ? 1.0F : disabledAlpha);
        // The about row is hidden while the earbuds are flagged as lost and shown again otherwise.
        if (FmmHelper.isLostDevice()) {
            aboutEarbudsItem.setVisibility(8);
        } else {
            aboutEarbudsItem.setVisibility(0);
        }
    }
}
