package builders;

/**
 * Starts the StringBuilders that the app's log lines and summaries are built on (also imported as
 * format.StringBuilders).
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    /** text followed by separator, ready for the next item of a list. */
    public static StringBuilder appendSeparated(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }

    /** prefix, value and suffix in that order. */
    public static StringBuilder of(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
