package fragment;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsBasicFragment;
import com.samsung.accessory.obsato.Application;

import res.StringRes;

/**
 * Reads a tip page's animation to accessibility services as the page title and the action a tap
 * does: mode 0 (animation paused) "play", any other mode (playing) "stop".
 */
public final class AnimationAccessibilityDelegate extends View.AccessibilityDelegate {
    public final TipsBasicFragment fragment;
    public final int mode;

    public AnimationAccessibilityDelegate(TipsBasicFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        CharSequence title = fragment.titleView != null ? fragment.titleView.getText() : "";
        info.setContentDescription(title + ", " + Application.instance.getString(mode == 0 ? StringRes.play : StringRes.stop));
    }
}
