package u2;

/**
 * Stand-in for androidx core's WindowInsetsCompat.BuilderImpl (d sets the system window insets), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class u1_2 {
    public l2.c_2 systemWindowInsets;

    public void d(l2.c_2 insets) {
        this.systemWindowInsets = insets;
    }
}
