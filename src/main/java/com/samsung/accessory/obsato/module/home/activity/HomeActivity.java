/*
 * Runs the home screen of an earbuds companion app: a collapsing app bar with battery levels and a
 * connect or update button, a list of cards below it, and a horizontal pager of the other
 * connected devices. Lifecycle callbacks and two broadcast receivers feed refreshes into updateUI,
 * which redraws battery info, each card and the app-bar button from the core service's connection
 * state. The foreground receiver lives from onStart to onStop, while the background one, which
 * handles FOTA results, emergency FOTA and app-update notices, lives from onCreate to onDestroy.
 * connectedDeviceList, sorted by pairing time, is the index space shared by the pager adapter and
 * its dot indicator; updateViewPager rebuilds it and connection-state broadcasts patch it one
 * device at a time. onResume shows at most one of the consent dialogs and may send the user to
 * new-device setup when the last launched device is missing from the database.
 */
package com.samsung.accessory.obsato.module.home.activity;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.CompanionDeviceUtil;
import com.samsung.accessory.hearablemgr.common.util.ResponseCallback;
import com.samsung.accessory.obsato.common.util.TouchExpansionView;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.EarBudsInfoMain;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import app.bluetooth3.BluetoothEnabler;
import app.home.HomeDialogClickListener;
import com.samsung.accessory.hearablemgr.core.bluetooth.ManufacturerDataUpdater;
import com.samsung.accessory.hearablemgr.core.fmm.utils.FmmUtils;
import app.fota.FotaRequestController;
import fota.FotaUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchUtil;
import com.samsung.accessory.hearablemgr.core.searchable.view.Navigator;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDatabaseUpdater;
import pearl.CoreService;
import com.samsung.accessory.obsato.core.service.RemoveTaskMonitor;
import app.base.PermissionCheckActivity;
import com.samsung.accessory.obsato.module.dashboard.DashboardHelper;
import com.samsung.accessory.obsato.module.dashboard.DeviceDashboardData;
import com.samsung.accessory.hearablemgr.module.home.HomeActivityModel;
import com.samsung.accessory.hearablemgr.module.home.SmartThingsUtil;
import app.ui.UhmInformation;
import com.samsung.accessory.hearablemgr.module.home.card.Card;
import com.samsung.accessory.hearablemgr.module.home.card.CardTips;
import com.samsung.accessory.obsato.module.home.customView.DeviceBar;
import com.samsung.accessory.obsato.module.home.customView.OnResumeLauncher;
import com.samsung.accessory.obsato.module.home.customView.RecyclerViewAdapter;
import com.samsung.accessory.hearablemgr.module.home.drawer.Drawer;
import com.samsung.accessory.hearablemgr.module.home.viewpager.ViewIndicator;
import com.samsung.accessory.hearablemgr.module.home.viewpager.ViewPagerAdapter;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.request.SaUploadDeviceInformation;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.obsato.module.setupwizard.legalnotice.asset.PrivacyNotice;
import com.samsung.accessory.obsato.module.setupwizard.reagreeing.ReAgreeingDialog;
import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import braladex.android.util.Log;

/**
 * Passed as the owner when cards are created (HomeActivityModel.createCardList(this), new
 * CardTips(this)), so cards can reach back into this activity's state and methods.
 */
public class HomeActivity extends PermissionCheckActivity implements Card.CardOwnerActivity {
    /**
     * As written it returns false, so onBackPressed always falls through to the default back
     * handling unless a subclass overrides this.
     */
    public boolean isDrawerOpen() {
        return false;
    }

    /**
     * Wraps the frame_device_bar view. It is created in onCreate and released in onDestroy.
     */
    public DeviceBar mDeviceBar;
    /**
     * Card list shown by the recycler view. When a tip card is present it sits at index 0;
     * updateTipCard and removeTipCard only look at that position.
     */
    public ArrayList<Card> mCards;
    public RecyclerView mRecyclerView;
    public RecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * Layout manager whose vertical scrolling can be switched off through its mScrollEnabled flag.
     */
    public ScrollableLinearLayoutManager mRecyclerViewLayoutManager;
    public View mBatteryEarbudsLayout, mBatteryCaseLayout;
    public View mTextBatteryEarbudsEnd;
    public TextView mTextBatteryEarbudsPrimary, mTextBatteryEarbudsSecondary, mTextBatteryCase;
    public ImageView mImageBatteryEarBuds, mImageCaseHome, mImageBatteryChargingPrimary, mImageBatteryChargingSecondary, mImageBatteryChargingCase;
    public AppBarLayout mAppBarLayout;
    public LinearLayout mLayoutBatteryInfo, mLayoutPagerDot;
    public BluetoothEnabler bluetoothEnabler;
    public FrameLayout mAppBarButtonLayout;
    public TextView mAppBarButtonText, mAppBarDescription;
    public View mViewTitleFocus, mViewEarbudsBatteryFocus, mViewCaseBatteryFocus;
    public View mTitleLayout;
    public View mToolbarContentLayout;
    public TextView mTextToolbarDesc;
    /**
     * Built once in onCreate and not cancelable. handleIntent shows it for the status-alert action
     * only if it is not already showing, so repeated alerts never stack copies.
     */
    public AlertDialog mDialogRusty;
    public TextView mTextDeviceName;
    public ViewPager2 mViewPager2;
    public ViewIndicator mViewIndicator;
    public ViewPagerAdapter mViewPagerAdapter;
    public SeslProgressBar mAppBarSeslbar;
    public ViewGroup mLayoutToolBarContents;
    /**
     * Set when the app-bar button asked for a connection while not connected. The disconnected
     * branch of updateLayoutButton then shows the could-not-connect text with a try-again button
     * instead of the plain connect prompt.
     */
    public boolean mNeedToTryAgain = false;
    /**
     * Last consent dialog created by showReAgreeingDialog. It is kept so a new one is only built
     * when none is on screen.
     */
    public ReAgreeingDialog mBeforeReAgreeingDialog;
    public ImageView searchButton;
    /**
     * Created lazily by showNoticeFMM and reused, so the lost-device notice exists at most once
     * per activity.
     */
    public Dialog mNoticeFMMDialog;
    /**
     * Same object as this. Anonymous listeners and posted runnables use it to reach the activity.
     */
    public Activity mActivity;
    /**
     * Consulted in onResume, but only when the last launched device still exists in the database;
     * destroyed in onDestroy.
     */
    public OnResumeLauncher mOnResumeLauncher = new OnResumeLauncher(this);
    /**
     * Emergency FOTA dialog currently owned by this screen. emergencyFotaDialog dismisses the old
     * one before replacing it.
     */
    public Dialog mForegroundDialog;
    public LinearLayout indicatorFrame;
    /**
     * True while the swipe buttons of the device bar are shown (startSwipeAnimation). It is reset
     * to false by stopSwipeAnimation and at the start of onResume.
     */
    public boolean isCheckButtonDeviceBar = false;
    public ImageView deviceSwipeCustom;
    public ImageView deviceSwipeExpended;
    public ImageView deviceSwipeSettings;
    /**
     * Devices shown in the header pager, sorted by ascending pairing time. The position of each
     * entry is also the page index in mViewPagerAdapter and the dot index in mViewIndicator, so
     * these three must change together.
     */
    public List<DeviceDashboardData> connectedDeviceList = new ArrayList<>();


    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("Pearl_HomeActivity", "onCreate() : versionCode=2024100451");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The layout's toolbar becomes the action bar before any title or menu work runs.
        setSupportActionBar(toolbar);
        mActivity = this;
        mTextDeviceName = findViewById(R.id.text_app_name_large);
        mToolbarContentLayout = findViewById(R.id.layout_toolbar_contents);
        mLayoutToolBarContents = findViewById(R.id.layout_toolbar_contents_linear);
        mLayoutBatteryInfo = findViewById(R.id.animated_layout_battery_info);
        mBatteryEarbudsLayout = findViewById(R.id.layout_battery_earbuds);
        mImageBatteryEarBuds = findViewById(R.id.image_battery_earbuds);
        mTextBatteryEarbudsPrimary = findViewById(R.id.text_battery_earbuds_primary);
        mTextBatteryEarbudsSecondary = findViewById(R.id.text_battery_earbuds_secondary);
        mImageBatteryChargingPrimary = findViewById(R.id.image_battery_charging_primary);
        mImageBatteryChargingSecondary = findViewById(R.id.image_battery_charging_secondary);
        mImageBatteryChargingCase = findViewById(R.id.image_battery_charging_case);
        mImageCaseHome = findViewById(R.id.image_case_home);
        mTextBatteryEarbudsEnd = findViewById(R.id.view_text_battery_end_margin);
        mBatteryCaseLayout = findViewById(R.id.layout_battery_case);
        mTextBatteryCase = findViewById(R.id.text_battery_case);
        mAppBarDescription = findViewById(R.id.app_bar_description);
        mAppBarButtonLayout = findViewById(R.id.app_bar_button_layout);
        mAppBarButtonText = findViewById(R.id.app_bar_button_text);
        mAppBarSeslbar = findViewById(R.id.app_bar_progressbar);
        mTextToolbarDesc = findViewById(R.id.text_toolbar_description);
        mViewTitleFocus = findViewById(R.id.view_title_focus);
        mViewEarbudsBatteryFocus = findViewById(R.id.view_earbuds_battery_focus);
        mViewCaseBatteryFocus = findViewById(R.id.view_case_battery_focus);
        mTitleLayout = findViewById(R.id.layout_title);
        mAppBarLayout = findViewById(R.id.app_bar);
        deviceSwipeCustom = findViewById(R.id.deviceSwipeCustom);
        deviceSwipeExpended = findViewById(R.id.deviceSwipeExpended);
        deviceSwipeSettings = findViewById(R.id.deviceSwipeSettings);

