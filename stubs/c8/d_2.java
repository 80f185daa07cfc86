package c8;

/**
 * Stand-in for lottie's network cache provider (w its context), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class d_2 {
    public android.content.Context w;
}
