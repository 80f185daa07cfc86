/*
 * Caches the noise controls label, read once from the application's resources when the class
 * initialises, so Application.instance must be set by then.
 */
package app.ui2;

import android.content.res.Resources;

import com.samsung.accessory.obsato.Application;

import res.StringRes;

public abstract class NoiseControlsStrings {
    public static final String noiseControlsLabel;

    static {
        Resources resources = Application.instance.getResources();
        noiseControlsLabel = resources.getString(StringRes.switch_noise_controls);
    }
}
