/*
 * Completes TextToSpeech start-up for a NotificationTtsCore. It first clears the core's
 * initializing flag. On success it stores the engine's language for the current device if none is
 * stored yet, then calls the core's onTtsReady with the speak flag it was built with. On failure
 * it only logs.
 */
package app.notification;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

import app.listeners.AppHelper;
import util.AppUtils;
import logging.AppLog;
import logutil.LogUtil;

public final class NotificationTtsInitListener implements TextToSpeech.OnInitListener {

    public final NotificationTtsCore core;
    /**
     * Passed unchanged to core.onTtsReady and not read anywhere else.
     */
    public final boolean speak;

    public NotificationTtsInitListener(NotificationTtsCore core, boolean speak) {
        this.core = core;
        this.speak = speak;
    }

    @Override
    public final void onInit(int status) {
        LogUtil.logWithValue("mTTS onInit() ", status, "Pearl_NotificationTTSCore");
        // Cleared before the status is checked, so a failed start-up does not leave the core
        // marked as still initializing.
        this.core.ttsInitializing = false;
        // Status 0 is TextToSpeech.SUCCESS.
        if (status == 0) {
            String ttsTextLanguage = AppHelper.getStringForCurrentDevice(
                    "preference_notification.language", null);
            // remember the phone's TTS language if none has been stored yet
            if (ttsTextLanguage == null && this.core.tts != null) {
                Locale locale = AppUtils.getTtsLocale(this.core.tts);
                StringBuilder append = new StringBuilder();
                append.append("onInit():getTTSLanguage(mTTS) = ");
                append.append(locale);
                AppLog.log("Pearl_NotificationTTSCore", append.toString());
                if (locale != null) {
                    StringBuilder append2 = new StringBuilder();
                    append2.append("onInit():locale.getLanguage() = ");
                    append2.append(locale.getLanguage());
                    AppLog.log("Pearl_NotificationTTSCore", append2.toString());
                    // Only the language code is stored, so en_US is saved as "en". Later start-ups
                    // find a value and skip this block.
                    AppHelper.putStringForCurrentDevice(
                            "preference_notification.language", locale.getLanguage());
                } else {
                    Log.e("Pearl_NotificationTTSCore", "onInit():locale is null");
                }
            }
            // The core's engine may already be null when the callback runs, and then nothing is
            // spoken.
            if (this.core.tts != null) {
                this.core.onTtsReady(this.speak);
                return;
            }
            return;
        }
        // On failure onTtsReady is not called, so any queued speech is not triggered here.
        AppLog.log("Pearl_NotificationTTSCore", "onInit(), Could not initialize TextToSpeech.");
    }
}
