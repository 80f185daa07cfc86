package state;

/** A state value and the policy that tells when it changed. */
public class SnapshotMutableState {
    public Object value;
    public Object policy;

    public Object getPolicy() {
        return policy;
    }

    public Object getValue() {
        return value;
    }
}
