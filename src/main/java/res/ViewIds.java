/*
 * Gives each view the code looks up its own non-final static int, copied from the same-named R.id
 * field when the class initializes. findViewById returns null when the inflated layout has no view
 * with that id. So a field here only works on a screen whose layout declares it.
 */
package res;

import com.samsung.accessory.pearlmgr.R;

/** The app's id resources under the names the code reads (see R.id). */
public final class ViewIds {
    public static int badge_notification = R.id.badge_notification;
    public static int download_update_last_checked_on_content = R.id.download_update_last_checked_on_content;
    public static int download_update_request_using_wifi = R.id.download_update_request_using_wifi;
    /**
     * The ambient sound level has plus and minus images for the left and the right side, and noise
     * reduction has one plus and minus pair. Each is a separate id.
     */
    public static int image_ambient_sound_left_minus = R.id.image_ambient_sound_left_minus;
    public static int image_ambient_sound_left_plus = R.id.image_ambient_sound_left_plus;
    public static int image_ambient_sound_right_minus = R.id.image_ambient_sound_right_minus;
    public static int image_ambient_sound_right_plus = R.id.image_ambient_sound_right_plus;
    public static int image_noise_reduction_minus = R.id.image_noise_reduction_minus;
    public static int image_noise_reduction_plus = R.id.image_noise_reduction_plus;
    public static int layout_ambient_during_calls_desc = R.id.layout_ambient_during_calls_desc;
    public static int layout_ambient_sound_level_left = R.id.layout_ambient_sound_level_left;
    public static int layout_ambient_sound_level_right = R.id.layout_ambient_sound_level_right;
    public static int layout_ambient_sound_tone = R.id.layout_ambient_sound_tone;
    public static int layout_auto_update = R.id.layout_auto_update;
    public static int layout_conversation_boost = R.id.layout_conversation_boost;
    public static int layout_download_install = R.id.layout_download_install;
    public static int layout_item_equalizer = R.id.layout_item_equalizer;
    public static int layout_noise_reduction_level = R.id.layout_noise_reduction_level;
    /**
     * The layout_seekbar_ ids name the containers, and the seekbar_ ids further down name the seek
     * bars inside them. Use the seekbar_ ids to read or set the bar itself.
     */
    public static int layout_seekbar_ambient_sound_left = R.id.layout_seekbar_ambient_sound_left;
    public static int layout_seekbar_ambient_sound_right = R.id.layout_seekbar_ambient_sound_right;
    public static int layout_seekbar_ambient_sound_tone = R.id.layout_seekbar_ambient_sound_tone;
    public static int layout_seekbar_noise_reduction_level = R.id.layout_seekbar_noise_reduction_level;
    public static int seekbar_ambient_sound_left = R.id.seekbar_ambient_sound_left;
    public static int seekbar_ambient_sound_right = R.id.seekbar_ambient_sound_right;
    public static int seekbar_ambient_sound_tone = R.id.seekbar_ambient_sound_tone;
    public static int seekbar_noise_reduction_level = R.id.seekbar_noise_reduction_level;
    /**
     * switch_bar and switch_conversation_boost are different views, so toggling one id does not
     * touch the other.
     */
    public static int switch_bar = R.id.switch_bar;
    public static int switch_conversation_boost = R.id.switch_conversation_boost;
    public static int text_ambient_sound_level_title = R.id.text_ambient_sound_level_title;
    public static int text_description_equalizer = R.id.text_description_equalizer;
    public static int text_welnetix_voice_wake_up_desc = R.id.text_welnetix_voice_wake_up_desc;
    public static int textview_auto_update_desc = R.id.textview_auto_update_desc;
    /**
     * A toolbar lookup finds only the view that the current layout declares under this id.
     */
    public static int toolbar = R.id.toolbar;
}
