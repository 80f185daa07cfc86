/*
 * Wraps a ConnectionState so its callback can be reached through the holder.
 */
package app.fota;

public final class ConnectionHolder {
    public final ConnectionState connection;

    public ConnectionHolder(ConnectionState connectionState) {
        this.connection = connectionState;
    }
}
