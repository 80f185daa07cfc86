package fcm;

/** Getting the push token failed. */
public class TokenException extends Exception {
    public TokenException(String message) {
        super(message);
    }

    public TokenException(Throwable cause) {
        super(cause);
    }
}
