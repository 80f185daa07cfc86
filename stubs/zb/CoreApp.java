package zb;

/**
 * Stand-in for firebase-common's FirebaseApp (ensureActive, and its data collection storage), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class CoreApp {
    public boolean deleted;
    public java.util.function.Supplier configStorage;

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
