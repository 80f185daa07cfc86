package d1;

/**
 * Stand-in for compose-ui's OwnerSnapshotObserver, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class c1_2 {
    public void a(Object scope, Object onChanged, Object block) {
    }
}
