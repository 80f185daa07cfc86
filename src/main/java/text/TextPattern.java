package text;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/** A regular expression that splits text, keeping the empty parts (trailing ones included). */
public final class TextPattern {
    public final Pattern pattern;

    public TextPattern(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    public List<String> split(CharSequence input) {
        return Arrays.asList(this.pattern.split(input, -1));
    }
}
