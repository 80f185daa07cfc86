/*
 * Shows the About screen for the connected earbuds: device name, per-side serial numbers, earbud
 * and case software versions, an edit button, and entry rows for legal and battery information.
 * onCreate inflates the layout, caches views into fields and into static AppHelper fields, and
 * registers two broadcast receivers, which onDestroy unregisters. onResume redraws everything
 * through updateUI2, which reads Application.coreService.deviceStatus and falls back to stored
 * preferences for serial numbers. updateEditButton runs in onCreate and again on every resume, so
 * a flag limits its search-triggered click to one per activity instance.
 */
package com.samsung.accessory.obsato.module.aboutmenu;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.obsato.Application;

import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import compat.NotificationDefaults;

import util.AppUtils;

import app.listeners.AboutReceiver;
import app.listeners.AppHelper;
import app.listeners.ByteLengthFilter;
import app.listeners.EditDialogClickListener;
import app.listeners.EditLengthFilter;
import app.listeners.InvalidCharacterFilter;

import app.base.PermissionCheckActivity;

import calibration.CalibrationTask;

import app.consent.AddressUtils;

import logging.AppLog;

import app.device.DeviceSettings;

import app.observable.SearchUtil;

public class AboutEarbudsActivity extends PermissionCheckActivity {
    public static final int unusedConstant = 0;

    public TextView deviceNameText;
    public TextView leftSerialNumberText;
    public TextView rightSerialNumberText;
    public TextView versionText;
    public View labelLeft;
    public View labelRight;
    public View layoutLeftSerialNumber;
    public View layoutRightSerialNumber;
    public Button editButton;
    public Button secondaryButton;
    public TextView unusedText;
    public EditText unusedEditText;
    public int unusedCounter;
    public boolean debugLogEnabled;
    public boolean editMode = false;
    public String messageTag = "message";
    public boolean fromSearchIntent = false;
    public long performClickDelay = 100L;
    /**
     * Both length filters are built during field initialization, before onCreate runs. Each takes
     * the name length limit from the device state for the device address current at that moment.
     */
    public final ByteLengthFilter serialNumberHandler =
            new ByteLengthFilter(this, CalibrationTask.getDeviceState(AppUtils.getDeviceAddress()).getNameLengthLimit());
    public final EditLengthFilter cradleSerialHandler =
            new EditLengthFilter(this, CalibrationTask.getDeviceState(AppUtils.getDeviceAddress()).getNameLengthLimit());
    public final InvalidCharacterFilter deviceInfoListener = new InvalidCharacterFilter(this);
    /**
     * Both receivers share one class and differ only in the second argument. The 0 instance is
     * registered for core-service actions and the 1 instance for the Bluetooth alias change.
     */
    public final AboutReceiver statusReceiver = new AboutReceiver(this, 0);
    public final AboutReceiver aliasReceiver = new AboutReceiver(this, 1);

    // ###############################################################
    // #                          Lifecycle                            #
    // ###############################################################
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppLog.info("Pearl_AboutEarbudsActivity", "onCreate()");
        
        super.onCreate(savedInstanceState);
        
        setContentView(LayoutIds.activity_about_earbuds);
        
        Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
        setupToolbar(toolbar);
        AppHelper.checkParamNotNull(toolbar, "toolbar");
        
        // Hide the toolbar's own title text
        int childCount = toolbar.getChildCount();
        // Stops at the first TextView child it finds, and 8 is View.GONE, so that view takes no
        // space in the toolbar.
        for (int index = 0; index < childCount; index++) {
            View child = toolbar.getChildAt(index);
            if (child instanceof TextView) {
                child.setVisibility(8);
                break;
            }
        }

        deviceNameText = (TextView) findViewById(IdRes.device_name);
        editButton = (Button) findViewById(IdRes.edit_button);
        leftSerialNumberText = (TextView) findViewById(IdRes.left_serial_number);
        rightSerialNumberText = (TextView) findViewById(IdRes.right_serial_number);
        labelLeft = findViewById(IdRes.label_left);
        labelRight = findViewById(IdRes.label_right);
        layoutLeftSerialNumber = findViewById(IdRes.layout_left_serial_number);
        layoutRightSerialNumber = findViewById(IdRes.layout_right_serial_number);
        versionText = (TextView) findViewById(IdRes.menu_sw_version);
        ((TextView) findViewById(IdRes.text_model_name)).setText("SM-R400N");

