// Copy of compose-ui's internal focus.FocusInvalidationManager (not public API): focusEventNodes and
// scheduleInvalidation, which FmmHelper.invalidateFocusEvent calls.
package invalidation;

import java.util.ArrayList;
import java.util.List;

/** Collects the focus nodes to update, so that several changes in one pass are handled together. */
public class FocusInvalidationManager {
    public final List<Object> focusEventNodes = new ArrayList<>();

    public void scheduleInvalidation(List<Object> nodes, Object node) {
        if (!nodes.contains(node)) {
            nodes.add(node);
        }
    }
}
