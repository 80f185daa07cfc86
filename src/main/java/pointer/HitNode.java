package pointer;

import app.rx.schedulers.InputNode;

import vector.GrowableArray;

/** One input node on the hit path and the pointers that hit it. */
public final class HitNode extends HitNodeParent {
    public final InputNode node;
    public final GrowableArray pointerIds = new GrowableArray(new PointerKey[16]);
    public boolean inBounds;

    public HitNode(InputNode node) {
        this.node = node;
    }
}
