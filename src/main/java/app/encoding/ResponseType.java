package app.encoding;

/** The response type the ResponseAdapter encodes. */
public class ResponseType {
}
