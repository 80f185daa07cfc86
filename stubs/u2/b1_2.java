package u2;

/**
 * Stand-in for androidx core's ViewCompat, a public class whose static view map the app's line reads
 * (a: one of its private static WeakHashMaps, sTransitionNameMap and sViewPropertyAnimatorMap). Called members only.
 */
public final class b1_2 {
    public static final java.util.WeakHashMap a = new java.util.WeakHashMap();
}
