package app.encoding;

/** The error model the ErrorAdapter encodes. */
public class ErrorModel {
}
