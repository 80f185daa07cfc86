package f2;

/**
 * Stand-in for coordinatorlayout's CoordinatorLayout.LayoutParams (a its behavior), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class f_2 extends android.view.ViewGroup.MarginLayoutParams {
    public Object a;

    public f_2(int width, int height) {
        super(width, height);
    }
}
