package f2;

/**
 * Stand-in for coordinatorlayout's CoordinatorLayout as its inset handling sees it (K the last insets, L whether the status bar background is drawn), which the served class keeps private, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public androidx.core.view.WindowInsetsCompat K;
    public boolean L;

    public CoordinatorLayout(android.content.Context context) {
        super(context);
    }
}
