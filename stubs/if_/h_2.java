package if_;

/**
 * Stand-in for kotlin-stdlib's null and equality checks (kotlin.jvm.internal.Intrinsics under its minified name), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class h_2 {
    public static void t(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void q(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static boolean h(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
