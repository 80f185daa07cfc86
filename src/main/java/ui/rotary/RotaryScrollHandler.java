package ui.rotary;

import nodes.AttachableNode;

/**
 * Marker type with no members of its own beyond AttachableNode.
 */
public interface RotaryScrollHandler extends AttachableNode {
}
