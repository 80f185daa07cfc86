/*
 * Routes Android audio focus changes to one of three reactions chosen by an integer kind. Kind 0
 * only logs the change. Kind 1 stops an EarAdaptationActivity's test sound on focus loss. Any
 * other kind adjusts a HearingEnhancementsActivity's media player. The owner is cast on every
 * callback, so it must be the class that its kind expects.
 */
package app.notification;

import android.media.AudioManager;

import com.samsung.accessory.obsato.module.earadaptation.EarAdaptationActivity;
import com.samsung.accessory.obsato.module.mainmenu.HearingEnhancementsActivity;

import logutil.LogUtil;

/**
 * Audio focus listener shared by several owners; {@code kind} selects how the owner reacts.
 */
public final class AudioFocusListener
        implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Kind 0 ignores the owner, kind 1 treats it as EarAdaptationActivity, and every other value
     * treats it as HearingEnhancementsActivity.
     */
    public final int kind;
    /**
     * The owner is kept untyped and cast per callback, so a mismatched owner fails with
     * ClassCastException only when focus changes.
     */
    public final Object owner;

    public AudioFocusListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (kind) {

            // notification TTS: only logs the change

            case 0: {
                LogUtil.logWithValue("focus = ", focusChange, "Pearl_NotificationTTSCore");
                break;
            }

            // EarAdaptationActivity: stops the test sound when focus is lost

            case 1: {
                // Permanent loss (-1) and transient loss (-2) stop the sound. Gains (1, 2) are
                // only logged, and any other value, such as duck (-3), is ignored.
                if (focusChange != -2 && focusChange != -1) {
                    if (focusChange != 1 && focusChange != 2) return;
                    LogUtil.logWithValue("onAudioFocusChange : ", focusChange, "Pearl_EarAdaptationActivity");
                    return;
                }

                ((EarAdaptationActivity) owner).stopTestSound();
                break;
            }

            // HearingEnhancementsActivity: ducks, pauses or restores the playing media

            default: {
                LogUtil.logWithValue("onAudioFocusChange : ", focusChange, "Pearl_HearingEnhancementsActivity");
                // Nothing happens unless the player exists and is playing, so a gain that arrives
                // after a pause does not resume playback.
                if (((HearingEnhancementsActivity) owner).mediaPlayer != null &&
                        ((HearingEnhancementsActivity) owner).mediaPlayer.isPlaying()) {
                    // Duck (-3) drops both channels to 0.2, loss (-1, -2) pauses, and gain (1)
                    // restores full volume.
                    if (focusChange != -3) {
                        if (focusChange != -2 && focusChange != -1) {
                            if (focusChange == 1) {
                                ((HearingEnhancementsActivity) owner).mediaPlayer.setVolume(1.0f, 1.0f);
                                return;
                            }
                            return;
                        }
                        ((HearingEnhancementsActivity) owner).mediaPlayer.pause();
                        return;
                    }

                    ((HearingEnhancementsActivity) owner).mediaPlayer.setVolume(0.2f, 0.2f);
                }
            }
        }
    }
}
