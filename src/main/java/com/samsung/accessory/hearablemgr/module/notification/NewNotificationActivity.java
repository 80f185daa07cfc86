/*
 * Shows the list of apps whose notifications can be read aloud. The list has a three-position
 * filter spinner, a search box, a select-all switch and an "ignore" switch. The app list comes
 * from the shared NotificationCache; initAppList builds an adapter only once that cache reports
 * its list is created. Until then a non-cancelable progress dialog is shown and a background
 * thread polls the cache, posting to RetrieveHandler so the rebuild runs on the main thread.
 * Broadcasts and locale changes also rebuild through the handler. The mPause flag gates every
 * rebuild: onPause sets it, and only onCreate, refresh and the handler's messages clear it.
 */
package com.samsung.accessory.hearablemgr.module.notification;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import app.notification.NotificationCache;
import app.notification.NotificationConstants;
import app.notification.NotificationItem;
import app.notification.list.FilterSpinnerAdapter;
import app.notification.list.RetrieveProgressDialog;
import app.notification.NotificationUtil;
import app.base.ConnectionActivity;
import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;
import java.util.Objects;

import braladex.android.util.Log;
import com.samsung.accessory.obsato.module.notification.NotificationDetailActivity;

/**
 * Implements the query listener so the search view from the options menu filters the adapter
 * directly. The public fields are shared by the listeners, the handler and the lifecycle
 * callbacks.
 */
public class NewNotificationActivity extends ConnectionActivity implements SearchView.OnQueryTextListener {
    private static final String TAG = "Pearl_NotificationActivity";
    public static final int DEFAULT_VALUE = 0;
    /**
     * Stored inverted: a stored true means the ignore switch is off. The default of true leaves
     * the switch unchecked when nothing has been saved.
     */
    private static final String IGNORE_MODE_PRE = "preference_notification.ignore";
    /**
     * Used by the access dialog on every API level except 17, which opens the accessibility
     * settings screen instead.
     */
    private static final String ACCESSIBILITY_ACTION = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";

    /**
     * Created in onCreate on the main thread, so its messages are handled there even when sent
     * from the polling thread.
     */
    public RetrieveHandler retrieveHandler;
    /**
     * While true, initAppList returns at once, so lifecycle calls do not rebuild the adapter after
     * a pause until something clears the flag.
     */
    public boolean mPause = false;
    /**
     * Non-null while the access dialog exists; showEnableNotificationAccessDialog builds no second
     * dialog while it is set.
     */
    public AlertDialog mNotificationAccessDialog = null;
    public AlertDialog mlimitNotiDialog = null;
    /**
     * Set only while this class itself sets the select-all switch, so that switch's listener
     * returns early instead of applying the state to every app.
     */
    public boolean mIsRefresh = false;

    /**
     * Filter position: 0 and 1 show the allowed lists, and 2 shows all apps. Only position 2 shows
     * the select-all row and lets setSelectAllCBChecked change it.
     */
    public int mSpinnerType;
    public SearchView searchView;
    /**
     * Last search text. It is null until the first search or pause, and onPause stores it as a
     * non-null string. loadAppList re-applies it as a filter, and onChangeSearchList uses it to
     * pick the empty-list message.
     */
    public String rememberedKeyword;
    public NotificationListAdapter mNotificationAppAdapter = null;
    /**
     * Rebuilt as a fresh copy by loadAppList and replaced by the adapter observer after each full
     * data change. Row positions and the select-all loop index into it.
     */
    public ArrayList<NotificationItem> mNotificationAppList;
    public RetrieveProgressDialog retrieveDialog = null;

    public RecyclerView mNotificationAppListView;
    public LinearLayout mIgnoreEnableLayout;
    public SwitchCompat mIgnoreSwitch;
    public TextView mIgnoreText;
    public TextView mIgnoreTextDesc;
    public TextView mNoApplicationTextView;
    public FilterSpinnerAdapter filterAdapter;

    public SwitchCompat mSelectAllCB;
    /**
     * Checkable rows counted by the adapter after the last setList. Select-all shows checked
     * exactly when the checked count equals this.
     */
    public int mCountAppCanCheck;

