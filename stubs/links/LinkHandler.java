package links;

/**
 * Stand-in for a library's handler of a tapped link, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface LinkHandler {
    void onLinkClick(android.view.View view);
}
