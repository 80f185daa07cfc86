/*
 * When the test sound finishes and currentTestType is 0, sends state message 3. It then resets the
 * screen to its start after 3 seconds through EarAdaptationRunnable kind 0. Other test types end
 * with no action.
 */
package hearing.earadaptation;

import android.media.MediaPlayer;

import com.samsung.accessory.obsato.module.earadaptation.EarAdaptationActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final EarAdaptationActivity activity;

    public PlaybackCompletionListener(EarAdaptationActivity earAdaptationActivity) {
        this.activity = earAdaptationActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        EarAdaptationActivity earAdaptationActivity = this.activity;
        if (earAdaptationActivity.currentTestType == 0) {
            EarAdaptationActivity.sendStateMessage(3);
            // Posted on handler, which the stop and dismiss paths clear, so stopping within the 3
            // seconds cancels the reset.
            earAdaptationActivity.handler.postDelayed(new EarAdaptationRunnable(0, this), 3000L);
        }
    }
}
