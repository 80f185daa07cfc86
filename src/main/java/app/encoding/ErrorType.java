package app.encoding;

/** The error type the ErrorAdapter encodes. */
public class ErrorType {
}
