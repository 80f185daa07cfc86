package com.samsung.scsp.framework.core.listeners;

/**
 * Stand-in for the vendor cloud SDK's holder of a request's listeners, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class ListenersHolder {
    public ResponseListener responseListener;

    public static void notifyResponse(ListenersHolder holder, Object value) {
        if (holder.responseListener != null) {
            holder.responseListener.onResponse(value);
        }
    }
}
