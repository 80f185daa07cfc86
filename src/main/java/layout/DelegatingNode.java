// Stands in for compose-ui's node.DelegatingNode on the app's ModifierNode chain: the public class extends
// Modifier.Node, not the ModifierNode copy that FmmHelper's focus walk reads, so the walk's instanceof
// tests on a ModifierNode cannot name it.
package layout;

import modifier.ModifierNode;

/** A modifier node that hands its work to other nodes. */
public class DelegatingNode extends ModifierNode {
    /** The first node it delegates to; the others follow through child. */
    public ModifierNode delegate;
}
