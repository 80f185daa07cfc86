package http;

/** Told how an HTTP call ended: its result, or the failure. */
public interface HttpCallback {
    void onResponse(HttpCall call, HttpResult result);

    void onFailure(HttpCall call, Throwable error);
}
