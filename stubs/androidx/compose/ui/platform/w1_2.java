package androidx.compose.ui.platform;

/**
 * Stand-in for compose-ui's ScrollObservationScope (one semantics node's scroll observation, kept
 * in the list of all scopes), an internal class of the served library; called members only.
 */
public class w1_2 {
    public final int id;
    public final java.util.List allScopes;

    public w1_2(int id, java.util.List allScopes) {
        this.id = id;
        this.allScopes = allScopes;
    }

    /** Whether the scope is still one of the observed ones. */
    public boolean m() {
        return allScopes.contains(this);
    }
}
