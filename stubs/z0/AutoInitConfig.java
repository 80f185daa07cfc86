package z0;

/**
 * Stand-in for firebase-messaging's FirebaseMessaging.AutoInit (the explicit override and its owner), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class AutoInitConfig {
    public Object owner;
    public Object enabledOverride;

    public synchronized void initialize() {
    }
}
