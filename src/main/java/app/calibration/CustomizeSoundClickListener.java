/*
 * Handles clicks for the minus and plus buttons on the customize sound screen. The index picks the
 * target: 0 and 1 step the left bar down and up, 2 and 3 the right bar, 4 and 5 the noise
 * reduction bar, and any other index forwards the click to the conversation boost switch. Each
 * step moves progress by one, clamped to the range 0 to getMax(). It happens only when
 * isConversationBoostSupported is true, so when it is false the button does nothing.
 */
package app.calibration;

import android.view.View;

import com.samsung.accessory.obsato.module.mainmenu.CustomizeSoundActivity;

public final class CustomizeSoundClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it decides which bar and which direction every click on this listener
     * affects.
     */
    public final int index;
    public final CustomizeSoundActivity activity;

    public CustomizeSoundClickListener(CustomizeSoundActivity customizeSoundActivity, int i) {
        this.index = i;
        this.activity = customizeSoundActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        CustomizeSoundActivity customizeSoundActivity = this.activity;
        switch (i) {
            case 0:
                if (customizeSoundActivity.isConversationBoostSupported()) {
                    // Example: at progress 0, Math.max keeps the bar at 0, so the minus button
                    // cannot go below the bottom of the bar.
                    customizeSoundActivity.leftSeekBar.setProgress(Math.max(0, customizeSoundActivity.leftSeekBar.getProgress() - 1));
                    // Left bar steps also report an event through d_2.a1; the right bar uses a
                    // different first argument.
                    com.bumptech.glide.d_2.a1("SET2721", "272", null, null);
                    return;
                }
                return;
            case 1:
                if (customizeSoundActivity.isConversationBoostSupported()) {
                    // Example: with getMax() of 4 and progress 4, Math.min keeps 4, so repeated
                    // plus clicks stay at the top.
                    customizeSoundActivity.leftSeekBar.setProgress(Math.min(customizeSoundActivity.leftSeekBar.getMax(), customizeSoundActivity.leftSeekBar.getProgress() + 1));
                    com.bumptech.glide.d_2.a1("SET2721", "272", null, null);
                    return;
                }
                return;
            case 2:
                if (customizeSoundActivity.isConversationBoostSupported()) {
                    customizeSoundActivity.rightSeekBar.setProgress(Math.max(0, customizeSoundActivity.rightSeekBar.getProgress() - 1));
                    com.bumptech.glide.d_2.a1("SET2722", "272", null, null);
                    return;
                }
                return;
            case 3:
                if (customizeSoundActivity.isConversationBoostSupported()) {
                    customizeSoundActivity.rightSeekBar.setProgress(Math.min(customizeSoundActivity.rightSeekBar.getMax(), customizeSoundActivity.rightSeekBar.getProgress() + 1));
                    com.bumptech.glide.d_2.a1("SET2722", "272", null, null);
                    return;
                }
                return;
            case 4:
                if (customizeSoundActivity.isConversationBoostSupported()) {
                    // Noise reduction steps change only the bar and send no event from this
                    // listener.
                    customizeSoundActivity.noiseReductionSeekBar.setProgress(Math.max(0, customizeSoundActivity.noiseReductionSeekBar.getProgress() - 1));
                    return;
                }
                return;
            case 5:
                if (customizeSoundActivity.isConversationBoostSupported()) {
                    customizeSoundActivity.noiseReductionSeekBar.setProgress(Math.min(customizeSoundActivity.noiseReductionSeekBar.getMax(), customizeSoundActivity.noiseReductionSeekBar.getProgress() + 1));
                    return;
                }
                return;
            default:
                // Forwarding with performClick runs the switch's own click handling, including its
                // change of state.
                customizeSoundActivity.conversationBoostSwitch.performClick();
                return;
        }
    }
}
