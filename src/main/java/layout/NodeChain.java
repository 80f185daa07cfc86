// Copy of compose-ui's internal node.NodeChain (not public API): head and tail, which FmmHelper's
// focus walk reads.
package layout;

import modifier.ModifierNode;

/** The modifier nodes of a layout node, from head to tail. */
public class NodeChain {
    public ModifierNode head;
    public ModifierNode tail;
}
