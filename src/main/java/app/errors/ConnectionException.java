package app.errors;

/** A failed request to a remote service, with the cause and a reason code. */
public class ConnectionException extends Exception {
    public final int code;

    public ConnectionException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }
}