        // The app-bar button does double duty: start a software update when connected, or request
        // a connection otherwise (see handleAppBarOnClicked).
        mAppBarButtonLayout.setOnClickListener(v -> {
            handleAppBarOnClicked();
        });

        // Cross-fades between the expanded header contents and the collapsed title as the app bar
        // scrolls, and gates layout animations on whether the bar is fully expanded.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                float percent = 0;
                // The vendor app bar's state: 1 expanded, 0 collapsed, 2 in between.
                int state = verticalOffset == 0 ? 1 : Math.abs(verticalOffset) >= totalScrollRange ? 0 : 2;

                // A zero scroll range would divide by zero. In that case percent stays 0 and the
                // alphas are left as they were.
                if (totalScrollRange > 0) {
                    // Worked example: range 300, offset -120 gives percent 0.6. The toolbar
                    // contents get alpha 1 - min(0.4 / 0.6, 1) ≈ 0.33 and the title gets 1 -
                    // min(0.6 / 0.6, 1) = 0. Both fades finish over the first 60% of the scroll.
                    percent = 1 - (float) Math.abs(verticalOffset) / totalScrollRange;
                    mToolbarContentLayout.setAlpha(1 - Math.min((1 - percent) / 0.6f, 1));
                    mTitleLayout.setAlpha(1 - Math.min(percent / 0.6f, 1));
                    // When the title is fully transparent its focus view is removed, so
                    // accessibility focus cannot land on a title the user cannot see.
                    mViewTitleFocus.setVisibility((mTitleLayout.getAlpha() == 0) ? View.GONE : View.VISIBLE);
                }

