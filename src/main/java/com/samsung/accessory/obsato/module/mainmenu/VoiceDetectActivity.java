package com.samsung.accessory.obsato.module.mainmenu;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.SeslSwitchBar;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;

import app.base.ConnectionActivity;
import app.calibration.CoreBroadcastReceiver;
import app.calibration.VoiceDetectOptionClickListener;
import app.device.DeviceSettings;
import app.listeners.AppHelper;
import app.listeners.SwitchChangeListener;
import app.message.SingleOptionMessage;
import compat.NotificationDefaults;
import res.IdRes;
import res.LayoutIds;

/**
 * Conversation mode ("voice detect"): a switch bar for detection on/off (frame 122, sent by
 * SwitchChangeListener type 11) and, while on, the three options for how long after the voice
 * stops the earbuds go back (index 0 to 2, frame 123, sent by VoiceDetectOptionClickListener).
 * Reached from the home card's row; follows ACTION_MSG_ID_DETECT_CONVERSATIONS_UPDATED.
 */
public class VoiceDetectActivity extends ConnectionActivity {
    private static final String TAG = "Pearl_VoiceDetectActivity";

    /** Seconds for the option indexes 0, 1 and 2. */
    public static final int[] optionValues = {5, 10, 15};

    public SeslSwitchBar switchBar;
    public ViewGroup detectOptionsLayout;
    public final RadioButton[] optionButtons = new RadioButton[optionValues.length];

    public final CoreBroadcastReceiver mReceiver = new CoreBroadcastReceiver(2, this);

    /** The seconds an option index stands for (the home card's summary). */
    public static int toQuantity(int index) {
        return optionValues[index];
    }

    /** Stores the index for the current device and sends it to the earbuds. */
    public static void sendVoiceDetectMode(int mode) {
        DeviceSettings settings = Application.coreService.deviceSettings;
        settings.voiceDetectDuration = mode;
        AppHelper.putIntegerForCurrentDevice("preference_voice_detect.index", mode);
        Application.coreService.sendSppMessage(new SingleOptionMessage((byte) 123, (byte) mode));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_voice_detect);
        setupToolbar(findViewById(IdRes.toolbar));

        DeviceSettings settings = Application.coreService.deviceSettings;
        switchBar = findViewById(IdRes.switch_bar);
        detectOptionsLayout = findViewById(IdRes.layout_voice_detect_option);
        int[] ids = {IdRes.radio_voice_detect_option_0, IdRes.radio_voice_detect_option_1, IdRes.radio_voice_detect_option_2};
        for (int i = 0; i < ids.length; i++) {
            optionButtons[i] = findViewById(ids[i]);
            optionButtons[i].setText(getResources().getQuantityString(res.PluralResources.voice_detect_card_desc, optionValues[i], optionValues[i]));
            optionButtons[i].setOnClickListener(new VoiceDetectOptionClickListener(this, i));
        }
        switchBar.setChecked(settings.voiceDetect);
        switchBar.a(new SwitchChangeListener(this, 11));
        detectOptionsLayout.setVisibility(settings.voiceDetect ? ViewGroup.VISIBLE : ViewGroup.GONE);
        updateSelection(settings.voiceDetectDuration);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DETECT_CONVERSATIONS_UPDATED");
        NotificationDefaults.registerReceiver(this, mReceiver, intentFilter, null, 4);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        d_2.b1("267");
    }

    /** Checks the option of the given index and unchecks the others. */
    public final void updateSelection(int mode) {
        for (int i = 0; i < optionButtons.length; i++) {
            optionButtons[i].setChecked(i == mode);
        }
    }

    /** The earbuds reported their duration index. */
    public final void updateDuration(int index) {
        updateSelection(index);
    }
}
