/*
 * Row touch listener shared by both search result row types. It tells the optional TaggedHolder
 * that the search was touched and always returns false, so the event still reaches the row's click
 * handling.
 */
package app.noise.ui;

import android.view.MotionEvent;
import android.view.View;

import app.persistence.TaggedHolder;

public final class TouchListener implements View.OnTouchListener {
    public final int type;
    public final TaggedHolder listener;

    public TouchListener(TaggedHolder listener, int i) {
        this.type = i;
        this.listener = listener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.type;
        TaggedHolder taggedHolder = this.listener;
        // Plain rows pass type 0 and switch rows pass type 1. Both branches behave the same.
        switch (i) {
            case 0:
                if (taggedHolder == null) {
                    return false;
                }
                taggedHolder.onSearchTouched();
                return false;
            default:
                int defaultType = MainSwitchControlItemViewHolder.defaultType;
                if (taggedHolder == null) {
                    return false;
                }
                taggedHolder.onSearchTouched();
                return false;
        }
    }
}
