package kotlinx.coroutines;

/**
 * Stand-in for statics that the shrinker merged into one class: profileinstaller's ProfileVersion tables (m S, n P, o O_MR1, p O), the vendor haptic index lookup (F) and compose's SemanticsConfiguration getOrNull (q), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class c0_2 {
    public static final byte[] m = {'0', '1', '5', '\0'};
    public static final byte[] n = {'0', '1', '0', '\0'};
    public static final byte[] o = {'0', '0', '9', '\0'};
    public static final byte[] p = {'0', '0', '5', '\0'};

    /** The vendor's haptic pattern for an index; without the vendor platform, a plain tick. */
    public static int F(int index) {
        return android.view.HapticFeedbackConstants.CLOCK_TICK;
    }

    /** The value a semantics configuration holds for a key, or null. */
    public static Object q(Object config, Object key) {
        return ((androidx.compose.ui.semantics.SemanticsConfiguration) config).getOrElseNullable(
                (androidx.compose.ui.semantics.SemanticsPropertyKey) key, () -> null);
    }
}
