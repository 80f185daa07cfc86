package common;

/**
 * Stand-in for firebase-common's FirebaseApp, a public class whose members these lines read are private:
 * the app's merged lines call its checkNotDeleted and read its applicationContext and
 * dataCollectionConfigStorage (here configStorage); they read its public getPersistenceKey on the same
 * object. Called members only.
 */
public class AppInstance {
    public android.content.Context applicationContext;
    public String name = "[DEFAULT]";
    public boolean deleted;
    public java.util.function.Supplier configStorage;

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public String getPersistenceKey() {
        return name;
    }
}
