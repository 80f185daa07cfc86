package node;

import java.util.ArrayList;

/** The input nodes found under one pointer, outermost first. */
public final class NodeList {
    public final ArrayList<Object> nodes = new ArrayList<>();
    public int size;

    public Object get(int index) {
        return nodes.get(index);
    }
}
