package v1;

/**
 * Stand-in for compose-ui-unit's Constraints helpers (a copies constraints with the given minimum width and height), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only. The served value class
 * does the work; its members' Kotlin names are not Java names, so they are looked up by name.
 */
public final class a_2 {
    public static long a(long constraints, int minWidth, int minHeight) {
        try {
            Class<?> type = androidx.compose.ui.unit.Constraints.class;
            int maxWidth = (Integer) type.getMethod("getMaxWidth-impl", long.class).invoke(null, constraints);
            int maxHeight = (Integer) type.getMethod("getMaxHeight-impl", long.class).invoke(null, constraints);
            return androidx.compose.ui.unit.ConstraintsKt.Constraints(minWidth, maxWidth, minHeight, maxHeight);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
