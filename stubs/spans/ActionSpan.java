package spans;

/**
 * Stand-in for a library's clickable span that hands the tap to a LinkHandler, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class ActionSpan extends android.text.style.ClickableSpan {
    public final links.LinkHandler handler;

    public ActionSpan(links.LinkHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(android.view.View view) {
        handler.onLinkClick(view);
    }
}
