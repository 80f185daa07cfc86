/*
 * Gives a view an accessibility description made of the neck stretch guide text followed by a play
 * label (mode 0) or a stop label (any other mode). The mode is final, so changing the announced
 * label means installing a different delegate.
 */
package app.calibration;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import res.StringRes;

import com.samsung.accessory.obsato.Application;

public final class NeckStretchAccessibilityDelegate extends View.AccessibilityDelegate {
    public final int mode;

    public NeckStretchAccessibilityDelegate(int i) {
        super();
        this.mode = i;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        switch (this.mode) {
            case 0:
                // The default node info is filled first, and then its content description is
                // replaced, so the other node properties keep their defaults.
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                accessibilityNodeInfo.setContentDescription(Application.instance.getString(StringRes.animation_neck_stretch_guide_desc) + ", " + Application.instance.getString(StringRes.play));
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                // Every mode other than 0 announces stop, and the labels are joined by a comma and
                // a space.
                accessibilityNodeInfo.setContentDescription(Application.instance.getString(StringRes.animation_neck_stretch_guide_desc) + ", " + Application.instance.getString(StringRes.stop));
                return;
        }
    }
}
