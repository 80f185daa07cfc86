package app.persistence;

import java.util.Map;

import pointer.HitNodeParent;

/**
 * TypedHolder's compose hit-path dispatch, moved out unchanged: a copy of a library internal that
 * nothing in the app calls (README).
 */
final class TypedHolderMergedCopies {
    Object valueA;
    Object valueB;

    public final boolean dispatchChanges(com.bumptech.glide.manager.r_2 event, boolean inBounds) {
        boolean built = ((HitNodeParent) this.valueB).buildCache((Map) event.c, (Coordinates) this.valueA, event, inBounds);
        if (!built) {
            return false;
        }
        boolean dispatched = ((HitNodeParent) this.valueB).dispatchMainPass((Map) event.c, (Coordinates) this.valueA, event, inBounds);
        return ((HitNodeParent) this.valueB).dispatchFinalPass(event) || dispatched;
    }
}
