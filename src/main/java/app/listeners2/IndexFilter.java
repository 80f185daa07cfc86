package app.listeners2;

import com.samsung.accessory.obsato.common.ui.AccessibilitySeekBarLayout;

/**
 * Single-method test on an int position; returning true accepts that position. A seek bar layout
 * hands it the accessibility actions it did not handle itself.
 */
public interface IndexFilter extends AccessibilitySeekBarLayout.OnPerformAccessibilityActionListener {
    boolean accept2(int position);

    @Override
    default boolean performAction(int action) {
        return accept2(action);
    }
}
