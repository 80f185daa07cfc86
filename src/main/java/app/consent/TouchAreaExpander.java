/*
 * Enlarges a view's touch area in its parent to a minimum side length by installing a
 * TouchDelegate. It reads the hit rectangle and grows each undersized dimension evenly on both
 * sides, within optional per-side limits. In debug builds it logs the before and after sizes with
 * the view's resource name, and it sets the delegate only when something grew.
 */
package app.consent;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import collections.EmptyList;
import collections.ListUtils;
import logutil.LogUtil;
import text.TextPattern;
import logging.AppLog;
import util.AppUtils;

public final class TouchAreaExpander extends Object implements Runnable {
    public final View target;
    /**
     * Per-side caps in pixels on how far each edge may move; null means no cap.
     */
    public final Integer left;
    public final Integer right;
    public final Integer top;
    public final Integer bottom;
    /**
     * Receives the delegate; the hit rectangle is in the parent's coordinates, so it is expected
     * to be the target's direct parent.
     */
    public final View parent;

    public TouchAreaExpander(View target, Integer l, Integer r, Integer t, Integer b, View p) {
        this.target = target;
        this.left = l;
        this.right = r;
        this.top = t;
        this.bottom = b;
        this.parent = p;
    }

    @Override
    public final void run() {
        View target = this.target;
        View parent = this.parent;
        Rect oldBounds = new Rect();
        target.getHitRect(oldBounds);
        // A view that has not been laid out yet has an empty rectangle, so nothing is changed.
        if (oldBounds.width() <= 0 || oldBounds.height() <= 0) {
            return;
        }

        int targetSize = (int) com.bumptech.glide.c_2.c(48.0f);
        Rect newBounds = new Rect(oldBounds);
        boolean isSizeIncreased = false;
        int sizeDiff;
        if (newBounds.width() < targetSize) {
            sizeDiff = targetSize - newBounds.width();
            // The extra pixel goes to the right. Width 30 against 48 gives a gap of 18, moving
            // left and right by 9 each; a gap of 19 gives 9 and 10. Each side is clamped by its
            // cap.
            int half = sizeDiff / 2;
            newBounds.left -= TouchSizeUtil.clampMax(this.left, half);
            newBounds.right += TouchSizeUtil.clampMax(this.right, sizeDiff - half);
            isSizeIncreased = true;
        }
        if (newBounds.height() < targetSize) {
            sizeDiff = targetSize - newBounds.height();
            int half = sizeDiff / 2;
            // Height grows the same way, with any odd pixel going to the bottom.
            newBounds.top -= TouchSizeUtil.clampMax(this.top, half);
            newBounds.bottom += TouchSizeUtil.clampMax(this.bottom, sizeDiff - half);
            isSizeIncreased = true;
        }

        if (TouchSizeUtil.debugEnabled) {
            String resName = null;
            try {
                resName = target.getResources().getResourceName(target.getId());
                // A name such as "pkg:id/button" splits into "pkg:id" and "button"; trailing empty
                // parts are trimmed and the last part is kept.
                List regionName = new TextPattern("[/]").split(resName);
                // drop trailing empty parts
                Collection collection = EmptyList.INSTANCE;
                if (!regionName.isEmpty()) {
                    ListIterator iterator = regionName.listIterator(regionName.size());
                    while (iterator.hasPrevious()) {
                        if (!((String) iterator.previous()).isEmpty()) {
                            collection = ListUtils.take(regionName, iterator.nextIndex() + 1);
                            break;
                        }
                    }
                }

                Object[] objects = collection.toArray(new String[0]);
                String[] strs = (String[]) objects;
                // With no parts this index throws, and the catch below keeps the full resource
                // name. A view without an id fails earlier and leaves null, so the view
                // description is used instead.
                resName = strs[strs.length - 1];
            } catch (Throwable e) {
                // keeps whatever name was resolved so far
            }

            String name;
            name = resName != null ? resName : AppUtils.describeView(target);
            AppLog.logDetail("Pearl_TouchExpansionUtil",
                    LogUtil.concatWithInts("expand() : (", oldBounds.width(), ", ", oldBounds.height(), ") -> (")
                            .append(newBounds.width()).append(", ").append(newBounds.height())
                            .append(") - ").append(name)
                            .toString());
        }

        if (isSizeIncreased) {
            // Replaces any delegate the parent already had, since a view holds only one
            // TouchDelegate.
            parent.setTouchDelegate(new TouchDelegate(newBounds, target));
        }
    }
}
