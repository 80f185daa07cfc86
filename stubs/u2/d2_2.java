package u2;

/**
 * Stand-in for androidx core's WindowInsetsCompat (a bottom, b left, c right, d top; field a its impl), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class d2_2 {
    public final b2_2 a;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public d2_2(b2_2 impl, int left, int top, int right, int bottom) {
        this.a = impl;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int a() {
        return bottom;
    }

    public int b() {
        return left;
    }

    public int c() {
        return right;
    }

    public int d() {
        return top;
    }
}
