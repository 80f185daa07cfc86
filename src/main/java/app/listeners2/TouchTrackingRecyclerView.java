/*
 * RecyclerView that records whether a finger is down and lets scrollbars appear only during a
 * touch. dispatchTouchEvent updates touching before passing the event on, so any awakenScrollBars
 * call made while that event is handled already sees the new state.
 */
package app.listeners2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AppHelper;

public abstract class TouchTrackingRecyclerView extends RecyclerView {
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; while false, awakenScrollBars returns false and
     * scrollbars are not shown.
     */
    public boolean touching;

    public TouchTrackingRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        AppHelper.checkParamNotNull(context, "context");
    }

    @Override
    public final boolean awakenScrollBars(final int startDelay, final boolean invalidate) {
        // Only show scrollbars while touching.
        return touching && super.awakenScrollBars(startDelay, invalidate);
    }

    @Override
    public final boolean dispatchTouchEvent(final MotionEvent e) {
        AppHelper.checkParamNotNull(e, "e");
        // Masking strips the pointer index, so extra fingers (ACTION_POINTER_DOWN/UP) match no
        // case; only the first down and the final up or cancel change touching.
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        return super.dispatchTouchEvent(e);
    }
}
