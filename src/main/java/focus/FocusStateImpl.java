package focus;

/** Focus state of a focus target; the first three are focused states. */
public enum FocusStateImpl {
    Active,
    ActiveParent,
    Captured,
    Inactive
}
