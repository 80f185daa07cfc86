package fotaresult;

/**
 * The outcome of a firmware server request: the HTTP status as resultCode (200 success), or the
 * app's own codes 400 (no network), 410 (roaming without Wi-Fi) and 600 (no result).
 */
public class NetworkResult {
    public int resultCode;
    public final Object response;

    public NetworkResult(Object response, int resultCode) {
        this.response = response;
        this.resultCode = resultCode;
    }

    public boolean isSuccess() {
        return resultCode == 200;
    }

    /** Server errors and time-outs may pass on a second try; client errors do not. */
    public boolean isRetryable() {
        return resultCode >= 500 || resultCode == 408;
    }
}
