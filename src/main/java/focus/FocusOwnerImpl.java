package focus;

import invalidation.FocusInvalidationManager;

/** The owner's focus manager. */
public class FocusOwnerImpl {
    public final FocusInvalidationManager focusInvalidationManager = new FocusInvalidationManager();
}
