package androidx.compose.ui.node;

import layout.NodeChain;
import layout.Owner;

/** A layout node: Q its modifier chain, D the owner it is attached to, n() its parent. */
public class a_2 {
    public final NodeChain Q = new NodeChain();
    public Owner D;
    public a_2 parent;
    public v1.b_2 density;
    public final java.util.ArrayList<a_2> children = new java.util.ArrayList<>();

    public a_2 n() {
        return parent;
    }

    /** Sets the node's density. */
    public void J(v1.b_2 density) {
        this.density = density;
    }
}
