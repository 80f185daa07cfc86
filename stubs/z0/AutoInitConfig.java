package z0;

/**
 * Stand-in for firebase-messaging's FirebaseMessaging.AutoInit, a package-private class: its
 * package-private initialize, its private autoInitEnabled (enabledOverride) and its owner. Called members only.
 */
public class AutoInitConfig {
    public Object owner;
    public Object enabledOverride;

    public synchronized void initialize() {
    }
}
