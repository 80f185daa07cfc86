package z0;

/**
 * Stand-in for firebase-messaging's FirebaseMessaging as its internals see it (f its auto-init setting, a its app), which the served class keeps private, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class FirebaseMessaging {
    public AutoInitConfig f;
    public zb.CoreApp a;
}
