package com.samsung.accessory.obsato.common.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * This is a layout to make any progress view can perform as SeekBar in the TalkBack system.
 */
public class AccessibilitySeekBarLayout extends FrameLayout {
    public OnPerformAccessibilityActionListener mOnPerformAccessibilityActionListener;

    /**
     * Interface used to allow a parent to react to AccessibilityAction being performed.
     */
    public interface OnPerformAccessibilityActionListener {
        /**
         * Called when an accessibility action was not handled by the layout itself.
         *
         * @param action The action to perform.
         * @return True if the action was performed, false otherwise.
         */
        boolean performAction(int action);
    }

    /**
     * Advertises the layout as scrollable with forward and backward actions, so TalkBack offers
     * seek bar gestures on a view that is not a real SeekBar.
     */
    public final AccessibilityDelegateCompat ScrollAccDelegate = new AccessibilityDelegateCompat() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.setScrollable(true);
            info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_FORWARD);
            info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_BACKWARD);
        }
    };

    public AccessibilitySeekBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccessibilitySeekBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AccessibilitySeekBarLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The view has no parent yet during construction, so getRootView() returns this layout and
        // the delegate is set on it.
        ViewCompat.setAccessibilityDelegate(this.getRootView(), ScrollAccDelegate);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return SeekBar.class.getName();
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        if (super.performAccessibilityAction(action, arguments)) {
            return true;
        }
        if (mOnPerformAccessibilityActionListener != null) {
            return mOnPerformAccessibilityActionListener.performAction(action);
        }
        return false;
    }

    /**
     * Set a listener to receive notification of perform action events.
     *
     * @param listener The listener to attach.
     */
    public void setOnPerformAccessibilityActionListener(
            OnPerformAccessibilityActionListener listener) {
        mOnPerformAccessibilityActionListener = listener;
    }
}
