/*
 * Supplies the spoken description for the earbud calibration animation view. The node keeps the
 * framework's default setup, and its content description becomes the animation text joined with a
 * play or stop label, chosen by the mode fixed at construction.
 */
package app.calibration;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import res.StringRes;
import com.samsung.accessory.obsato.Application;

public final class CalibrationAccessibilityDelegate extends View.AccessibilityDelegate {
    public final int mode;

    public CalibrationAccessibilityDelegate(int n) {
        mode = n;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        final int mode = this.mode;

        // Mode 0 appends the play label. Any other value appends stop, so mode 5 also reads as the
        // description followed by ", " and the stop text.
        switch (mode)
        {
            case 0:
            {
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                accessibilityNodeInfo.setContentDescription(Application.instance.getString(StringRes.animation_earbud_calibration_desc) + ", " + Application.instance.getString(StringRes.play));
                return;
            }
            default:
            {
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                accessibilityNodeInfo.setContentDescription(Application.instance.getString(StringRes.animation_earbud_calibration_desc) + ", " + Application.instance.getString(StringRes.stop));
                return;
            }
        }
    }
}
