/*
 * Settings screen for the neck-stretch reminder, where one switch bar turns the feature on or off.
 * Turning it on without stored calibration data launches NeckCalibrationActivity for a result and
 * reverts the switch. Only RESULT_OK then enables the feature and shows the recalibrate menu item.
 * Enabling or disabling goes through enableNeckStretch, which stores a preference, sends a
 * single-option message to the earbuds, notifies NeckPostureManager and logs analytics. The switch
 * is set silently, by detaching its listener, whenever the code itself changes it, so that those
 * changes do not run the enable path again.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.obsato.common.util.TouchExpansionView;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.service.NeckPostureManager;
import app.message.SingleOptionMessage;
import app.base.ConnectionActivity;
import com.samsung.accessory.pearlmgr.R;
import com.samsung.sensor.hptlib.CalibrationListener;

import braladex.android.util.Log;

public class NeckStretchReminderActivity extends ConnectionActivity {
    private static final String TAG = "Pearl_NeckStretchReminderActivity";

    public TextView mTextDescription;
    public SeslSwitchBar mSwitchBar;
    /**
     * Assigned when the object is constructed, before onCreate, so the core service must already
     * be available at that point.
     */
    public final EarBudsInfo mEarBudsInfo = Application.getCoreService().getEarBudsInfo();
    public TextView mTextStretcGuideButton;

    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neck_posture_tracking);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        init_2();
        // registerForActivityResult must run before the activity is started, which is why it is
        // called from onCreate.
        activityResult();
    }

    /**
     * Each callback only logs, and the calibration results are not acted on here.
     */
    public CalibrationListener listener = new CalibrationListener() {
        @Override
        public void onCalibrationStartGuide()
        {
            Log.d(TAG, "onCalibrationStartGuide");
        }

        @Override
        public void onFrontCalibrationEvent(int result)
        {
            Log.d(TAG, "onFrontCalibrationEvent : " + result);
        }

        @Override
        public void onNeckMotionModeEvent(int type)
        {
            Log.d(TAG, "onNeckMotionModeEvent : " + type);
        }
    };

    private void init_2() {
        // The listener is cleared in onDestroy so the calibrator does not keep calling into this
        // activity afterwards.
        NeckPostureManager.getNeckCalibrator().setCalibrationListener(listener);

        Log.d(TAG, "neckStretchCalibration : " + mEarBudsInfo.neckStretchCalibration);

        mTextDescription = findViewById(R.id.text_neck_stretch_notification_expl_02);
        Resources res = getResources();
        // Selects the plural form for quantity 10 and formats it with 10.
        mTextDescription.setText(res.getQuantityString(R.plurals.neck_stretch_notification_expl_02, 10, 10));

        mSwitchBar = findViewById(R.id.switch_bar);

        // The switch is set before the listener is attached, so the initial state does not call
        // enableNeckStretch or launch calibration.
        mSwitchBar.setChecked(mEarBudsInfo.neckStretchCalibration);
        mSwitchBar.addOnSwitchChangeListener(mOnSwitchChangeListener);

        mTextStretcGuideButton = findViewById(R.id.textview_neck_stretch_guide_button);
        new TouchExpansionView(mTextStretcGuideButton).setOnClickListener( new OnSingleClickListener(){
            @Override
            public void onSingleClick(View v) {
                SamsungAnalyticsUtil.sendEvent("SET137", "SET010");
                startActivity(new Intent(NeckStretchReminderActivity.this, NeckStretchGuideActivity.class));
            }
        });
    }

    public final void activityResult() {
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Log.d(TAG, "result code : " + result.getResultCode());
                    // Calibration succeeded, so the feature is enabled and the switch is set to on
                    // without running its listener again.
                    if (result.getResultCode() == RESULT_OK) {
                        Log.d(TAG, "RESULT_OK");
                        mEarBudsInfo.neckStretchCalibration = true;
                        enableNeckStretch(mEarBudsInfo.neckStretchCalibration);
                        setSwitchBarWithoutChangeListener(mEarBudsInfo.neckStretchCalibration);
                        // Rebuilds the menu so that onCreateOptionsMenu now sees calibration data
                        // and leaves the recalibrate item visible.
                        supportInvalidateOptionsMenu();
                    } else { // RESULT_CANCELED
                        Log.d(TAG, "RESULT_CANCELED");
                    }
                });
    }

    /**
     * Callers pass the new state, and every call repeats the whole sequence of storing, sending,
     * notifying and logging, even when the value did not change.
     */
    public final void enableNeckStretch(boolean enable) {
        Log.d(TAG, "enableNeckStretch() : " + enable);
        mEarBudsInfo.neckStretchCalibration = enable;

        // Store on local
        Preferences.putBoolean("preference_neck_stretch_settings", mEarBudsInfo.neckStretchCalibration);

        // send setting value to the earbuds
        Application.getCoreService().sendSppMessage(new SingleOptionMessage((byte) -55,
                mEarBudsInfo.neckStretchCalibration ? (byte) 0x01 : (byte) 0x00));

        // Tells NeckPostureManager the new setting for the device id that UhmFwUtil reports as
        // last launched.
        NeckPostureManager.notifyNeckSettingUpdated(UhmFwUtil.getLastLaunchDeviceId(), enable);
        SamsungAnalyticsUtil.sendEvent("SET136", "SET010", enable ? "b" : "a");
        SamsungAnalyticsUtil.setStatusInt("SET53", enable ? 1 : 0);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume()");
        super.onResume();
        updateVoiceAssistant();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        NeckPostureManager.getNeckCalibrator().setCalibrationListener(null);
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    public final void updateVoiceAssistant() {
        boolean isTalkBackEnabled = Util.isTalkBackEnabled();
        // With TalkBack on, the switch bar becomes neither focusable nor clickable.
        mSwitchBar.setFocusable(!isTalkBackEnabled);
        mSwitchBar.setClickable(!isTalkBackEnabled);
    }

    public final SeslSwitchBar.OnSwitchChangeListener mOnSwitchChangeListener = (switchView, isChecked) -> {
        Log.d(TAG, "onSwitchChanged() : " + isChecked
                + "_mEarBudsInfo.neckStretchCalibration : " + mEarBudsInfo.neckStretchCalibration);
        // Example: the user turns the switch on and no calibration data exists. Calibration is
        // launched and the switch goes back to off without enabling anything. Turning it on with
        // data, or turning it off, goes straight to enableNeckStretch.
        if (isChecked && (!NeckPostureManager.isCalibrationData())) {
            resultLauncher.launch(new Intent(this, NeckCalibrationActivity.class));
            setSwitchBarWithoutChangeListener(false);
        }
        else
            enableNeckStretch(isChecked);
    };

    /**
     * Detaching the listener around setChecked keeps this programmatic change from reaching
     * enableNeckStretch or launching calibration.
     */
    public final void setSwitchBarWithoutChangeListener(boolean onOff) {
        Log.d(TAG, "setSwitchBarWithoutChangeListener() : "+ onOff);
        mSwitchBar.removeOnSwitchChangeListener(mOnSwitchChangeListener);
        mSwitchBar.setChecked(onOff);
        mSwitchBar.addOnSwitchChangeListener(mOnSwitchChangeListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_neck_stretch, menu);

        // The recalibrate item is hidden until calibration data exists.
        if (!NeckPostureManager.isCalibrationData()) {
            MenuItem item = menu.findItem(R.id.menu_recalibrate);
            if (item != null)
                item.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false for any other item leaves its handling to the default path.
        if (item.getItemId() != R.id.menu_recalibrate) {
            return false;
        }
        Log.d(TAG, "menu_recalibrate");
        // Started with startActivity rather than resultLauncher, so the result of recalibrating is
        // not observed here.
        startActivity(new Intent(this, NeckCalibrationActivity.class));
        SamsungAnalyticsUtil.sendEvent("SET138", "SET010");
        return true;
    }
}