    /**
     * Both actions must match, letter for letter, the strings added to the filter in onCreate.
     * Only a list update triggers work; a settings update is just logged.
     */
    public BroadcastReceiver mListUpdateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context argContext, Intent argIntent) {
            String action = argIntent.getAction();
            if (action != null) {
                if (action.equals("android.intent.action.NOTIFICATION_LIST_UPDATE")) {
                    Log.d(TAG, "ACTION_NOTIFICATION_LIST_UPDATE");
                    if (retrieveHandler != null) {
                        // Goes through the handler instead of calling initAppList directly, so the
                        // rebuild is queued on the main thread and also clears mPause.
                        retrieveHandler.sendMessage(RetrieveHandler.MSG_RETRIEVE_LIST_UPDATE);
                    }
                } else if (action.equals("android.intent.action.NOTIFICATION_SETTTING_UPDATE")) {
                    Log.d(TAG, "ACTION_NOTIFICATION_SETTING_UPDATE");
                }
            }
        }
    };
    public Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG,"onCreate()::savedInstanceState =" + savedInstanceState);
        setContentView(R.layout.activity_new_notification);

        mContext = this;
        mPause = false;
        mNotificationAppListView = (RecyclerView) findViewById(R.id.allow_recyclerview);
        // With no item animator, full redraws from notifyDataSetChanged and filter results update
        // rows without change animations.
        mNotificationAppListView.setItemAnimator(null);
        mNotificationAppListView.setLayoutManager(new LinearLayoutManager(this));
        retrieveHandler = new RetrieveHandler();

        mNoApplicationTextView = (TextView) findViewById(R.id.no_application);
        // Only on Samsung devices, and only if the reflective helper at the end finds the method
        // on the list class.
        if(Util.isSamsungDevice()) {
            seslSetGoToTopEnabled(mNotificationAppListView, true);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(mContext.getString(R.string.read_notifications_aloud));

        mSelectAllCB = findViewById(R.id.all_switch);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.NOTIFICATION_LIST_UPDATE");
        filter.addAction("android.intent.action.NOTIFICATION_SETTTING_UPDATE");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(mListUpdateReceiver, filter);

        // Must run before initAppList, which reads filterAdapter.selectedPosition to choose the
        // first list.
        initSpinner();

        mIgnoreText = (TextView) findViewById(R.id.ignore_enable_text);
        mIgnoreSwitch = (SwitchCompat) findViewById(R.id.ignore_enable_switch);

        // Both branches leave the switch at the inverse of the stored flag. For example, a stored
        // false gives a checked switch. This runs before the change listener below is attached, so
        // no dialog or analytics fires here.
        if (NotificationUtil.isLockNone() && !Preferences.getBoolean(IGNORE_MODE_PRE, true)) {
            Log.d(TAG, "no lock screen");
            mIgnoreSwitch.setChecked(true);
            Preferences.putBoolean(IGNORE_MODE_PRE, false);
        } else {
            mIgnoreSwitch.setChecked(!Preferences.getBoolean(IGNORE_MODE_PRE, true));
        }

        mIgnoreTextDesc = (TextView) findViewById(R.id.ignore_enable_text_desc);
        mIgnoreEnableLayout = (LinearLayout) findViewById(R.id.ignore_notification_settingLayout);
        mIgnoreEnableLayout.setFocusable(true);
        // Tapping anywhere on the row flips the switch, which fires the change listener below.
        mIgnoreEnableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "mIgnoreEnablePanel.onClick");
                boolean status = mIgnoreSwitch.isChecked();
                mIgnoreSwitch.setChecked(!status);
            }
        });

        mIgnoreSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With no lock screen the switch cannot be turned off. It is forced back on and
                // the limit dialog explains why. That setChecked(true) re-enters this listener
                // with isChecked true and stores the flag through onClickIgnoreEnable.
                if (NotificationUtil.isLockNone() && !isChecked) {
                    mIgnoreSwitch.setChecked(true);
                    limitNotiDialog();
                } else {
                    onClickIgnoreEnable(isChecked);
                }
                SamsungAnalyticsUtil.sendEvent("6601", "660");
            }
        });

        // If the cache reports package changes, its list is refreshed before the adapter is built
        // from it.
        if(NotificationCache.getInstance(mContext).getChangePackageStatus()){
            NotificationCache.getInstance(mContext).notifyOnlyListUpdated(mContext);
        }

        initAppList();
    }

    public void initSpinner() {
        // Falls back to position 2, the all-apps view, when no position has been saved.
        mSpinnerType = Preferences.getInt(FilterSpinnerAdapter.CURRENT_SELECTED_SPINNER_POSITION, 2);
        Log.d(TAG, "initSpinner : " + mSpinnerType);

        Spinner filterSpinner = (Spinner) findViewById(R.id.filter_spinner);
        filterAdapter = new FilterSpinnerAdapter(this);
        filterAdapter.selectedPosition = mSpinnerType;
        filterSpinner.setAdapter(filterAdapter);
        // The selection is set before the listener is attached.
        filterSpinner.setSelection(mSpinnerType, false);
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d(TAG, "onItemSelected : " + i);
                // mSpinnerType is set before loadAppList because the adapter observer reads it
                // when notifyDataSetChanged fires inside that call.
                mSpinnerType = i;
                loadAppList(i, false);
                filterAdapter.selectedPosition = i;
                SamsungAnalyticsUtil.sendEvent(SA.Event.APP_NOTIFICATION_LIST,
                        "660", null, SamsungAnalyticsUtil.listIndexToDetail(i));

                String statusid;
                // Maps positions to status letters: 0 gives "a", 1 gives "b", and any other
                // position gives "c".
                if(i == 0){
                    statusid = "a";
                }
                else if(i == 1){
                    statusid = "b";
                }
                else {
                    statusid = "c";
                }
                SamsungAnalyticsUtil.setStatusString("status0024", statusid);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Either starts the wait for the cache, or builds a new adapter with its callbacks, loads the
     * current filter's list and checks the locale. Each completed call creates a new adapter and
     * registers a new observer on it. The method runs from onCreate, onResume, refresh and each
     * handler message.
     */
    private void initAppList() {
        Log.d(TAG, "initAppList()::");
        if (mPause) {
            Log.d(TAG, "after pause, do not init Applist");
            return;
        }
        if (!NotificationCache.getInstance(mContext).isListCreated()) {
            Log.d(TAG, "initAppList not yet!");
            // The dialog's poller later posts MSG_RETRIEVE_LIST_COMPLETE, which calls this method
            // again once the list exists.
            showRetrieveDialog();
        } else {
            findViewById(R.id.recently_recent_layout).setVisibility(View.VISIBLE);
            NotificationListAdapter.ICheckedNotificationApp checkListener = new NotificationListAdapter.ICheckedNotificationApp() {
                @Override
                public void setCheckedApp(int argPosition) {
                    Log.d(TAG, "updateTitleCount(mNotificationTitle)");
                    // The position indexes mNotificationAppList. The observer below keeps that
                    // field in step with the adapter's own list.
                    refreshSelectAllCheckBox(mNotificationAppList.get(argPosition));
                }

                @Override
                public void onClickAppSettingDetail(NotificationItem data) {
                    Log.d(TAG, "onClickAppSettingDetail()");
                    SamsungAnalyticsUtil.sendEvent("6671", "660");
                    Intent intent = new Intent(NewNotificationActivity.this, NotificationDetailActivity.class);
                    intent.putExtra("appPackageName", data.packageName);
                    // Request code 123 is matched in onActivityResult, which redraws the rows on
                    // return.
                    startActivityForResult(intent, 123);
                }

                @Override
                public void onChangeSearchList(int argListSize) {
                    Log.d(TAG, "onChangeSearchList()");
                    if (argListSize == 0) {
                        // An empty result shows "no applications" only when the remembered keyword
                        // is exactly empty. A null or non-empty keyword shows "no result found".
                        // For example, a null keyword before any search gives "no result found".
                        if (rememberedKeyword != null && rememberedKeyword.equals("")) {
                            mNoApplicationTextView.setText(R.string.no_applications);
                        } else {
                            mNoApplicationTextView.setText(R.string.no_result_found);
                        }
                        mNoApplicationTextView.setVisibility(View.VISIBLE);
                    } else {
                        mNoApplicationTextView.setVisibility(View.GONE);
                    }
                }
            };

            // On the very first call mNotificationAppList is still null; loadAppList right below
            // supplies the real list through setList.
            mNotificationAppAdapter = new NotificationListAdapter(this, mNotificationAppList, checkListener);

            mNotificationAppListView.setAdapter(mNotificationAppAdapter);
            // The true flag makes loadAppList scroll back to the top.
            loadAppList(filterAdapter.selectedPosition, true);

            String locale = Preferences.getString("preference_notification.locale", null);
            String mCurLocale = mContext.getResources().getConfiguration().locale.toString();
            Log.d(TAG, "Util.getConfigChange(getActivity()):" + locale + ":");
            Log.d(TAG, "mCurLocale:" + mCurLocale + ":");

            // A saved locale that differs from the current one, or no saved locale at all, queues
            // an app-name reload. The handler saves the current locale before rebuilding, so the
            // next call sees a match and does not queue again.
            if (!mCurLocale.equals(locale)) {
                if (retrieveHandler != null) {
                    Log.d(TAG, "handle MSG_RETRIEVE_APPNAME_UPDATE");
                    retrieveHandler.sendMessage(RetrieveHandler.MSG_RETRIEVE_APPNAME_UPDATE);
                }
            }

            // After each full data change, the adapter's current list is copied back into
            // mNotificationAppList. In the all-apps view the select-all switch is then brought
            // back in line.
            mNotificationAppAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    mNotificationAppList = new ArrayList<>(mNotificationAppAdapter.getList());
                    if (mSpinnerType == 2) {
                        refeshList();
                    }
                }
            });
        }
    }

    /** The app list is ready: shown as on MSG_RETRIEVE_LIST_COMPLETE. */
    public void refresh() {
        mPause = false;
        initAppList();
    }

    /**
     * Recomputes select-all from the checked count, with mIsRefresh set so the switch listener
     * does not push the state to every app.
     */
    public void refeshList() {
        if (mNotificationAppAdapter != null) {
            mIsRefresh = true;
            int checkCount = mNotificationAppAdapter.getCheckedCount();
            setSelectAllCBChecked(checkCount == mCountAppCanCheck);
            mIsRefresh = false;
        }
    }

    /**
     * Returns without doing anything until initAppList has created the adapter. Positions 0 and 1
     * both read the allowed list, passing true for 0 and false for 1. Position 2 reads the full
     * list and shows the all-apps row. Any other value keeps the previous list.
     */
    public void loadAppList(int argSortType, boolean argIsInitList) {
        if(mNotificationAppAdapter == null) return;

        findViewById(R.id.all_apps_layout).setVisibility(View.GONE);
        switch (argSortType) {
            case 0:
                mNotificationAppList = new ArrayList<>(NotificationCache.getInstance(this).getAllowedNotificationList(argSortType == 0));
            break;
            case 1:
                mNotificationAppList = new ArrayList<>(NotificationCache.getInstance(this).getAllowedNotificationList(argSortType == 0));
                break;
            case 2:
                findViewById(R.id.all_apps_layout).setVisibility(View.VISIBLE);
                mNotificationAppList = new ArrayList<>(NotificationCache.getInstance(mContext).getNotificationAppList());
                break;
        }

        // Reset to the default message because the search path may have set "no result found".
        mNoApplicationTextView.setText(R.string.no_applications);

        mNoApplicationTextView.setVisibility((mNotificationAppList.size() == 0) ? View.VISIBLE : View.GONE);

        mNotificationAppAdapter.setList(mNotificationAppList);
        // Counted on the full list just set, before any keyword filter narrows the rows.
        mCountAppCanCheck = mNotificationAppAdapter.getCanCheckCount();

        // With a keyword, the filter publishes the narrowed rows; without one, the whole list is
        // redrawn.
        if (rememberedKeyword != null && !rememberedKeyword.equals("")) {
            mNotificationAppAdapter.getFilter().filter(rememberedKeyword);
        } else {
            mNotificationAppAdapter.notifyDataSetChanged();
        }
        if (argIsInitList)
            mNotificationAppListView.scrollToPosition(0);
    }

    /**
     * Runs after a single row is toggled. It updates select-all and saves that app's on or off
     * setting. mIsRefresh brackets the work so the select-all listener ignores the programmatic
     * change.
     */
    private void refreshSelectAllCheckBox(NotificationItem data) {
        Log.d(TAG, "refreshSelectAllCheckBox()  " + data.packageName + " " + data.checked);
        data.checked = data.checked;
        mIsRefresh = true;
        int checkCount = mNotificationAppAdapter.getCheckedCount();
        Log.d(TAG, "checkCount: " + checkCount + " mCountAppCanCheck: " + mCountAppCanCheck);
        // For example, with 5 checkable rows, 5 checked sets select-all on and 4 checked sets it
        // off.
        setSelectAllCBChecked(checkCount == mCountAppCanCheck);
        NotificationUtil.setNotiEnabledApplication(data.packageName, data.checked ? NotificationConstants.NOTIFICATION_TYPE_ON : NotificationConstants.NOTIFICATION_TYPE_OFF);
        mIsRefresh = false;
    }

    private void setSelectAllCBChecked(boolean checked) {
        // In the filtered views (0 and 1), with no switch, or with an empty adapter, the switch
        // keeps its current state. Callers that do not set mIsRefresh, such as the row click in
        // onResume, let the switch listener apply the new state to every app.
        if (mSpinnerType != 2) return;
        if (mSelectAllCB == null) return;
        if (mNotificationAppAdapter != null && mNotificationAppAdapter.getCount() == 0) return;
        mSelectAllCB.setChecked(checked);
        SamsungAnalyticsUtil.setStatusInt("6604", checked ? 1 : 0);
    }


    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart()");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
        // Matches the request code used when opening the detail screen.
        if (requestCode == 123) {
            if (mNotificationAppAdapter != null)
                mNotificationAppAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume()");

        // mPause is still true here only when returning from a pause. The incoming-call entry is
        // rewritten from the speak-caller-name setting, and the cache gets its new state.
        if (mPause && NotificationUtil.isSupportSpeakCallerName()) {
            NotificationUtil.setNotiEnabledApplication(NotificationConstants.INCOMING_CALL_PACKAGENAME,
                    NotificationUtil.getSpeakCallerName() ? NotificationConstants.NOTIFICATION_TYPE_ON : NotificationConstants.NOTIFICATION_TYPE_OFF);
            NotificationCache.getInstance(mContext).setCheckIncomingCallStatus(NotificationUtil.isAppNotificationEnabled(NotificationConstants.INCOMING_CALL_PACKAGENAME));
            // TextUtils.isEmpty treats null and "" alike, so the list reloads only when no search
            // text was kept.
            if (filterAdapter != null && mNotificationAppAdapter != null && TextUtils.isEmpty(rememberedKeyword)) {
                loadAppList(filterAdapter.selectedPosition, false);
            }
        }

        SamsungAnalyticsUtil.sendPage("660");
        if (!mPause) {
            mPause = false;
        }

        // Read aloud is on while its screen shows: without notification access the user is asked
        // for it, and turning the request down turns read aloud off again.
        isVnSwitchOn(true);

        // Set again on each resume, replacing the previous listener. It writes every listed app
        // except the incoming-call entry, so that entry is only ever set from the
        // speak-caller-name setting.
        mSelectAllCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, "onResume()::select all click." + buttonView.getTag());
                SamsungAnalyticsUtil.sendEvent("event6670", "660");

                // Programmatic updates from refeshList or refreshSelectAllCheckBox stop here, so
                // the per-app loop runs only for the user's change.
                if (mIsRefresh) return;

                for (int i = 0; i < mNotificationAppList.size(); i++) {
                    final String packageName = mNotificationAppList.get(i).packageName;
                    // Objects.equals also handles a null package name without throwing.
                    if (!Objects.equals(packageName, NotificationConstants.INCOMING_CALL_PACKAGENAME)) {
                        mNotificationAppList.get(i).checked = isChecked;
                        Preferences.putString("vn_enable_" + packageName, isChecked ?
                                NotificationConstants.NOTIFICATION_TYPE_ON :
                                NotificationConstants.NOTIFICATION_TYPE_OFF, UhmFwUtil.getLastLaunchDeviceId());
                    }
                }
                mNotificationAppAdapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.all_switch_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View argView) {
                SamsungAnalyticsUtil.sendEvent("event6670", "660");
                // Uses the same guards as other callers, so in filter positions 0 and 1 tapping
                // the row changes nothing.
                setSelectAllCBChecked(!mSelectAllCB.isChecked());
            }
        });

        // Re-forces the ignore switch on when no lock screen is set. This fires its listener,
        // which stores the flag.
        if (NotificationUtil.isLockNone() && !mIgnoreSwitch.isChecked()) {
            Log.d(TAG, "onResume - no lock screen");
            mIgnoreSwitch.setChecked(true);
        }

        // With TalkBack on, the switches take neither focus nor taps, so both go to the enclosing
        // rows, whose click handlers flip the switches.
        if (Util.isTalkBackEnabled()) {
            mSelectAllCB.setFocusable(false);
            mSelectAllCB.setClickable(false);
            mIgnoreSwitch.setFocusable(false);
            mIgnoreSwitch.setClickable(false);
        } else {
            mSelectAllCB.setFocusable(true);
            mSelectAllCB.setClickable(true);
            mIgnoreSwitch.setFocusable(true);
            mIgnoreSwitch.setClickable(true);
        }

        // Returns early when mPause is still set from the last pause; only refresh or a handler
        // message then rebuilds the list.
        initAppList();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause()");
        mPause = true;
        // The concatenation always yields a String: the current query, or "" when no search view
        // has been created.
        rememberedKeyword = "" + (searchView != null ? searchView.getQuery() : "");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        super.onDestroy();
        unregisterReceiver(mListUpdateReceiver);
        // Drops queued messages so none of them runs initAppList after the activity is gone.
        if (retrieveHandler != null)
            retrieveHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Enables or disables the ignore controls and the adapter rows, and writes the global
     * read-aloud flag. When turning on without notification access, it asks for that access. It is
     * called with true on each resume and with false when the user declines access.
     */
    private void isVnSwitchOn(boolean specificIntent) {

        Log.d(TAG, "isVnSwitchOn::" + specificIntent);
        mIgnoreText.setEnabled(specificIntent);
        mIgnoreTextDesc.setEnabled(specificIntent);
        mIgnoreEnableLayout.setEnabled(specificIntent);
        mIgnoreSwitch.setEnabled(specificIntent);

        if (mNotificationAppAdapter != null) {
            mNotificationAppAdapter.setEnable(specificIntent);
        }
        NotificationUtil.setNotificationEnabled(specificIntent);

        SamsungAnalyticsUtil.setStatusInt("6603", specificIntent ? 1 : 0);

        // Read aloud is turned on but notification access is not granted. On Samsung devices
        // below O_MR1 the service is enabled directly; elsewhere the user is asked to grant access
        // in settings.
        if (specificIntent && !NotificationUtil.isAccessibilityON()) {
            if(Util.isSamsungDevice() && Util.getSDKVer() < Build.VERSION_CODES.O_MR1) {
                NotificationUtil.enableNotificationService(true);
            }
            else {
                showEnableNotificationAccessDialog();
            }
        }
    }

    public void onClickIgnoreEnable(boolean checked) {
        Log.d(TAG, "onClickIgnoreEnable" + checked);
        // The flag is stored inverted, matching the reads in onCreate.
        Preferences.putBoolean(IGNORE_MODE_PRE, !checked);
        SamsungAnalyticsUtil.sendEvent("6650", "660", checked ? "a" : "b");
        SamsungAnalyticsUtil.setStatusString("6678", "1");
    }

    private void showEnableNotificationAccessDialog() {
        Log.d(TAG, "showEnableNotificationAccessDialog()");
        // When a dialog already exists the call does nothing, so repeated resumes do not stack
        // dialogs.
        if (mNotificationAccessDialog == null) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.turn_on_notifications_dialog_title, getString(R.string.app_name)));
            alertDialog.setMessage(getString(R.string.turn_on_notifications_dialog_content, getString(R.string.app_name)));
            alertDialog.setPositiveButton(
                    getResources().getString(R.string.turn_on_notifications_dialog_button),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Clearing the field lets a later resume ask again if access is still
                            // not granted after the settings visit.
                            if (mNotificationAccessDialog != null && mNotificationAccessDialog.isShowing()) {
                                mNotificationAccessDialog.dismiss();
                                mNotificationAccessDialog = null;
                            }
                            Intent intent = new Intent();
                            // API 17 opens the accessibility settings screen, and every other
                            // level opens the notification listener settings. An exception from
                            // startActivity, such as no screen handling the action, is printed and
                            // ignored.
                            if(Util.getSDKVer() == Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                intent.setAction(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                            }
                            else {
                                intent.setAction(ACCESSIBILITY_ACTION);
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(intent);
                            } catch(Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            alertDialog.setNegativeButton(getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Declining while access is still missing turns read aloud back off.
                            if (!NotificationUtil.isAccessibilityON()) {
                                NewNotificationActivity.this.isVnSwitchOn(false);
                            }
                            mNotificationAccessDialog.dismiss();
                            mNotificationAccessDialog = null;
                        }
                    });
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Back or an outside tap behaves like the negative button and clears the
                    // field.
                    if (!NotificationUtil.isAccessibilityON()) {
                        isVnSwitchOn(false);
                    }
                    mNotificationAccessDialog = null;
                }
            });

            mNotificationAccessDialog = alertDialog.create();
            mNotificationAccessDialog.show();
            // The buttons exist only once the dialog is shown, so their caps are set after show().
            mNotificationAccessDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
            mNotificationAccessDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(true);
        }
    }

    private void limitNotiDialog() {
        // A limit dialog still on screen is closed before its reference is replaced, so at most
        // one is shown.
        if (mlimitNotiDialog != null && mlimitNotiDialog.isShowing()) {
            mlimitNotiDialog.dismiss();
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getResources().getString(R.string.limit_notification_dialog));
        dialog.setMessage(getResources().getString(R.string.limit_notification_dialog_desc));
        dialog.setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mlimitNotiDialog.dismiss();
            }
        });
        mlimitNotiDialog = dialog.show();
    }

    private void showRetrieveDialog() {
        // The dialog is created once and cannot be cancelled. If it is already showing, the method
        // returns before starting a second poller.
        if (retrieveDialog == null) {
            retrieveDialog = new RetrieveProgressDialog(mContext, getResources().getString(R.string.retrieve_dialog_desc));
            retrieveDialog.setCancelable(false);
        } else {
            if (retrieveDialog.isShowing()) {
                return;
            }
        }
        retrieveDialog.show();
        checkComplete();
    }

    // Polls in the background until the notification app list has been built.
    private void checkComplete() {
        // The poller sleeps 500 ms before each check and has no time limit. For example, a list
        // created at 1.2 s is seen on the third check, so the message arrives after about 1.5 s.
        // An interrupt is printed and the loop keeps polling.
        new Thread(new Runnable() {

            @Override
            public void run() {
                do {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } while (!NotificationCache.getInstance(mContext).isListCreated());

                if (retrieveHandler != null) {
                    retrieveHandler.sendMessage(RetrieveHandler.MSG_RETRIEVE_LIST_COMPLETE);
                }
            }
        }).start();
    }

    /**
     * Every message clears mPause before calling initAppList, so a rebuild happens even after a
     * pause.
     */
    public final class RetrieveHandler extends Handler {
        static final int MSG_RETRIEVE_LIST_COMPLETE = 1;
        static final int MSG_RETRIEVE_LIST_UPDATE = 2;
        static final int MSG_RETRIEVE_APPNAME_UPDATE = 3;

        /**
         * Wraps the code in a pooled Message aimed at this handler.
         */
        public void sendMessage(int what){
            sendMessage(Message.obtain(this, what));
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RETRIEVE_LIST_UPDATE:
                    // Refreshes the cache's list before rebuilding. Unlike the other two cases, it
                    // has no finishing check.
                    Log.d(TAG, "MSG_RETRIEVE_LIST_UPDATE");
                    mPause = false;
                    NotificationCache.getInstance(mContext).notifyOnlyListUpdated(mContext);
                    initAppList();
                    break;
                case MSG_RETRIEVE_LIST_COMPLETE:
                    Log.d(TAG, "MSG_RETRIEVE_LIST_COMPLETE");
                    // Returns if the activity is finishing or destroyed, so no adapter or dialog
                    // work is done on a closing screen.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    mPause = false;
                    initAppList();
                    if (retrieveDialog != null && retrieveDialog.isShowing()) {
                        Log.d(TAG, "retrieveDialog = isShowing() && not null -> dismiss");
                        retrieveDialog.dismiss();
                    }
                    break;
                case MSG_RETRIEVE_APPNAME_UPDATE:
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    Log.d(TAG, "MSG_RETRIEVE_APPNAME_UPDATE");
                    // The current locale is saved before initAppList so its locale check matches
                    // and does not queue this message again.
                    Preferences.putString("preference_notification.locale", getResources().getConfiguration().locale.toString());
                    NotificationCache.getInstance(mContext).updateAppNameApp(mContext);
                    mPause = false;

                    initAppList();
                    break;
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // A null query becomes "". The filter runs on every change, and the kept keyword is later
        // re-applied by loadAppList.
        rememberedKeyword = (s == null) ? "" : s;
        mNotificationAppAdapter.getFilter().filter(rememberedKeyword);
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Clearing first keeps repeated menu creation from adding a second search item.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_notification_searchview, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getResources().getString(R.string.search_apps));
        searchView.setOnQueryTextListener(this);
        // Any failure to find or pad the search plate is printed and ignored.
        try {
            int plate = R.id.search_plate;
            searchView.findViewById(plate).setPadding(0, 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "OnSearchClickListener()");
                // The ignore row is hidden while searching. Up and back bring it back when they
                // collapse the search view.
                mIgnoreEnableLayout.setVisibility(View.GONE);
                SamsungAnalyticsUtil.sendEvent(SA.Event.SEARCH_APP, "660");
            }
        });

        setSearchIcon();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "onOptionsItemSelected() : " + item.getItemId());
        return super.onOptionsItemSelected(item);
    }

    private void setSearchIcon() {
        try {
            // Swaps in a custom icon, removes any colour filter and applies a tint. Any failure is
            // printed, leaving the default icon.
            ImageView searchIcon = (ImageView) searchView.findViewById(R.id.search_button);
            searchIcon.setImageDrawable(getResources().getDrawable(R.drawable.search_find));
            searchIcon.clearColorFilter();
            searchIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_list_item_text)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        Log.i(TAG, "onSupportNavigateUp");
        // Up collapses an open search first and finishes only when the search view is already
        // iconified. super is called in both cases.
        if (!searchView.isIconified()) {
            searchView.onActionViewCollapsed();
            mIgnoreEnableLayout.setVisibility(View.VISIBLE);
        } else {
            SamsungAnalyticsUtil.sendEvent("1000", "660");
            finish();
        }
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown");
        // Back behaves like up and is always consumed. Every other key returns false without
        // reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!searchView.isIconified()) {
                searchView.onActionViewCollapsed();
                mIgnoreEnableLayout.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * The vendor list's "go to top" button, where the list class has it (the vendor's RecyclerView);
     * the plain androidx list has none and is left as it is.
     */
    private static void seslSetGoToTopEnabled(RecyclerView list, boolean enabled) {
        try {
            // getMethod sees only public methods. Any reflective failure, including the method's
            // absence, is logged and ignored.
            RecyclerView.class.getMethod("seslSetGoToTopEnabled", boolean.class).invoke(list, enabled);
        } catch (ReflectiveOperationException e) {
            Log.d(TAG, "seslSetGoToTopEnabled : " + e);
        }
    }
}
