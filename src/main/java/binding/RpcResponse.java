/*
 * Tracks the binder of a bound service. The connect callback stores it and the disconnect callback
 * clears it, so binder is null before the first connect and after the service goes away.
 */
package binding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

/**
 * The connection Application binds MainService with (kind 2). It keeps the binder while the
 * service is bound.
 */
public final class RpcResponse implements ServiceConnection {
    public final int kind;
    public final Object owner;
    public IBinder binder;

    public RpcResponse(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        Log.i("Pearl_Application", "onServiceConnected() : " + name);
        this.binder = service;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Log.i("Pearl_Application", "onServiceDisconnected() : " + name);
        // Clearing the binder keeps callers from using one whose process has ended. A later
        // reconnect sets it again through onServiceConnected.
        this.binder = null;
    }
}
