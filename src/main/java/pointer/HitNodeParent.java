package pointer;

import vector.GrowableArray;

/** A node of the touch hit path; its children are the HitNodes found under it. */
public class HitNodeParent {
    public final GrowableArray children = new GrowableArray(new HitNode[16]);
}
