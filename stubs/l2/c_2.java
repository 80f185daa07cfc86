package l2;

/**
 * Stand-in for androidx core's Insets, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class c_2 {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    private c_2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static c_2 a(int left, int top, int right, int bottom) {
        return new c_2(left, top, right, bottom);
    }
}
