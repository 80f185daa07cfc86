package f2;

/**
 * Stand-in for coordinatorlayout's CoordinatorLayout, a public class whose inset fields the app's lines
 * write (K its mLastInsets, L its mDrawStatusBarBackground), which the library keeps private. Called members only.
 */
public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public androidx.core.view.WindowInsetsCompat K;
    public boolean L;

    public CoordinatorLayout(android.content.Context context) {
        super(context);
    }
}
