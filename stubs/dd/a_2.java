package dd;

/**
 * Stand-in for a library typeface callback (w gets the loaded typeface), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface a_2 {
    void w(android.graphics.Typeface typeface);
}
