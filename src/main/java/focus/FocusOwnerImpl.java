// Copy of compose-ui's internal focus.FocusOwnerImpl (not public API): focusInvalidationManager, which
// FmmHelper.invalidateFocusEvent reads.
package focus;

import invalidation.FocusInvalidationManager;

/** The owner's focus manager. */
public class FocusOwnerImpl {
    public final FocusInvalidationManager focusInvalidationManager = new FocusInvalidationManager();
}
