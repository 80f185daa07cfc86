package searchresult;

import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.d_2;

/**
 * On the search field's clear button: logs the clear event when the finger lifts and leaves the
 * touch unconsumed, so the button still clears the query.
 */
public final class ClearTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            d_2.a1("SRCH0201", "SRCH01", null, null);
        }
        return false;
    }
}
