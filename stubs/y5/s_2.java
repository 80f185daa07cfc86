package y5;

/**
 * Stand-in for work-runtime's Logger (d the shared logger, a logs at debug level), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class s_2 {
    private static final s_2 instance = new s_2();

    public static s_2 d() {
        return instance;
    }

    public void a(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
