package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import app.consent.AccessTokenReceiver;
import app.consent.ConsentMessenger;
import app.sa.aidl.SaService;
import app.sa.aidl.SaServiceProxy;

/**
 * Service connection shared by several bindings; kind selects the branch and target is its owner.
 * Kind 3 is the account service bound by ConsentMessenger: once bound it keeps the service and a
 * fresh token callback and asks for a token; unbound, it clears both so the next send binds again.
 */
public final class ServiceConnector implements ServiceConnection {
    public final int kind;
    public final Object target;

    public ServiceConnector(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (kind) {
            case 3: {
                Log.i("Pearl_SendLMSHelper", "mServiceConnection.onServiceConnected() SA service is bound...");
                ConsentMessenger messenger = (ConsentMessenger) target;
                // ConsentMessenger calls the service through SaServiceProxy, so the binder is
                // always wrapped in one.
                SaService service = iBinder == null ? null : new SaServiceProxy(iBinder);
                messenger.service = service;
                messenger.callback = new AccessTokenReceiver(messenger);
                messenger.requestAccessToken();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (kind) {
            case 3: {
                Log.i("Pearl_SendLMSHelper", "mServiceConnection.onServiceDisconnected() SA service is unbound...");
                ConsentMessenger messenger = (ConsentMessenger) target;
                messenger.service = null;
                messenger.callback = null;
                return;
            }
            default:
                return;
        }
    }
}
