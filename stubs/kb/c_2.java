package kb;

/**
 * Stand-in for material's TextAppearance font helper (m applies a typeface, i refreshes), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class c_2 {
    public android.graphics.Typeface typeface;

    public boolean m(android.graphics.Typeface typeface) {
        if (this.typeface == typeface) {
            return false;
        }
        this.typeface = typeface;
        return true;
    }

    public void i(boolean textChanged) {
    }
}
