package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The character sets the app decodes and encodes with. */
public final class Charsets {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset UTF8 = StandardCharsets.UTF_8;
    public static final Charset DEFAULT = Charset.defaultCharset();

    private Charsets() {
    }
}
