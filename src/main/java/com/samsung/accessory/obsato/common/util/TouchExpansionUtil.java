/*
 * Enlarges a view's touch area to at least 48dp by installing a TouchDelegate on its parent view.
 * The measuring is posted to the parent, so the hit rect is read when that runnable runs, not at
 * call time. Any shortfall in width or height is split between the two opposite sides, and each
 * side can be capped. A view with no parent, or with a zero-size hit rect, gets no delegate, and
 * errors are only logged.
 */
package com.samsung.accessory.obsato.common.util;

import com.samsung.accessory.hearablemgr.common.util.Util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewParent;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;

import braladex.android.util.Log;

/**
 * The class that increase the size of the touch area of a view to at least 48dp.
 */
public class TouchExpansionUtil {

    public static final boolean DEBUG = Application.isDebuggable;

    public static void expand(View view) {
        expand(view, null, null, null, null);
    }

    /**
     * Each max caps that side's growth in pixels, and null means no cap. For example, a 30px-wide
     * view with a 48px minimum has a diff of 18, so 9 goes left and 9 goes right; with maxLeft 4
     * the result is only 43px wide.
     */
    public static void expand(View view, Integer maxLeft, Integer maxTop, Integer maxRight, Integer maxBottom) {
        try {
            ViewParent viewParent = view.getParent();
            if (viewParent == null) {
                // Throwing here jumps to the catch, which only logs, so a detached view is left as
                // it is.
                throw new Exception("parent == null");
            }
            View parent = (View) viewParent;
            parent.post(() -> {
                Rect rect = new Rect();
                view.getHitRect(rect);
                // A view whose hit rect has no width or height gets no delegate.
                if (0 < rect.width() && 0 < rect.height()) {
                    int touchableAreaMin = (int) UiUtil.DP_TO_PX(48.0F);

                    Rect bak = new Rect(rect);
                    boolean isSetTouchDelegate = false;
                    if (rect.width() < touchableAreaMin) {
                        int diff = touchableAreaMin - rect.width();
                        int diffL = diff / 2;
                        // For an odd diff, the extra pixel goes to the right or bottom side: a
                        // diff of 19 gives 9 left and 10 right.
                        int diffR = diff - diffL;
                        rect.left -= limitMax(diffL, maxLeft);
                        rect.right += limitMax(diffR, maxRight);
                        isSetTouchDelegate = true;
                    }
                    if (rect.height() < touchableAreaMin) {
                        int diff = touchableAreaMin - rect.height();
                        int diffU = diff / 2;
                        int diffD = diff - diffU;
                        rect.top -= limitMax(diffU, maxTop);
                        rect.bottom += limitMax(diffD, maxBottom);
                        isSetTouchDelegate = true;
                    }
                    if (DEBUG) {
                        Log.v("Pearl_TouchExpansionUtil", "expand() : (" + bak.width() + ", " + bak.height() + ") -> (" + rect.width() + ", " + rect.height() + ") - " + getResourceName(view));
                    }
                    if (isSetTouchDelegate) {
                        // A parent holds a single TouchDelegate, so expanding a second child of
                        // the same parent replaces the first child's delegate.
                        parent.setTouchDelegate(new TouchDelegate(rect, view));
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            Log.w("Pearl_TouchExpansionUtil", "expand() : Exception : " + e.getMessage());
        }
    }



    /**
     * Keeps the text after the last '/', so "pkg:id/button" gives "button". If the lookup throws,
     * for example because the view has no id, it falls back to Util.toSimpleString(view).
     */
    public static String getResourceName(View view) {
        String name = null;
        try {
            name = view.getResources().getResourceName(view.getId());
            String[] array = name.split("[/]");
            name = array[array.length - 1];
        } catch (Throwable e) {

        }
        return (name != null) ? name : Util.toSimpleString(view);
    }

    /**
     * Returns the smaller of num and max, so limitMax(9, 4) is 4 and limitMax(9, null) is 9.
     */
    public static int limitMax(int num, Integer max) {
        return (max != null) ? Math.min(max, num) : num;
    }
}
