package app.encoding;

/** The request model the RequestAdapter encodes. */
public class RequestModel {
}
