package app.encoding;

/** The result type the ResultAdapter encodes. */
public class ResultType {
}
