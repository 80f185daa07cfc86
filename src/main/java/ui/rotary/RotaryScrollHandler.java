package ui.rotary;

import androidx.compose.ui.node.DelegatableNode;

/**
 * Marker type with no members of its own beyond DelegatableNode.
 */
public interface RotaryScrollHandler extends DelegatableNode {
}
