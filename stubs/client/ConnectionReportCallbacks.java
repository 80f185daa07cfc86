// Stand-in for the play-services internal client's connection report callbacks.
package client;

import common.ConnectionStatus;

public interface ConnectionReportCallbacks {
    void dispatchEvent(ConnectionStatus event);
}
