// Stand-in for the play-services internal connection result (status code 0 is success), as
// ServiceHolder names it.
package common;

public class ConnectionStatus {
    public final int statusCode;

    public ConnectionStatus(int statusCode) {
        this.statusCode = statusCode;
    }
}
