// Stand-in for the vendor appcompat touch-target delegate (SeslTouchTargetDelegate, not served by any
// registry), as the app names it: a TouchDelegate for an anchor view that sends a touch to the child
// whose enlarged area holds it.
package app.touch;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class TouchDelegateHelper extends TouchDelegate {
    public static int defaultMode = 0;

    public final View anchor;
    public final List<TouchDelegate> delegates = new ArrayList<>();
    public TouchDelegate current;

    public TouchDelegateHelper(View anchor) {
        super(new Rect(), anchor);
        this.anchor = anchor;
    }

    /** The child's bounds in the parent's coordinates. */
    public static Rect getChildRect(ViewGroup parent, View child) {
        Rect rect = new Rect();
        child.getDrawingRect(rect);
        parent.offsetDescendantRectToMyCoords(child, rect);
        return rect;
    }

    public void addArea(View view, TouchArea area) {
        Rect rect = this.anchor instanceof ViewGroup && view.getParent() != null
                ? getChildRect((ViewGroup) this.anchor, view)
                : new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        rect.set(rect.left - area.left, rect.top - area.top, rect.right + area.right, rect.bottom + area.bottom);
        this.delegates.add(new TouchDelegate(rect, view));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.current = null;
            for (TouchDelegate delegate : this.delegates) {
                if (delegate.onTouchEvent(event)) {
                    this.current = delegate;
                    return true;
                }
            }
            return false;
        }
        return this.current != null && this.current.onTouchEvent(event);
    }
}
