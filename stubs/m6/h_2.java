package m6;

/**
 * Stand-in for work-multiprocess' RemoteWorkManager service connection, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class h_2 implements android.content.ServiceConnection {
    @Override
    public void onServiceConnected(android.content.ComponentName name, android.os.IBinder service) {
    }

    @Override
    public void onServiceDisconnected(android.content.ComponentName name) {
    }
}
