// Copy of compose-ui's internal focus.FocusStateImpl (not public API): its four states in the library's
// order, which FmmHelper.getFocusState reads by ordinal.
package focus;

/** Focus state of a focus target; the first three are focused states. */
public enum FocusStateImpl {
    Active,
    ActiveParent,
    Captured,
    Inactive
}
