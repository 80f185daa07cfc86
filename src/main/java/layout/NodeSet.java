package layout;

import java.util.LinkedHashSet;

/** Layout nodes waiting for a pass (measure or layout); a node is held once. */
public final class NodeSet {
    public final LinkedHashSet<Object> nodes = new LinkedHashSet<>();

    public NodeSet(int flags) {
    }

    public void add(Object node) {
        nodes.add(node);
    }

    public boolean contains(Object node) {
        return nodes.contains(node);
    }
}
