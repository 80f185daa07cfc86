/*
 * Maps a search-result key to a new Controller that applies and reads one earbud setting. Each
 * call builds a fresh controller, and the Context argument is not used by the shown mapping.
 * Controllers come from two packages: the shared hearablemgr command package, and this package for
 * spatial audio, touch control and voice detect. An unknown key is logged and yields null, so
 * callers must check the result before using it.
 */
package com.samsung.accessory.obsato.core.searchable.command;

import android.content.Context;

import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SettingsItem;
import com.samsung.accessory.hearablemgr.core.searchable.command.CustomizeSoundController;
import com.samsung.accessory.hearablemgr.core.searchable.command.DoubleTapSideController;
import com.samsung.accessory.hearablemgr.core.searchable.command.ExtraClearCallSoundController;
import com.samsung.accessory.hearablemgr.core.searchable.command.ExtraHighAmbientVolumeController;
import com.samsung.accessory.hearablemgr.core.searchable.command.GameModeController;
import com.samsung.accessory.hearablemgr.core.searchable.command.NoiseControlsWithOneEarbudController;

public class SearchFactory {
    public static Controller createController(Context context, String key) {
        // A String switch compares with equals, so keys must match exactly, including case, and a
        // null key throws NullPointerException before any case is tested.
        switch (key) {
            case "layout_customize_sound":
                return new CustomizeSoundController();
            case "layout_360_audio":
                return new SpatialAudioController();
            case "layout_noise_controls_with_one_earbud":
                return new NoiseControlsWithOneEarbudController();
            case "layout_touch_controls":
                return new TouchControlController();
            case "layout_double_tap_side":
                return new DoubleTapSideController();
            case "layout_gaming_mode":
                return new GameModeController();
            case "layout_voice_detect":
                return new VoiceDetectController();
            case "extra_ambient_switch_layout":
                return new ExtraHighAmbientVolumeController();
            case "extra_clear_call_sound_layout":
                return new ExtraClearCallSoundController();
        }
        // Reached only when no case matched; for example "layout_unknown" falls through to here,
        // and the method returns null.
        SearchLog.e("ControllerFactory", "No action controller found for click id $controlClickId");
        return null;
    }

    public static boolean checkItemIsValid(SettingsItem settingsItem) {
        return false;
    }
}
