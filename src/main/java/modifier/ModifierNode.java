package modifier;

/**
 * One node of a layout node's modifier chain. kindSet holds the kinds of this node (0x400 focus
 * target, 0x1000 focus event), aggregateChildKindSet those of this node and the nodes after it.
 * node is the node this one is a delegate of (itself when it is no delegate).
 */
public class ModifierNode {
    public ModifierNode node = this;
    public ModifierNode parent;
    public ModifierNode child;
    public int kindSet;
    public int aggregateChildKindSet;
    public boolean isAttached;
    /** The layout node the chain belongs to while attached. */
    public androidx.compose.ui.node.a_2 layoutNode;
}
