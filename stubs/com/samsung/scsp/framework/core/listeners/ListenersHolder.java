package com.samsung.scsp.framework.core.listeners;

/**
 * Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): its holder of a request's listeners;
 * called members only.
 */
public class ListenersHolder {
    public ResponseListener responseListener;

    public static void notifyResponse(ListenersHolder holder, Object value) {
        if (holder.responseListener != null) {
            holder.responseListener.onResponse(value);
        }
    }
}
