/*
 * Content frame for a panel window. It gives its WindowDelegate first chance at key events, closes
 * panel 0 when a touch starts outside its bounds, and loads background resources through
 * AppCompatResources.
 */
package app.receiver;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import androidx.appcompat.content.res.AppCompatResources;
import app.theme.ThemedContext;

public final class DecorFrameLayout extends ContentFrameLayout {

    public final WindowDelegate host;

    public DecorFrameLayout(WindowDelegate host, ThemedContext context) {
        super(context, null);
        this.host = host;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // The host is asked first, and the normal view dispatch runs only when the host does not
        // consume the key.
        return this.host.dispatchKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean outside = false;
        // Action 0 is ACTION_DOWN, so only the start of a gesture is checked. For a 100-px-wide
        // view, a down at x=106 is outside, while x=104 still counts as inside.
        if (motionEvent.getAction() == 0) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // a touch down more than 5 px outside the bounds closes the panel
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                outside = true;
            }
            if (outside) {
                WindowDelegate windowDelegate = this.host;
                // Returning true intercepts the gesture, so children never see the touch that
                // closed the panel.
                windowDelegate.closePanel(windowDelegate.getPanelState(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void setBackgroundResource(int resId) {
        setBackgroundDrawable(AppCompatResources.getDrawable(getContext(), resId));
    }
}
