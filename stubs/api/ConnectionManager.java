// Stand-in for the play-services internal API client's connection-failure listener.
package api;

import common.ConnectionStatus;

public interface ConnectionManager {
    void onConnectionFailed(ConnectionStatus status);
}