        ((TextView) findViewById(IdRes.text_product_name)).setText(getString(StringRes.device_name));
        // statusReceiver gets all seven of these actions: status, serial numbers, debug data, case
        // serial, connect, disconnect and the config result.
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        filter1.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DEBUG_SERIAL_NUMBER");
        filter1.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA");
        filter1.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CRADLE_SERIAL_NUMBER");
        filter1.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED");
        filter1.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        filter1.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT");
        // Registered here and released in onDestroy; the two calls must stay paired, or the
        // receiver stays registered after the activity is gone.
        NotificationDefaults.registerReceiverCompat(this, statusReceiver, filter1, (String) null, 4);
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("android.bluetooth.device.action.ALIAS_CHANGED");
        NotificationDefaults.registerReceiverCompat(this, aliasReceiver, filter2, (String) null, 2);
        // One listener class serves three buttons, chosen by its argument: 0 for legal
        // information, 1 for battery information and 2 for the edit button in updateEditButton.
        findViewById(IdRes.menu_legal_information).setOnClickListener(new EditDialogClickListener(this, 0));
        findViewById(IdRes.menu_battery_information).setOnClickListener(new EditDialogClickListener(this, 1));
        
        updateEditButton();
        
        // The case views are looked up from the window's decor root and kept in static AppHelper
        // fields. updateUI2 reads those fields, so it depends on onCreate having run first.
        View decorRoot = getWindow().getDecorView().getRootView();
        TextView caseLabel = (TextView) decorRoot.findViewById(IdRes.label_cradle);
        AppHelper.subtitleView = caseLabel;
        caseLabel.setText(Application.instance.getString(StringRes.case_version) + " : ");
        AppHelper.rootView = decorRoot.findViewById(IdRes.layout_case_serial_number);
        AppHelper.titleView = (TextView) decorRoot.findViewById(IdRes.case_serial_number);
        AppHelper.summaryView = (TextView) decorRoot.findViewById(IdRes.case_sw_version);
    }

    @Override
    public final void onDestroy() {
        AppLog.info("Pearl_AboutEarbudsActivity", "onDestroy()");
        unregisterReceiver(statusReceiver);
        unregisterReceiver(aliasReceiver);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        AppLog.info("Pearl_AboutEarbudsActivity", "onPause()");
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        com.bumptech.glide.d_2.b1("239");
        // Refreshes every field on each resume, so values that changed while the screen was hidden
        // appear when it returns.
        updateUI2();
    }

    @Override
    public final void onStop() {
        AppLog.info("Pearl_AboutEarbudsActivity", "onStop()");
        super.onStop();
    }

    @Override
    public final boolean onToolbarNavigateUp() {
        com.bumptech.glide.d_2.a1("1000", "239", null, null);
        finish();
        return true;
    }

    /**
     * n picks the side: 0 means left and any other value means right. The serial comes from live
     * device status, or else from the preference stored for the last Bluetooth address. If both
     * are null, the text keeps its old value and is hidden.
     */
    public final void updateSerialNumber(final int n) {
        final TextView serialText = (n == 0) ? this.leftSerialNumberText : this.rightSerialNumberText;
        final View label = (n == 0) ? this.labelLeft : this.labelRight;
        final View serialLayout = (n == 0) ? this.layoutLeftSerialNumber : this.layoutRightSerialNumber;

        final DeviceSettings settings = Application.coreService.deviceStatus;
        String serial;
        if (n == 0) {
            serial = settings.leftSerialNumber;
            if (serial == null) {
                serial = AppHelper.getStringPreferenceRaw("preference_device_info_left.serial_number", (String) null, AppHelper.getLastBtAddress());
            }
        }
        else {
            serial = settings.rightSerialNumber;
            if (serial == null) {
                serial = AppHelper.getStringPreferenceRaw("preference_device_info_right.serial_number", (String) null, AppHelper.getLastBtAddress());
            }
        }

        // The label and the row share one visibility, so a side with no known serial number leaves
        // no empty gap. 8 means GONE.
        int visibility = View.GONE;
        if (serial != null) {
            serialText.setText((CharSequence) serial);
            visibility = View.VISIBLE;
        }
        serialLayout.setVisibility(visibility);
        label.setVisibility(visibility);
    }
    
    /**
     * Uses the device state's string form unless it is the literal "null", in which case the
     * database name for the address is used. An empty or null result shows the default device_name
     * string. Example: the state prints "null" and the database holds "Buds", so "Buds" is shown.
     */
    public final void updateDeviceName() {
        final String address = AppUtils.getDeviceAddress();
        final String rState = CalibrationTask.getDeviceState(address).toString();
        String name = rState;
        // Fall back to the stored device name when the state has none
        if (rState.equals("null")) {
            name = Application.getUhmDatabase().getDeviceName(address);
        }
        if (!TextUtils.isEmpty((CharSequence)name)) {
            // A non-empty name is reported with "a" when it equals the normalized device address
            // and with "b" otherwise.
            com.bumptech.glide.d_2.q1("2214", name.equals(AddressUtils.getNormalizedAddress(AppUtils.getDeviceAddress())) ? "a" : "b");
        }
        AppLog.info("Pearl_AboutEarbudsActivity", "updateDeviceName() : name = " + name);
        String displayName = TextUtils.isEmpty(name) ? getString(StringRes.device_name) : name;
        deviceNameText.setText((CharSequence)displayName);
    }
    
    /**
     * Looks the button up again on each call. It is VISIBLE only when SPP is connected and the
     * device state is ready. In that case it is enabled at full alpha if the core service reports
     * a connection, and disabled at 0.4 alpha if not. Otherwise it is INVISIBLE (4) and keeps its
     * layout space.
     */
    public final void updateEditButton() {
        editButton = (Button) findViewById(IdRes.edit_button);
        if (AppUtils.isSppConnected() && CalibrationTask.getDeviceState(AppUtils.getDeviceAddress()).isStateReady()) {
            editButton.setVisibility(0);
            editButton.setEnabled(Application.coreService.isDeviceConnected());
            editButton.setAlpha(Application.coreService.isDeviceConnected() ? 1.0f : 0.4f);
        } else {
            editButton.setVisibility(4);
        }
            
        // A new listener instance replaces the old one on every call, including each resume.
        editButton.setOnClickListener(new EditDialogClickListener(this, 2));
            
        // The flag limits the automatic click to the first call that sees a search intent. Later
        // calls with the same intent take the else branch and reset the delay to 100 ms.
        if (!this.fromSearchIntent && SearchUtil.isSearchIntent(getIntent())) {
            AppLog.info("Pearl_AboutEarbudsActivity", "onResume : Intent is from the search Activity");
            this.fromSearchIntent = true;
            this.performClickDelay = 400L;
            editButton.performClick();
        } else {
            this.performClickDelay = 100L;
            AppLog.info("Pearl_AboutEarbudsActivity", "onResume : Intent is not from the search Activity");
        }
    }
    
    public final void updateUI2() {
        AppLog.info("Pearl_AboutEarbudsActivity", "updateUI()");
        updateEditButton();
        updateDeviceName();
        updateSerialNumber(0);
        updateSerialNumber(1);
        TextView versionView = versionText;
        String version = Application.coreService.deviceStatus.earbudsVersion;
        // str starts as "" only to give an empty fallback version. It is then reused for the case
        // serial number and the case software version.
        String str = "";
        if (version == null) {
            version = str;
        }
        // Any nonzero dmMode appends ".DM", so "1.2.3" shows as "1.2.3.DM". A missing version
        // becomes "" and then ".DM" alone.
        if (Application.coreService.sppInfo.dmMode != 0) {
            version = version.concat(".DM");
        }
        versionView.setText(String.format("%s : %s", new Object[] { Application.instance.getString(StringRes.earbuds_version), version }));
        // When the case serial number is null, its label and row are hidden (8 is GONE), and the
        // serial text keeps whatever it held before.
        if ((str = Application.coreService.deviceStatus.caseSerialNumber) != null) {
            AppHelper.titleView.setText(str);
        }
        AppHelper.subtitleView.setVisibility((str != null) ? 0 : 8);
        AppHelper.rootView.setVisibility((str != null) ? 0 : 8);
        // The case version line is shown only when caseSwVersion is non-null, formatted as
        // "<case_version label> : <version>".
        if ((str = Application.coreService.deviceStatus.caseSwVersion) != null) {
            AppHelper.summaryView.setText(String.format("%s : %s", new Object[] { Application.instance.getString(StringRes.case_version), str }));
        }
        AppHelper.summaryView.setVisibility((str != null) ? 0 : 8);
        // Both menu rows are passed the same connection state read from the core service.
        com.bumptech.glide.c_2.N0(findViewById(IdRes.menu_legal_information), Application.coreService.isDeviceConnected());
        com.bumptech.glide.c_2.N0(findViewById(IdRes.menu_battery_information), Application.coreService.isDeviceConnected());
    }
}
