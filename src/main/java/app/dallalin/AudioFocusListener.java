/*
 * Pauses and resumes the activity's test-music player as audio focus moves, and keeps the
 * activity's hasAudioFocus flag in step with it. Playback is touched only while isMusicPlaying is
 * true, and a null player is skipped.
 */
package app.dallalin;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.samsung.accessory.obsato.module.dallalin.DallaLinActivity;

import logging.AppLog;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final DallaLinActivity activity;

    public AudioFocusListener(DallaLinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        int index = DallaLinActivity.DEFAULT_INDEX;
        DallaLinActivity activity1 = this.activity;
        AppLog.log("Pearl_DallaLinActivity", "onAudioFocusChange : " + focusChange);
        // Focus lost: pause playback; focus gained: resume playback
        if (focusChange == -2 || focusChange == -1) {
            activity1.hasAudioFocus = false;
            if (activity1.isMusicPlaying) {
                MediaPlayer player = activity1.mediaPlayer;
                if (player != null) {
                    player.pause();
                }
            }
        } else if (focusChange == 1 || focusChange == 2) {
            activity1.hasAudioFocus = true;
            // Resuming also needs requestAudioFocus2 to return true, so a focus gain does not
            // restart the player when that request fails.
            if (activity1.isMusicPlaying && activity1.requestAudioFocus2()) {
                MediaPlayer player = activity1.mediaPlayer;
                if (player != null) {
                    player.start();
                }
            }
        }
    }
}