                // Layout transitions on the toolbar contents and battery row run only when the app
                // bar reports state 1 (expanded). In state 0 (collapsed) the toolbar contents are
                // made invisible.
                setEnableLayoutTransition(mLayoutToolBarContents, state == 1);
                setEnableLayoutTransition(mLayoutBatteryInfo, state == 1);
                // INVISIBLE rather than GONE keeps the contents' space in the collapsed bar, so
                // the layout does not jump while collapsed.
                mToolbarContentLayout.setVisibility((state == 0) ? View.INVISIBLE : View.VISIBLE);
                if (Application.isDebuggable) Log.i("Pearl_HomeActivity", "onOffsetChanged() : percent=" + String.format("%3d", (int) (100 * percent))
                        + ", range=" + totalScrollRange
                        + ", offset=" + verticalOffset
                        + ", state=" + state
                );
            }
        });

        // The water-exposure warning is prepared up front and only shown later, when handleIntent
        // receives the status-alert action.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Application.getContext().getString(R.string.popup_keep_your_buds_and_case_dry_title));
        builder.setMessage(Application.getContext().getString(R.string.popup_keep_your_buds_and_case_dry_content_1) + "\n \n" +
                Application.getContext().getString(R.string.popup_keep_your_buds_and_case_dry_content_2));
        // With cancelable off, back and outside taps do not close it; only the OK button does.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Dismissing the warning also clears the posted notification with id 503, so the
                // user does not have to acknowledge it twice.
                Util.clearNotification(Application.getContext(), 503);
            }
        });
        mDialogRusty = builder.create();
        // Must run after mViewTitleFocus is looked up, because setTitle writes the title into that
        // view's content description.
        setTitle();

        searchButton = (ImageView) findViewById(R.id.search_button);
        // The click handler is attached through TouchExpansionView and opens the search screen
        // through Navigator.
        new TouchExpansionView(searchButton).setOnClickListener(v -> Navigator.startSearchActivity(this));
        searchButton.setVisibility(View.VISIBLE);

        mRecyclerView = findViewById(R.id.recycler_view);
        // The model builds the card list with this activity as owner. The same list is handed to
        // the adapter on the next line.
        mCards = HomeActivityModel.createCardList(this);
        mRecyclerViewAdapter = new RecyclerViewAdapter(mCards);
        mRecyclerViewLayoutManager = new ScrollableLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mRecyclerViewLayoutManager);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // Spacing comes from the card_between_space dimension and is added below every card except
        // the last (see VerticalSpaceItemDecoration).
        mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.card_between_space)));

        mDeviceBar = new DeviceBar(this, findViewById(R.id.frame_device_bar));
        // Registered in onCreate rather than onStart, so FOTA results, emergency FOTA notices and
        // update-available broadcasts still reach the activity while it is stopped. onDestroy
        // unregisters it.
        registerReceiverBackground();
        // Handles the launching intent. This can show the water warning or post an automatic
        // connection request.
        handleIntent(getIntent());

        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Adds and removes take 300 ms, so inserting or dropping the tip card at index 0 is
        // animated rather than abrupt.
        animator.setAddDuration(300);
        animator.setRemoveDuration(300);
        mRecyclerView.setItemAnimator(animator);

        // Runs after the adapter is attached, because a new tip card is inserted through
        // mRecyclerViewAdapter.
        updateTipCard();
        HomeActivityModel.checkFotaStatus(this);
        HomeActivityModel.initCardShowTime();
        UhmInformation.bindPluginService();

        updateSelfDiagnosticsDatabase();
        // Must run before onResume: updateViewPager and updateLayoutButton use mViewPager2,
        // mViewIndicator and indicatorFrame, which only exist after this call.
        initViewPager();

        Log.i("Pearl_HomeActivity", "onCreate() done : versionCode=2024100451");
        startService(new Intent(this, RemoveTaskMonitor.class));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister in onStop. While stopped, UI broadcasts are missed, and
        // onResume catches up by calling updateUI directly.
        registerReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(mReceiver);
    }

    /**
     * Update Self Diagnostics Database
     */
    public final void updateSelfDiagnosticsDatabase() {
        // Any exception from the database update is logged and swallowed, so a failure here cannot
        // abort onCreate.
        try {
            SDDatabaseUpdater.updateDatabase(Application.getContext());
        } catch (Exception e) {
            SDLog.e("Pearl_HomeActivity", "updateSelfDiagnosticsDatabase:: ", "Exception occurred: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent delivered to the running instance takes the same path as the launching
        // intent in onCreate.
        handleIntent(intent);
    }

    /**
     * Turns an incoming intent into one of three outcomes: the water warning, an automatic connect
     * attempt, or a search highlight. A null intent is logged and ignored.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            Log.e("Pearl_HomeActivity", "handleIntent() : intent == null");
            return;
        }
        String action = intent.getAction();

        Log.i("Pearl_HomeActivity", "handleIntent() " + action);

        // The status-alert action returns early, so it neither triggers auto-connect nor
        // highlights a search result.
        if (action != null && action.equals("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_ALERT")) {
            if (mDialogRusty != null && !mDialogRusty.isShowing()) mDialogRusty.show();
            return;
        }

        // Auto-connect happens when the last launched device is not connected and either the
        // intent asks for it or the user never disconnected by hand. Example: the user
        // disconnected (pref true) and the extra is absent, so no attempt is made; the same intent
        // with the extra set to true would still connect.
        if ((intent.getBooleanExtra("HomeActivity.extra.AUTO_CONNECT", false)
                || !Preferences.getBoolean("home_activity.disconnected_by_user", false))
                && !Application.getCoreService().isConnected(UhmFwUtil.getLastLaunchDeviceId())) {
            Log.i("Pearl_HomeActivity", "handleIntent() : AUTO_CONNECT");
            // Posted to the current thread's looper, so the connection request runs after the
            // current callback, such as onCreate or onNewIntent, has finished.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    requestConnectToDevice();
                }
            });
        }

        updateHighlightView(intent);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("Pearl_HomeActivity", "onConfigurationChanged()");

        // Rebinds every card so each view is redrawn against the new configuration's resources.
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    public final void updateHighlightView(Intent intent) {
        if (SearchUtil.isIntentDataForSearch(intent)) {
            // The highlight runs one second later on the main thread; otherwise only a log line is
            // written.
            new Handler().postDelayed(() -> SearchUtil.performHighlightFeedback(HomeActivity.this, intent), 1000);
        } else {
            Log.i("Pearl_HomeActivity", "onResume : Intent is not from the search Activity");
        }
    }

    /**
     * Keeps the lost-device notice in step with FMM state. It shows the notice while the device is
     * lost and its per-device flag is set, and it dismisses the notice and clears the flag once
     * the device is no longer lost.
     */
    public final void showNoticeFMM() {
        // All three conditions must hold: connected, device lost, and the per-device flag (keyed
        // by the earbuds address, default false) set.
        if (Application.getCoreService().isConnected() && FmmUtils.isLostDevice() && Preferences.getBoolean("fmm_check_notice_lost_device", false, Application.getCoreService().getEarBudsInfo().address)) {
            if (null == mNoticeFMMDialog) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.alert_location_earbuds_lost));
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing the flag on OK stops the notice from coming back on the next
                        // resume or FMM broadcast for this address.
                        Preferences.putBoolean("fmm_check_notice_lost_device", false, Application.getCoreService().getEarBudsInfo().address);
                        dialog.dismiss();
                    }
                });
                builder.setCancelable(false);
                mNoticeFMMDialog = builder.create();
            }

            if (!mNoticeFMMDialog.isShowing()) {
                mNoticeFMMDialog.show();
            }
        } else if (!FmmUtils.isLostDevice() && mNoticeFMMDialog != null && mNoticeFMMDialog.isShowing()) {
            mNoticeFMMDialog.dismiss();
            Preferences.putBoolean("fmm_check_notice_lost_device", false, Application.getCoreService().getEarBudsInfo().address);
        }
    }

    /**
     * Builds the title from the default device name, adding a lost-mode suffix when FMM reports
     * the device as lost. A non-empty drawer list name for the last launched device replaces the
     * whole string, suffix included.
     */
    public final void setTitle() {
        String title = getString(R.string.device_name);
        if (FmmUtils.isLostDevice())
            title += "(" + getString(R.string.lost_mode) + ")";
        try {
            String name = Drawer.getDrawerListName(UhmFwUtil.getLastLaunchDeviceId());
            if (!TextUtils.isEmpty(name))
                title = name;
        } catch (Throwable e) {
            Log.e("Pearl_HomeActivity", "setTitle() : Exception : " + e);
        }
        ((TextView) findViewById(R.id.text_app_name)).setText(title);
        ((TextView) findViewById(R.id.text_app_name_large)).setText(title);
        // The focus view carries the title for accessibility, so screen readers announce the same
        // text that is drawn.
        mViewTitleFocus.setContentDescription(title);
    }

    /**
     * Redraws the header battery row from the core service's EarBudsInfoMain. The earbuds part and
     * the case part are decided separately, and the visibility of the focus views is then derived
     * from what ended up visible.
     */
    public final void updateBatteryInfo() {
        CoreService coreService = Application.getCoreService();
        EarBudsInfoMain earBudsInfoMain = coreService.getEarBudsInfo();
        Log.i("Pearl_HomeActivity", "updateBatteryInfo() :");
        Log.i("Pearl_HomeActivity", " - isConnected = " + coreService.isConnected());
        Log.i("Pearl_HomeActivity", " - isExtendedStatusReady = " + coreService.isExtendedStatusReady());
        Log.i("Pearl_HomeActivity", " - batteryL = " + earBudsInfoMain.batteryLeft);
        Log.i("Pearl_HomeActivity", " - batteryR = " + earBudsInfoMain.batteryRight);
        Log.i("Pearl_HomeActivity", " - batteryI = " + earBudsInfoMain.batteryCombined);
        Log.i("Pearl_HomeActivity", " - batteryCase = " + earBudsInfoMain.batteryCase);
        Log.i("Pearl_HomeActivity", " - isCoupled = " + earBudsInfoMain.coupled);
        Log.i("Pearl_HomeActivity", " - placementL = " + earBudsInfoMain.placementLeft);
        Log.i("Pearl_HomeActivity", " - placementR = " + earBudsInfoMain.placementRight);
        Log.i("Pearl_HomeActivity", " - deviceColor = " + earBudsInfoMain.deviceColor);

        Locale locale = Util.getLocale();
        if (isBuds3()) {
            mImageCaseHome.setImageResource(R.drawable.ic_buds3_mainpair_solid);
        }

        // Battery values are shown only when connected and the extended status has arrived.
        // Otherwise every earbud view is hidden.
        if (coreService.isConnected() && coreService.isExtendedStatusReady()) {
            // Branch order sets priority: a combined level above 0 wins; then both sides above 0;
            // then left only; then right only. If no level is above 0, none of these branches runs
            // and the earbud views keep their previous visibility.
            if (earBudsInfoMain.batteryCombined > 0) {
                int imageId = isBuds3() ? R.drawable.ic_buds3_mainpair : R.drawable.ic_battery_left;
                mImageBatteryEarBuds.setImageResource(imageId);
                mBatteryEarbudsLayout.setVisibility(View.VISIBLE);

                mImageBatteryChargingPrimary.setVisibility(earBudsInfoMain.chargingL ? View.VISIBLE : View.GONE);
                ImageViewCompat.setImageTintList(mImageBatteryChargingPrimary,
                        ColorStateList.valueOf(getBatteryTextColor(earBudsInfoMain.batteryCombined)));
                mTextBatteryEarbudsPrimary.setText(new BatteryText("L • ", earBudsInfoMain.batteryCombined));
                mTextBatteryEarbudsPrimary.setVisibility(View.VISIBLE);

                mImageBatteryChargingSecondary.setVisibility(earBudsInfoMain.chargingR ? View.VISIBLE : View.GONE);
                ImageViewCompat.setImageTintList(mImageBatteryChargingSecondary,
                        ColorStateList.valueOf(getBatteryTextColor(earBudsInfoMain.batteryCombined)));
                mTextBatteryEarbudsSecondary.setText(new BatteryText(String.format(locale, "R %d%%", earBudsInfoMain.batteryCombined), earBudsInfoMain.batteryCombined));
                mTextBatteryEarbudsSecondary.setVisibility(View.VISIBLE);
                mViewEarbudsBatteryFocus.setContentDescription(String.format(locale, getString(R.string.battery_percent), earBudsInfoMain.batteryCombined));
                Log.i("Pearl_HomeActivity", "batteryInfoI = ");

            } else if (earBudsInfoMain.batteryLeft > 0 && earBudsInfoMain.batteryRight > 0) {
                int imageId = isBuds3() ? R.drawable.ic_buds3_mainpair : R.drawable.ic_battery_left;
                mImageBatteryEarBuds.setImageResource(imageId);
                mBatteryEarbudsLayout.setVisibility(View.VISIBLE);

                mImageBatteryChargingPrimary.setVisibility(earBudsInfoMain.chargingL ? View.VISIBLE : View.GONE);
                ImageViewCompat.setImageTintList(mImageBatteryChargingPrimary,
                        ColorStateList.valueOf(getBatteryTextColor(earBudsInfoMain.batteryLeft)));
                // Example: left 85 and right 9 give a primary text of "L 85% • " and a secondary
                // text of "R 9%". Only the secondary text and its charging icon get the
                // low-battery color, because 9 is below 10.
                BatteryText text1 = new BatteryText(String.format(locale, "L %d%%", earBudsInfoMain.batteryLeft), earBudsInfoMain.batteryLeft);
                mTextBatteryEarbudsPrimary.setText(TextUtils.concat(text1, " • "));
                mTextBatteryEarbudsPrimary.setVisibility(View.VISIBLE);

                mImageBatteryChargingSecondary.setVisibility(earBudsInfoMain.chargingR ? View.VISIBLE : View.GONE);
                ImageViewCompat.setImageTintList(mImageBatteryChargingSecondary,
                        ColorStateList.valueOf(getBatteryTextColor(earBudsInfoMain.batteryRight)));
                BatteryText text2 = new BatteryText(String.format(locale, "R %d%%", earBudsInfoMain.batteryRight), earBudsInfoMain.batteryRight);
                mTextBatteryEarbudsSecondary.setText(text2);
                mTextBatteryEarbudsSecondary.setVisibility(View.VISIBLE);
                mViewEarbudsBatteryFocus.setContentDescription(String.format(locale, getString(R.string.remaining_battery_both), earBudsInfoMain.batteryLeft, earBudsInfoMain.batteryRight));
                Log.i("Pearl_HomeActivity", "batteryInfoLR = ");
            } else if (earBudsInfoMain.batteryLeft > 0) {
                // Left-only state: the primary slot shows the left level and the secondary slot is
                // hidden.
                int imageId = isBuds3() ? R.drawable.ic_buds3_main_left_solid : R.drawable.ic_battery_left;
                mImageBatteryEarBuds.setImageResource(imageId);
                mBatteryEarbudsLayout.setVisibility(View.VISIBLE);

                mImageBatteryChargingPrimary.setVisibility(earBudsInfoMain.chargingL ? View.VISIBLE : View.GONE);
                ImageViewCompat.setImageTintList(mImageBatteryChargingPrimary,
                        ColorStateList.valueOf(getBatteryTextColor(earBudsInfoMain.batteryLeft)));
                mTextBatteryEarbudsPrimary.setText(new BatteryText(String.format(locale, "L %d%%", earBudsInfoMain.batteryLeft), earBudsInfoMain.batteryLeft));
                mTextBatteryEarbudsPrimary.setVisibility(View.VISIBLE);

                mImageBatteryChargingSecondary.setVisibility(View.GONE);
                mTextBatteryEarbudsSecondary.setVisibility(View.GONE);
                mViewEarbudsBatteryFocus.setContentDescription(String.format(locale, getString(R.string.remaining_battery_left_only), earBudsInfoMain.batteryLeft));
                Log.i("Pearl_HomeActivity", "batteryInfoL = ");

            } else if (earBudsInfoMain.batteryRight > 0) {
                // Right-only state reuses the primary slot, so its charging icon follows chargingR
                // and the secondary views are hidden.
                int imageId = isBuds3() ? R.drawable.ic_buds3_main_right_solid : R.drawable.ic_battery_right;
                mImageBatteryEarBuds.setImageResource(imageId);
                mBatteryEarbudsLayout.setVisibility(View.VISIBLE);

                mImageBatteryChargingPrimary.setVisibility(earBudsInfoMain.chargingR ? View.VISIBLE : View.GONE);
                ImageViewCompat.setImageTintList(mImageBatteryChargingPrimary,
                        ColorStateList.valueOf(getBatteryTextColor(earBudsInfoMain.batteryRight)));
                mTextBatteryEarbudsPrimary.setText(new BatteryText(String.format(locale, "R %d%%", earBudsInfoMain.batteryRight), earBudsInfoMain.batteryRight));
                mTextBatteryEarbudsPrimary.setVisibility(View.VISIBLE);

                mImageBatteryChargingSecondary.setVisibility(View.GONE);
                mTextBatteryEarbudsSecondary.setVisibility(View.GONE);
                mViewEarbudsBatteryFocus.setContentDescription(String.format(locale, getString(R.string.remaining_battery_right_only), earBudsInfoMain.batteryRight));
                Log.i("Pearl_HomeActivity", "batteryInfoR = ");

            }
        } else {
            mBatteryEarbudsLayout.setVisibility(View.GONE);

            mImageBatteryChargingPrimary.setVisibility(View.GONE);
            mTextBatteryEarbudsPrimary.setVisibility(View.GONE);
            mImageBatteryChargingSecondary.setVisibility(View.GONE);
            mTextBatteryEarbudsSecondary.setVisibility(View.GONE);
        }

        // The case is shown only when connected, the extended status is ready, and either earbud's
        // placement value is 3 or more.
        if (coreService.isConnected() && coreService.isExtendedStatusReady()
                && (earBudsInfoMain.placementLeft >= 3 || earBudsInfoMain.placementRight >= 3)) {
            // The spacer after the earbuds text appears only when earbud text is actually showing,
            // so a case-only row has no leading gap.
            mTextBatteryEarbudsEnd.setVisibility(mTextBatteryEarbudsPrimary.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            mBatteryCaseLayout.setVisibility(View.VISIBLE);

            mImageBatteryChargingCase.setVisibility(earBudsInfoMain.chargingCase ? View.VISIBLE : View.GONE);
            ImageViewCompat.setImageTintList(mImageBatteryChargingCase,
                    ColorStateList.valueOf(getBatteryTextColor(earBudsInfoMain.batteryCase)));
            // Example: a case level of 7 formats as "7%" and is drawn in the low-battery color.
            mTextBatteryCase.setText(new BatteryText(String.format(locale, "%d%%", earBudsInfoMain.batteryCase), earBudsInfoMain.batteryCase));
            mTextBatteryCase.setVisibility(View.VISIBLE);
            mViewCaseBatteryFocus.setContentDescription(String.format(locale, getString(R.string.case_d_percent), earBudsInfoMain.batteryCase));

        } else {
            mTextBatteryEarbudsEnd.setVisibility(View.GONE);
            mBatteryCaseLayout.setVisibility(View.GONE);

            mImageBatteryChargingCase.setVisibility(View.GONE);
            mTextBatteryCase.setVisibility(View.GONE);
        }

        // connection state 2: connected
        mLayoutBatteryInfo.setVisibility(Application.getCoreService().getConnectionState() == 2
                && Application.getCoreService().isExtendedStatusReady() ? View.VISIBLE : View.GONE);

        // The accessibility focus views follow the visibility of the texts they describe, so a
        // screen reader never stops on an empty group.
        boolean showEarbudsBatteryLayout = UiUtil.isVisible(mTextBatteryEarbudsPrimary)
                || UiUtil.isVisible(mTextBatteryEarbudsSecondary);
        boolean showCaseBatteryLayout = UiUtil.isVisible(mTextBatteryCase);
        mViewEarbudsBatteryFocus.setVisibility(showEarbudsBatteryLayout ? View.VISIBLE : View.GONE);
        mViewCaseBatteryFocus.setVisibility(showCaseBatteryLayout ? View.VISIBLE : View.GONE);
    }

    public final boolean isBuds3() {
        return false;
    }

    /**
     * Threshold shared with BatteryText: a level of 9 returns the low-battery color and a level of
     * 10 returns the normal home color.
     */
    public final int getBatteryTextColor(int battery) {
        return ContextCompat.getColor(this, battery < 10 ?
                R.color.color_battery_text_low : R.color.color_home_battery);
    }

    /**
     * Keeps the tip card at index 0. An existing tip card is refreshed in place; otherwise one is
     * inserted when CardTips.needToShow allows it. The card list must not be empty, since index 0
     * is read without a check.
     */
    public void updateTipCard() {
        Log.i("Pearl_HomeActivity", "updateTipCard()");
        Card tipCard = mCards.get(0);
        if (tipCard instanceof CardTips) {
            tipCard.updateUI();
        } else if (CardTips.needToShow(mActivity)) {
            // Inserting through the adapter plays the 300 ms add animation set up in onCreate.
            mRecyclerViewAdapter.insertItem(0, new CardTips(HomeActivity.this));
        }
    }

    @Override
    public void removeTipCard() {
        Card tipCard = mCards.get(0);
        if (tipCard instanceof CardTips) {
            mRecyclerViewAdapter.removeItem(0);
        }
    }

    @Override
    public void onResume() {
        Log.i("Pearl_HomeActivity", "onResume() start");
        super.onResume();
        // Reports this screen to the analytics helper under the page id passed here.
        SamsungAnalyticsUtil.sendPage("102");
        UhmInformation.requestPluginInfo();
        isCheckButtonDeviceBar = false;
        updateTipCard();
        // Resets the header to its normal layout in case swipe mode was left active before the
        // activity was paused.
        stopSwipeAnimation();
        updateUI();
        setTitle();

        // Database refreshes are posted rather than run inline. Their results arrive later, for
        // example through the database-updated broadcast that calls setTitle.
        Application.getUhmDatabase().postUpdateDeviceList();
        Application.getUhmDatabase().postCleanUpUnpairedDevices();
        Application.getUhmDatabase().postUpdatePluginDeviceName();
        Application.getUhmDatabase().postUpdateDeviceConnectionState();
        Application.getUhmDatabase().postUpdateLastLaunchDevice();
        ManufacturerDataUpdater.postUpdateManufacturerData();

        closeDrawerDirectly();
        HomeActivityModel.onResumeForFota(this);
        // An emergency FOTA that is already running is shown again on every resume, replacing any
        // previous emergency dialog.
        if (FotaUtil.isEmergencyFotaRunning()) {
            emergencyFotaDialog();
        }
        SmartThingsUtil.getFmeServiceReady(true);

        // Without a database entry for the last launched device, home has nothing to show. The
        // posted task opens new-device setup, finishes this task's activities and removes the task
        // from history.
        if (Application.getUhmDatabase().getDevice(UhmFwUtil.getLastLaunchDeviceId()) == null) {
            Log.e("Pearl_HomeActivity", "onResume() : device doesn't exist in tUHM DB");
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    UhmFwUtil.startNewDeviceActivity(mActivity, false);
                    mActivity.finishAffinity();
                    Util.removeTaskHistory(mActivity.getPackageName());
                }
            });
        } else if (mOnResumeLauncher.needToLaunch()) {
            mOnResumeLauncher.launch();
        }

        // Consent checks run as one chain. A minor privacy-notice change with no other update is
        // applied silently; a real update shows the consent dialog; only when neither applies is
        // the companion-device alert offered.
        if (!ReAgreeingDialog.checkPnOrEulaUpdate() &&
                ReAgreeingDialog.checkMinorVersion(TermsAndConditionsActivity.getPrivacyNoticeVersion(), PrivacyNotice.create().getVersion())) {
            ReAgreeingDialog.updatePrivacyNotice();
        } else if (ReAgreeingDialog.checkPnOrEulaUpdate()) {
            showReAgreeingDialog();
        } else {
            showCompanionDeviceAlert();
        }
        // Runs after updateUI, so the pager and indicator reflect the connection state that
        // updateLayoutButton has just applied.
        updateViewPager();
        checkBackGroundFotaAgreeDialog();
        showNoticeFMM();
        // Device information is uploaded on each resume using the application context, so the
        // upload does not hold on to this activity.
        new SaUploadDeviceInformation().uploadDeviceInformation(getApplicationContext());
        Log.i("Pearl_HomeActivity", "onResume() done");
    }

    @Override
    public void onDestroy() {
        // Pairs with registerReceiverBackground in onCreate. The foreground receiver was already
        // removed in onStop.
        unregisterReceiver(mReceiverBackground);
        mOnResumeLauncher.destroy();
        mDeviceBar.destroy();
        UhmInformation.unbindPluginService();
        super.onDestroy();
    }

    /**
     * As written it only logs; the callback is never run.
     */
    public void closeDrawer(Runnable callback) {
        Log.i("Pearl_HomeActivity", "closeDrawer()");
    }

    public void closeDrawerDirectly() {
        Log.i("Pearl_HomeActivity", "closeDrawerDirectly()");
    }

    /**
     * The background FOTA agreement is only checked once the device is connected and its extended
     * status is ready. Before that, the model is not called.
     */
    public final void checkBackGroundFotaAgreeDialog() {
        Log.i("Pearl_HomeActivity", "checkBackGroundFotaAgreeDialog()");
        CoreService coreService = Application.getCoreService();
        if (coreService.isConnected() && coreService.isExtendedStatusReady()) {
            HomeActivityModel.backGroundFotaAgree(this);
        }
    }

    /**
     * Single refresh path used by onResume and most broadcasts. It covers the battery row, the
     * toolbar description, every card, the drawer badge and the app-bar button layout, in that
     * order.
     */
    public final void updateUI() {
        Log.i("Pearl_HomeActivity", "updateUI()");
        updateBatteryInfo();
        updateToolbarDescription();
        // Loops over a copy, so a card update that changes mCards cannot break the iteration.
        List<Card> tempCards = new ArrayList<>(mCards);
        for (Card card : tempCards) {
            card.updateUI();
        }
        updateDrawerBadge();
        updateLayoutButton();
    }

    /**
     * As written the toolbar description is always hidden.
     */
    public final void updateToolbarDescription() {
        mTextToolbarDesc.setVisibility(View.GONE);
    }

    public final void updateBadgeOnDrawerButton() {
        Preferences.getBoolean("preference_about_galaxy_wearable.existed_new_version_plugin", false, UhmFwUtil.getLastLaunchDeviceId());
    }

    /**
     * Called from updateUI and when an update-available broadcast names this app.
     */
    public final void updateDrawerBadge() {
        Log.i("Pearl_HomeActivity", "updateDrawerBadge()");
        updateBadgeOnDrawerButton();
    }

    public final void updateCardList() {
        // The model may return a different list, and the tip-card checks read whatever list this
        // field then holds.
        mCards = HomeActivityModel.updateCardList(this, mCards);
    }

    /**
     * Receiver kept alive from onCreate to onDestroy for FOTA results, emergency FOTA and
     * app-update notices. mReceiver also subscribes to these actions but has no case for them, so
     * each is acted on only here.
     */
    public final BroadcastReceiver mReceiverBackground = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("Pearl_HomeActivity", "onReceive() : " + intent.getAction());
            switch (intent.getAction()) {
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_FOTA_EMERGENCY":
                    Log.i("Pearl_HomeActivity", "ACTION_MSG_ID_FOTA_EMERGENCY");
                    emergencyFotaDialog();
                    break;

                case "com.samsung.uhm.action.UPDATE_AVAILABLE":
                    // The broadcast carries a list of package names with updates. A
                    // case-insensitive match on this app's package sets the per-device new-version
                    // flag and refreshes the badge. A missing extra or a null array changes
                    // nothing.
                    if (intent.hasExtra("updateAvailableForApps")) {
                        String[] appList = intent.getStringArrayExtra("updateAvailableForApps");

                        if (null != appList) {
                            for (String app : appList) {
                                if (Util.equalsIgnoreCase(app, "com.samsung.accessory.pearlmgr")) {
                                    Preferences.putBoolean("preference_about_galaxy_wearable.existed_new_version_plugin", true, UhmFwUtil.getLastLaunchDeviceId());
                                    updateDrawerBadge();
                                }
                            }
                        }
                    }
                    break;

                case "com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT":
                    // A missing extra defaults to 0, which matches no case, so only result 1 has
                    // any effect.
                    int state = intent.getIntExtra("fota_result", 0);
                    Log.i("Pearl_HomeActivity", "ACTION_FOTA_PROGRESS_COPY_RESULT : " + state);
                    switch (state) {
                        case 1: // update done
                            Log.i("Pearl_HomeActivity", "ACTION_FOTA_UPDATE_DONE");
                            // The completion time and the request to show the auto-update card
                            // again are recorded before the background check, so they apply to
                            // both foreground and background updates.
                            FotaUtil.setLastDoneTime(Calendar.getInstance().getTimeInMillis());
                            Preferences.putBoolean("preference_tipcards.auto_update_fota_card_show_again", true, UhmFwUtil.getLastLaunchDeviceId());
                            if (FeatureManager.has(Feature.BACKGROUND_AUTO_FOTA)) {
                                Log.i("Pearl_HomeActivity", "FotaRequestController.isBackground : " + FotaRequestController.isBackground);
                                // For a background auto-FOTA, the flag is cleared and the break
                                // leaves the inner switch. This skips the completion dialog and
                                // the 30-day card delay below.
                                if (FotaRequestController.isBackgroundFota()) {
                                    FotaRequestController.setBackgroundFota(false);
                                    break;
                                }
                            }
                            // The delay added after this dialog is 30 × 86,400,000 ms =
                            // 2,592,000,000 ms, measured from the current time.
                            dialogFOTADone();
                            // show the card again after 30 days
                            Preferences.putLong("preference_tipcards.auto_update_fota_card_show_time",
                                    System.currentTimeMillis() + 2592000000L);
                    }
                    break;
            }
        }
    };
    /**
     * Foreground receiver registered in onStart. It maps core-service, dashboard and database
     * broadcasts to the matching refresh methods.
     */
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("Pearl_HomeActivity", "onReceive() : " + intent.getAction());
            switch (intent.getAction()) {
                case "com.samsung.android.wearable.dashboard.action.ACTION_UPDATE_DEVICE_DASHBOARD_SUCCESS":
                    Log.i("Pearl_HomeActivity", "ACTION_UPDATE_DEVICE_DASHBOARD_SUCCESS");
                    updateViewPager();
                    break;
                // There is no break here, so once the pager and the FOTA agreement check are done,
                // the extended-status-ready action also runs updateUI through the group below.
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY":
                    updateViewPager();
                    checkBackGroundFotaAgreeDialog();
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTING":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTING":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_ANC_AND_AMBIENT_SOUND_LEVEL_UPDATE":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_AMBIENT_VOLUME_UPDATED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DETECT_CONVERSATIONS_UPDATED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_REDUCTION_UPDATED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
                    updateUI();
                    break;
                // Extended status can change which cards exist, so the list is rebuilt before
                // updateUI redraws it.
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED":
                    updateCardList();
                    updateUI();
                    break;
                // On connect the tip card is refreshed or inserted first, so updateUI also redraws
                // the new card.
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                    updateTipCard();
                    updateUI();
                    break;
                // On disconnect the tip card is dropped before redrawing, so the refresh does not
                // touch a card that is about to go.
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                    removeTipCard();
                    updateUI();
                    break;
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
                    updateUI();
                    updateTipCard();
                    break;
                // Both a Bluetooth alias change and a database update can change the drawer name,
                // which setTitle prefers.
                case BluetoothDevice.ACTION_ALIAS_CHANGED:
                case "com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED":
                    setTitle();
                    break;
                case "HomeActivity.ACTION_UPDATE_UI_TIPS":
                case "com.samsung.accessory.pearlmgr.ACTION_BT_OPERATION_MODE_CHANGED":
                    updateTipCard();
                    break;
                case "HomeActivity.ACTION_UPDATE_UI":
                    updateTipCard();
                    updateUI();
                    break;
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_FOTA_CHECK_UPDATE":
                    updateTipCard();
                    break;
                // A non-zero response ends handling here. A response of 0 falls through to the GET
                // case, so a successful set also re-evaluates the lost-device notice.
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT":
                    if (intent.getIntExtra("response", 1) != 0) {
                        return;
                    }

                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_GET_FMM_CONFIG_RESP":
                    showNoticeFMM();
                    break;
                // Patches connectedDeviceList for a single device whose dashboard connection
                // changed, keeping the pager and indicator in step without a full rebuild.
                case "com.samsung.android.wearable.dashboard.action.CONNECTION_STATE_CHANGED": {
                    final String deviceId = intent.getStringExtra("device_id");
                    final int connectStatus = intent.getIntExtra("connection_status",
                            DashboardHelper.ConnectionState.DISCONNECTED);
                    final List<DeviceDashboardData> deviceList = DashboardHelper
                            .getDeviceByDeviceId(Application.getContext(), deviceId);
                    Log.i("Pearl_HomeActivity", "Home_ACTION_CONNECTION_STATE_CHANGED device = " + BluetoothUtil.privateAddress(deviceId)
                            + " connectStatus = " + connectStatus);
                    // Changes for the last launched device are ignored here; that device is
                    // covered by the core-service broadcasts and updateViewPager.
                    if (UhmFwUtil.getLastLaunchDeviceId().equals(deviceId)) {
                        return;
                    }
                    if (!deviceList.isEmpty()) {
                        final DeviceDashboardData item = deviceList.get(0);

                        // The helper returns -1 when the device is not in the list, and this
                        // decides between add and remove.
                        int indexChanged = DashboardHelper.getBudDevicePositionInList(connectedDeviceList,
                                item.getDeviceId());
                        if (connectStatus == DashboardHelper.ConnectionState.CONNECTED
                                && indexChanged == -1) {
                            Log.i("Pearl_HomeActivity", "Home_ACTION_CONNECTION_STATE_CHANGED added size before = " + connectedDeviceList.size());
                            connectedDeviceList.add(item);
                            // Re-sorting by pairing time gives the new device its final position.
                            // Example: existing devices paired at 100 and 300 and a new one paired
                            // at 200 place it at index 1, where the indicator dot is inserted.
                            connectedDeviceList.sort(new Comparator<DeviceDashboardData>() {
                                @Override
                                public int compare(DeviceDashboardData o1, DeviceDashboardData o2) {
                                    return Long.compare(o1.getPairingTime(), o2.getPairingTime());
                                }
                            });
                            indexChanged = DashboardHelper.getBudDevicePositionInList(connectedDeviceList,
                                    item.getDeviceId());
                            Log.i("Pearl_HomeActivity", "Home_ACTION_CONNECTION_STATE_CHANGED add index = " + indexChanged
                                    + ", size after = " + connectedDeviceList.size());
                            if (indexChanged >= 0 && indexChanged < connectedDeviceList.size()) {
                                mViewIndicator.addNewIndicator(item.getDeviceName(),
                                        indexChanged, connectedDeviceList);
                            }
                        } else if (connectStatus != DashboardHelper.ConnectionState.CONNECTED) {
                            indexChanged = DashboardHelper.getBudDevicePositionInList(connectedDeviceList,
                                    item.getDeviceId());
                            Log.i("Pearl_HomeActivity", "Home_ACTION_CONNECTION_STATE_CHANGED remove index = " + indexChanged);
                            if (indexChanged >= 0 && indexChanged < connectedDeviceList.size()) {
                                // The list entry is removed before the indicator so both use the
                                // same index and the shortened list.
                                connectedDeviceList.remove(indexChanged);
                                mViewIndicator.removeIndicator(indexChanged,
                                        connectedDeviceList);
                                Log.i("Pearl_HomeActivity", "Home_ACTION_CONNECTION_STATE_CHANGED removed done " + connectedDeviceList.size());
                            }
                        }

                        // After the list shifts, the pager is moved back to the current earbuds'
                        // page, found by their address, without animation.
                        indexChanged = DashboardHelper.getBudDevicePositionInList(connectedDeviceList,
                                Application.getCoreService().getEarBudsInfo().address);
                        Log.i("Pearl_HomeActivity", "Home_ACTION_CONNECTION_STATE_CHANGED buds index =" + indexChanged);
                        mViewPagerAdapter.setListConnected(connectedDeviceList);
                        // Recomputed before notifying the adapter, because the header height and
                        // dot row depend on whether more than one device is now listed.
                        updateHeightOfExpandView();
                        mViewPagerAdapter.notifyDataSetChanged();
                        mViewPager2.setCurrentItem(indexChanged, false);
                    }
                    break;
                }
            }
        }
    };

    /**
     * The filter must list every action that mReceiver's switch handles. An action missing here
     * never reaches its case.
     */
    public final void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTING");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTING");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DEBUG_SERIAL_NUMBER");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
        intentFilter.addAction("com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_FOTA_EMERGENCY");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_FOTA_CHECK_UPDATE");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_REDUCTION_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_AMBIENT_VOLUME_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE");
        intentFilter.addAction("com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DETECT_CONVERSATIONS_UPDATED");
        intentFilter.addAction(BluetoothDevice.ACTION_ALIAS_CHANGED);
        intentFilter.addAction("HomeActivity.ACTION_UPDATE_UI");
        intentFilter.addAction("HomeActivity.ACTION_UPDATE_UI_TIPS");
        intentFilter.addAction("com.samsung.uhm.action.UPDATE_AVAILABLE");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_GET_FMM_CONFIG_RESP");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_ANC_AND_AMBIENT_SOUND_LEVEL_UPDATE");
        intentFilter.addAction("com.samsung.android.wearable.dashboard.action.CONNECTION_STATE_CHANGED");
        intentFilter.addAction("com.samsung.android.wearable.dashboard.action.ACTION_UPDATE_DEVICE_DASHBOARD_SUCCESS");
        registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Only the three actions handled by mReceiverBackground are registered here.
     */
    public final void registerReceiverBackground() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_FOTA_EMERGENCY");
        intentFilter.addAction("com.samsung.uhm.action.UPDATE_AVAILABLE");

        registerReceiver(mReceiverBackground, intentFilter);
    }

    /**
     * Adds mBottom pixels below every item except the last, so cards are spaced without extra
     * space at the end of the list.
     */
    public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        public final int mBottom;

        public VerticalSpaceItemDecoration(int bottom) {
            mBottom = bottom;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Example: with 5 items, positions 0 to 3 get the bottom offset and position 4 gets
            // none.
            if (parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = mBottom;
            }
        }
    }

    public class ScrollableLinearLayoutManager extends LinearLayoutManager {

        /**
         * When false, vertical scrolling is blocked whatever the parent LinearLayoutManager would
         * allow.
         */
        public boolean mScrollEnabled = true;

        public ScrollableLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            return mScrollEnabled && super.canScrollVertically();
        }
    }

    /**
     * Spannable text that colors its whole length with the low-battery color when the level is
     * below 10. At 10 and above it stays uncolored and the TextView's own color applies.
     */
    public class BatteryText extends SpannableString {
        public BatteryText(CharSequence source, int battery) {
            super(source);

            if (battery < 10) {
                int lowBatteryColor = ContextCompat.getColor(Application.getContext(), R.color.color_battery_text_low);
                setSpan(new ForegroundColorSpan(lowBatteryColor), 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @Override
    public void requestConnectToDevice() {
        Log.i("Pearl_HomeActivity", "requestConnectToDevice()");

        if (Util.isEmulator()) {
            Application.getCoreService().emulateConnected();
            return;
        }
        if (BluetoothUtil.getAdapter() == null) {
            Log.e("Pearl_HomeActivity", "requestConnectToDevice() : BluetoothUtil.getAdapter() == null");
            return;
        }
        // Readiness of the Bluetooth manager is checked before adapter state, so the core service
        // connects whenever the manager reports ready.
        if (Application.bluetoothManager.isReady()) {
            Application.getCoreService().connectToDevice();
        } else if (!BluetoothUtil.isAdapterOn()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.turn_on_bluetooth_q);
            // The OK action is delegated to HomeDialogClickListener with code 0. Cancel only
            // closes the prompt.
            builder.setPositiveButton(android.R.string.ok, new HomeDialogClickListener(this, 0));
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        } else {
            // Reached when the adapter is on but the manager is not ready. Profiles are rebound
            // instead of connecting, so the user has to try again afterwards.
            Log.e("Pearl_HomeActivity", "requestConnectToDevice() : BluetoothManager is NOT ready");
            Application.bluetoothManager.rebindProfiles();
        }
    }

    @Override
    public void onBackPressed() {
        Log.i("Pearl_HomeActivity", "onBackPressed()");
        if (isDrawerOpen()) {
            closeDrawer(null);
        } else {
            super.onBackPressed();
        }
    }

    /** Read by the search highlight task (app.receiver.TaskRunner) before it highlights on home. */
    public static int homeState;

    /**
     * Opens a contact-us screen through a VIEW intent with fixed app identity extras. The device
     * software version from preferences is attached only when it is non-empty. If no app handles
     * the intent, the failure is logged and nothing else happens.
     */
    public static void startSamsungMembers(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/contactUs"));
        intent.putExtra("packageName", "com.samsung.accessory.fridaymgr");
        intent.putExtra("appId", "YOUR_APP_ID");
        intent.putExtra("appName", "Galaxy_Earbuds");
        intent.putExtra("preloadCustomInputPageUri", "gw://contactus");
        String buildNumber = Preferences.getString("preference_device_info_device_sw_version", null);
        intent.putExtra("accessoryModelName", "SM-R400N");
        if (!TextUtils.isEmpty(buildNumber)) {
            intent.putExtra("accessoryBuildNumber", buildNumber);
        }
        // ActivityNotFoundException is caught, so a missing handler does not crash the calling
        // screen.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Log.e("Pearl_HomeActivity", "can not find activity, intent[" + intent + "]");
        }
    }

    /**
     * Shown after a foreground firmware update completes. OK only cancels the dialog.
     */
    public final void dialogFOTADone() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.keep_the_case_open);
        builder.setMessage(R.string.install_now_notice_content);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Shows the version-mismatch prompt for an emergency update. Any dialog stored in
     * mForegroundDialog is dismissed first, so only one is on screen at a time.
     */
    public final void emergencyFotaDialog() {
        Log.i("Pearl_HomeActivity", "emergencyFotaDialog");

        if (mForegroundDialog != null && mForegroundDialog.isShowing()) {
            mForegroundDialog.dismiss();
            mForegroundDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.fota_miss_match_version_title);
        builder.setMessage(R.string.fota_miss_match_version_content);

        // Update hands the emergency FOTA to the model; Later only cancels. The dialog stays
        // cancelable by default, so back also closes it.
        builder.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                HomeActivityModel.emergencyFota(HomeActivity.this);
            }
        });
        builder.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // The reference is kept so the next emergency notice can dismiss this one.
        mForegroundDialog = builder.create();
        mForegroundDialog.show();
    }

    /**
     * Offers the companion-device association only for the last launched device and only when the
     * helper reports it is needed. Errors from the callback are logged only.
     */
    public final void showCompanionDeviceAlert() {
        String address = UhmFwUtil.getLastLaunchDeviceId();
        if (CompanionDeviceUtil.needToAssociateAlert(address)) {
            CompanionDeviceUtil.showAssociateAlert(this, address, new ResponseCallback() {
                @Override
                public void onResponse(String errorMessage) {
                    if (errorMessage != null) {
                        Log.e("Pearl_HomeActivity", "showAssociateAlert() : Error : " + errorMessage);
                    }
                }
            });
        }
    }

    /**
     * Switches all four LayoutTransition types together. Any throwable, such as the
     * NullPointerException from a ViewGroup without a LayoutTransition, is logged instead of
     * propagating into the scroll listener.
     */
    public final void setEnableLayoutTransition(ViewGroup view, boolean enable) {
        try {
            if (enable) {
                view.getLayoutTransition().enableTransitionType(LayoutTransition.APPEARING);
                view.getLayoutTransition().enableTransitionType(LayoutTransition.DISAPPEARING);
                view.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGE_APPEARING);
                view.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
            } else {
                view.getLayoutTransition().disableTransitionType(LayoutTransition.APPEARING);
                view.getLayoutTransition().disableTransitionType(LayoutTransition.DISAPPEARING);
                view.getLayoutTransition().disableTransitionType(LayoutTransition.CHANGE_APPEARING);
                view.getLayoutTransition().disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
            }
        } catch (Throwable e) {
            Log.e("Pearl_HomeActivity", "setEnableLayoutTransition() : Exception : " + e);
        }
    }

    public final void showReAgreeingDialog() {
        Log.i("Pearl_HomeActivity", "showReAgreeingDialog() : " + Util.toSimpleString(mBeforeReAgreeingDialog) + (mBeforeReAgreeingDialog != null ? ", " + mBeforeReAgreeingDialog.isShowing() : "")
        );
        // A new consent dialog is created only when none is showing. This keeps repeated onResume
        // calls from stacking dialogs.
        if (mBeforeReAgreeingDialog == null || !mBeforeReAgreeingDialog.isShowing()) {
            Log.i("Pearl_HomeActivity", "showReAgreeingDialog show");
            mBeforeReAgreeingDialog = ReAgreeingDialog.create(this);
            mBeforeReAgreeingDialog.show();
        }
    }

    public RecyclerViewAdapter getRecyclerViewAdapter() {
        return mRecyclerViewAdapter;
    }

    /**
     * Connection state 2 starts a software update. Any other state requests a connection and sets
     * mNeedToTryAgain, so the disconnected app bar will read as a retry.
     */
    public final void handleAppBarOnClicked() {
        if (Application.getCoreService().getConnectionState() == 2) {
            Log.i("Pearl_HomeActivity", "FotaProviderEventHandler : SOFTWARE_UPDATE");
            HomeActivityModel.softwareUpdate(this);
        } else {
            Log.i("Pearl_HomeActivity", "updateAppBarLayout - requestConnectToDevice");
            requestConnectToDevice();
            mNeedToTryAgain = true;
        }
    }

    /**
     * Wires the header pager to its adapter, dot indicator and zoom transformer. It has to run
     * before updateViewPager, which returns early while the pager or indicator is still null.
     */
    public final void initViewPager() {
        Log.i("Pearl_HomeActivity", "initViewPager start");
        indicatorFrame = findViewById(R.id.indicatorFrame);
        mLayoutPagerDot = findViewById(R.id.swipeIndicator);
        mViewPager2 = findViewById(R.id.main_header_preview_pager);
        mViewIndicator = new ViewIndicator(this, mLayoutPagerDot, R.drawable.main_indicator_circle);
        mViewPagerAdapter = new ViewPagerAdapter(this);
        mViewPager2.setPageTransformer(new ZoomOutPageTransformer());
        mViewPager2.setAdapter(mViewPagerAdapter);
        mViewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Registering the indicator as a page-change callback keeps the dots on the page the user
        // swipes to.
        mViewPager2.registerOnPageChangeCallback(mViewIndicator);
        Log.i("Pearl_HomeActivity", "initViewPager done");
    }

    /**
     * Rebuilds connectedDeviceList from the dashboard and selects the page of the last launched
     * device. It does nothing while disconnected or before a device color has been stored.
     */
    public final void updateViewPager() {
        Log.i("Pearl_HomeActivity", "updateViewPager start");
        if (!Application.getCoreService().isConnected()) {
            Log.i("Pearl_HomeActivity", "updateViewPager ignore because current device disconnected");
            return;
        }
        // -1 is the default when no color has been saved, and this skips the rebuild until one is.
        if (Preferences.getInt("home_activity.last_device_color", -1) == -1) {
            Log.i("Pearl_HomeActivity", "updateViewPager ignore because color is not set");
            return;
        }
        connectedDeviceList.clear();
        connectedDeviceList.addAll(DashboardHelper
                .getConnectedDeviceListWithImage(Application.getContext(), UhmFwUtil.getLastLaunchDeviceId()));
        // Sorted by ascending pairing time, the same order the connection-state handler uses, so
        // indexes agree between a full rebuild and a per-device patch.
        if (connectedDeviceList.size() > 1) {
            connectedDeviceList.sort(new Comparator<DeviceDashboardData>() {
                @Override
                public int compare(DeviceDashboardData o1, DeviceDashboardData o2) {
                    return Long.compare(o1.getPairingTime(), o2.getPairingTime());
                }
            });
        }
        Log.i("Pearl_HomeActivity", "connectedDeviceList size: " + connectedDeviceList.size());
        if (mViewPager2 != null && mViewIndicator != null) {
            int indexBuds = DashboardHelper.getBudDevicePositionInList(connectedDeviceList,
                    UhmFwUtil.getLastLaunchDeviceId());

            Log.i("Pearl_HomeActivity", " indexBuds: " + indexBuds);
            // If the current device is not in the rebuilt list, the adapter and indicator keep
            // their old data even though the list itself has already been replaced.
            if (indexBuds < 0 || indexBuds >= connectedDeviceList.size()) {
                return;
            }
            mViewPagerAdapter.setListConnected(connectedDeviceList);
            // mMainListener lets the indicator switch the header in and out of swipe mode.
            mViewIndicator.show(UhmFwUtil.getLastLaunchDeviceId(), connectedDeviceList, mMainListener);
            mViewPager2.setCurrentItem(indexBuds, false);
            updateHeightOfExpandView();
            mViewPagerAdapter.notifyDataSetChanged();
        } else {
            Log.i("Pearl_HomeActivity", "updateViewPager init has problem");
        }
        Log.i("Pearl_HomeActivity", "updateViewPager done");
    }

    /**
     * Sizes the expanded app bar and shows the dot row only for the multi-device case. Example:
     * state 2 with 3 devices shows the dots and uses the swipe height; state 2 with 1 device, or
     * state 0, hides the dots.
     */
    public final void updateHeightOfExpandView() {
        Log.i("Pearl_HomeActivity", "updateHeightOfExpandView()");
        if (Application.getCoreService().getConnectionState() == 0) {
            indicatorFrame.setVisibility(View.GONE);
        } else if (connectedDeviceList.size() <= 1 || Application.getCoreService().getConnectionState() != 2) {
            indicatorFrame.setVisibility(View.GONE);
        } else {
            indicatorFrame.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams params = mAppBarLayout.getLayoutParams();
        // The taller swipe height is used only while connected with more than one listed device;
        // otherwise the regular expanded height is used.
        params.height = mActivity.getResources().getDimensionPixelSize(
                (Application.getCoreService().isConnected() && connectedDeviceList.size() > 1
                        ? R.dimen.main_info_expanded_area_device_swipe_height
                        : R.dimen.main_info_expanded_area_height));
        mAppBarLayout.setLayoutParams(params);
    }

    /**
     * Bridges indicator events to the swipe-mode methods of this activity.
     */
    public ViewIndicator.IViewContentsUpdateListener mMainListener = new ViewIndicator.IViewContentsUpdateListener() {
        @Override
        public void startSwipeIndicatorAnimation() {
            startSwipeAnimation();
        }

        @Override
        public void stopSwipeIndicatorAnimation() {
            stopSwipeAnimation();
        }
    };

    /**
     * Swipe mode hides the card list, device name and battery row and shows the three device swipe
     * buttons. INVISIBLE keeps their space, so the layout does not shift.
     */
    public final void startSwipeAnimation() {
        Log.i("Pearl_HomeActivity", "startSwipeAnimation()");
        mRecyclerView.setVisibility(View.INVISIBLE);
        mTextDeviceName.setVisibility(View.INVISIBLE);
        mLayoutBatteryInfo.setVisibility(View.INVISIBLE);
        isCheckButtonDeviceBar = true;
        deviceSwipeSettings.setVisibility(View.VISIBLE);
        deviceSwipeExpended.setVisibility(View.VISIBLE);
        deviceSwipeCustom.setVisibility(View.VISIBLE);
    }

    /**
     * Exact inverse of startSwipeAnimation. onResume calls it so the screen always reopens in
     * normal mode.
     */
    public final void stopSwipeAnimation() {
        Log.i("Pearl_HomeActivity", "stopSwipeAnimation()");
        mRecyclerView.setVisibility(View.VISIBLE);
        mTextDeviceName.setVisibility(View.VISIBLE);
        mLayoutBatteryInfo.setVisibility(View.VISIBLE);
        isCheckButtonDeviceBar = false;
        deviceSwipeSettings.setVisibility(View.GONE);
        deviceSwipeExpended.setVisibility(View.GONE);
        deviceSwipeCustom.setVisibility(View.GONE);
    }

    /**
     * Lays out the app bar for the current connection state. The button is re-enabled first, so it
     * ends up disabled only when the connecting branch below turns it off.
     */
    public final void updateLayoutButton() {
        Log.i("Pearl_HomeActivity", "updateLayoutButton()");
        mAppBarButtonLayout.setEnabled(true);
        // Connection state 2 is connected. An emergency FOTA takes the bar over with an update
        // button; otherwise, once extended status is ready, the bar shows the pager, name and
        // battery.
        if (Application.getCoreService().getConnectionState() == 2) {
            Log.i("Pearl_HomeActivity", "updateLayoutButton(): State connected");
            if (Application.getCoreService().isExtendedStatusReady()) {
                Log.i("Pearl_HomeActivity", "updateLayoutButton(): Extended status ready");
                // The top margin is cleared only once extended status is ready, undoing the margin
                // the disconnected branch applies.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLayoutToolBarContents.getLayoutParams();
                params.topMargin = 0;
                mLayoutToolBarContents.setLayoutParams(params);
            }
            // While an emergency FOTA is enabled, the name and battery row are hidden and the
            // update button and description take their place.
            if (FotaUtil.isEmergencyFotaEnabled()) {
                Log.i("Pearl_HomeActivity", "updateLayoutButton(): Fota update");
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mAppBarButtonLayout.getLayoutParams();
                params.topMargin = mActivity.getResources().getDimensionPixelSize(R.dimen.main_info_fota_update);
                mAppBarButtonLayout.setLayoutParams(params);
                mViewPager2.setVisibility(View.VISIBLE);
                mTextDeviceName.setVisibility(View.GONE);
                mLayoutBatteryInfo.setVisibility(View.GONE);
                findViewById(R.id.layout_battery_focus).setVisibility(View.GONE);
                findViewById(R.id.layout_button_app_bar).setVisibility(View.VISIBLE);
                mAppBarButtonText.setText(R.string.update);
                mAppBarDescription.setText(String.format(Application.getContext().getString(R.string.main_title_fota), Drawer.getDrawerListName(UhmFwUtil.getLastLaunchDeviceId())));
                mAppBarButtonText.setVisibility(View.VISIBLE);
                mAppBarSeslbar.setVisibility(View.GONE);
                updateHeightOfExpandView();
                Log.i("Pearl_HomeActivity", "updateLayoutButton(): FotaUpdate : Done");
            } else if (Application.getCoreService().isExtendedStatusReady()) {
                Log.i("Pearl_HomeActivity", "updateLayoutButton(): set ViewPager");
                findViewById(R.id.layout_button_app_bar).setVisibility(View.GONE);
                mViewPager2.setVisibility(View.VISIBLE);
                mTextDeviceName.setVisibility(View.VISIBLE);
                findViewById(R.id.animated_layout_battery_info).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_battery_focus).setVisibility(View.VISIBLE);
                updateHeightOfExpandView();
            }
        } else {
            // The disconnected layout shows the device name and the connect area. The text depends
            // on mNeedToTryAgain and on whether the device is a tablet.
            Log.i("Pearl_HomeActivity", "updateLayoutButton(): Disconnect");
            mTextDeviceName.setVisibility(View.VISIBLE);
            // The null checks guard against this running before initViewPager has created the
            // pager and indicator.
            if (mViewPager2 != null && mViewIndicator != null) {
                mViewPager2.setVisibility(View.GONE);
                indicatorFrame.setVisibility(View.GONE);
            }
            Log.i("Pearl_HomeActivity", "updateLayoutButton(): Need to Try Again : " + mNeedToTryAgain);
            findViewById(R.id.layout_button_app_bar).setVisibility(View.VISIBLE);
            mAppBarDescription.setVisibility(View.VISIBLE);
            if (mNeedToTryAgain) {
                mAppBarDescription.setText(R.string.couldn_t_connect_to_your_earbuds);
                mAppBarButtonText.setText(R.string.try_again);
            } else {
                mAppBarDescription.setText(Util.isTablet() ? R.string.your_earbuds_are_t_connected_to_your_tablet
                        : R.string.your_earbuds_are_t_connected_to_your_phone);
                mAppBarButtonText.setText(R.string.connect);
            }
            // States 1 and 3 show the connecting text and a spinner in place of the button text.
            // The button is disabled so a second connect request cannot be made meanwhile.
            if (Application.getCoreService().getConnectionState() == 1
                    || Application.getCoreService().getConnectionState() == 3) {
                Log.i("Pearl_HomeActivity", "updateLayoutButton(): State: " + Application.getCoreService().getConnectionState());
                mAppBarDescription.setText(R.string.connecting_to_your_earbuds);
                mAppBarButtonText.setVisibility(View.INVISIBLE);
                mAppBarSeslbar.setVisibility(View.VISIBLE);
                mAppBarButtonLayout.setEnabled(false);
                Log.i("Pearl_HomeActivity", "updateAppBarLayout - mAppBarSeslbar loading");
            } else {
                mAppBarButtonText.setVisibility(View.VISIBLE);
                mAppBarSeslbar.setVisibility(View.GONE);
            }
            // Disconnect-specific top margins for the contents and the button; the connected
            // branch resets the contents margin to 0.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLayoutToolBarContents.getLayoutParams();
            params.topMargin = mActivity.getResources().getDimensionPixelSize(R.dimen.main_info_disconnect);
            mLayoutToolBarContents.setLayoutParams(params);
            ViewGroup.MarginLayoutParams paramsBtn = (ViewGroup.MarginLayoutParams) mAppBarButtonLayout.getLayoutParams();
            paramsBtn.topMargin = mActivity.getResources().getDimensionPixelSize(R.dimen.main_info_disconnected);
            mAppBarButtonLayout.setLayoutParams(paramsBtn);
            // The app bar holds these contents: the connected height (updateHeightOfExpandView)
            // would cut them, so it wraps them again as when home opens disconnected.
            mAppBarLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Page transformer that shrinks and fades neighbouring pages in the header pager and pulls
     * them toward the centre page.
     */
    public class ZoomOutPageTransformer implements ViewPager2.PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            int pageWidth = mActivity.getResources().getDimensionPixelOffset(R.dimen.poc_pageWidth);
            int pageHeight = mActivity.getResources().getDimensionPixelOffset(R.dimen.poc_pageHeight);
            float alpha = 0f;
            // Pages more than one position away are fully transparent and are neither scaled nor
            // moved.
            if (position < -1f || position > 1f) {
                page.setAlpha(alpha);
            } else {
                float MIN_SCALE = 0.85f;
                float MIN_ALPHA = 0.5f;
                // Scale never drops below 0.85. Example: position 0.1 gives 0.9, while 0.5 and
                // anything further clamp to 0.85.
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                // Example for a page 300 px wide and 200 px high at scale 0.9: vertMargin is 10
                // and horzMargin is 15, so a page on the left (position < 0) shifts by 15 - 5 =
                // +10 px and a page on the right by -10 px, both toward the centre.
                float translationX = (position < 0) ? horzMargin - vertMargin / 2
                        : -horzMargin + vertMargin / 2;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setTranslationX(translationX);
                // Alpha maps scale 0.85 to 0.5 and scale 1 to 1. Example: scale 0.9 gives 0.5 +
                // (0.05 / 0.15) × 0.5 ≈ 0.67.
                alpha = (MIN_ALPHA + (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - MIN_ALPHA)));
                page.setAlpha(alpha);
            }
        }
    }
}
