/*
 * Handler that holds its owner only through a WeakReference and serves one of two owners, chosen
 * by constructor. For an AlertDialogWrapper, what values -1, -2 and -3 go to the
 * DialogInterface.OnClickListener carried in obj, and what=1 dismisses the DialogInterface in obj.
 * For a NestedScrollView, what=1 runs one step of an auto-scroll. Each step moves the view by an
 * amount that grows with how long scrolling has lasted and posts what=1 again to the view's h0
 * after 7 ms until an edge is reached. At the edge it triggers an edge glow.
 */
package app.receiver;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.widget.EdgeEffect;

import androidx.core.widget.NestedScrollView;

import app.view.ViewUpdates;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WeakHandler extends Handler {
    /**
     * 0 for the dialog owner and 1 for the scroll view; handleMessage switches on it.
     */
    public final int number;
    /**
     * The reference is weak, so pending messages do not keep the dialog or view alive, and get()
     * may return null once the owner is collected.
     */
    public final WeakReference ref;

    public WeakHandler(AlertDialogWrapper alertDialogWrapper) {
        this.number = 0;
        this.ref = new WeakReference(alertDialogWrapper);
    }

    public WeakHandler(NestedScrollView nestedScrollView) {
        this.number = 1;
        this.ref = new WeakReference(nestedScrollView);
    }

    @Override
    public final void handleMessage(Message message) {
        Reference reference = this.ref;
        switch (this.number) {
            case 0: {
                int what = message.what;
                // -1, -2 and -3 are DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and
                // BUTTON_NEUTRAL, passed to the listener as its which argument. Every other what
                // value except 1 is ignored.
                if (what != -3 && what != -2 && what != -1) {
                    if (what != 1) {
                        return;
                    }
                    ((DialogInterface) message.obj).dismiss();
                    return;
                }
                ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) reference.get(), message.what);
                return;
            }
            default: {
                NestedScrollView nestedScrollView = (NestedScrollView) reference.get();
                // Once the view is collected the loop ends, because nothing is posted again.
                if (nestedScrollView != null) {
                    if (message.what == 1) {
                        int scrollRange = nestedScrollView.getScrollRange();
                        long currentTimeMillis = System.currentTimeMillis();
                        // Long division gives whole seconds since m0, so 3500 ms becomes 3.
                        nestedScrollView.l0 = (currentTimeMillis - nestedScrollView.m0) / 1000;
                        // A step runs only when at least n0 ms have passed since o0; otherwise
                        // this message does nothing and nothing is reposted.
                        if (currentTimeMillis - nestedScrollView.o0 >= nestedScrollView.n0) {
                            // the auto-scroll step grows the longer the scroll has been held
                            int step = (int) (TypedValue.applyDimension(1, 10.0f, nestedScrollView.q0.getResources().getDisplayMetrics()) + 0.5f);
                            nestedScrollView.W = step;
                            long heldSeconds = nestedScrollView.l0;
                            // Up to 2 seconds keeps the base step, 3 seconds adds 10%, 4 seconds
                            // adds 20%, and 5 or more adds 30%. With a 30 px base, that gives 33,
                            // 36 and 39.
                            if (heldSeconds > 2 && heldSeconds < 4) {
                                nestedScrollView.W = step + (int) (step * 0.1d);
                            } else if (heldSeconds >= 4 && heldSeconds < 5) {
                                nestedScrollView.W = step + (int) (step * 0.2d);
                            } else if (heldSeconds >= 5) {
                                nestedScrollView.W = step + (int) (step * 0.3d);
                            }
                            int delta;
                            // k0 == 2 gives a negative delta, toward the top; any other value
                            // moves toward the bottom.
                            if (nestedScrollView.k0 == 2) {
                                delta = nestedScrollView.W * -1;
                            } else {
                                delta = nestedScrollView.W * 1;
                            }
                            ViewUpdates.request(nestedScrollView);
                            boolean canOverScroll = false;
                            // The step runs only while there is room in that direction: scrollY
                            // above 0 when moving up, or below scrollRange when moving down.
                            if (delta < 0 && nestedScrollView.getScrollY() > 0 || delta > 0 && nestedScrollView.getScrollY() < scrollRange) {
                                nestedScrollView.z(2, 1);
                                // When l(...) returns false, the delta goes to y(0, delta). When
                                // it returns true and s0 is set, u0 is adjusted instead.
                                if (!nestedScrollView.l(0, delta, 1, null, null)) {
                                    nestedScrollView.y(0, delta);
                                } else if (nestedScrollView.s0 && (!nestedScrollView.canScrollVertically(-1) || nestedScrollView.u0 != 0)) {
                                    // u0 moves opposite to delta and is clamped to the range 0 to
                                    // v0. For example, u0 of 10 with a delta of 30 gives -20,
                                    // which is stored as 0.
                                    int offset = nestedScrollView.u0 - delta;
                                    nestedScrollView.u0 = offset;
                                    if (offset < 0) {
                                        nestedScrollView.u0 = 0;
                                    } else {
                                        int maxOffset = nestedScrollView.v0;
                                        if (offset > maxOffset) {
                                            nestedScrollView.u0 = maxOffset;
                                        }
                                    }
                                }
                                // Reposting keeps the loop running. It stops when an edge is
                                // reached, the view is collected or the n0 check fails.
                                nestedScrollView.h0.sendEmptyMessageDelayed(1, 7L);
                            } else {
                                int overScrollMode = nestedScrollView.getOverScrollMode();
                                // Mode 0 is OVER_SCROLL_ALWAYS. Mode 1 is
                                // OVER_SCROLL_IF_CONTENT_SCROLLS, which also needs a positive
                                // scroll range, and mode 2 (never) gives no glow.
                                if (overScrollMode == 0 || overScrollMode == 1 && scrollRange > 0) {
                                    canOverScroll = true;
                                }
                                // p0 makes sure the edge effect is applied at most once while it
                                // stays set; both paths below set it.
                                if (canOverScroll && !nestedScrollView.p0) {
                                    int direction = nestedScrollView.k0;
                                    EdgeEffect bottomEdge = nestedScrollView.A;
                                    EdgeEffect topEdge = nestedScrollView.z;
                                    // Direction 2 glows the top edge z and releases the bottom
                                    // edge A, and direction 1 does the reverse. onAbsorb(10000)
                                    // always uses the same fixed velocity.
                                    if (direction == 2) {
                                        topEdge.setSize(nestedScrollView.getWidth() - nestedScrollView.getPaddingLeft() - nestedScrollView.getPaddingRight(),
                                                nestedScrollView.getHeight());
                                        topEdge.onAbsorb(10000);
                                        if (!bottomEdge.isFinished()) {
                                            bottomEdge.onRelease();
                                        }
                                    } else if (direction == 1) {
                                        bottomEdge.setSize(nestedScrollView.getWidth() - nestedScrollView.getPaddingLeft()
                                                - nestedScrollView.getPaddingRight(), nestedScrollView.getHeight());
                                        bottomEdge.onAbsorb(10000);
                                        if (!topEdge.isFinished()) {
                                            topEdge.onRelease();
                                        }
                                    }
                                    // The view is redrawn only while an edge effect is still
                                    // animating.
                                    if (!topEdge.isFinished() || !bottomEdge.isFinished()) {
                                        nestedScrollView.invalidate();
                                    }
                                    nestedScrollView.p0 = true;
                                }
                                if (!canOverScroll && !nestedScrollView.p0) {
                                    nestedScrollView.p0 = true;
                                }
                            }
                        }
                    }
                    return;
                }
                return;
            }
        }
    }
}
