package http;

/** The parsed result of an HTTP call. */
public final class HttpResult {
}
