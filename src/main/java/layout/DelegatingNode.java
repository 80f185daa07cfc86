package layout;

import modifier.ModifierNode;

/** A modifier node that hands its work to other nodes. */
public class DelegatingNode extends ModifierNode {
}
