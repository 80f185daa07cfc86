/*
 * Drives a voice wake-up switch and description from whether AomManager reports ready. When ready,
 * the switch shows settings.voiceWakeUp and the text names the keyword; otherwise the switch is
 * shown off and the text explains which step is incomplete. onVoiceWakeUpToggled stores the new
 * value, sends a SingleOptionMessage to the core service and, when turning off, also tells
 * AomManager. A receiver for the AOM-updated action lives from onCreate to onDestroy.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import app.message.SingleOptionMessage;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;

import res.ViewIds;
import res.LayoutIds;
import res.StringIds;

import app.receiver.ReceiverDispatcher;

import app.logging.ErrorLog;

import compat.NotificationDefaults;

import util.AppUtils;

import app.listeners.AppHelper;
import app.listeners.SwitchChangeListener;

import app.base.ConnectionActivity;

import app.device.DeviceSettings;

import welnetix.AomManager;


public class WelnetixVoiceWakeUpActivity extends ConnectionActivity {

    public static final int DEFAULT_VALUE = 0;
    public DeviceSettings settings;
    public SeslSwitchBar switchBar;

    /**
     * Registered in onCreate for the AOM-updated action and unregistered in onDestroy, after
     * super.onDestroy.
     */
    public final ReceiverDispatcher aomUpdateReceiver = new ReceiverDispatcher(23, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Pearl_WelnetixVoiceWakeUpActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_welnetix_voice_wake_up);
        this.settings = Application.coreService.settings;
        setupToolbar((Toolbar) findViewById(ViewIds.toolbar));
        SeslSwitchBar findViewById = findViewById(ViewIds.switch_bar);
        this.switchBar = findViewById;
        findViewById.a(new SwitchChangeListener(this, 2));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_AOM_UPDATED");
        NotificationDefaults.registerReceiver(this, this.aomUpdateReceiver, intentFilter, null, 4);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.aomUpdateReceiver);
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Reset on each resume so that focus and click return once touch is allowed again.
        if (AppUtils.isTouchDisabled()) {
            this.switchBar.setFocusable(false);
            this.switchBar.setClickable(false);
        } else {
            this.switchBar.setFocusable(true);
            this.switchBar.setClickable(true);
        }
        // Switch and text are rebuilt on every resume so they match AomManager's state at that
        // moment.
        updateDescription();
    }


    @Override
    public final boolean onToolbarNavigateUp() {
        d_2.a1("1000", null, null, null);
        finish();
        return super.onToolbarNavigateUp();
    }

    /**
     * setCheckedInternal runs only when switchBar.b() differs from the wanted value, so repeated
     * calls with the same value do nothing more.
     */
    public final void syncSwitchState(boolean enabled) {
        if (this.switchBar.b() != enabled) {
            this.switchBar.setCheckedInternal(enabled);
        }
    }

    public final void onVoiceWakeUpToggled(boolean enabled) {
        // Settings must be written first, because the message byte and the off check below both
        // read settings.voiceWakeUp.
        this.settings.voiceWakeUp = enabled;
        syncSwitchState(enabled);
        d_2.o1(enabled ? 1 : 0, "2701");
        d_2.a1("2700", "270", null, enabled ? "b" : "a");
        // The option byte is 1 for on and 0 for off.
        Application.coreService.sendMessage(new SingleOptionMessage(AomManager.MSG_ID_SET_VOICE_WAKE_UP, this.settings.voiceWakeUp ? (byte) 1 : (byte) 0));
        // Only turning off calls setVoiceWakeUp on the AomManager, passing the stored
        // voiceWakeUpMode; turning on relies on the message alone.
        if (!this.settings.voiceWakeUp) {
            Application.getAomManager().setVoiceWakeUp(false, this.settings.voiceWakeUpMode);
        }
    }

    public final void updateDescription() {
        if (Application.getAomManager().isReady()) {
            // On the first ready visit the flag is cleared and voiceWakeUp is forced on before the
            // switch is set from it.
            if (AppHelper.getBooleanForCurrentDevice("preference_aom_first_settings", false)) {
                AppHelper.putBooleanForCurrentDevice("preference_aom_first_settings", false);
                this.settings.voiceWakeUp = true;
                d_2.o1(1, "2701");
            }
            Log.i("Pearl_WelnetixVoiceWakeUpActivity", "updateVoiceWakeUp welnetixKeyword = " + this.settings.welnetixKeyword);
            // The keyword text is hi_welnetix when welnetixKeyword is 0 and welnetix for any other value.
            // The two description parts are joined by one space.
            String sb2 = ErrorLog.concat(getString(StringIds.settings_voice_wakeup_desc, new Object[]{getString(this.settings.welnetixKeyword == 0 ? StringIds.hi_welnetix : StringIds.welnetix)}), " ").append(getString(StringIds.settings_voice_wakeup_desc1)).toString();
            this.switchBar.setChecked(this.settings.voiceWakeUp);
            syncSwitchState(this.settings.voiceWakeUp);
            ((TextView) findViewById(ViewIds.text_welnetix_voice_wake_up_desc)).setText(sb2);
        } else {
            // When not ready, the switch shows off but settings.voiceWakeUp is left as it was.
            this.switchBar.setChecked(false);
            syncSwitchState(false);
            Application.getAomManager();
            // A required update shows the update-incomplete text. Otherwise the OOBE-incomplete
            // text needs client, service and model all updated, e.g. a missing model update falls
            // back to update-incomplete.
            if (!AomManager.isUpdateRequired()) {
                Application.getAomManager();
                // The ternary is 1 only when all three updated checks are true, so this is their
                // plain AND.
                if ((!AomManager.isClientUpdated() || !AomManager.isServiceUpdated() || !AomManager.isModelUpdated() ? 0 : 1) != 0) {
                    ((TextView) findViewById(ViewIds.text_welnetix_voice_wake_up_desc)).setText((int) StringIds.settings_voice_wakeup_oobe_incomplete_desc);
                } else {
                    ((TextView) findViewById(ViewIds.text_welnetix_voice_wake_up_desc)).setText((int) StringIds.settings_voice_wakeup_update_incomplete_desc);
                }
            } else {
                ((TextView) findViewById(ViewIds.text_welnetix_voice_wake_up_desc)).setText((int) StringIds.settings_voice_wakeup_update_incomplete_desc);
            }
        }
        // Cleared in both branches, so a visit while AomManager is not ready also consumes the
        // first-settings flag, and a later ready visit will not force voiceWakeUp on.
        AppHelper.putBooleanForCurrentDevice("preference_aom_first_settings", false);
    }

}
