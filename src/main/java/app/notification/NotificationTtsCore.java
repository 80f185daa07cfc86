/*
 * Speaks queued notification messages one at a time through a TextToSpeech engine that is created
 * lazily. update starts creating the engine when there is none, or starts the queue with
 * start(true) when there is one. onTtsReady sets the stored language and an utterance listener
 * whose onDone and onError each call start(false). The queue therefore drains one message per
 * callback, and when it is empty stop(false) gives back audio focus. Only the queue is guarded by
 * the object's monitor; tts, playing and the pending fields are read and written without it.
 */
package app.notification;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.Locale;

import app.listeners.AppHelper;
import app.receiver.ReceiverDispatcher;
import compat.NotificationDefaults;
import logging.AppLog;

/**
 * The read-aloud engine: a queue of notification messages spoken one after another by the phone's
 * text-to-speech engine, with audio focus held while it speaks. The engine is created on first use
 * and released when the TTS engine or the theme changes (ReceiverDispatcher kind 13).
 */
public final class NotificationTtsCore {
    public final Context context;
    public TextToSpeech tts;
    /**
     * Keeps repeated update calls made while the engine is starting from building a second engine;
     * release clears it.
     */
    public boolean ttsInitializing;
    /** Text given to speak(); spoken again when the engine is recreated. */
    public String pendingText;
    /**
     * An alarm or call message that arrived before the engine existed; onTtsReady speaks it ahead
     * of pendingText and the queue.
     */
    public NotificationMessage pendingAlarm;
    public NotificationMessage pendingCall;
    public final ArrayList<NotificationMessage> queue = new ArrayList<>();
    /**
     * Set by say and cleared by stop; it decides whether start requests audio focus and whether
     * stop abandons it.
     */
    public boolean playing;
    public final AudioManager audioManager;
    public final AudioFocusListener focusListener = new AudioFocusListener(0, this);
    public final ReceiverDispatcher receiver = new ReceiverDispatcher(13, this);

    public NotificationTtsCore(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.pearlmgr.ACTION_CHANGE_TTS");
        filter.addAction("com.samsung.android.theme.themecenter.THEME_APPLY");
        // shutdown unregisters this receiver.
        NotificationDefaults.register(context, receiver, filter, null, 2);
    }

    public final synchronized void add(NotificationMessage message) {
        queue.add(message);
    }

    public final synchronized int size() {
        return queue.size();
    }

    /** Speaks the queue, creating the engine first when there is none. */
    public final void update(Context context, boolean speak) {
        AppLog.log("Pearl_NotificationTTSCore", "update() speak=" + speak);
        if (tts == null) {
            if (!ttsInitializing) {
                ttsInitializing = true;
                tts = new TextToSpeech(context, new NotificationTtsInitListener(this, true));
            }
            // While the engine is being created, nothing is spoken here; speaking waits for the
            // engine to be ready.
            return;
        }
        start(true);
    }

    /** Called once the engine is up: the stored language is applied, then the queue is spoken. */
    public final void onTtsReady(boolean speak) {
        // A stored language tag is applied; with none stored, the engine keeps its own default.
        String language = AppHelper.getStringForCurrentDevice("preference_notification.language", null);
        if (language != null) {
            tts.setLanguage(new Locale(language));
        }
        // onError advances the queue just as onDone does, so one failed utterance does not stall
        // the messages behind it.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                start(false);
            }

            @Override
            public void onError(String utteranceId) {
                start(false);
            }
        });
        if (pendingAlarm != null) {
            say(textOf(pendingAlarm));
            pendingAlarm = null;
        }
        if (pendingCall != null) {
            say(textOf(pendingCall));
            pendingCall = null;
        }
        // When a pending text is spoken, the queue is not started here; the utterance callbacks
        // pull it once that text ends.
        if (pendingText != null) {
            say(pendingText);
            pendingText = null;
        } else if (speak) {
            start(true);
        }
    }

    /** Speaks the next queued message; with none left, audio focus is given back. */
    public final void start(boolean first) {
        NotificationMessage message;
        synchronized (this) {
            // Taking the message under the lock keeps it from interleaving with add on another
            // thread.
            message = queue.isEmpty() ? null : queue.remove(0);
        }
        // An empty queue or a missing engine ends the session: stop(false) keeps the queue and
        // gives back focus if speech was playing.
        if (message == null || tts == null) {
            stop(false);
            return;
        }
        // Focus is requested only for the first message of a session, in a transient form that
        // lets other audio lower its volume instead of stopping.
        if (first && !playing) {
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        }
        message.log();
        say(textOf(message));
    }

    public final void speak(String text, boolean newEngine) {
        // Stored before any check, so the text survives engine creation; with no engine, or with
        // newEngine set, it stays pending and update is called.
        pendingText = text;
        if (text == null) {
            return;
        }
        if (tts == null || newEngine) {
            update(context, true);
            return;
        }
        say(text);
        pendingText = null;
    }

    public final void speakAlarm(NotificationMessage message) {
        if (message != null && tts != null) {
            say(textOf(message));
        } else if (message != null) {
            pendingAlarm = message;
            // Passing false only creates the engine; the pending alarm is spoken once the engine
            // is ready.
            update(context, false);
        }
    }

    public final void speakCall(NotificationMessage message) {
        if (message != null && tts != null) {
            say(textOf(message));
        } else if (message != null) {
            pendingCall = message;
            update(context, false);
        }
    }

    public final boolean isPlaying() {
        return playing;
    }

    /**
     * With clear set, the queue is emptied and current speech stopped; without it, only audio
     * focus is released.
     */
    public final void stop(boolean clear) {
        if (clear) {
            synchronized (this) {
                queue.clear();
            }
            if (tts != null) {
                tts.stop();
            }
        }
        if (playing) {
            audioManager.abandonAudioFocus(focusListener);
        }
        playing = false;
    }

    /**
     * With tts null and ttsInitializing cleared, the next update builds a new engine with the
     * current language and default engine.
     */
    public final void release() {
        AppLog.log("Pearl_NotificationTTSCore", "release()");
        if (tts != null) {
            tts.shutdown();
        }
        tts = null;
        ttsInitializing = false;
    }

    public final void shutdown() {
        stop(true);
        context.unregisterReceiver(receiver);
        release();
    }

    private void say(String text) {
        playing = true;
        Bundle params = new Bundle();
        params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC);
        // QUEUE_ADD appends behind any utterance still playing. The utterance id is the text's
        // hash, so identical texts share an id.
        tts.speak(text, TextToSpeech.QUEUE_ADD, params, String.valueOf(text.hashCode()));
    }

    /** App name, then title and body, each only when present. */
    public static String textOf(NotificationMessage message) {
        // Blank parts are skipped: appName "Mail", title null and body "Hi" give "Mail, Hi".
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{message.appName, message.title, message.body}) {
            if (part != null && !part.trim().isEmpty()) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(part);
            }
        }
        return text.toString();
    }
}
