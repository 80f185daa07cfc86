package app.util2;

/**
 * Stand-in for a library's pair of a resolved item and its payload, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class ResolvedItem {
    public final Object item;
    public final Object payload;

    public ResolvedItem(Object item, Object payload) {
        this.item = item;
        this.payload = payload;
    }
}
