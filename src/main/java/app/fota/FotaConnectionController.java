/*
 * Tracks whether the update connection is up in a static flag shared by all instances. W1 checks
 * the core service's connection, reports the result to the given callback and sets the flag to
 * match. V1 just returns the flag, and X1 clears it without touching the core service.
 */
package app.fota;

import com.samsung.accessory.obsato.Application;

import app.core.CommonHelpers;
import connection.ConnectionCallback;
import logging.AppLog;

public final class FotaConnectionController extends com.bumptech.glide.d_2 {
    public static boolean connected;

    public final boolean V1() {
        AppLog.debug("Pearl_FotaConnectionController", "isConnected()");
        new ConnectionState();
        CommonHelpers.logWithBoolean("FotaProviderConnected() : ", connected, "Pearl_FotaConnection");
        return connected;
    }

    public final void W1(ConnectionCallback connectionCallback) {
        ConnectionState connectionState = new ConnectionState();
        AppLog.debug("Pearl_FotaConnection", "doMyConnection(ConnectionController.ConnectionResultCallback callback)");
        connectionState.callback = connectionCallback;
        ConnectionHolder holder = connectionState.holder;
        AppLog.debug("Pearl_FotaRealConnection", "connectRealDevice ");
        CommonHelpers.logWithBoolean("isConnected : ", Application.coreService.isConnected(), "Pearl_FotaRealConnection");
        // isConnected() is called twice, once for the log and once for the decision, and the
        // second answer is the one acted on.
        boolean isConnected = Application.coreService.isConnected();
        // The holder points back to the state that carries the callback.
        ConnectionState state = holder.connection;
        // The flag changes only when a callback is present; with a null callback neither branch
        // notifies anyone, and the previous true or false is kept.
        if (isConnected) {
            AppLog.debug("Pearl_FotaRealConnection", "onConnected ");
            AppLog.debug("Pearl_FotaConnection", "onConnected()" + state.callback);
            ConnectionCallback callback = state.callback;
            if (callback != null) {
                callback.onConnected();
                AppLog.debug("Pearl_FotaConnection", "Fota Connected : true");
                // Set after onConnected returns, so during the callback V1 still reports the old
                // flag value.
                connected = true;
            }
        } else {
            AppLog.debug("Pearl_FotaRealConnection", "onError ");
            AppLog.debug("Pearl_FotaConnection", "onError()");
            ConnectionCallback callback = state.callback;
            if (callback != null) {
                callback.onError();
                connected = false;
            }
        }
        AppLog.debug("Pearl_FotaConnectionController", "makeConnection(ConnectionController.ConnectionResultCallback connectionResultCallback)");
    }

    public final void X1() {
        new ConnectionState();
        AppLog.debug("Pearl_FotaConnection", "disconnectMyConnection()");
        AppLog.debug("Pearl_FotaRealConnection", "disconnect ");
        connected = false;
        AppLog.debug("Pearl_FotaConnectionController", "releaseConnection()");
    }
}
