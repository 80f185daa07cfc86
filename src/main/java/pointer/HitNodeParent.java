package pointer;

import java.util.Map;

import layout.Coordinates;
import vector.GrowableArray;

/** A node of the touch hit path; its children are the HitNodes found under it. */
public class HitNodeParent {
    public final GrowableArray children = new GrowableArray(new HitNode[16]);

    /** Lets every child read the changes of its pointers; true when any child has something to dispatch. */
    public boolean buildCache(Map changes, Coordinates parentCoordinates, Object event, boolean inBounds) {
        boolean changed = false;
        for (int i = 0; i < children.size; i++) {
            changed = ((HitNodeParent) children.items[i]).buildCache(changes, parentCoordinates, event, inBounds) || changed;
        }
        return changed;
    }

    /** The main pass of the event down the hit path; true when any child dispatched. */
    public boolean dispatchMainPass(Map changes, Coordinates parentCoordinates, Object event, boolean inBounds) {
        boolean dispatched = false;
        for (int i = 0; i < children.size; i++) {
            dispatched = ((HitNodeParent) children.items[i]).dispatchMainPass(changes, parentCoordinates, event, inBounds) || dispatched;
        }
        return dispatched;
    }

    /** The final pass of the event; true when any child dispatched. */
    public boolean dispatchFinalPass(Object event) {
        boolean dispatched = false;
        for (int i = 0; i < children.size; i++) {
            dispatched = ((HitNodeParent) children.items[i]).dispatchFinalPass(event) || dispatched;
        }
        return dispatched;
    }
}
