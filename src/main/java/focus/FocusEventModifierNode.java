// Stands in for compose-ui's focus.FocusEventModifierNode on the app's ModifierNode chain: the public
// interface extends DelegatableNode, whose node is a Modifier.Node (the chain's kindSet, parent and child
// are internal there), so no node of this chain can implement it. FmmHelper tests nodes against this
// marker and casts them to ModifierNode and BackwardsCompatNode.
package focus;

/** A modifier node told of focus changes below it. */
public interface FocusEventModifierNode {
}
