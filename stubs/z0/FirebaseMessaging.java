package z0;

/**
 * Stand-in for firebase-messaging's FirebaseMessaging, a public class whose fields these lines read are
 * private: f is its autoInit, a its firebaseApp. Called members only.
 */
public class FirebaseMessaging {
    public AutoInitConfig f;
    public common.AppInstance a;
}
