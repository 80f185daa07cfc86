// Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): told when a request's call starts and closes.
package com.samsung.scsp.framework.core.listeners;

public interface NetworkStatusListener {
    void onStarted(int id);

    void onClosed(int id);
}
