package com.samsung.scsp.framework.core.listeners;

/**
 * Stand-in for the vendor cloud SDK's response listener, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface ResponseListener {
    void onResponse(Object value);
}
