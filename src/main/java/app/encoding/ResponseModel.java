package app.encoding;

/** The response model the ResponseAdapter encodes. */
public class ResponseModel {
}
