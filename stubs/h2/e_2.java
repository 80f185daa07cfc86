package h2;

/**
 * Stand-in for androidx core's ContextCompat (c gives a colour state list), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class e_2 {
    public static android.content.res.ColorStateList c(android.content.Context context, int id) {
        return androidx.core.content.ContextCompat.getColorStateList(context, id);
    }
}
