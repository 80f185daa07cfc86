/*
 * Completes TextToSpeech start-up for one of two flows, chosen by kind: kind 0 serves alarms and
 * any other kind serves calls. Both flows clear the core's initializing flag. On success they
 * store the phone's TTS language code for the current device if none is stored. They then ask the
 * core to speak the alarm or call it is holding as pending. Unlike NotificationTtsInitListener,
 * the speak call happens even when core.tts is null.
 */
package app.notification;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

import app.listeners.AppHelper;
import util.AppUtils;
import logging.AppLog;

public final class TtsInitListener
        implements TextToSpeech.OnInitListener {

    /**
     * Only 0 is special, so any nonzero value takes the call branch.
     */
    public final int kind;
    public final NotificationTtsCore core;

    public TtsInitListener(NotificationTtsCore core, int kind) {
        this.kind = kind;
        this.core = core;
    }

    // kind 0 initializes TTS for alarms, any other kind for calls
    @Override
    public final void onInit(int status) {
        switch (kind) {

            // alarm TTS

            case 0: {
                // The flag is cleared whatever the status, so a failed start-up can be retried.
                core.ttsInitializing = false;
                if (status == 0) {
                    String ttsTextLanguage = AppHelper.getStringForCurrentDevice("preference_notification.language", null);
                    // The stored language is written once; later start-ups see a value and keep
                    // it.
                    if (ttsTextLanguage == null && core.tts != null) {
                        Locale availableLocale = AppUtils.getTtsLocale(core.tts);
                        if (availableLocale != null) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("initAlarmTTSListener, set Phone TTS Lang = ");
                            stringBuilder.append(availableLocale.getLanguage());
                            AppLog.log("Pearl_NotificationTTSCore", stringBuilder.toString());
                            AppHelper.putStringForCurrentDevice("preference_notification.language", availableLocale.getLanguage());
                        } else {
                            Log.e("Pearl_NotificationTTSCore", "initAlarmTTSListener, locale is null ");
                        }
                    }
                    // pendingAlarm is read when the callback runs, so it must be set on the core
                    // before the engine is created. The latest value at that moment is the one
                    // spoken.
                    core.speakAlarm(core.pendingAlarm);
                    return;
                }
                // A failed start-up logs nothing, and the pending alarm is not spoken.
                return;
            }

            // call TTS

            default: {
                // The call branch mirrors the alarm branch, differing only in its log text and in
                // what it finally speaks.
                core.ttsInitializing = false;
                if (status == 0) {
                    String ttsTextLanguage2 = AppHelper.getStringForCurrentDevice("preference_notification.language", null);
                    if (ttsTextLanguage2 == null && core.tts != null) {
                        Locale availableLocale2 = AppUtils.getTtsLocale(core.tts);
                        if (availableLocale2 != null) {
                            StringBuilder stringBuilder2 = new StringBuilder();
                            stringBuilder2.append("initCallTTSListener, set Phone TTS Lang = ");
                            stringBuilder2.append(availableLocale2.getLanguage());
                            AppLog.log("Pearl_NotificationTTSCore", stringBuilder2.toString());
                            AppHelper.putStringForCurrentDevice("preference_notification.language", availableLocale2.getLanguage());
                        } else {
                            Log.e("Pearl_NotificationTTSCore", "initCallTTSListener, locale is null ");
                        }
                    }
                    // pendingCall is read at callback time and must be set before start-up begins.
                    core.speakCall(core.pendingCall);
                    return;
                }
                // A failed start-up drops the pending call without any log entry.
                return;
            }
        }
    }
}
