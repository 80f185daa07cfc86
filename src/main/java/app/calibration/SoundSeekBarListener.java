/*
 * Change listener for one seek bar on the customize sound screen; settingKey says which of four
 * bars it serves. On each change it writes the value into the matching DeviceSettings field, sets
 * the bar layout's content description to the one based value and announces it, then triggers the
 * screen's delayed updater and, unless noise controls equal 2, applies the ambient sound. When the
 * user lifts their finger, it reports an event keyed by the bar. If conversation boost is
 * unsupported, changes are reverted to the value saved at touch start.
 */
package app.calibration;

import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;
import androidx.appcompat.widget.SeslSeekBar;

import logging.AppLog;
import util.AppUtils;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.bigdata.SA.Event;
import com.samsung.accessory.obsato.module.mainmenu.CustomizeSoundActivity;

import java.util.Locale;

public final class SoundSeekBarListener implements SeslSeekBar.OnSeekBarChangeListener {
    public final CustomizeSoundActivity activity;
    /**
     * Must equal one of the four keys compared below; any other key writes no setting and sends no
     * event.
     */
    public final String settingKey;
    /**
     * Bar position at the last touch start. It stays 0 until the first touch, so a change before
     * any touch is reverted to 0.
     */
    public int progress;

    public SoundSeekBarListener(CustomizeSoundActivity customizeSoundActivity, String str) {
        this.activity = customizeSoundActivity;
        this.settingKey = str;
    }

    @Override
    public final void onStartTrackingTouch(SeslSeekBar seekBar) {
        // Kept so onProgressChanged can snap the bar back to this value when conversation boost is unsupported.
        this.progress = seekBar.getProgress();
        AppLog.debug("Pearl_CustomizeSoundActivity", "onStartTrackingTouch() : " + this.settingKey);
    }

    @Override
    public final void onProgressChanged(SeslSeekBar seekBar, int i, boolean fromUser) {
        CustomizeSoundActivity customizeSoundActivity = this.activity;
        if (!customizeSoundActivity.isConversationBoostSupported()) {
            // The bar goes back to the saved value, and no setting, announcement, update or
            // ambient sound call follows.
            seekBar.setProgress(this.progress);
            return;
        }
        String str = this.settingKey;
        AppLog.debug("Pearl_CustomizeSoundActivity", "onProgressChanged() : " + str + ", " + i);
        AppUtils.applySeekBarFeedback(seekBar);
        String str2;
        // An unknown key matches no branch, but the delayed update and the ambient sound call
        // below still run.
        if (!str.equals("seek_bar_ambient_sound_tone")) {
            if (!str.equals("seek_bar_ambient_level_left")) {
                if (!str.equals("seek_bar_noise_reduction_level")) {
                    if (str.equals("seek_bar_ambient_level_right")) {
                        customizeSoundActivity.settings.customizeAmbientVolumeRight = i;
                        // The spoken and described number is one more than progress, so progress 0
                        // reads "1". Locale.US keeps the digits ASCII.
                        str2 = String.format(Locale.US, "%d", Integer.valueOf(i + 1));
                        customizeSoundActivity.rightSeekBarLayout.setContentDescription(str2);
                        AppUtils.announce(Application.instance, str2);
                    }
                } else {
                    customizeSoundActivity.settings.customizeNoiseReductionLevel = i;
                    str2 = String.format(Locale.US, "%d", Integer.valueOf(i + 1));
                    customizeSoundActivity.noiseReductionSeekBarLayout.setContentDescription(str2);
                    AppUtils.announce(Application.instance, str2);
                }
            } else {
                customizeSoundActivity.settings.customizeAmbientVolumeLeft = i;
                str2 = String.format(Locale.US, "%d", Integer.valueOf(i + 1));
                customizeSoundActivity.leftSeekBarLayout.setContentDescription(str2);
                AppUtils.announce(Application.instance, str2);
            }
        } else {
            customizeSoundActivity.settings.customizeToneMode = i;
            str2 = String.format(Locale.US, "%d", Integer.valueOf(i + 1));
            customizeSoundActivity.toneSeekBarLayout.setContentDescription(str2);
            AppUtils.announce(Application.instance, str2);
        }
        // Runs after the setting field is written, so the delayed update sees the new value.
        customizeSoundActivity.delayedUpdater.trigger();
        // Ambient sound is applied on every change except when settings.noiseControls equals 2.
        if (customizeSoundActivity.settings.noiseControls != 2) {
            NoiseControlUtil.setAmbientSound(customizeSoundActivity, true);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeslSeekBar seekBar) {
        // Runs without the conversation boost check, so an event is sent even when the change was
        // reverted.
        String str = this.settingKey;
        if (!str.equals("seek_bar_ambient_sound_tone")) {
            if (!str.equals("seek_bar_ambient_level_left")) {
                if (!str.equals("seek_bar_noise_reduction_level")) {
                    if (str.equals("seek_bar_ambient_level_right")) {
                        com.bumptech.glide.d_2.a1("SET2722", "272", null, null);
                        return;
                    }
                    return;
                }
                // Noise reduction reports through the Event.NOISE_REDUCTION constant, while the
                // other bars pass literal event strings.
                com.bumptech.glide.d_2.a1(Event.NOISE_REDUCTION, "272", null, null);
                return;
            }
            com.bumptech.glide.d_2.a1("SET2721", "272", null, null);
            return;
        }
        com.bumptech.glide.d_2.a1("SET2723", "272", null, null);
    }
}
