/*
 * Pairs an optional callback with a holder created to point back at this same state.
 */
package app.fota;

import connection.ConnectionCallback;

public final class ConnectionState {
    public ConnectionCallback callback;
    public final ConnectionHolder holder = new ConnectionHolder(this);
}
