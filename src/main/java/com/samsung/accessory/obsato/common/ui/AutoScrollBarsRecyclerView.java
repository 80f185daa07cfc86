/*
 * A RecyclerView that shows its scroll bars only while a finger is down: touch dispatch tracks the
 * gesture in a flag, and awakenScrollBars checks that flag.
 */
package com.samsung.accessory.obsato.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class AutoScrollBarsRecyclerView extends RecyclerView {

    public boolean mTouched;

    public AutoScrollBarsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Masking strips the pointer-index bits; extra fingers report POINTER_DOWN/UP, so only the
        // first down and the final up or cancel change the flag.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mTouched = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouched = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    // Scroll bars are only shown while the user is touching the list
    @Override
    public boolean awakenScrollBars(int startDelay, boolean invalidate) {
        // Short-circuits, so when untouched the superclass is never asked and false is returned.
        return mTouched && super.awakenScrollBars(startDelay, invalidate);
    }

}
