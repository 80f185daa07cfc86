// Copy of compose-ui's internal node.BackwardsCompatNode (not public API): onFocusEvent, which
// FmmHelper.refreshFocusEventNodes calls.
package layout;

import focus.FocusEventModifierNode;
import focus.FocusStateImpl;
import modifier.ModifierNode;

/** Wraps an older-style modifier; a focus event goes to it. */
public class BackwardsCompatNode extends ModifierNode implements FocusEventModifierNode {
    public FocusStateImpl lastFocusState;

    public void onFocusEvent(FocusStateImpl focusState) {
        this.lastFocusState = focusState;
    }
}
