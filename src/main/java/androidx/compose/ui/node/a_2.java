package androidx.compose.ui.node;

import androidx.compose.ui.unit.Density;

import layout.NodeChain;
import layout.Owner;

/** A layout node: Q its modifier chain, D the owner it is attached to, n() its parent. */
public class a_2 {
    public final NodeChain Q = new NodeChain();
    public Owner D;
    public a_2 parent;
    public Density density;
    public final java.util.ArrayList<a_2> children = new java.util.ArrayList<>();

    public a_2 n() {
        return parent;
    }

    /** Sets the node's density. */
    public void J(Density density) {
        this.density = density;
    }
}
