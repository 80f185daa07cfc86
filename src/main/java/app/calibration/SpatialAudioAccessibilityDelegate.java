/*
 * Sets the accessibility description of the spatial audio animation view, adding the play label
 * for mode 0 and the stop label for any other mode. The superclass fills the node first, and then
 * the content description is replaced. The result is the animation description, a comma and a
 * space, then the play or stop string.
 */
package app.calibration;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.samsung.accessory.obsato.Application;
import res.StringRes;

public final class SpatialAudioAccessibilityDelegate extends View.AccessibilityDelegate
{
    public final int mode;
    public SpatialAudioAccessibilityDelegate(int mode)
    {
        this.mode = mode;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info)
    {
        switch (mode) {

            case 0:
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setContentDescription(Application.instance.getString(StringRes.animation_advanced_spatial_audio_desc) + ", " + Application.instance.getString(StringRes.play));
                break;

            default:
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setContentDescription(Application.instance.getString(StringRes.animation_advanced_spatial_audio_desc) + ", " + Application.instance.getString(StringRes.stop));
                break;

        }
    }
}
