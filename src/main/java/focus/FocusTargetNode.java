package focus;

import modifier.ModifierNode;

/** A modifier node that can take focus. */
public class FocusTargetNode extends ModifierNode {
    public FocusStateImpl focusState = FocusStateImpl.Inactive;
}
