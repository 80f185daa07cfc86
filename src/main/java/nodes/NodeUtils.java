package nodes;

import android.os.Build;

import androidx.compose.ui.node.a_2;
import androidx.compose.runtime.collection.MutableVector;
import focus.FocusEventModifierNode;
import focus.FocusTargetNode;
import layout.Owner;
import modifier.ModifierNode;

/** Walks layout nodes: a modifier node's layout node and owner, the children of a layout node. */
public final class NodeUtils {
    public static a_2 requireLayoutNode(FocusTargetNode node) {
        if (node.layoutNode == null) {
            throw new IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?");
        }
        return node.layoutNode;
    }

    public static Owner requireOwner(FocusEventModifierNode node) {
        a_2 layoutNode = ((ModifierNode) node).layoutNode;
        if (layoutNode == null || layoutNode.D == null) {
            throw new IllegalStateException("This node does not have an owner.");
        }
        return layoutNode.D;
    }

    /** Takes the last item, or null from a missing or empty stack. */
    public static ModifierNode pop(MutableVector stack) {
        if (stack == null || !stack.isNotEmpty()) {
            return null;
        }
        return (ModifierNode) stack.removeAt(stack.getSize() - 1);
    }

    /** Adds the chain head of each child of the node's layout node. */
    public static void addLayoutNodeChildren(MutableVector branches, ModifierNode node) {
        if (node.layoutNode == null) {
            return;
        }
        for (a_2 child : node.layoutNode.children) {
            if (child.Q.head != null) {
                branches.add(child.Q.head);
            }
        }
    }

    /** Overscroll stretches from API 31. */
    public static boolean isStretchSupported() {
        return Build.VERSION.SDK_INT >= 31;
    }
}
