package state;

/** The response to an HTTP request. */
public class HttpResponse {
}
