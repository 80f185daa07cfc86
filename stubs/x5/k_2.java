package x5;

/**
 * Stand-in for viewpager2's accessibility provider (A its pager), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class k_2 {
    public androidx.viewpager2.widget.ViewPager2 A;
}
