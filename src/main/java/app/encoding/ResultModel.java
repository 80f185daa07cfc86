package app.encoding;

/** The result model the ResultAdapter encodes. */
public class ResultModel {
}
