package app.message;

/** How device strings are decoded: 0 reads each byte as one character. */
public final class TextConfig {
    public static int charsetMode = 0;
}
