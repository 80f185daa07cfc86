package common;

/**
 * Stand-in for firebase-common's FirebaseApp as firebase-installations sees it (its context and persistence key), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class AppInstance {
    public android.content.Context applicationContext;
    public String name = "[DEFAULT]";
    public boolean deleted;

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public String getPersistenceKey() {
        return name;
    }
}
