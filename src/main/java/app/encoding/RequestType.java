package app.encoding;

/** The request type the RequestAdapter encodes. */
public class RequestType {
}
