package ipc;

/**
 * Stand-in for play-services' MessengerCompat proxy over a binder, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class MessengerCompatProxy {
    public final android.os.IBinder binder;

    public MessengerCompatProxy(android.os.IBinder binder) {
        this.binder = binder;
    }
}
