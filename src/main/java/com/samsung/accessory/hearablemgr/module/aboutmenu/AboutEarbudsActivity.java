/*
 * Shows an about screen for the last launched earbuds: the device name, left and right serial
 * numbers, software version and charging case rows, plus a dialog for renaming the device.
 * onCreate finds the views, registers mReceiver, wires the menu rows and sets up the edit button.
 * onResume and every refresh broadcast then call updateUI, which rebuilds each section from the
 * core service. Inside the rename dialog, the three input filters and the TextWatcher share
 * reasonText, editText and hasEmoji. The filters turn on the error line and the red underline, and
 * the watcher turns them off again once the text is short enough and the last insertion had no
 * emoji.
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.ByteLengthFilterUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.common.util.remotename.RemoteNameChangeUtil;
import com.samsung.accessory.obsato.core.EarBudsInfoMain;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.fmm.utils.FmmUtils;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchUtil;
import com.samsung.accessory.hearablemgr.module.aboutmenu.devicename.DeviceName;
import app.base.PermissionCheckActivity;
import com.samsung.accessory.pearlmgr.R;

import java.nio.charset.Charset;

import braladex.android.util.Log;

public class AboutEarbudsActivity extends PermissionCheckActivity {
    private static final String TAG = "Pearl_AboutEarbudsActivity";

    public TextView deviceName;
    public Button editButton;
    public TextView leftSerialNumber;
    public TextView rightSerialNumber;
    public View mLabelL;
    public View mLabelR;
    public View mLayoutLeftSerialNumber;
    public View mLayoutRightSerialNumber;
    public TextView sw_version;

    /**
     * True when the field holds at least one non-space character; it decides whether the dialog's
     * rename button is enabled.
     */
    public boolean isEnteredName = false;
    public EditText editText;
    /**
     * Holds the name prefilled into the dialog, and after a rename holds the submitted text.
     */
    public String mMessage = "message";
    public Button button;
    /**
     * Makes the search-launched automatic dialog open happen only once per activity instance, even
     * though updateEditDeviceName runs again from onResume and on every broadcast.
     */
    public boolean isSearchActionPerformed = false;
    /**
     * Milliseconds to wait before asking for the soft keyboard; updateEditDeviceName sets 400 for
     * the search path and 100 otherwise.
     */
    public long showSoftInputDelayTime = 100;

    /**
     * Set each time editDialog opens, and compared by onTextChanged against the current length.
     */
    public int renameMaxInputLength;
    /**
     * Overwritten by inputFilter for every inserted chunk, so one clean insertion after an emoji
     * clears it; the TextWatcher keeps the error visible while it is true.
     */
    public boolean hasEmoji;
    /**
     * Comes from the dialog layout and is null until editDialog first runs; the filters below
     * write to it, so they are only attached after it has been set.
     */
    public TextView reasonText;

    /**
     * The limit is read only once, when the activity is constructed. This filter is picked when
     * the bonded device supports remote renaming, and onTextChanged then counts bytes in the same
     * case.
     */
    public ByteLengthFilterUtil byteLengthFilter = new ByteLengthFilterUtil(DeviceName.from(UhmFwUtil.getLastLaunchDeviceId()).getNameLengthLimit()){
        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {

            // Under the InputFilter contract, a non-null result replaces the inserted text, which
            // is taken here as hitting the limit; the error line and red underline are shown while
            // the shortened result is still returned.
            CharSequence invalidString = super.filter(charSequence, i, i2, spanned, i3, i4);

            if(invalidString != null){
                reasonText.setText(getResources().getString(R.string.about_earbuds_edit_invalid_length));
                reasonText.setTextColor(getResources().getColor(R.color.edit_text_error_under_line_color));
                reasonText.setVisibility(View.VISIBLE);
                editText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.edit_text_error_under_line_color)));
            }
            return invalidString;
        }
    };

    /**
     * Character-count variant, used when remote renaming is not supported. For example, with a
     * limit of 10 and 9 characters already present, inserting "ab" returns "a" and shows the
     * length error; if the insertion fits, the result is null and nothing is shown.
     */
    public InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(DeviceName.from(UhmFwUtil.getLastLaunchDeviceId()).getNameLengthLimit()){
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            CharSequence invalidString = super.filter(source, start, end, dest, dstart, dend);

            if(invalidString != null){
                reasonText.setText(getResources().getString(R.string.about_earbuds_edit_invalid_length));
                reasonText.setTextColor(getResources().getColor(R.color.edit_text_error_under_line_color));
                reasonText.setVisibility(View.VISIBLE);
                editText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.edit_text_error_under_line_color)));
            }
            return invalidString;
        }
    };

    public InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
            // Only matches when the whole inserted chunk is exactly a newline, which keeps the
            // name on one line; a newline inside a longer pasted chunk is not caught here.
            if ("\n".equals(charSequence)){
                return "";
            }
            
            hasEmoji = Util.hasEmoji(charSequence);
            if(hasEmoji){

                reasonText.setText(getResources().getString(R.string.about_earbuds_edit_invalid_character));
                reasonText.setTextColor(getResources().getColor(R.color.edit_text_error_under_line_color));
                reasonText.setVisibility(View.VISIBLE);
                editText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.edit_text_error_under_line_color)));
                // Returning an empty string drops the entire inserted chunk, not just its emoji
                // characters.
                return "";
            }
            return charSequence;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_earbuds);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        UiUtil.setToolbarTitleTextViewVisibility(toolbar, View.GONE);

        // Views are bound before the receiver is registered because every handled broadcast ends
        // in updateUI, which writes to these views.
        initView();
        registerReceiver();

        findViewById(R.id.menu_legal_information).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SamsungAnalyticsUtil.sendEvent("2210", "239");
                startActivity(new Intent(AboutEarbudsActivity.this, LegalInformationActivity.class));
            }
        });

        findViewById(R.id.menu_battery_information).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            SamsungAnalyticsUtil.sendEvent("2262", "239");
            startActivity(new Intent(AboutEarbudsActivity.this, BatteryInformationActivity.class));
            }
        });

        // On a search intent this first call opens the dialog and sets isSearchActionPerformed, so
        // the updateUI call from onResume does not open it a second time.
        updateEditDeviceName();
        // Must run before onResume, because the case update methods called by updateUI use the
        // static views stored here.
        AboutEarbudsActivityUtil.initCaseInfo(getWindow().getDecorView().getRootView());
    }

    @Override
    public void onResume() {
        super.onResume();
        SamsungAnalyticsUtil.sendPage("239");
        updateUI();
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause()");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        // Releases the receiver registered in onCreate; the two calls must stay paired.
        unregisterReceiver(this.mReceiver);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop()");
        super.onStop();
    }

    public final void initView() {
        this.deviceName = findViewById(R.id.device_name);
        this.editButton = findViewById(R.id.edit_button);
        this.leftSerialNumber = findViewById(R.id.left_serial_number);
        this.rightSerialNumber = findViewById(R.id.right_serial_number);
        this.mLabelL = findViewById(R.id.label_left);
        this.mLabelR = findViewById(R.id.label_right);
        this.mLayoutLeftSerialNumber = findViewById(R.id.layout_left_serial_number);
        this.mLayoutRightSerialNumber = findViewById(R.id.layout_right_serial_number);
        this.sw_version = findViewById(R.id.menu_sw_version);

        TextView modelName = findViewById(R.id.text_model_name);
        // The model name is fixed text and is not read from the device.
        modelName.setText("SM-R400N");

        TextView productName = findViewById(R.id.text_product_name);
        productName.setText(getString(R.string.device_name));
    }

    /**
     * Called from onResume and from mReceiver for each refresh action, so every section reflects
     * the latest core service state.
     */
    public final void updateUI() {
        Log.d(TAG, "updateUI()");
        updateEditDeviceName();
        updateDeviceName();
        updateSerialNumber();
        updateSWVersion();
        AboutEarbudsActivityUtil.updateCaseSerialNumber();
        AboutEarbudsActivityUtil.updateCaseSwVersion();
    }

    public final void updateEditDeviceName(){
        // Looks the button up again and replaces its click listener on every call, which is
        // harmless because each call sets the same behaviour.
        this.editButton = findViewById(R.id.edit_button);

        // The button is hidden unless Util.isSamsungDevice() is true and DeviceName reports the
        // name as editable. When shown, it is enabled only while the core service is connected,
        // and otherwise dimmed to 0.4 alpha.
        if (!Util.isSamsungDevice()) {
            this.editButton.setVisibility(View.INVISIBLE);
        } else {
            DeviceName name = DeviceName.from(UhmFwUtil.getLastLaunchDeviceId());
            if (name.isEditable()) {
                this.editButton.setVisibility(View.VISIBLE);

                this.editButton.setEnabled(Application.getCoreService().isConnected());
                this.editButton.setAlpha(Application.getCoreService().isConnected() ? 1.0f : 0.4f);
            } else {
                this.editButton.setVisibility(View.INVISIBLE);
            }
        }

        this.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SamsungAnalyticsUtil.sendEvent("2352", "239");

                editDialog(view);
            }
        });

        // When the activity was opened from search, the dialog opens once automatically with the
        // longer keyboard delay. Every later call takes the else branch and resets the delay to
        // 100 ms.
        if (!isSearchActionPerformed && SearchUtil.isIntentDataForSearch(getIntent())) {
            Log.d(TAG, "onResume : Intent is from the search Activity");
            isSearchActionPerformed = true;
            showSoftInputDelayTime = 400;
            this.editButton.performClick();
        } else{
            showSoftInputDelayTime = 100;
            Log.d(TAG, "onResume : Intent is not from the search Activity");
        }
    }

    /**
     * Dialog for editing the device name
     */
    public final void editDialog(View view){

        Log.d(TAG, "editDialog");

        // The limit and current name are re-read on each open. A toString of "null" is treated as
        // no name, falling back first to the name stored in the database and then to the default
        // string resource.
        this.renameMaxInputLength = DeviceName.from(UhmFwUtil.getLastLaunchDeviceId()).getNameLengthLimit();
        this.mMessage = DeviceName.from(UhmFwUtil.getLastLaunchDeviceId()).toString();
        if ("null".equals(this.mMessage)) {
            String storedName = Application.getUhmDatabase().getDeviceName(UhmFwUtil.getLastLaunchDeviceId());
            this.mMessage = storedName != null ? storedName : getString(R.string.device_name);
        }
        View view_for_editText = View.inflate(this, R.layout.edit_text_rename, null);

        this.reasonText = view_for_editText.findViewById(R.id.text_invalid_reason);

        // Get InputMethodManager instance
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Get editText and class that manage input field
        this.editText = (EditText) view_for_editText.findViewById(R.id.editText_device_name);
        // The prefill happens before the TextWatcher is added, so it does not fire the watcher
        // while the button field may still be null or belong to an earlier dialog.
        this.editText.setText(this.mMessage);

        // Set focus on EditText
        this.editText.requestFocus();

        // select all text
        this.editText.selectAll();
        // inputFilter runs first, so newlines and emoji are dropped before the length limit is
        // checked. The length filter used matches the byte-or-character counting in onTextChanged.
        this.editText.setFilters(new InputFilter[]{inputFilter, isSupportRenameDevice(UhmFwUtil.getLastLaunchDeviceId()) ? byteLengthFilter : lengthFilter});
        // Asks keyboards that read these private options to turn off prediction and emoji, image,
        // sticker and GIF input.
        this.editText.setPrivateImeOptions("inputType=PredictionOff;disableEmoticonInput=true;disableImage=true;disableSticker=true;disableGifKeyboard=true");

        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts bytes in the platform default charset when remote renaming is supported,
                // and characters otherwise; for example, "é" is two bytes in UTF-8 but one
                // character.
                int strLength = isSupportRenameDevice(UhmFwUtil.getLastLaunchDeviceId()) ? editText.getText().toString().getBytes(Charset.defaultCharset()).length : editText.getText().toString().length();

                // A name made only of spaces, such as "   ", leaves the rename button disabled.
                isEnteredName = editText.getText().toString().replaceAll(" ", "").length() > 0;
                button.setEnabled(isEnteredName);

                // The error is cleared only below the limit, so text exactly at the limit keeps
                // any error already shown; with a limit of 10, a length of 9 clears it and 10 does
                // not.
                if((strLength < renameMaxInputLength) && !hasEmoji){
                    editText.getBackground().clearColorFilter();
                    reasonText.setVisibility(View.INVISIBLE);
                    editText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.edit_text_normal_under_line_color)));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Starting state of the rename button, taken from the prefilled name.
        this.isEnteredName = editText.getText().toString().replaceAll(" ", "").length() > 0;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.about_earbuds_edit_title));
        builder.setView(view_for_editText);
        builder.setNegativeButton(getApplicationContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.setPositiveButton(R.string.about_earbuds_edit_rename, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // DeviceName.set is applied inside the log call, so it runs when this line
                // executes. updateDeviceName then shows the new name on the screen.
                mMessage = editText.getText().toString();

                // RENAME
                Log.d(TAG, "editDialog() : rename : "+DeviceName.from(UhmFwUtil.getLastLaunchDeviceId()).set(mMessage));
                updateDeviceName();

                dialog.cancel();
            }
        });

        // Runs on rename, cancel, back and outside taps alike, since each of these dismisses the
        // dialog.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideKeyboard();
            }
        });

        builder.setCancelable(true);
        AlertDialog alertDialog = builder.create();

        // On large screens that support it, the dialog is anchored to the tapped edit button.
        if (Util.isLargeScreen(this) && Util.canUseSemSetAnchor()) {
            alertDialog.semSetAnchor(view);
        }

        alertDialog.show();

        // The positive button only exists after show(), which is why it is fetched and given its
        // starting state here.
        this.button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        this.button.setEnabled(this.isEnteredName);

        // The keyboard request is posted with a delay so it runs after the dialog has been shown.
        this.editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, showSoftInputDelayTime);
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the edit button's window token, which belongs to the activity window rather than
        // the dialog.
        imm.hideSoftInputFromWindow(editButton.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Builds the name in this order: DeviceName for the last launched id (unless it reads "null"),
     * then the database, then the default string. The analytics status records "a" when the name
     * equals the Bluetooth device name and "b" when it differs.
     */
    public final void updateDeviceName() {
        String name = null;
        String deviceId = UhmFwUtil.getLastLaunchDeviceId();
        if (deviceId != null) {
            name = DeviceName.from(deviceId).toString();

            if (name.equals("null")) {
                name = Application.getUhmDatabase().getDeviceName(deviceId);
            }
        }

        if (name != null) {
            SamsungAnalyticsUtil.setStatusString("2214",
                    name.equals(BluetoothUtil.getDeviceName(UhmFwUtil.getLastLaunchDeviceId())) ? "a" : "b");
        }

        Log.d(TAG, "updateDeviceName() : name = " + name);

        // Reached when there is no device id or no stored name.
        if (name == null) {
            name = getString(R.string.device_name);
        }

        this.deviceName.setText(name);
    }

    public final void updateSerialNumber(){
        // Side 0 is the left earbud and side 1 is the right.
        setVisibilitySerialNumber(0);
        setVisibilitySerialNumber(1);
    }

    /**
     * When no serial is known, both the label and its row are hidden with GONE, so no space is
     * left for them.
     */
    public final void setVisibilitySerialNumber(int i){
        TextView serialNumber = i == 0 ? leftSerialNumber : rightSerialNumber;
        View label = i == 0 ? mLabelL : mLabelR;
        View layout = i == 0 ? mLayoutLeftSerialNumber : mLayoutRightSerialNumber;
        String deviceSerialNumber = getSerialNumber(i);
        int visibility;
        if (deviceSerialNumber != null){
            serialNumber.setText(deviceSerialNumber);
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        layout.setVisibility(visibility);
        label.setVisibility(visibility);
    }

    /**
     * Prefers the live value from the core service, then the stored preference for that side, and
     * returns null if neither exists. Any side other than 0 is treated as right.
     */
    public final String getSerialNumber(int earbud_side){
        EarBudsInfoMain earbudsInfo = Application.getCoreService().getEarBudsInfo();
        return earbud_side == 0?
                earbudsInfo.serialNumber_left == null? Preferences.getStringSecure("preference_device_info_left.serial_number", null) : earbudsInfo.serialNumber_left :
                earbudsInfo.serialNumber_right == null? Preferences.getStringSecure("preference_device_info_right.serial_number", null) : earbudsInfo.serialNumber_right;
    }

    public final void updateSWVersion(){
        AboutEarbudsActivityUtil.updateSWVersion(this.sw_version);
    }

    /**
     * Returns false when the id has no bonded device, which sends the dialog to the
     * character-count path.
     */
    public final boolean isSupportRenameDevice(String deviceID){
        BluetoothDevice device = BluetoothUtil.getBondedDevice(deviceID);
        if (device == null) {
            return false;
        }

        return RemoteNameChangeUtil.isSupport(device);
    }

    /**
     * Each action added here must also have a case in mReceiver; without one it is received but
     * ignored.
     */
    public final void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DEBUG_SERIAL_NUMBER");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CRADLE_SERIAL_NUMBER");
        intentFilter.addAction("android.bluetooth.device.action.ALIAS_CHANGED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT");
        registerReceiver(this.mReceiver, intentFilter);
    }

    /**
     * Up navigation closes the screen after sending its analytics event.
     */
    @Override
    public boolean onSupportNavigateUp() {
        SamsungAnalyticsUtil.sendEvent("1000", "239");
        finish();
        return true;
    }

    /**
     * Status, serial, alias and connection changes all refresh the whole screen. For the FMM
     * config result, a missing "response" extra defaults to 1 and is ignored; only 0 continues,
     * and the screen closes when the device is connected and FmmUtils.isLostDevice() is true.
     */
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() : " + intent.getAction());
            switch (intent.getAction()) {
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DEBUG_SERIAL_NUMBER":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CRADLE_SERIAL_NUMBER":
                case "android.bluetooth.device.action.ALIAS_CHANGED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                    updateUI();
                    break;
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT":
                    if (intent.getIntExtra("response", 1) != 0) {
                        break;
                    }

                    if (Application.getCoreService().isConnected()) {
                        if (FmmUtils.isLostDevice()) {
                            finish();
                        }
                    }

                    break;
            }
        }
    };
}
