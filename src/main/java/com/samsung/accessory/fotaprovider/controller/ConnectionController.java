/*
 * Abstract accessory link contract: query the connection, open one that reports success or failure
 * through a callback, and release it.
 */
package com.samsung.accessory.fotaprovider.controller;

public abstract class ConnectionController {
    public interface ConnectionResultCallback {
        void onSuccess();
        void onFailure();
    }

    public abstract boolean isConnected();
    public abstract void makeConnection(ConnectionResultCallback callback);
    public abstract void releaseConnection();
}
