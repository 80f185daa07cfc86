/*
 * Lets a child keep a gesture once mChildTouchEvent is set from outside: while it is set, events
 * after ACTION_DOWN are not intercepted. ACTION_DOWN always goes to the parent logic, so each
 * gesture starts with the normal intercept check.
 */
package com.samsung.accessory.obsato.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InterceptTouchRecyclerView extends AutoScrollBarsRecyclerView {

    public boolean mChildTouchEvent = false;

    public InterceptTouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                return super.onInterceptTouchEvent(motionEvent);
            case MotionEvent.ACTION_UP:
                // Clearing the flag on release lets the next gesture scroll normally.
                if (mChildTouchEvent) {
                    mChildTouchEvent = false;
                    return false;
                }
                // falls through
            default:
                if (!mChildTouchEvent) {
                    return super.onInterceptTouchEvent(motionEvent);
                }

        }
        return false;
    }

}
