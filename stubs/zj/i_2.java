package zj;

/**
 * Stand-in for kotlin-stdlib's text helpers (the part of a char sequence that a match covers, as String), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class i_2 {
    public static Object D1(CharSequence text, kotlin.text.MatchResult match) {
        kotlin.ranges.IntRange range = match.getRange();
        return text.subSequence(range.getFirst(), range.getLast() + 1).toString();
    }
}
