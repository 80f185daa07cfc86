// Copy of compose-ui's internal focus.FocusTargetNode (not public API), for FmmHelper's focus walk over
// the app's ModifierNode chain: focusState.
package focus;

import modifier.ModifierNode;

/** A modifier node that can take focus. */
public class FocusTargetNode extends ModifierNode {
    public FocusStateImpl focusState = FocusStateImpl.Inactive;
}
