package network;

/** An HTTP request. */
public class Request {
}
