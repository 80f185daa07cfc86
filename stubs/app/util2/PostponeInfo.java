package app.util2;

/**
 * Stand-in for a library's postponed item (its source list, index and payload), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class PostponeInfo {
    public Object source;
    public int index;
    public Object payload;
}
