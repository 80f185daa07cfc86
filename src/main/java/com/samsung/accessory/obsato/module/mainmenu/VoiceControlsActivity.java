package com.samsung.accessory.obsato.module.mainmenu;

import android.os.Bundle;
import android.widget.TextView;

import com.samsung.accessory.pearlmgr.R;

import app.base.ConnectionActivity;
import app.listeners.AppHelper;

/**
 * Voice controls: the earbuds' voice-command language pack. The notification that the earbuds'
 * voice-command language does not match (app.card.CardRefresher.refresh) opens it; it shows
 * whether the pack still has to be downloaded to the earbuds.
 */
public class VoiceControlsActivity extends ConnectionActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_controls);
        ((TextView) findViewById(R.id.voice_controls_language)).setText(
                AppHelper.getBooleanForCurrentDevice("preference_need_download_hot_command", false)
                        ? R.string.voice_controls_language_download : R.string.voice_controls_language_up_to_date);
    }
}
