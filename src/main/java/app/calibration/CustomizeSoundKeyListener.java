/*
 * Handles accessibility scroll actions for the four seek bars on the customize sound screen. The
 * index picks the bar: 0 left, 1 right, 2 noise reduction, and any other value the tone bar. The
 * return value tells the caller whether the action was consumed. Left and right actions are routed
 * through the screen's plus and minus buttons. Noise reduction and tone actions set progress
 * directly by one step, but only when conversation boost is supported.
 */
package app.calibration;

import app.listeners2.IndexFilter;

import com.samsung.accessory.obsato.module.mainmenu.CustomizeSoundActivity;

public final class CustomizeSoundKeyListener implements IndexFilter {
    /**
     * Fixed at construction; it picks which bar's enabled state and controls the action applies
     * to.
     */
    public final int index;
    public final CustomizeSoundActivity activity;

    public CustomizeSoundKeyListener(CustomizeSoundActivity customizeSoundActivity, int i) {
        this.index = i;
        this.activity = customizeSoundActivity;
    }

    // 4096 and 8192 are the accessibility scroll forward and scroll backward actions
    @Override // app.listeners2.IndexFilter
    public final boolean accept2(int i) {
        int i2 = this.index;
        CustomizeSoundActivity customizeSoundActivity = this.activity;
        switch (i2) {
            case 0:
                // If the bar is disabled, false is returned so the action is not consumed.
                if (customizeSoundActivity.leftSeekBar.isEnabled()) {
                    if (i == 4096) {
                        customizeSoundActivity.leftPlus.performClick();
                        // Returns true once the button is clicked, whatever the button's own click
                        // handling then does with the bar.
                        return true;
                    } else if (i == 8192) {
                        customizeSoundActivity.leftMinus.performClick();
                        return true;
                    }
                }
                // Any action code other than 4096 or 8192 also ends here with false.
                return false;
            case 1:
                if (customizeSoundActivity.rightSeekBar.isEnabled()) {
                    if (i == 4096) {
                        customizeSoundActivity.rightPlus.performClick();
                        return true;
                    } else if (i == 8192) {
                        customizeSoundActivity.rightMinus.performClick();
                        return true;
                    }
                }
                return false;
            case 2:
                if (customizeSoundActivity.noiseReductionSeekBar.isEnabled()) {
                    if (i == 4096) {
                        // An enabled bar still refuses the action when conversation boost is
                        // unsupported, and false is returned.
                        if (customizeSoundActivity.isConversationBoostSupported()) {
                            // Example: with progress 2 and getMax() of 2, the value stays 2, and
                            // true is still returned.
                            customizeSoundActivity.noiseReductionSeekBar.setProgress(Math.min(customizeSoundActivity.noiseReductionSeekBar.getMax(), customizeSoundActivity.noiseReductionSeekBar.getProgress() + 1));
                            return true;
                        }
                        return false;
                    } else if (i != 8192) {
                        return false;
                    } else {
                        if (customizeSoundActivity.isConversationBoostSupported()) {
                            customizeSoundActivity.noiseReductionSeekBar.setProgress(Math.max(0, customizeSoundActivity.noiseReductionSeekBar.getProgress() - 1));
                            return true;
                        }
                        return false;
                    }
                }
                return false;
            default:
                if (customizeSoundActivity.toneSeekBar.isEnabled()) {
                    if (i == 4096) {
                        if (customizeSoundActivity.isConversationBoostSupported()) {
                            // Same clamped one step as the noise reduction branch, applied to the
                            // tone bar.
                            customizeSoundActivity.toneSeekBar.setProgress(Math.min(customizeSoundActivity.toneSeekBar.getMax(), customizeSoundActivity.toneSeekBar.getProgress() + 1));
                            return true;
                        }
                        return false;
                    } else if (i != 8192) {
                        return false;
                    } else {
                        if (customizeSoundActivity.isConversationBoostSupported()) {
                            // Example: at progress 0, scroll backward leaves 0 and still returns
                            // true.
                            customizeSoundActivity.toneSeekBar.setProgress(Math.max(0, customizeSoundActivity.toneSeekBar.getProgress() - 1));
                            return true;
                        }
                        return false;
                    }
                }
                return false;
        }
    }
}
