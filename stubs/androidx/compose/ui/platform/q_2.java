package androidx.compose.ui.platform;

/**
 * Stand-in for compose-ui's AndroidComposeView (a its view, the snapshot observer), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class q_2 implements z0.m_2 {
    public Object a;
    public final d1.c1_2 snapshotObserver = new d1.c1_2();

    public d1.c1_2 getSnapshotObserver() {
        return snapshotObserver;
    }
}
