package com.samsung.scsp.framework.core.listeners;

/**
 * Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): its response listener;
 * called members only.
 */
public interface ResponseListener {
    void onResponse(Object value);
}
